/*
 * Builds a confirm dialog with an optional title, a message, an optional cancel button and an
 * optional confirm label, and reports the choice as a Boolean to a DialogListener. getInstance
 * dismisses the dialog it created last before creating the next one. onDetachedFromWindow clears
 * that static reference only when the detaching dialog is still the current one. Both buttons call
 * the listener first and then dismiss.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;

public class CustomDialog extends Dialog {
    /**
     * Holds the dialog created last by getInstance; dialogs built with the constructor directly
     * are not tracked here.
     */
    private static CustomDialog instance;
    private String title;
    private String text;
    private boolean cancelIsVisible;
    private DialogListener listener;
    private String btnConfirmText;
    private Context context;

    public CustomDialog(Context context, String title, String text, boolean cancelIsVisible,
                        String btnConfirmText, DialogListener listener) {
        super(context, R.style.CustomDialogTheme);
        Log.d(HomeActivity.TAG, "CustomDialog: " + context);
        this.context = context;
        this.title = title;
        this.text = text;
        this.cancelIsVisible = cancelIsVisible;
        this.btnConfirmText = btnConfirmText;
        this.listener = listener;
        setContentView(R.layout.custom_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only the width is forced to MATCH_PARENT; the height keeps the value from the theme.
        getWindow().setAttributes(lp);

        findAndInitViews();
    }

    public static CustomDialog getInstance(Context context, String title, String text, boolean cancelIsVisible,
                                           String btnConfirmText, DialogListener listener) {
        if(instance != null) {
            instance.dismiss();
        }
        instance = new CustomDialog(context, title, text, cancelIsVisible, btnConfirmText, listener);
        return instance;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This check stops an older dialog that detaches after a newer one was created from
        // clearing the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    private void findAndInitViews(){

        TextView titleLabel = (TextView) this.findViewById(R.id.titleLabel);
        TextView label = (TextView) this.findViewById(R.id.label);
        CardView btnCancelDialog = (CardView) this.findViewById(R.id.btnCancelDialog);
        CardView btnConfirmDialog = (CardView) this.findViewById(R.id.btnConfirmDialog);
        TextView tvConfirm = (TextView) this.findViewById(R.id.tvConfirm);

        // Title text and visibility are changed only for a non-null title; a null title leaves the
        // layout's default.
        if(title != null) {
            titleLabel.setText(title);
            titleLabel.setVisibility(View.VISIBLE);
        }
        label.setText(text);

        if(!cancelIsVisible) btnCancelDialog.setVisibility(View.GONE);

        // A null confirm text keeps the label defined in the layout.
        if(btnConfirmText != null) tvConfirm.setText(btnConfirmText);

        // listener must be non-null. Confirm reports true and cancel reports false, and both
        // dismiss afterwards.
        btnConfirmDialog.setOnClickListener(v -> {
            listener.onFinished(true);
            dismiss();
        });

        btnCancelDialog.setOnClickListener(v -> {
            listener.onFinished(false);
            dismiss();
        });
    }
}
