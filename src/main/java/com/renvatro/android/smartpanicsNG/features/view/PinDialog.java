/*
 * Asks for a PIN and compares the typed text with the PIN held in the global app data. A match
 * calls the listener with null and then dismisses. A mismatch shows the incorrect-PIN label and
 * keeps the dialog open so the user can try again. The back button dismisses without calling the
 * listener, so callers act only on success.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

public class PinDialog extends Dialog {
    Context context;
    DialogListener listener;

    public PinDialog(Context context, DialogListener listener) {
        super(context, R.style.CustomDialogTheme);
        this.context=context;

        setContentView(R.layout.pin);
        this.listener = listener;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        findAndInitViews();
    }

    protected void findAndInitViews(){
        AppCompatEditText inputPin = (AppCompatEditText) findViewById(R.id.inputPin);
        TextView labelIncorrect= (TextView) findViewById(R.id.labelIncorrecto);
        CardView buttonCancel= (CardView) findViewById(R.id.buttonCancel);
        CardView buttonBack =  (CardView) findViewById(R.id.buttonBack);

        buttonCancel.setOnClickListener(view -> {
            // The comparison is exact string equality, so a stored null PIN never matches. Once
            // shown, the error label is not hidden again by this code.
            if (inputPin.getText().toString().equals(RenvaTroApplication.getAppGlobalData().getPin())) {
                if(listener!=null)
                    listener.onFinished(null);
                dismiss();
            } else {
                labelIncorrect.setVisibility(View.VISIBLE);
            }
        });


        buttonBack.setOnClickListener(view -> {
            dismiss();
        });
    }

}
