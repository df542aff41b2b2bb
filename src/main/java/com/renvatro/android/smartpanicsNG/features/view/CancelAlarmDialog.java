/*
 * Full-screen countdown dialog that passes its alarm type to a DialogListener when the count runs
 * out or when the user fires early, or closes without passing it when the user cancels. A
 * java.util.Timer ticks every second on a background thread and posts to RunTimeHandler, which
 * calls runTime to show the remaining seconds. Long presses on the cancel and fire-now cards act,
 * while short presses only show a hint snackbar. Cancelling may first ask for a PIN through
 * PinDialog and is written to ReadWriteLog. The back key is ignored.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.utils.Constants;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CancelAlarmDialog extends Dialog {

    private String alarm, cancelCode;
    PinDialog pinDialog;
    DialogListener listener;
    /**
     * Countdown in milliseconds; runTime lowers it by 1000 on each tick.
     */
    private int initialTimer;
    /**
     * cancel stops a tick that is still queued from firing after cancel or fire-now. showMessage
     * hides the snackbar from the click that follows a long press.
     */
    private boolean cancel = false, showMessage = true;

    private Context context;

    private TextView labelTimer;
    private Timer timer;
    private Handler handler;

    protected ImageView logo;
    protected View header;


    public CancelAlarmDialog(Context context, String alarm, String cancelCode,
                             DialogListener listener) {
        super(context, R.style.CustomDialogTheme);

        setContentView(R.layout.cancel_sos_alarm);

        this.context = context;
        this.alarm = alarm;
        this.cancelCode = cancelCode;
        this.listener = listener;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // Read once here, so later changes to the global timer do not affect a dialog that already
        // exists.
        initialTimer = RenvaTroApplication.getAppGlobalData().getTimer();

        // The countdown starts inside findAndInitViews, so it runs from construction onward, even
        // before show() is called.
        findAndInitViews();
    }

    //***************************************************************************
    //   ON-CREATE
    //***************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout vielayoutpopup = findViewById(R.id.vieContentPage);
        ImageView background = findViewById(R.id.backgroundLayout);

        logo = findViewById(R.id.logo);

        header = findViewById(R.id.header);

        // Images are set only when all three views exist in the layout.
        if (vielayoutpopup != null && header != null && logo != null) {
            int logoResourceId;

            BitmapDrawable sgTemplateBgImg = RenvaTroApplication.getAppContext().getBGImageBitmap();
            BitmapDrawable sgPictureBgImg = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();

            //Sets the background image from sgtemplate
            if (sgTemplateBgImg != null) {
                background.setImageBitmap(sgTemplateBgImg.getBitmap());
            }

            //Sets the background image from sgpicture
            if (sgPictureBgImg != null) {
                // This runs after the template image, so the picture image wins when both exist.
                background.setImageBitmap(sgPictureBgImg.getBitmap());
            }

            //If image given from server is empty use default image
            if (sgTemplateBgImg == null && sgPictureBgImg == null) {
                // Falls back to a drawable found by name; getIdentifier returns 0 when no such
                // resource exists.
                logoResourceId = context.getResources().getIdentifier("app_background", "drawable", context.getPackageName());
                background.setImageResource(logoResourceId);
            }

            //Sets the logo image from sgtemplate
            Bitmap logoImage = RenvaTroApplication.getAppContext().getLogoImageBitmap();

            //if found image from sgtemplate show it
            if (logoImage != null) {
                logo.setImageBitmap(logoImage);
            } else { //if not found display default image
                logoResourceId = context.getResources().getIdentifier("logo", "drawable", context.getPackageName());
                logo.setImageResource(logoResourceId);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //***************************************************************************
    //   FIND AND INIT VIEWS
    //***************************************************************************

    protected void findAndInitViews() {
        final CardView buttonCancel = findViewById(R.id.buttonCancel);
        // Vibrates for 500 ms and cancels. Returning false lets the click listener run too, which
        // is why showMessage is cleared first so the hint stays hidden.
        buttonCancel.setOnLongClickListener(v -> {
            showMessage = false;
            Vibrator v1 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            //vibra medio segundo
            v1.vibrate(500);
            cancelAlarm();
            return false;
        });
        // A short press only shows a 1500 ms hint that a long press is needed.
        buttonCancel.setOnClickListener(v -> snackWithCustomTiming(context.getString(R.string.alert_keep_btn_press), 1500));

        final CardView buttonFireNow = findViewById(R.id.buttonFireNow);
        buttonFireNow.setOnLongClickListener(v -> {
            showMessage = false;
            Vibrator v1 = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            //vibra medio segundo
            v1.vibrate(500);
            fireNow();
            return false;
        });
        buttonFireNow.setOnClickListener(v -> snackWithCustomTiming(context.getString(R.string.alert_keep_btn_press), 1500));

        labelTimer = findViewById(R.id.labelTimer);
        labelTimer.setTextColor(Color.parseColor(context.getString(R.string.text_color)));

        final TextView titlePage = findViewById(R.id.act_event_estaqui_txt_title);
        titlePage.setTextColor(Color.parseColor(context.getString(R.string.text_color)));

        LinearLayout backTitle = findViewById(R.id.llBackTitle);
        backTitle.setBackgroundColor(getMapBorderColor(alarm));

        // Only SOS, FIRE and ASSISTANCE get a title, and other alarm types keep the layout's text.
        // A non-empty configured button name takes precedence over the string resource.
        if (alarm.equals(Constants.SOS)) {
            if (!RenvaTroApplication.getAppConfigData().getBtnHomePanicoNombre().equals(""))
                titlePage.setText(RenvaTroApplication.getAppConfigData().getBtnHomePanicoNombre());
            else
                titlePage.setText(R.string.panic);
        } else if (alarm.equals(Constants.FIRE)) {
            if (!RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre().equals(""))
                titlePage.setText(RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre());
            else
                titlePage.setText(R.string.fire);
        } else if (alarm.equals(Constants.ASSISTANCE)) {
            if (!RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre().equals(""))
                titlePage.setText(RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre());
            else
                titlePage.setText(R.string.assistance);
        }

        // The Timer thread must not touch views, so each tick only sends an empty message. Its
        // first run at delay 0 shows the full count at once.
        handler = new RunTimeHandler(this);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    private void snackWithCustomTiming(String message, int duration) {
        // LENGTH_INDEFINITE plus the delayed dismiss below gives the snackbar a custom duration.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.vieContentPage), message, Snackbar.LENGTH_INDEFINITE);
        View snackBarView = snackbar.getView();

        int backgroundDrawable = R.drawable.background_snackbar;
        Drawable drawable = ContextCompat.getDrawable(findViewById(R.id.vieContentPage).getContext(),
                backgroundDrawable);
        snackBarView.setBackground(drawable);

        // Skipped right after a long press; the flag is then reset so the next plain click shows
        // the hint.
        if (showMessage) {
            snackbar.show();
            new Handler().postDelayed(snackbar::dismiss, duration);
        }
        showMessage = true;
    }


    /**
     * Returns the configured color for each of the five alarm types, and green for any other
     * value.
     */
    private int getMapBorderColor(String alarm) {
        if (alarm.equals(Constants.SOS))
            return RenvaTroApplication.getAppConfigData().getBtnHomePanicoColor();

        if (alarm.equals(Constants.ASSISTANCE))
            return RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaColor();

        if (alarm.equals(Constants.FIRE))
            return RenvaTroApplication.getAppConfigData().getBtnHomeFuegoColor();

        if (alarm.equals(Constants.SOS_TIMER))
            return RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoColor();

        if (alarm.equals(Constants.I_AM_HERE))
            return RenvaTroApplication.getAppConfigData().getBtnHomeEstoyAquiColor();

        return ContextCompat.getColor(context, R.color.greenRenvaTro);
    }

    /**
     * A PIN is asked for only when a non-empty PIN is stored and the restoration setting equals 1.
     * The countdown keeps running while PinDialog is open, and runTime closes it if time runs out.
     */
    private void cancelAlarm() {
        if (RenvaTroApplication.getAppGlobalData().getPin() != null &&
                !RenvaTroApplication.getAppGlobalData().getPin().equals("") &&
                RenvaTroApplication.getAppContext().getPinAlarmRestoration() == 1) {
            pinDialog = new PinDialog(context, new DialogListener() {
                @Override
                public void onFinished(Object result) {
                    onCancelAlarm();
                }
            });
            pinDialog.show();
        } else onCancelAlarm();
    }

    /**
     * Logs the configured name for FIRE and ASSISTANCE when one is set, and the raw alarm string
     * otherwise. Unlike fireNow it never calls the listener, so a cancelled alarm passes nothing
     * on.
     */
    public void onCancelAlarm() {
        //log cancel alarm. Use custom name.
        ReadWriteLog log = new ReadWriteLog();
        //use custom name
        if (alarm.equals(Constants.FIRE) &&
                !RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre().equals(""))
            log.logClickCancelAlarm(RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre(), cancelCode, "");
        else if (alarm.equals(Constants.ASSISTANCE) &&
                !RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre().equals(""))
            log.logClickCancelAlarm(RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre(), cancelCode, "");
        else
            log.logClickCancelAlarm(alarm, cancelCode, "");

        timer.cancel();

        // Set after the timer stops, so a tick already queued on the handler cannot fire the
        // alarm.
        cancel = true;

        // Exceptions from dismiss are swallowed, so cancelling always completes.
        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    public void fireNow() {
        timer.cancel();

        cancel = true;

        // Passes the alarm type at once instead of waiting for the countdown.
        if (listener != null)
            listener.onFinished(alarm);

        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    private void runTime() {
        // Shows the value, then subtracts 1000. Starting at 3000, ticks show 3, 2, 1 and 0; on the
        // fourth tick the value reaches -1000 and the alarm fires, about three seconds after the
        // first tick. The match holds only when the start value is a whole number of seconds.
        labelTimer.setText(String.valueOf(initialTimer / 1000));
        initialTimer -= 1000;

        if (initialTimer == -1000 && !cancel) {
            timer.cancel();

            if (listener != null)
                listener.onFinished(alarm);

            try {
                dismiss();
                // Also closes a PIN prompt the user left open when time ran out.
                if (pinDialog != null)
                    pinDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Holds the dialog through a WeakReference so queued messages do not keep it alive; once it is
     * collected, ticks do nothing.
     */
    static class RunTimeHandler extends Handler {
        WeakReference<CancelAlarmDialog> dialogWeakReference;

        public RunTimeHandler(CancelAlarmDialog dialog) {
            dialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            CancelAlarmDialog dialog = dialogWeakReference.get();

            if (dialog != null)
                dialog.runTime();
        }
    }

    /**
     * Empty so the back key cannot close the dialog; it closes only through cancel, fire-now or
     * timeout.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
