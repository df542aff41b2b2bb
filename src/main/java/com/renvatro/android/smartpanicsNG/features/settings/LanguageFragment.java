/*
 * Settings counterpart of the language chooser: a fragment that shows the configured languages,
 * tracks the checked one in settedLanguage, and on Accept applies it and starts HomeActivity.
 * onViewCreated binds the views and attaches the listeners before pre-selecting the stored
 * language. It then either filters the list or, when only one language is configured, selects and
 * applies that one at once. Close pops the fragment off the back stack without applying anything.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Language;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;

import java.util.Arrays;
import java.util.List;

public class LanguageFragment extends Fragment {

	static final String TAG = LanguageFragment.class.getSimpleName();
	private ImageView btnCerrar;
	private CardView btnAccept;

	private AppCompatRadioButton checkSpanish, checkEnglish, checkArabic, checkPortuguese, checkItalian, checkCatalan, checkFrench;
	/**
	 * Null until a button is checked or a known code is matched; passed unchanged to setLanguage
	 * on Accept.
	 */
	private Language settedLanguage;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		return inflater.inflate(R.layout.fragment_language,container,false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView tvTitle = view.findViewById(R.id.tvTitle);
		btnCerrar = view.findViewById(R.id.btnCerrar);
		btnAccept = view.findViewById(R.id.btnAccept);
		checkSpanish = view.findViewById(R.id.checkSpanish);
		checkEnglish = view.findViewById(R.id.checkInglish);
		checkArabic = view.findViewById(R.id.checkArabic);
		checkPortuguese = view.findViewById(R.id.checkPortuguese);
		checkItalian = view.findViewById(R.id.checkItalian);
		checkCatalan = view.findViewById(R.id.checkCatalan);
		checkFrench = view.findViewById(R.id.checkFrench);

		if(settedLanguage!=null){
			RenvaTroApplication.getAppContext().setLanguage(settedLanguage);
		}

		tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.language)));

		// Listeners are attached first, so checking the stored language also runs its listener;
		// both set the same Language, so the second write changes nothing.
		onClickListener();
		setLanguageChecked();

		List<String> listLanguage = Arrays.asList(getResources().getStringArray(R.array.languages));

		// A single configured language is selected and applied right away
		if(listLanguage.size()!=1) {
			setupCheckList(listLanguage);
		}else{
			setLanguageChecked(listLanguage.get(0));
			// Starts HomeActivity straight from onViewCreated; unlike the Accept path, nothing
			// waits for the user.
			clickButtonAction();
		}

	}

	private void onClickListener() {
		// Only a change to checked updates settedLanguage; unchecking a button never clears it, so
		// the value follows the button most recently turned on.
		checkSpanish.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked) {
				settedLanguage = new Language("Spanish", "es");
			}
		});

		checkEnglish.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked) {
				settedLanguage = new Language("English", "en-us");
			}
		});

		checkArabic.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked) {
				settedLanguage = new Language("Arabic", "ar");
			}
		});

		checkPortuguese.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked) {
				settedLanguage = new Language("Portuguese", "pt");
			}
		});

		checkItalian.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked) {
				settedLanguage = new Language("Italian", "it");
			}
		});

		checkCatalan.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked) {
				settedLanguage = new Language("Catalan", "ca");
			}
		});

		checkFrench.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked) {
				settedLanguage = new Language("French", "fr");
			}
		});

		// Close pops this fragment off the parent manager's back stack and leaves the applied
		// language as it was.
		btnCerrar.setOnClickListener(view -> getParentFragmentManager().popBackStack());
		btnAccept.setOnClickListener(view -> clickButtonAction());

	}

	/**
	 * Hides each button whose code is missing from the list with GONE; for example a list of es,
	 * en and fr leaves three buttons visible.
	 */
	private void setupCheckList(List<String> listLanguage) {

		showRemoveCheck(listLanguage.contains("es"), checkSpanish);
		showRemoveCheck(listLanguage.contains("en"), checkEnglish);
		showRemoveCheck(listLanguage.contains("ar"), checkArabic);
		showRemoveCheck(listLanguage.contains("pt"), checkPortuguese);
		showRemoveCheck(listLanguage.contains("it"), checkItalian);
		showRemoveCheck(listLanguage.contains("ca"), checkCatalan);
		showRemoveCheck(listLanguage.contains("fr"), checkFrench);

	}

	private void showRemoveCheck(Boolean show, View view) {
		if(show){
			view.setVisibility(View.VISIBLE);
		}else{
			view.setVisibility(View.GONE);
		}
	}

	public void setLanguageChecked(){
		setLanguageChecked("");
	}

	/**
	 * Empty means use the stored preference. English is stored as "en-us" and listed in the
	 * languages array as "en"; both select it.
	 */
	public void setLanguageChecked(String language) {
		String currentLanguage = RenvaTroApplication.getAppContext().getLanguageSharedPref();
		String settingLanguage = (language.length()>0) ? language : currentLanguage;

		if(settingLanguage.equals("es")){
			settedLanguage = new Language("Spanish","es");
			checkSpanish.setChecked(true);
		}else if(settingLanguage.equals("ar")){
			settedLanguage = new Language("Arabic","ar");
			checkArabic.setChecked(true);
		}else if(settingLanguage.equals("it")){
			settedLanguage = new Language("Italian","it");
			checkItalian.setChecked(true);
		}else if(settingLanguage.equals("pt")){
			settedLanguage = new Language("Portuguese","pt");
			checkPortuguese.setChecked(true);
		}else if(settingLanguage.equals("ca")){
			settedLanguage = new Language("Catalan","ca");
			checkCatalan.setChecked(true);
		}else if(settingLanguage.equals("fr")){
			settedLanguage = new Language("French","fr");
			checkFrench.setChecked(true);
		}else if(settingLanguage.equals("en-us") || settingLanguage.equals("en")){
			settedLanguage = new Language("English","en-us");
			checkEnglish.setChecked(true);
		}

	}

	/**
	 * Accept always leads home; the fragment has no setup-flow branch.
	 */
	private void clickButtonAction() {
		launchHomeActivity();
	}


	/**
	 * Applies the language, then starts HomeActivity with CLEAR_TOP, which removes any activities
	 * above an existing HomeActivity in the task; the fragment is not removed here.
	 */
	private void launchHomeActivity() {
		RenvaTroApplication.getAppContext().setLanguage(settedLanguage);
		Intent i = new Intent(requireContext(), HomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}



}
