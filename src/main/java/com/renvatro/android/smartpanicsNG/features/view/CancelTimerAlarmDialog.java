/*
 * Shows a full-screen countdown dialog for a delayed alarm where the user can cancel it, fire it
 * at once, change its time, or attach or cancel a photo. The constructor inflates the layout and
 * wires every view through findAndInitViews. Because of that, the owner can push timer text
 * through setRemainingTime and image-upload updates through processImageIntent as soon as the
 * dialog is built. The cancel, fire-now and minutes actions need a long press, which vibrates and
 * sends a broadcast carrying an EVENT extra; a plain tap only shows a hint. An alpha pulse on the
 * title bar loops while the dialog is visible and stops in onStop.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;

public class CancelTimerAlarmDialog extends Dialog {
    DialogListener listener;
    PinDialog pinDialog;


    boolean trackingDestination= false;
    TextView labelTimer;
    private Context context;
    protected ImageView logo;
    protected View header;
    private ProgressBar progress;
    private View progressStatusLayout;

    TextView alarmNameLabel;
    /**
     * Each long-press handler sets this to false so that the click Android still delivers on
     * release skips the hint snackbar. snackWithCustomTiming sets it back to true.
     */
    private boolean showMessage=true;

    public CancelTimerAlarmDialog(Context context, DialogListener listener) {
        super(context, R.style.CustomDialogTheme);

        setContentView(R.layout.cancel_delayed_alarm);
        this.listener = listener;
        this.context = context;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Width and height are both set to MATCH_PARENT, so the dialog fills the screen instead of
        // wrapping its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // Views are wired here, after setContentView, so setRemainingTime and processImageIntent
        // already work before the dialog is shown.
        findAndInitViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        RelativeLayout contentPage = (RelativeLayout) findViewById(R.id.vieContentPage);
        ImageView imageBG = (ImageView) findViewById(R.id.backgroundLayout);
        this.logo = (ImageView) findViewById(R.id.logo);

        this.header = findViewById(R.id.header);

        // Branding is applied only when the layout contains both the content page and the header.
        if(contentPage!=null && header !=null) {

            BitmapDrawable bgImageBitmap = RenvaTroApplication.getAppContext().getBGImageBitmap();
            BitmapDrawable bakgroundImageBitmap = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();
            // When both cached backgrounds exist, the second call wins, so the
            // getBakgroundImageBitmap image takes precedence. The drawable named app_background is
            // looked up by name only when neither bitmap exists.
            if(bgImageBitmap!=null){
                imageBG.setImageBitmap(bgImageBitmap.getBitmap());
            }

            if(bakgroundImageBitmap!=null){
                imageBG.setImageBitmap(bakgroundImageBitmap.getBitmap());
            }

            if(bgImageBitmap==null && bakgroundImageBitmap == null) {
                int identifier = RenvaTroApplication.getAppContext().getResources().getIdentifier("app_background", "drawable",
                        RenvaTroApplication.getAppContext().getPackageName());
                imageBG.setImageResource(identifier);
            }


            // The cached logo bitmap is used when present; otherwise the drawable named logo from
            // the app package is used.
            Bitmap logoImageBitmap = RenvaTroApplication.getAppContext().getLogoImageBitmap();
            if(logoImageBitmap!=null){
                logo.setImageBitmap(logoImageBitmap);
            }
            else {
                int identifier = RenvaTroApplication.getAppContext().getResources().getIdentifier("logo", "drawable",
                        RenvaTroApplication.getAppContext().getPackageName());
                logo.setImageResource(identifier);
            }

        }
    }






    /**
     * Takes text already formatted by the caller. Any exception thrown by setText is caught and
     * ignored.
     */
    public void setRemainingTime(String text){
        try {
            labelTimer.setText(text);
        }
        catch (Exception e){
        }

    }

    public void setTrackingDestination(boolean b) {
        this.trackingDestination = b;
    }

    /**
     * Restarts the pulse when the dialog becomes visible again after onStop cancelled it. The flag
     * is cleared first so that the end listener resumes looping. On the first show the animation
     * is normally already running from the constructor, so the isStarted check skips it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (colorAnimation != null && !colorAnimation.isStarted()) {
            colorAnimationCancelled = false;
            colorAnimation.start();
        }
    }

    /**
     * Cancelling fires onAnimationCancel before onAnimationEnd. That sets colorAnimationCancelled,
     * which stops the end listener from restarting the loop while the dialog is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (colorAnimation != null) {
            colorAnimation.cancel();
        }
    }

    /**
     * Runs from the constructor. llBackTitle must be found before setupColorAnimation builds
     * animators that target it.
     */
    protected void findAndInitViews(){

        llBackTitle = findViewById(R.id.llBackTitle);
        setupColorAnimation();
        colorAnimation.start();

        alarmNameLabel = findViewById(R.id.act_event_estaqui_txt_title_del);
        // The configured button name is used unless it is empty, in which case the localized
        // on_the_go string is shown.
        if(!RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoNombre().equals("")) {
            alarmNameLabel.setText(RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoNombre());
        }
        else {
            alarmNameLabel.setText(context.getResources().getString(R.string.on_the_go));
        }

        llBackTitle.setBackgroundColor(RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoColor());


        CardView buttonCancel = (CardView) findViewById(R.id.buttonCancel);
        // Returning false lets the click still fire on release, and showMessage=false silences it.
        // Example: long press on cancel, 500 ms vibration, cancelAlarm; the click then reaches
        // snackWithCustomTiming, which sees false, shows nothing and resets the flag.
        buttonCancel.setOnLongClickListener(view -> {
            showMessage=false;
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
            cancelAlarm();
            return false;
        });


        // A short tap performs no action; it only reminds the user to keep the button pressed, for
        // 1500 ms.
        buttonCancel.setOnClickListener(view -> {
            snackWithCustomTiming(context.getString(R.string.alert_keep_btn_press),1500);
        });

        CardView buttonFireNow = (CardView) findViewById(R.id.buttonFireNow);
        // Same long-press pattern as cancel, but the fire-now event is broadcast directly, with no
        // PIN check.
        buttonFireNow.setOnLongClickListener(view -> {
            showMessage=false;
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
            fireAlarm();
            return false;
        });

        buttonFireNow.setOnClickListener(view -> {
            snackWithCustomTiming(context.getString(R.string.alert_keep_btn_press),1500);
        });


        LinearLayout buttonFiveMin = (LinearLayout) findViewById(R.id.buttonFiveMin);
        // Same long-press pattern, sending the TIMER_MIN event through setFiveMinutes.
        buttonFiveMin.setOnLongClickListener(view -> {
            showMessage=false;
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
            setFiveMinutes();
            return false;
        });

        buttonFiveMin.setOnClickListener(view -> {
            snackWithCustomTiming(context.getString(R.string.alert_keep_btn_press),1500);
        });

        labelTimer = (TextView) findViewById(R.id.labelTimer);
        // Color.parseColor throws IllegalArgumentException if the text_color string resource is
        // not a valid color.
        labelTimer.setTextColor(Color.parseColor(context.getString(R.string.text_color)));
        progress = (ProgressBar) findViewById(R.id.progressBar);
        // Both of these views are updated by processImageIntent.
        progressStatusLayout = findViewById(R.id.progressStatus);

        AppCompatButton buttonCancelPicture = (AppCompatButton) findViewById(R.id.cancelPhotoButton);
        // Asks the receiver to drop the pending image, on a plain click with no PIN.
        buttonCancelPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.smartpanics.android.codigovioleta.service.impl.OnMyWayService");
                intent.putExtra("EVENT", "CANCEL_IMAGE");
                context.sendBroadcast(intent);
            }
        });

        LinearLayout buttonCameraPicture = (LinearLayout) findViewById(R.id.buttonCamara);
        // The context passed to the constructor must be a HomeActivity; otherwise this cast throws
        // ClassCastException on tap.
        buttonCameraPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)context).requestOnMyWayCamera();
            }
        });

    }



    /**
     * Builds an indefinite snackbar and dismisses it after durationInMillis with a Handler on the
     * calling thread's looper, which gives a custom duration. It is shown only when showMessage is
     * true. The flag is reset on every call, so only the one click that follows a long press is
     * silenced.
     */
    private void snackWithCustomTiming(String message, int durationInMillis){
        Snackbar snackbar = Snackbar.make(findViewById(R.id.vieContentPage),  message,
                Snackbar.LENGTH_INDEFINITE);

        View view = snackbar.getView();

        view.setBackground(ContextCompat.getDrawable( findViewById(R.id.vieContentPage).getContext() ,R.drawable.background_snackbar));

        if (showMessage)
        {
            snackbar.show();
            new Handler().postDelayed(snackbar::dismiss, durationInMillis);
        }

        showMessage=true;
    }


    /**
     * fireAlarm, setFiveMinutes and onCancelAlarm send the same broadcast action and differ only
     * in the EVENT extra; the receiver decides what each value does.
     */
    private void fireAlarm(){
        Intent intent = new Intent("com.smartpanics.android.codigovioleta.service.impl.OnMyWayService");
        intent.putExtra("EVENT", "TIMER NOW");
        context.sendBroadcast(intent);
    }

    private void setFiveMinutes() {
        Intent intent = new Intent("com.smartpanics.android.codigovioleta.service.impl.OnMyWayService");
        intent.putExtra("EVENT", "TIMER_MIN");
        context.sendBroadcast(intent);
    }

    private void onCancelAlarm(){
        Intent intent = new Intent("com.smartpanics.android.codigovioleta.service.impl.OnMyWayService");
        intent.putExtra("EVENT", "TIMER_CANCEL");
        context.sendBroadcast(intent);
    }

    /**
     * The empty override means the back key does not dismiss this dialog; it stays open until its
     * owner dismisses it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * A PIN is required only when the stored PIN is non-null and non-empty and the pin-restoration
     * setting equals 1; otherwise the cancel event is sent at once. With a PIN, the event is sent
     * only after PinDialog reports a match, and leaving that dialog with back sends nothing.
     */
    private void cancelAlarm(){
        if(RenvaTroApplication.getAppGlobalData().getPin()!=null && !RenvaTroApplication.getAppGlobalData().getPin().equals("") && RenvaTroApplication.getAppContext().getPinAlarmRestoration()==1 ) {

            pinDialog= new PinDialog(context, new DialogListener() {
                @Override
                public void onFinished(Object result) {
                    onCancelAlarm();
                }
            });
            pinDialog.show();
        }
        else{
            onCancelAlarm();
        }


    }




    // ANIMACIÓN COLOR
    private AnimatorSet colorAnimation;
    /**
     * Set by onAnimationCancel and cleared by onStart. onAnimationEnd reads it to tell a natural
     * end, which loops, from a cancel, which stops.
     */
    private boolean colorAnimationCancelled = false;
    private LinearLayout llBackTitle;

    /**
     * One cycle fades llBackTitle alpha from 0.2 to 1 over 1000 ms, then back to 0.2 over 1000 ms,
     * 2 s in all. The end listener restarts the set to loop it, because AnimatorSet has no repeat
     * count.
     */
    private void setupColorAnimation() {

        ObjectAnimator focusBackground = ObjectAnimator.ofFloat(llBackTitle, "alpha", .2f, 1f);
        focusBackground.setDuration(1000L);
        focusBackground.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator unfocusBackground = ObjectAnimator.ofFloat(llBackTitle, "alpha", 1f, .2f);
        unfocusBackground.setDuration(1000L);
        unfocusBackground.setInterpolator(new AccelerateDecelerateInterpolator());


        colorAnimation = new AnimatorSet();
        colorAnimation.playSequentially(focusBackground, unfocusBackground);
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                colorAnimationCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!colorAnimationCancelled) {
                    colorAnimation.start();
                }
            }
        });
    }


    /**
     * A progress extra takes precedence over a status extra when both are present. Progress 100
     * hides the progress row, and any other value shows it; for example, 40 shows it at 40. A
     * status of true or false hides the row and shows a success or an error toast.
     */
    public void processImageIntent(Intent intent)
    {
        if(intent.getExtras().containsKey("ON_MY_WAY_IMAGE_PROGRESS")) {
            int progressInt = intent.getExtras().getInt("ON_MY_WAY_IMAGE_PROGRESS");
            if(progress!=null && progressStatusLayout!=null) {
                if(progressInt==100){
                    progressStatusLayout.setVisibility(View.GONE);
                }
                else {
                    progressStatusLayout.setVisibility(View.VISIBLE);
                }
                progress.setProgress(progressInt);
            }
        }

        else if(intent.getExtras().containsKey("ON_MY_WAY_IMAGE_STATUS")) {

            if(intent.getExtras().getBoolean("ON_MY_WAY_IMAGE_STATUS")){
                if(progressStatusLayout!=null)  progressStatusLayout.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.sending_image_ok), Toast.LENGTH_LONG).show();
            }
            else {
                if(progressStatusLayout!=null)progressStatusLayout.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.sending_image_error), Toast.LENGTH_LONG).show();
            }
        }


    }


}
