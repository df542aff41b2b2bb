/*
 * A PIN gate in front of HomeActivity that also accepts alarm requests from the launch intent and
 * from a widget broadcast. handleIntent either forwards an alarm straight to HomeActivity when
 * "no_countdown" is true, or keeps it in the alarm field until the correct PIN is entered. It uses
 * a shared event-processed flag on the application context to ignore further alarms until the
 * pending one is handed off. The receiver is registered in onCreate and unregistered in onDestroy,
 * and the layout and listeners are rebuilt on each onResume.
 */
package com.renvatro.android.smartpanicsNG.features.pin;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Language;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;

public class LoginActivity extends RenvaTroActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver widgetAlarmReceiver;
    /**
     * Alarm name from the "alarm_to_send" extra; it stays null until an accepted intent carries
     * one, and is forwarded to HomeActivity after a correct PIN.
     */
    String alarm;

    /**
     * Changed only when an intent contains the "no_countdown" key; its value is passed on to
     * HomeActivity after a correct PIN.
     */
    boolean noCountDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        final Language language = RenvaTroApplication.getAppContext().getLanguage();
        RenvaTroApplication.getAppContext().setLanguage(language);

        // Registra el receiver para manejar las alarmas enviadas desde el widget
        widgetAlarmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleIntent(intent);
            }
        };
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.smartpanics.android.codigovioleta.WIDGET_ALARM_BROADCAST");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, widgetAlarmReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // usa el intent entregado con el lanzamiento de la activity
        Intent intent = getIntent();
        // The receiver is registered before the launch intent is handled, and later widget
        // broadcasts go through the same handleIntent.
        handleIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The view is inflated here, so it is rebuilt on every resume; findAndInitViews must run
        // after setContentView because it looks up these views.
        setContentView(R.layout.connection_pin_login_activity);
        setBackgroundImage();
        findAndInitViews();
    }

    /**
     * Guarda la alarma pedida en el intent; si viene sin countdown,
     * abre HomeActivity con ella sin pedir el PIN.
     */
    void handleIntent(Intent intent) {
        // If the event-processed flag is set, the new alarm is dropped, so the first pending alarm
        // wins. For example, a second widget alarm arriving before the PIN is entered is ignored.
        if (intent.getExtras() != null && intent.getExtras().getString("alarm_to_send") != null) {
            if (!RenvaTroApplication.getAppContext().getEventProcessed()) {
                alarm = intent.getExtras().getString("alarm_to_send");
                if (intent.getExtras().containsKey("no_countdown")) {
                    noCountDown = intent.getExtras().getBoolean("no_countdown");
                    if (noCountDown) {
                        // la envía sin pasar por el countdown
                        RenvaTroApplication.getAppContext().setEventProcessed(false);
                        final Intent sendAlarmIntent = new Intent(this, HomeActivity.class);
                        sendAlarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (alarm != null) sendAlarmIntent.putExtra("alarm_to_send", alarm);
                        sendAlarmIntent.putExtra("no_countdown", noCountDown);
                        startActivity(sendAlarmIntent);
                        finish();

                        return;
                    }
                }
                // Reached when "no_countdown" is absent or false; the alarm is kept and the flag
                // is set until the PIN is accepted.
                RenvaTroApplication.getAppContext().setEventProcessed(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(widgetAlarmReceiver);
        super.onDestroy();
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void findAndInitViews() {
        ((TextView) findViewById(R.id.tvAppVersion)).setText(getString(R.string.app_name) + " V23.11.09");
        final AppCompatEditText inputPin = findViewById(R.id.inputPin);
        @SuppressLint("CutPasteId") CardView buttonIngresar = findViewById(R.id.buttonIngresar);
        buttonIngresar.setOnClickListener(view -> {
            // The stored PIN is compared as an exact string; on a mismatch only the error label is
            // shown and the entered text is left as typed.
            final String pin = RenvaTroApplication.getAppGlobalData().getPin();
            if (inputPin.getText().toString().equals(pin)) {
                final Intent mainActivityIntent = new Intent(this, HomeActivity.class);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (alarm != null) {
                    mainActivityIntent.putExtra("alarm_to_send", alarm);
                    // The flag is cleared only when a pending alarm is forwarded.
                    RenvaTroApplication.getAppContext().setEventProcessed(false);
                }
                mainActivityIntent.putExtra("no_countdown", noCountDown);
                startActivity(mainActivityIntent);

                finish();
            } else
                ((TextView) findViewById(R.id.labelClaveError)).setVisibility(View.VISIBLE);
        });

        @SuppressLint("CutPasteId") CardView buttonCancelar = findViewById(R.id.buttonCancelar);
        buttonCancelar.setOnClickListener(view -> closeApp());
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity; it asks for confirmation through the same dialog as
        // the cancel button.
        closeApp();
    }

    private void closeApp() {
        String title = getString(R.string.quit_alert);
        CustomDialog customDialog = new CustomDialog(this, null, title, true, getString(R.string.yes), obj -> {
            boolean onPositive = (Boolean) obj;
            // The dialog callback passes a Boolean; on true the whole process exits, otherwise
            // nothing happens.
            if (onPositive) System.exit(0);
        });

        customDialog.show();
    }
}
