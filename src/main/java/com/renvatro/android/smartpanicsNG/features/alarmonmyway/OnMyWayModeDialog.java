/*
 * Full-screen dialog that starts an "on my way" alarm either by timer or by destination tracking.
 * The constructor sets the layout and window size, then findAndInitViews wires the title, the hour
 * and minute pickers, and three buttons; onCreate later applies background and logo images from
 * the application context. A long press on the time button turns the pickers into minutes and
 * either fires the timer SOS at once for zero or starts the on-my-way service; a short press only
 * shows a hint. The tracking button opens SelectAddressActivity, and cancel just dismisses.
 */
package com.renvatro.android.smartpanicsNG.features.alarmonmyway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.TimerAlarmConfiguration;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.view.DialogListener;

import java.lang.reflect.Field;

public class OnMyWayModeDialog extends Dialog {

	private static final String TAG = "@-" + OnMyWayModeDialog.class.getSimpleName();
    protected ImageView logo;
	private CardView timeMode;
    private NumberPicker numPickerHours;
    private NumberPicker numPickerMinutes;
    private AppCompatSeekBar timeProgress;
    private CardView trackingMode;
	private TextView alarmNameLabel;
	private DialogListener listener;
	private Context context;
	private TextView labelTimerDemorado;
    protected View header;
	private View trackingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout bgLayout = (RelativeLayout) this.findViewById(R.id.vieContentPage);
		ImageView bgImage = this.findViewById(R.id.backgroundLayout);

		logo = this.findViewById(R.id.logo);
        header = this.findViewById(R.id.header);

		// Images are applied only when the layout has both the content page and a header. When
		// both stored drawables exist, the second is set last and wins. The drawable named
		// app_background is used only when neither exists, and the drawable named logo only when
		// no logo bitmap is stored.
		if (bgLayout != null && header != null) {
			BitmapDrawable bitmapDrawable = RenvaTroApplication.getAppContext().getBGImageBitmap();
			BitmapDrawable bitmapDrawable2 = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();
			if (bitmapDrawable != null) {
				bgImage.setImageBitmap(bitmapDrawable.getBitmap());
			}
			if (bitmapDrawable2 != null) {
				bgImage.setImageBitmap(bitmapDrawable2.getBitmap());
			}
			if (bitmapDrawable == null && bitmapDrawable2 == null) {
				int id = RenvaTroApplication.getAppContext().getResources().getIdentifier("app_background", "drawable", RenvaTroApplication.getAppContext().getPackageName());
				bgImage.setImageResource(id);
			}
			Bitmap logoBitmap = RenvaTroApplication.getAppContext().getLogoImageBitmap();
			if (logoBitmap != null) {
				logo.setImageBitmap(logoBitmap);
			} else {
				int id = RenvaTroApplication.getAppContext().getResources().getIdentifier("logo", "drawable", RenvaTroApplication.getAppContext().getPackageName());
				logo.setImageResource(id);
			}
		}
	}

	public OnMyWayModeDialog(Context context, DialogListener listener) {
		super(context, R.style.CustomDialogTheme);
		// The layout must be set before findAndInitViews, which looks up and configures its views
		// here in the constructor rather than in onCreate.
		setContentView(R.layout.dialog_on_my_way);
		this.listener = listener;
		this.context = context;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // MATCH_PARENT on both sides, together with the full-screen flag, makes the dialog cover
        // the whole screen instead of wrapping its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        findAndInitViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

    protected void findAndInitViews() {
        LinearLayout llBackTitle = this.findViewById(R.id.llBackTitle);
        llBackTitle.setBackgroundColor(RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoColor());

		this.alarmNameLabel = findViewById(R.id.dialog_onmyway_txt);
		this.alarmNameLabel.setTextColor(Color.parseColor(context.getString(R.string.text_color)));
		// The configured button name replaces the title only when it is non-empty; otherwise the
		// on_the_go string is shown.
		if (!RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoNombre().equals("")) {
			this.alarmNameLabel.setText(RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoNombre());
		} else {
			this.alarmNameLabel.setText(context.getResources().getString(R.string.on_the_go));
		}
		CardView buttonCancel = (CardView) findViewById(R.id.buttonCancel);
		// Vibrates for 500 ms before closing; any exception thrown by dismiss is only printed.
		buttonCancel.setOnClickListener(view -> {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(500);
			try {
				dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		// With no stored timer configuration the pickers start at 0 hours 30 minutes.
		int cacheHours = 0;
		int cacheMinutes = 30;

		TimerAlarmConfiguration timerAlarmConfiguration = RenvaTroApplication.getAppGlobalData().getTimerAlarmConfiguration();
		if (timerAlarmConfiguration != null) {
			int globalSeconds = timerAlarmConfiguration.getSecons();
			cacheHours = globalSeconds / 60;
			cacheMinutes = globalSeconds % 60;
		}

		// NumberPickers de tiempo.
        this.numPickerHours = (NumberPicker) findViewById(R.id.dia_on_my_way_numpick_hours);
		setNumberPickerTextColor(numPickerHours, Color.parseColor(context.getString(R.string.text_color)));
		this.numPickerMinutes = (NumberPicker) findViewById(R.id.dia_on_my_way_numpick_minutes);
		setNumberPickerTextColor(numPickerMinutes, Color.parseColor(context.getString(R.string.text_color)));
		// Programmatic setValue does not fire this listener, so it reacts only to the user
		// scrolling, and the six-hour preset is handled separately below. Moving back under 6
		// hours re-enables the minutes picker, which stays at the 0 it was forced to.
		this.numPickerHours.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker numberPicker, int i, int j) {
				// En caso de que sea la hora final, deben ser 0 minutos obligadamente, y bloquear minutos.
				if (j == 6) {
					numPickerMinutes.setValue(0);
					numPickerMinutes.setEnabled(false);
				} else {
					numPickerMinutes.setEnabled(true);
				}
			}
		});
        this.numPickerHours.setMinValue(0);
        this.numPickerHours.setMaxValue(6); // 0hrs a 6hrs
		this.numPickerMinutes.setMinValue(0);
		this.numPickerMinutes.setMaxValue(59); // 0, 1, 2, ... , 59
		this.numPickerHours.setValue(cacheHours);

		// En caso de que esten seteadas 6 horas, bloquear valor a 0 minutos.
		if (cacheHours == 6) {
			this.numPickerMinutes.setEnabled(false);
			cacheMinutes = 0;
		}

		this.numPickerMinutes.setValue(cacheMinutes);
		// Pads minutes to two digits, so 5 shows as 05.
		this.numPickerMinutes.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int i) {
				return String.format("%02d", i);
			}
		});

		this.trackingMode = (CardView) findViewById(R.id.buttonTrackingMode);
		// The cast to Activity for the transition requires the dialog to be built from an
		// Activity.
		this.trackingMode.setOnClickListener(view -> {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(500);
			context.startActivity(new Intent(context, SelectAddressActivity.class));
			((Activity) context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		});

		this.timeMode = (CardView) findViewById(R.id.buttonTimeMode);
		// Only a long press starts the alarm. The total is hours times 60 plus minutes, so 1 hour
		// 15 minutes gives 75. Zero hours and zero minutes counts as an expired timer and goes to
		// the hosting HomeActivity, which the context must be. Otherwise the service starts with
		// tracking off and DESTINATION_TIME in minutes. The dialog closes in both cases, and
		// returning true consumes the press so no click follows.
		this.timeMode.setOnLongClickListener(view -> {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(500);
			int totalMin = this.numPickerHours.getValue() * 60;
			totalMin += this.numPickerMinutes.getValue();
			// Si es un timer de 0 minutos, enviar que la alarma ya cumplio su tiempo
			if (numPickerHours.getValue() == 0 && numPickerMinutes.getValue() == 0) {
				((HomeActivity) context).onSendSosTimerAlarm("");
			} else {
				Bundle extras = new Bundle();
				extras.putBoolean("DESTINATION_TRACKING_ENABLED", false);
				extras.putInt("DESTINATION_TIME", totalMin);
				RenvaTroApplication.getAppContext().startOnMyWayService(extras);
			}
			dismiss();
			return true;
		});
		// A short tap shows a hint to hold the button, kept visible for 1500 ms.
		this.timeMode.setOnClickListener(view -> snackWithCustomTiming(context.getString(R.string.alert_keep_btn_press), 1500));
		trackingLayout = findViewById(R.id.layoutTracking);
	}

	private void snackWithCustomTiming(String text, int duration) {
		// The snackbar is created as indefinite and removed by a delayed dismiss, which allows any
		// duration in milliseconds rather than only the fixed short or long lengths. The
		// no-argument Handler uses the calling thread's looper, here the UI thread.
		Snackbar snackbar = Snackbar.make(findViewById(R.id.vieContentPage), text, Snackbar.LENGTH_INDEFINITE);
		snackbar.getView().setBackground(ContextCompat.getDrawable(findViewById(R.id.vieContentPage).getContext(), R.drawable.background_snackbar));
		snackbar.show();
		Handler handler = new Handler();
		handler.postDelayed(snackbar::dismiss, duration);
	}

	// setTextColor() for NumberPicker is only available since API 29 (Android 10.0).
	// On older versions the color is set like this:
	private void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			// Scans the picker's children for its EditText. Once it is found, the text colour, the
			// private selector wheel paint and the private divider drawable are all changed, the
			// last two through reflection. Setting the divider to null removes the selection line,
			// and each field's previous accessibility is restored afterwards. Any failure,
			// including a missing field, is swallowed, so the picker then keeps some or all of its
			// default look.
			final int count = numberPicker.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = numberPicker.getChildAt(i);
				if (child instanceof EditText) {
					try {
						((EditText) child).setTextColor(color);
						numberPicker.invalidate();
						Field selectorWheelPaintField = numberPicker.getClass()
								.getDeclaredField("mSelectorWheelPaint");
						boolean paintAccessible = selectorWheelPaintField.isAccessible();
						selectorWheelPaintField.setAccessible(true);
						((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
						selectorWheelPaintField.setAccessible(paintAccessible);
						numberPicker.invalidate();

						final Field mSelectionDividerField = numberPicker.getClass().getDeclaredField("mSelectionDivider");
						boolean dividerAccessible = mSelectionDividerField.isAccessible();
						mSelectionDividerField.setAccessible(true);
						mSelectionDividerField.set(numberPicker, null);
						mSelectionDividerField.setAccessible(dividerAccessible);
						numberPicker.invalidate();


					} catch (NoSuchFieldException e) {

					} catch (Exception e) {
					}
				}
			}
		} else
			numberPicker.setTextColor(color);
	}

}
