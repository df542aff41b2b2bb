/*
 * Offers a choice between gallery and camera and reports it through the DialogListener as 0 for
 * gallery or 1 for camera before dismissing. The close icon dismisses without calling the listener
 * at all, so the caller gets no result on that path.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvatro.android.smartpanicsNG.R;

public class CustomDialogImage extends Dialog {

    private DialogListener listener;

    public CustomDialogImage(Context context, DialogListener listener) {
        super(context, R.style.CustomDialogTheme);
        this.listener = listener;
        setContentView(R.layout.custom_dialog_image);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only the width is forced to MATCH_PARENT, so the height follows the layout.
        getWindow().setAttributes(lp);

        findAndInitViews();
    }

    private void findAndInitViews(){

        ImageView btnCerrar = (ImageView) this.findViewById(R.id.btnCerrar);
        LinearLayout llGaleria = (LinearLayout) this.findViewById(R.id.llGaleria);
        LinearLayout llCamara = (LinearLayout) this.findViewById(R.id.llCamara);

        btnCerrar.setOnClickListener(v -> {
            dismiss();
        });

        llGaleria.setOnClickListener(v -> {
            listener.onFinished(0);
            dismiss();
        });

        llCamara.setOnClickListener(v -> {
            listener.onFinished(1);
            dismiss();
        });
    }
}
