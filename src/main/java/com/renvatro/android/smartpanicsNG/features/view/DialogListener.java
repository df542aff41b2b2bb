package com.renvatro.android.smartpanicsNG.features.view;

/**
 * Callback of the app's dialogs. What result holds depends on the dialog: a Boolean for
 * CustomDialog (confirmed or not), an Integer for CustomDialogImage (0 or 1), the alarm name for
 * CancelAlarmDialog, null for PinDialog (right PIN typed).
 */
public interface DialogListener {
    void onFinished(Object result);
}
