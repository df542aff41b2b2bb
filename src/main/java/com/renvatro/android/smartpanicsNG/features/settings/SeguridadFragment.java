/*
 * Edits a PIN and four on/off flags stored with it: app start, alarm start, alarm restoration and
 * configuration. findAndInitViews loads the stored flags and PIN into the widgets. The accept
 * button runs saveData, which logs what changed, writes the PIN and flags back through the
 * application context and pops the fragment off the back stack. The close button pops it without
 * saving. enabledList is filled by saveData and read by logOptionsSelected, so that method only
 * has data after saveData has built the list.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SeguridadFragment extends Fragment {


	static final String TAG = SeguridadFragment.class.getSimpleName();
	private SwitchCompat checkAppStarts;
	private SwitchCompat checkAlarmStarts;
	private SwitchCompat checkAlarmRestoration;
	private SwitchCompat checkConfiguration;
	private AppCompatCheckBox checkShowPin;
	private CardView btnAccept;
	private ImageView btnCerrar;
	AppCompatEditText inputPin;
	/**
	 * Labels of the switches that are on. Rebuilt on each saveData call and read by
	 * logOptionsSelected; null until the first save.
	 */
	private ArrayList enabledList;


	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");

		View view = inflater.inflate(R.layout.config_seguridad_fragment, container, false);
		findAndInitViews(view);
		return view;
	}

	protected void findAndInitViews(View view) {
		btnAccept = view.findViewById(R.id.btnAccept);
		btnCerrar = view.findViewById(R.id.btnCerrar);
		// Closing discards any edits, because only the accept button writes anything back.
		btnCerrar.setOnClickListener(view1 -> getParentFragmentManager().popBackStack());
		btnAccept.setOnClickListener(view1 -> saveData());
		checkAppStarts = view.findViewById(R.id.checkApplicationStarts);
		// Stored flags are ints. Only exactly 1 checks the switch; any other value leaves it
		// unchecked.
		if (RenvaTroApplication.getAppContext().getPinApplicationStarts() == 1) {
			checkAppStarts.setChecked(true);
		} else {
			checkAppStarts.setChecked(false);
		}
		checkAlarmStarts = view.findViewById(R.id.checkAlarmStarts);
		if (RenvaTroApplication.getAppContext().getPinAlarmStarts() == 1) {
			checkAlarmStarts.setChecked(true);
		} else {
			checkAlarmStarts.setChecked(false);
		}

		checkAlarmRestoration = view.findViewById(R.id.checkAlarmRestoration);
		if (RenvaTroApplication.getAppContext().getPinAlarmRestoration() == 1) {
			checkAlarmRestoration.setChecked(true);
		} else {
			checkAlarmRestoration.setChecked(false);
		}
		checkAlarmStarts.setVisibility(View.VISIBLE);
		checkAlarmRestoration.setVisibility(View.VISIBLE);


		checkConfiguration = view.findViewById(R.id.checkConfiguration);
		if (RenvaTroApplication.getAppContext().getPinConfiguration() == 1) {
			checkConfiguration.setChecked(true);
		} else {
			checkConfiguration.setChecked(false);
		}



		inputPin = view.findViewById(R.id.inputPin);
		checkShowPin = view.findViewById(R.id.checkShowPin);

		// A null stored PIN leaves the field empty. The show-PIN box is enabled when there is no
		// PIN or the PIN is empty, and nothing in this fragment disables it again.
		if (RenvaTroApplication.getAppGlobalData().getPin() != null){
			inputPin.setText(RenvaTroApplication.getAppGlobalData().getPin());
			if(RenvaTroApplication.getAppGlobalData().getPin().equals(""))
				checkShowPin.setEnabled(true);
		} else{
			checkShowPin.setEnabled(true);
		}

		// Clearing the field enables the show-PIN box; typing text does not change its enabled
		// state.
		inputPin.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (inputPin.getText().toString().equals("")){
					checkShowPin.setEnabled(true);
				}
			}

			public void afterTextChanged(Editable s) {

			}
		});

		// Checked shows the PIN as plain text, and unchecked masks it.
		checkShowPin.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (!isChecked) {
				inputPin.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				inputPin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
		});
	}


	/**
	 * Turns each switch into a 0/1 int and collects a label for each one that is on. It then logs
	 * the changes and persists the PIN and flags.
	 */
	private void saveData(){
		enabledList = new ArrayList();
		int pinApplicationStarts = 0;
		if (checkAppStarts.isChecked()) {
			enabledList.add("app start");
			pinApplicationStarts = 1;
		}

		int pinAlarmStarts = 0;
		if (checkAlarmStarts.isChecked()) {
			enabledList.add("alarm start");
			pinAlarmStarts = 1;
		}

		int pinAlarmRestoration = 0;
		if (checkAlarmRestoration.isChecked()) {
			enabledList.add("alarm restore");
			pinAlarmRestoration = 1;
		}

		int pinConfiguration = 0;
		if (checkConfiguration.isChecked()){
			enabledList.add("config");
			pinConfiguration = 1;
		}

		// A null stored PIN is compared as an empty string, so leaving an empty field untouched
		// counts as unchanged.
		String pin = "";
		if (RenvaTroApplication.getAppGlobalData().getPin() != null){
			pin = RenvaTroApplication.getAppGlobalData().getPin();
		}

		// The result has fourteen digits. The first eight are year, month and day, and the last
		// six are hour, minute and second; the log calls take these as separate arguments.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		String sysdate = sdf.format(new Date()).toString();

		// Logging must run before the saves below, so that the comparisons still see the old PIN
		// and flags. A changed non-empty PIN also logs the selected options; an emptied PIN logs
		// only the deletion.
		if (!pin.equals(inputPin.getText().toString())){
			if (inputPin.getText().toString().equals("")){
				ReadWriteLog log = new ReadWriteLog();
				log.writeOnLog("User deleted PIN", sysdate.substring(0,8), sysdate.substring(8,14), "", "", "");
			}else{
				ReadWriteLog log = new ReadWriteLog();
				log.writeOnLog("User set PIN", sysdate.substring(0,8), sysdate.substring(8,14), "", "", "");
				logOptionsSelected();
			}
		}else{
			// With the PIN unchanged, options are logged only when a PIN exists and at least one
			// switch differs from its stored flag.
			if (!pin.equals("") && (RenvaTroApplication.getAppContext().getPinApplicationStarts() != pinApplicationStarts ||
					RenvaTroApplication.getAppContext().getPinAlarmStarts() != pinAlarmStarts ||
					RenvaTroApplication.getAppContext().getPinAlarmRestoration() != pinAlarmRestoration ||
					RenvaTroApplication.getAppContext().getPinConfiguration() != pinConfiguration)){
				logOptionsSelected();
			}
		}

		// The PIN is saved together with the timer, background, sound, power-button and repeat
		// settings, which are read back from global data so they keep their current values.
		RenvaTroApplication.getAppContext().setAlarmConfiguration(inputPin.getText().toString(),
				RenvaTroApplication.getAppGlobalData().getTimer(), RenvaTroApplication.getAppGlobalData().getBackground(),
				RenvaTroApplication.getAppGlobalData().getSound(), RenvaTroApplication.getAppGlobalData().getSosOnPowerButton(),
				RenvaTroApplication.getAppGlobalData().getRepeatSound());
		RenvaTroApplication.getAppContext().setPinConfiguration(pinApplicationStarts, pinAlarmStarts, pinAlarmRestoration, pinConfiguration);

		// Runs after both writes, so the previous screen sees the saved values.
		getParentFragmentManager().popBackStack();
	}

	/**
	 * Example: with app start and config on, the entry reads "PIN enabled for app start, config";
	 * with none on, it reads "PIN no option enabled".
	 */
	private void logOptionsSelected(){
		String log = "";
		if (enabledList.size() > 0) {
			log = "PIN enabled for ";
			for (int i = 0; i < enabledList.size(); i++){
				if (i > 0){
					log += ", " ;
				}
				log += (String) enabledList.get(i);
			}
		}else{
			log = "PIN no option enabled";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		String sysdate = sdf.format(new Date()).toString();
		ReadWriteLog rwlog = new ReadWriteLog();
		rwlog.writeOnLog(log, sysdate.substring(0,8), sysdate.substring(8,14), "", "", "");
	}
}
