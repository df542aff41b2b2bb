/*
 * Shows a full-width PIN prompt that the shown code dismisses only when the typed text matches the
 * global PIN held by RenvaTroApplication. On a match it calls the listener's onFinished with null
 * and then dismisses itself. Otherwise it reveals the incorrect-PIN label and stays open. Back
 * presses are swallowed, so the user cannot leave the prompt that way.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.view.DialogListener;

public class BackgroundPinDialog extends Dialog {

    private AppCompatEditText inputPin;
    private TextView labelIncorrecto;
    Context context;
    DialogListener listener;

    public BackgroundPinDialog(Context context, DialogListener listener) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.listener = listener;
        // The layout must be set before findAndInitViews looks up its views. The window is widened
        // to MATCH_PARENT after the content is set.
        setContentView(R.layout.pin);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        findAndInitViews();
    }

    protected void findAndInitViews() {
        inputPin = findViewById(R.id.inputPin);
        labelIncorrecto = findViewById(R.id.labelIncorrecto);
        findViewById(R.id.buttonCancel).setOnClickListener(v -> {
            // The buttonCancel view acts as the confirm action, using an exact string comparison.
            // After a wrong attempt the label stays visible, with nothing here hiding it again.
            if (inputPin.getText().toString().equals(RenvaTroApplication.getAppGlobalData().getPin())) {
                if (listener != null) {
                    listener.onFinished(null);
                }
                dismiss();
            } else {
                labelIncorrecto.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // the dialog cannot be closed with the back button
    }
}
