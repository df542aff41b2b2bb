/*
 * A settings screen for alarm behaviour. It reads stored values from the application's global data
 * and default shared preferences into switches, a seek bar, number pickers and spinners, then
 * writes them back. onCreateView runs in a fixed order: it caches the power-button flag, fills the
 * ringtone names, finds and fills the views, and only then attaches the shake and power-button
 * listeners, since those need the fields found earlier. Accept saves everything through saveValues
 * and pops the back stack, while close only pops. Shake, sensitivity and power-button changes are
 * persisted as soon as they are made.
 */
package com.renvatro.android.smartpanicsNG.features.settings.myalarms;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.AlarmRepetition;
import com.renvatro.android.smartpanicsNG.domain.TimerAlarmConfiguration;
import com.renvatro.android.smartpanicsNG.utils.AppParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SettingsMyAlarmsFragment extends Fragment {

	/**
	 * Progress is in seconds, while the stored timer is in milliseconds, so the value is divided
	 * by 1000 on load and multiplied by 1000 in saveValues.
	 */
	private AppCompatSeekBar seekBarTimer;
	private SwitchCompat checkSMSBackup;
	private SwitchCompat checkBackground;
	private SwitchCompat checkBackgroundDemorado;
	private SwitchCompat checkSound;
	private Spinner spinnerRepeticionAlarma;
	private Spinner spinnerTimerDemorado;
	private SwitchCompat checkSosOnPowerButton;
	private LinearLayout layoutRepeticionAlarma;

	private CardView btnAccept;
	private ImageView btnCerrar;
	private TextView labelTime;
	// **********************************************************
	// Variables para Botón de Prueba de Shake + METRO
	private Switch switch_shake;
	private RadioGroup shakeRadioGroup;
	private RadioButton shakeRadioButton1, shakeRadioButton2, shakeRadioButton3;
	/**
	 * Text label that mirrors RenvaTroApplication.nivelSensibilidadShake: "BAJA" goes with 16,
	 * "MEDIA" with 10 and "ALTA" with 4, in every place either is set.
	 */
	public String nivelSensibilidad;
	/**
	 * Mirrors the "shakeActivado" preference. activarAcelerometro checks it, so it must be set
	 * before that method is called.
	 */
	private boolean shakeActivado;
	/**
	 * Holds at most one ringtone preview player. It is released before a new one is created, when
	 * playback completes, and in onDestroy.
	 */
	private MediaPlayer player;
	/**
	 * Positions in this list match the repetition spinner positions, so saveValues reads the delay
	 * by the selected index.
	 */
	private List<AlarmRepetition> listaRepeticionAlarma;
	/**
	 * Created lazily the first time the SMS backup switch is turned on in manual SMS mode, then
	 * reused.
	 */
	private AlertDialog alert;
	/**
	 * Cached 0/1 power-button flag, loaded in onCreateView before the views are filled. The switch
	 * listener compares against it so the service is only started or stopped on a real change.
	 */
	private int sosOnPowerButton;

	/**
	 * Index 0 is the localized "no sound" entry. The other entries are lowercased in playRingTone
	 * to find raw resources, and their order fixes the spinner positions.
	 */
	ArrayList<String> ringTonesNames = new ArrayList<String>();
	/**
	 * Ringtone currently selected in the delayed-alarm spinner. getRingTonePosition seeds it and
	 * saveValues stores it in TimerAlarmConfiguration.
	 */
	private String ringtone;
	/**
	 * The spinner fires onItemSelected once for its initial selection. This flag lets that first
	 * callback pass without playing a preview.
	 */
	private boolean spinnerFirstRun = true;
	private NumberPicker numPickerHours;
	private NumberPicker numPickerMinutes;
	/**
	 * False while the view is being built and restored, true from onResume on. It gates the SMS
	 * alert.
	 */
	private boolean isInit = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The ringtone list has to exist before findAndInitViews, because the spinner adapter and
		// getRingTonePosition read it there.
		View view = inflater.inflate(R.layout.fragment_settings_my_alarms, container, false);
		isInit = false;
		sosOnPowerButton = RenvaTroApplication.getAppGlobalData().getSosOnPowerButton();
		getRingTones();
		findAndInitViews(view);
		setListteners();
		return view;
	}

	@Override
	public void onResume() {
		// Check-change callbacks that fire before resume, such as those from restored view state,
		// therefore don't pop the SMS dialog.
		isInit = true;
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a dialog that is still showing so it doesn't outlive the fragment's window.
		if (alert != null && alert.isShowing()) {
			alert.cancel();
		}
		if (player != null) {
			player.release();
			player = null;
		}
	}

	protected void findAndInitViews(View view) {
		// obtengo el boton Aceptar
		this.btnAccept = (CardView)view.findViewById(R.id.btnAccept);
		// Obtenemos el boton cerrar
		this.btnCerrar  = (ImageView)view.findViewById(R.id.btnCerrar);
		// ***********************************************************************
		// Obtenemos el seekBarTimer y el labelTime
		labelTime = (TextView)view.findViewById(R.id.labelTime);
		seekBarTimer = (AppCompatSeekBar)view.findViewById(R.id.seekBarTimer);
		// For example, a stored timer of 15000 ms shows as progress 15 and label "15".
		seekBarTimer.setProgress(RenvaTroApplication.getAppGlobalData().getTimer() / 1000);
		labelTime.setText(String.valueOf(
				RenvaTroApplication.getAppGlobalData().getTimer() / 1000));
		// Only the label follows the slider live. The value itself is read back in saveValues.
		seekBarTimer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				labelTime.setText(String.valueOf(progress));
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		//Boton Aceptar
		btnAccept.setOnClickListener(v -> {
			// Saves before leaving, so every control's current state is written at once.
			saveValues();
			getParentFragmentManager().popBackStack();//Cambio De Fragmento
		});
		//Boton Cerrar
		btnCerrar.setOnClickListener(v -> getParentFragmentManager().popBackStack());//Cambio De Fragmento
		// ***********************************************************************
		// Obtengo el checkSMSBackup
		checkSMSBackup = (SwitchCompat)view.findViewById(R.id.checkSMSBackup);
		// The initial state is set before the listener is attached, so this doesn't trigger the
		// alert.
		if (RenvaTroApplication.getAppContext().isSMSBackupEnabled() == 1) {
			checkSMSBackup.setChecked(true);
		} else {
			checkSMSBackup.setChecked(false);
		}
		checkSMSBackup.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// The warning dialog shows only for a later turn-on, and only when
			// AppParams.SMS_MODE_MANUAL is set. Turning the switch off does nothing until saved.
			if(isChecked && isInit) {
				if(AppParams.SMS_MODE_MANUAL) {
					if (alert == null)
						createAlert();
					alert.show();
				}
			}
		});
		// ***********************************************************************
		// Obtengo el checkBackground
		checkBackground = (SwitchCompat)view.findViewById(R.id.checkBackground);
		if (RenvaTroApplication.getAppGlobalData().getBackground() == 1) {
			checkBackground.setChecked(true);
		} else {
			checkBackground.setChecked(false);
		}
		// ***********************************************************************
		// Obtengo el checkSound
		checkSound = (SwitchCompat)view.findViewById(R.id.checkSound);
		if (RenvaTroApplication.getAppGlobalData().getSound() == 1) {
			checkSound.setChecked(true);
		} else {
			checkSound.setChecked(false);
		}
		// layoutRepeticionAlarma is assigned further down in this method. That is fine because the
		// listener only runs on later user toggles.
		checkSound.setOnCheckedChangeListener((buttonView, isChecked) -> layoutRepeticionAlarma.setVisibility(isChecked ? View.VISIBLE : View.GONE));
		// ****************************************************************************************
		// Obtengo el checkSosOnPowerButton
		checkSosOnPowerButton = (SwitchCompat)view.findViewById(R.id.checkSosOnPowerButton);
		if (sosOnPowerButton == 1) {
			checkSosOnPowerButton.setChecked(true);
		} else {
			checkSosOnPowerButton.setChecked(false);
		}
		// ******************************************************************************************
		//Obtenemos el Switch, y ver si el Shake esta activado y el nivel de sensibilidad
		switch_shake = (Switch)view.findViewById(R.id.switchShake);
		switch_shake.setTextColor(Color.parseColor(getString(R.string.text_color)));
		shakeRadioGroup = (RadioGroup)view.findViewById(R.id.radioGroupShake);
		shakeRadioButton1 = (RadioButton)view.findViewById(R.id.shakeRadioButton1);
		shakeRadioButton1.setTextColor(Color.parseColor(getString(R.string.text_color)));
		shakeRadioButton2 = (RadioButton)view.findViewById(R.id.shakeRadioButton2);
		shakeRadioButton2.setTextColor(Color.parseColor(getString(R.string.text_color)));
		shakeRadioButton3 = (RadioButton)view.findViewById(R.id.shakeRadioButton3);
		shakeRadioButton3.setTextColor(Color.parseColor(getString(R.string.text_color)));

		//obtenemos el archivo de guardado, para ver si el Switch del Shake estaba activado o no
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
		// With no stored keys, "sensibilidadBaja" defaults to true, so a fresh install restores
		// low sensitivity (16). After the high button is tapped, the keys are stored as
		// false/false/true, so the third branch wins and restores 4.
		if(prefs.getBoolean("shakeActivado", false)){ //Validamos si el modo Shake esta activado
			shakeActivado = true;
			switch_shake.setChecked(true);
			shakeRadioGroup.setVisibility(View.VISIBLE);
			final Switch simpleSwitch = (Switch) view.findViewById(R.id.switchShake);
			simpleSwitch.setText(R.string.shake_activado);  //Ponemos el mensaje de activado, en caso de que su estado sea activado
			if(prefs.getBoolean("sensibilidadBaja", true)){ //si la sensibilidad baja esta Activada, la Dejamos Activada.
				shakeRadioGroup.check(R.id.shakeRadioButton3);
				nivelSensibilidad = "BAJA";
				RenvaTroApplication.nivelSensibilidadShake = 16; //Seteamos el nivel de sensibilidad (Baja)
			}
			else if(prefs.getBoolean("sensibilidadMedia", true)){ //si la sensibilidad Media esta Activada, la Dejamos Activada.
				shakeRadioGroup.check(R.id.shakeRadioButton2);
				nivelSensibilidad = "MEDIA";
				RenvaTroApplication.nivelSensibilidadShake = 10; //Seteamos el nivel de sensibilidad (Media)
			}
			else if(prefs.getBoolean("sensibilidadAlta", true)){ //si la sensibilidad Alta esta Activada, la Dejamos Activada.
				shakeRadioGroup.check(R.id.shakeRadioButton1);
				nivelSensibilidad = "ALTA";
				RenvaTroApplication.nivelSensibilidadShake = 4; //Seteamos el nivel de sensibilidad (Alta)
			}
			// shakeActivado was set to true just above, which activarAcelerometro requires in
			// order to register the listener.
			activarAcelerometro(); //Activamos la Funcion del Acelerometro
		}
		else{ //Si el modo shake estaba desactivado
			// Same sensitivity restore as above, so the radio group already holds the right choice
			// if the user later turns shake on.
			shakeActivado = false;
			switch_shake.setChecked(false);
			shakeRadioGroup.setVisibility(View.GONE);
			final Switch simpleSwitch = (Switch) view.findViewById(R.id.switchShake);
			simpleSwitch.setText(R.string.shake_desactivado); //Ponemos el mensaje de desactivado, en caso de que su estado sea desactivado
			if(prefs.getBoolean("sensibilidadBaja", true)){ //si la sensibilidad baja esta Activada, la Dejamos Activada.
				shakeRadioGroup.check(R.id.shakeRadioButton3);
				nivelSensibilidad = "BAJA";
				RenvaTroApplication.nivelSensibilidadShake = 16; //Seteamos el nivel de sensibilidad (Baja)
			}
			else if(prefs.getBoolean("sensibilidadMedia", true)){ //si la sensibilidad Media esta Activada, la Dejamos Activada.
				shakeRadioGroup.check(R.id.shakeRadioButton2);
				nivelSensibilidad = "MEDIA";
				RenvaTroApplication.nivelSensibilidadShake = 10; //Seteamos el nivel de sensibilidad (Media)
			}
			else if(prefs.getBoolean("sensibilidadAlta", true)){ //si la sensibilidad Alta esta Activada, la Dejamos Activada.
				shakeRadioGroup.check(R.id.shakeRadioButton1);
				nivelSensibilidad = "ALTA";
				RenvaTroApplication.nivelSensibilidadShake = 4; //Seteamos el nivel de sensibilidad (Alta)
			}
		}
		// ******************************************************************************************
		// Obtenemos los NumberPickers para configurar las alarmas
		numPickerHours = view.findViewById(R.id.act_settings_my_alarm_numpick_hours);
		// Colour is read from a string resource and parsed. An unparseable value would throw here
		// during view creation.
		setNumberPickerTextColor(numPickerHours, Color.parseColor(getString(R.string.text_color)));

		numPickerMinutes = view.findViewById(R.id.act_settings_my_alarm_numpick_minutes);
		setNumberPickerTextColor(numPickerMinutes, Color.parseColor(getString(R.string.text_color)));
		// Choosing 6 in the first picker forces the second to 0 and locks it, so the largest value
		// saved is 6*60 = 360.
		numPickerHours.setOnValueChangedListener((picker, oldVal, newVal) -> {
			if (newVal == 6) {
				numPickerMinutes.setValue(0);
				numPickerMinutes.setEnabled(false);
			} else {
				numPickerMinutes.setEnabled(true);
			}
		});

		numPickerHours.setMinValue(0);
		// La opcion "6 Horas" es poco ergonomica debido a que elimina la elección de minutos
		numPickerHours.setMaxValue(6);
		// Esto es para especificar cuales van a ser los valores que se muestren
		numPickerMinutes.setMinValue(0);
		numPickerMinutes.setMaxValue(59);
		// The formatter only changes display. For example, 5 shows as "05" and 0 as "00".
		numPickerMinutes.setFormatter(byteValue -> {
			// Muestra los valores siempre con 2 digitos, completando con ceros a la izquierda.
			// Ejemplo si el valor es 5 lo setea a "05", si es 55 lo setea a "55",
			// si es 0 lo setea a "00"
			return String.format("%02d", byteValue);
		});

		spinnerTimerDemorado = (Spinner)view.findViewById(R.id.spinnerTimerDemorado);
		checkBackgroundDemorado = (SwitchCompat)view.findViewById(R.id.checkBackgroundSosDelay);
		// Without a stored configuration the pickers keep their initial values and the delay
		// background switch is left untouched.
		if (RenvaTroApplication.getAppGlobalData().getTimerAlarmConfiguration() != null) {
			TimerAlarmConfiguration timerAlarmConfiguration = RenvaTroApplication.getAppGlobalData().getTimerAlarmConfiguration();
			int hours = 0;
			int minutes = 30;
			if(timerAlarmConfiguration != null) {
				// The stored value splits into the two pickers by 60. For example, 125 gives
				// minutes 5 and hours 2, and saveValues rebuilds 2*60+5 = 125.
				minutes = timerAlarmConfiguration.getSecons() % 60;
				//Una vez que se ejecute la division hours contendra solo la parte entera, asi que si no llega a ser una hora no pasa nada
				hours = timerAlarmConfiguration.getSecons() / 60;
			}

			numPickerHours.setValue(hours);
			// setValue doesn't fire the value-change listener, so the 6-hour lock is applied by
			// hand here. A stored 6 with a nonzero remainder is shown as 6 and 00.
			if(hours == 6){
				minutes = 0;
				numPickerMinutes.setEnabled(false);
			}
			numPickerMinutes.setValue(minutes);

			if (RenvaTroApplication.getAppGlobalData().getTimerAlarmConfiguration().getBackground() == 1) {
				checkBackgroundDemorado.setChecked(true);
			} else {
				checkBackgroundDemorado.setChecked(false);
			}
		}
		ArrayAdapter<String> ringTones = new ArrayAdapter<String>(requireContext(), R.layout.spinner_item, ringTonesNames);

		ringTones.setDropDownViewResource(R.layout.spinner_item);
		spinnerTimerDemorado.setAdapter(ringTones);
		// This selection produces the first onItemSelected callback, which only clears
		// spinnerFirstRun.
		spinnerTimerDemorado.setSelection(getRingTonePosition());
		spinnerTimerDemorado.setOnItemSelectedListener(
				new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						ringtone = ringTonesNames.get(position);
						Log.i("SmartPanics", "Seleccionado " + ringtone);
						// Position 0 is "no sound" and is never previewed, though it is still
						// recorded in ringtone.
						if(!spinnerFirstRun && position > 0) {
							playRingTone(ringtone);
						}
						else {
							spinnerFirstRun = false;
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		layoutRepeticionAlarma = (LinearLayout)view.findViewById(R.id.layoutRepeticionAlarma);
		spinnerRepeticionAlarma = (Spinner)view.findViewById(R.id.spinnerRepeticionAlarma);
		// Delays 0, 1, 2, 5 and 10 match the minute counts in the labels. The delay is what gets
		// stored as the repeat setting.
		listaRepeticionAlarma = new ArrayList<>();
		listaRepeticionAlarma.add(new AlarmRepetition(getString(R.string.never), 0));
		listaRepeticionAlarma.add(new AlarmRepetition(getString(R.string.every_android) + " 1 " + getString(R.string.minute_android), 1));
		listaRepeticionAlarma.add(new AlarmRepetition(getString(R.string.every_android) + " 2 " + getString(R.string.minutes), 2));
		listaRepeticionAlarma.add(new AlarmRepetition(getString(R.string.every_android) + " 5 " + getString(R.string.minutes), 5));
		listaRepeticionAlarma.add(new AlarmRepetition(getString(R.string.every_android) + " 10 " + getString(R.string.minutes), 10));
		// The repetition row is shown only when sound was enabled. Later changes come from the
		// checkSound listener.
		if (RenvaTroApplication.getAppGlobalData().getSound() == 1) {
			layoutRepeticionAlarma.setVisibility(View.VISIBLE);
		}
		AlarmRepetitionAdapter alarmRepetitionAdapter = new AlarmRepetitionAdapter(
				requireActivity(), listaRepeticionAlarma);
		ringTones.setDropDownViewResource(R.layout.spinner_item);
		spinnerRepeticionAlarma.setAdapter(alarmRepetitionAdapter);
		// A stored delay that is not in the list falls back to position 0, the "never" entry.
		int repeatSoundPosition = getAlarmRepetitionPosition(RenvaTroApplication.getAppGlobalData().getRepeatSound());
		spinnerRepeticionAlarma.setSelection(repeatSoundPosition);
	}

	private void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
		// Before Android Q there is no public NumberPicker text colour setter. The private wheel
		// paint is recoloured and the selection divider cleared through reflection. From Q on,
		// only the public setter is used and the dividers stay.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			final int count = numberPicker.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = numberPicker.getChildAt(i);
				if (child instanceof EditText) {
					// Any reflection failure is swallowed, which can leave only the EditText
					// recoloured while the wheel keeps its default paint.
					try {
						((EditText) child).setTextColor(color);
						numberPicker.invalidate();
						Field selectorWheelPaintField = numberPicker.getClass()
								.getDeclaredField("mSelectorWheelPaint");
						// The field's original accessibility flag is restored after use.
						boolean selectorWheelPaintAccessibilityState = selectorWheelPaintField.isAccessible();
						selectorWheelPaintField.setAccessible(true);
						((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
						selectorWheelPaintField.setAccessible(selectorWheelPaintAccessibilityState);
						numberPicker.invalidate();
						// Quitamos las lineas divisorias de la seleccion.
						Field mSelectionDivider = numberPicker.getClass().getDeclaredField("mSelectionDivider");
						boolean mSelectionDividerAccessibilityState = mSelectionDivider.isAccessible();
						mSelectionDivider.setAccessible(true);
						mSelectionDivider.set(numberPicker, null);
						mSelectionDivider.setAccessible(mSelectionDividerAccessibilityState);
						numberPicker.invalidate();
					} catch (Exception e) {
					}
				}
			}
		} else {
			numberPicker.setTextColor(color);
		}
	}

	private void setListteners() {
		// A single preferences instance is shared by all the listeners below.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()); //Guardamos los Cambios del Modo Shake
		//Validamos si el Switch de Shake esta activado o desactivado
		switch_shake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Log.i("SettingsMyAlarmsFragment", "SWITCH SHAKE PRESIONADO / VALOR: "+isChecked);
				if(isChecked == true){
					shakeActivado = true;
					///***********************GUARDAMOS LAS PREFERENCIAS************************
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("shakeActivado", shakeActivado); //Guardamos que el Shake esta activado
					editor.apply();
					editor.commit();
					///*************************************************************************
					activarAcelerometro(); //Activamos la Funcion del Acelerometro
					Log.i("SettingsMyAlarmsFragment", "Funcion SHAKE ACTIVADA");
				}
				else {
					shakeActivado = false;
					/// ***********************GUARDAMOS LAS PREFERENCIAS************************
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("shakeActivado", shakeActivado); //Guardamos que el Shake esta desactivado
					editor.apply();
					editor.commit();
					/// *************************************************************************
					desactivarAcelerometro(); //Desactivamos la Funcion del Acelerometro
					Log.i("SettingsMyAlarmsFragment", "Funcion SHAKE DESACTIVADA");
				}

				//Cambiamos los mensajes del Switch (Shake Activado / Desactivado)
				if(!isChecked)  {
					switch_shake.setText(R.string.shake_desactivado);
				}
				else {
					switch_shake.setText(R.string.shake_activado);
				}

				//Hacemos Visible u Ocultamos el Grupo de Botones de Sensibilidad
				if(shakeRadioGroup.getVisibility() == View.VISIBLE) {
					shakeRadioGroup.setVisibility(View.GONE);
				}
				else {
					shakeRadioGroup.setVisibility(View.VISIBLE);
				}
			}
		});

		// Each radio button writes all three keys, so exactly one is true. That is the form the
		// restore chain in findAndInitViews expects.
		shakeRadioButton1.setOnClickListener(v -> {
			nivelSensibilidad = "ALTA";
			RenvaTroApplication.nivelSensibilidadShake = 4;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("sensibilidadBaja", false);
			editor.putBoolean("sensibilidadMedia", false);
			editor.putBoolean("sensibilidadAlta", true);
			editor.apply();
			editor.commit();
			Log.i("SettingsMyAlarmsFragment", "Nivel De SENSIBILIDAD del SHAKE = " + nivelSensibilidad);
		});
		shakeRadioButton2.setOnClickListener(v -> {
			nivelSensibilidad = "MEDIA";
			RenvaTroApplication.nivelSensibilidadShake = 10;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("sensibilidadBaja", false);
			editor.putBoolean("sensibilidadMedia", true);
			editor.putBoolean("sensibilidadAlta", false);
			editor.apply();
			editor.commit();
			Log.i("SettingsMyAlarmsFragment", "Nivel De SENSIBILIDAD del SHAKE = " + nivelSensibilidad);
		});
		shakeRadioButton3.setOnClickListener(v -> {
			nivelSensibilidad = "BAJA";
			RenvaTroApplication.nivelSensibilidadShake = 16;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("sensibilidadBaja", true);
			editor.putBoolean("sensibilidadMedia", false);
			editor.putBoolean("sensibilidadAlta", false);
			editor.apply();
			editor.commit();
			Log.i("SettingsMyAlarmsFragment", "Nivel De SENSIBILIDAD del SHAKE = " + nivelSensibilidad);
		});

		// A real change starts or stops the power-button service and then calls saveValues. That
		// also writes every other control's current value, even if the screen is later closed.
		checkSosOnPowerButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
			int isCheckedInt = isChecked ? 1 : 0;
			if (isCheckedInt != sosOnPowerButton) {
				sosOnPowerButton = isCheckedInt;
				setSosOnPowerButton();
				saveValues();
			}
		});
	}

	private void MostrarMensaje(String mensaje)
	{
		// Uses the application context, so the toast doesn't hold a reference to the fragment's
		// activity.
		Toast toast = Toast.makeText(getContext().getApplicationContext(), mensaje, Toast.LENGTH_SHORT);
		toast.show();
	}

	private void saveValues() {
		// The SMS backup flag is written as 1 or 0 from the switch state.
		if (checkSMSBackup.isChecked()) {
			RenvaTroApplication.getAppContext().setSMSBackupEnabled(1);
		} else {
			RenvaTroApplication.getAppContext().setSMSBackupEnabled(0);
		}
		int background = checkBackground.isChecked() ? 1 : 0;
		int backgroundDemorado = checkBackgroundDemorado.isChecked() ? 1 : 0;
		int sound = checkSound.isChecked() ? 1 : 0;
		// Keeps the existing PIN, substituting an empty string when none is stored, so
		// setAlarmConfiguration never receives null from here.
		String pin = RenvaTroApplication.getAppGlobalData().getPin() == null ? "" :
				RenvaTroApplication.getAppGlobalData().getPin();

		RenvaTroApplication.getAppContext().setAlarmConfiguration(pin,
				seekBarTimer.getProgress() * 1000, background, sound, sosOnPowerButton,
				listaRepeticionAlarma.get(spinnerRepeticionAlarma.getSelectedItemPosition()).getDelay());

		// For example, pickers at 1 and 30 produce 90, which the loader splits back into 1 and 30.
		int seconds = numPickerHours.getValue() * 60 + numPickerMinutes.getValue();
		RenvaTroApplication.getAppContext().setTimerAlarmConfiguration(
				new TimerAlarmConfiguration(seconds, ringtone, backgroundDemorado));
	}

	private void setSosOnPowerButton() {
		// Driven by the cached flag, which the power-button listener updates just before calling
		// this.
		if (sosOnPowerButton == 1) {
			RenvaTroApplication.getAppContext().startPowerButtonListenerService();
		} else {
			RenvaTroApplication.getAppContext().stopPowerButtonListenerService();
		}
	}

	/**
	 * Shared by every preview player created in playRingTone.
	 */
	MediaPlayer.OnCompletionListener mediaPlayCompletion = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Releases and drops the finished player so the next playRingTone does not touch it.
			mp.release();
			player = null;
			// Requests a garbage collection after dropping the player.
			System.gc();
		}
	};

	private void playRingTone(String ringTone) {
		// The display name is lowercased to find a raw resource. For example, "Good_News" looks up
		// good_news.
		int resourceId = getResources().getIdentifier(ringTone.toLowerCase(),
				"raw", requireActivity().getPackageName());

		// Stops and frees any preview still playing, so quick successive selections never overlap.
		if(player != null)
			player.release();
		player = MediaPlayer.create(requireContext(), resourceId);
		player.setOnCompletionListener(mediaPlayCompletion);
		player.setLooping(false);
		// Ponemos el volumen al maximo.
		player.setVolume(10, 10);
		player.start();
	}

	private void getRingTones() {
		// The first entry is localized and must stay at index 0, since previews and position
		// lookups treat 0 as "no sound".
		ringTonesNames.add(getResources().getString(R.string.no_sound));
		ringTonesNames.add("Bubbles");
		ringTonesNames.add("Charming_bell");
		ringTonesNames.add("Chirps");
		ringTonesNames.add("Dew_drops");
		ringTonesNames.add("Flowers");
		ringTonesNames.add("Good_News");
		ringTonesNames.add("Harmonics");
		ringTonesNames.add("Knock");
		ringTonesNames.add("On_time");
		ringTonesNames.add("Opener");
		ringTonesNames.add("Postman");
		ringTonesNames.add("Pure_Bell");
		ringTonesNames.add("Temple_bell");
		ringTonesNames.add("Tickety_tock");
		ringTonesNames.add("Whistle");
	}

	private int getRingTonePosition() {
		if (RenvaTroApplication.getAppGlobalData().getTimerAlarmConfiguration() != null) {
			// Also seeds the ringtone field, so saving without touching the spinner keeps the
			// stored sound.
			ringtone = RenvaTroApplication.getAppGlobalData().getTimerAlarmConfiguration().getSound();
			// A stored name that is not in the list gives indexOf -1, which becomes 0.
			return Math.max(0, ringTonesNames.indexOf(ringtone));
		}
		else {
			// Por defecto ponemos el sonido en "Sin sonido".
			ringtone = getResources().getString(R.string.no_sound);
			// With no configuration, the spinner starts on "no sound" and ringtone holds its
			// localized text.
			return 0;
		}
	}

	private int getAlarmRepetitionPosition(int repeatSound) {
		// Linear search for the first entry whose delay equals the stored value.
		int i = 0;
		while (i < listaRepeticionAlarma.size()) {
			if (listaRepeticionAlarma.get(i).getDelay() == repeatSound) {
				return i;
			}
			i++;
		}
		return 0;
	}

	/**
	 * The dialog only informs the user, and its single button just dismisses it. The switch stays
	 * on.
	 */
	private void createAlert() {
		alert = new AlertDialog.Builder(requireContext())
				.setTitle(getString(R.string.app_name))
				.setMessage(getString(R.string.alert_send_sms_android))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.create();
	}

	///*************************************************** Funciones con Acelerometro / Metro **********************************************
	public void activarAcelerometro(){ //Activamos el Acelerometro
		// Registration depends on shakeActivado, but the log line below is written in either case.
		if(shakeActivado) {//validamos si el switch del trigger Shake esta activado
			RenvaTroApplication.mSensorManager.registerListener(RenvaTroApplication.shakeEventListener,
					RenvaTroApplication.mAccelerometer, SensorManager.SENSOR_DELAY_UI);
		}
		Log.i("SettingsMyAlarmsFragment:","ACTIVADO ACELEROMETRO");
	}

	public void desactivarAcelerometro(){ //Desactivamos el Acelerometro
		// Unregisters the shared shake listener from every sensor it was registered on with this
		// sensor manager.
		RenvaTroApplication.mSensorManager.unregisterListener(RenvaTroApplication.shakeEventListener);
		Log.i("SettingsMyAlarmsFragment:","DESACTIVADO ACELEROMETRO");
	}
	///*************************************************** Funciones con Acelerometro / Metro **********************************************
}
