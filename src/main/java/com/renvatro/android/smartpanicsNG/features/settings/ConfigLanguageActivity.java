/*
 * Lets the user pick the app language from radio buttons, limited to the codes in the languages
 * string array, then applies the choice through the application object and moves on. onCreate
 * reads whether the screen was opened from the setup flow, registers the onboarding result
 * launcher, wires the views and pre-selects the stored language. Checking any button stores a
 * Language in settedLanguage and enables the Next card. Next goes through clickButtonAction: in
 * the setup flow it opens onboarding and continues to the splash screen on RESULT_OK, otherwise it
 * goes straight to home. Each of the three navigation methods applies settedLanguage before
 * starting its screen.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Language;
import com.renvatro.android.smartpanicsNG.features.base.MyBaseActivity;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.onboarding.OnBoardingActivity;

import java.util.Arrays;
import java.util.List;

public class ConfigLanguageActivity extends MyBaseActivity {

    static final String TAG = ConfigLanguageActivity.class.getSimpleName();

    private String phone;
    private String name;
    /**
     * One radio button per supported language; each listener writes its own Language into
     * settedLanguage, so the button most recently turned on decides what is applied.
     */
    private AppCompatRadioButton checkSpanish, checkEnglish, checkArabic, checkPortuguese, checkItalian, checkCatalan, checkFrench;
    private CardView btnSaveNext;
    /**
     * True only when the starting intent carries CALLED_FROM_FLOW_CONFIG; it chooses onboarding
     * plus splash over going straight to home.
     */
    private boolean isFromCfg = false;


    public static final String CALLED_FROM_FLOW_CONFIG = "CALLED_FROM_FLOW_CONFIG";
    private ActivityResultLauncher<Intent> onBoardingResultLauncher;
    /**
     * Language chosen on this screen; it stays null until a button is checked or
     * setLanguageChecked matches a code, and every navigation method passes it unchanged to
     * setLanguage.
     */
    private Language settedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.config_language_activity);

        Log.d(TAG, "onCreate");

        // A missing extra defaults to false, which sends Next straight to HomeActivity.
        isFromCfg = getIntent().getBooleanExtra(CALLED_FROM_FLOW_CONFIG, false);

        // The result launcher is registered in onCreate because registerForActivityResult must be
        // called before the activity is started, and before findAndInitViews, which continues at
        // once when only one language is configured.
        setupOnBoardingActivityForResult();
        findAndInitViews();
        // Runs after findAndInitViews so the check listeners are already attached: checking the
        // stored language on a button that was unchecked fires its listener, which enables Next,
        // so a returning user can continue without touching a button.
        setLanguageChecked();

        setBackgroundImage();

    }

    protected void findAndInitViews() {

        checkSpanish = findViewById(R.id.checkSpanish);
        checkEnglish = findViewById(R.id.checkInglish);
        checkArabic = findViewById(R.id.checkArabic);
        checkPortuguese = findViewById(R.id.checkPortuguese);
        checkItalian = findViewById(R.id.checkItalian);
        checkCatalan = findViewById(R.id.checkCatalan);
        checkFrench = findViewById(R.id.checkFrench);

        btnSaveNext = findViewById(R.id.buttonNext);
        // Disabled until a listener sees a button turn checked; the listeners are the only code in
        // this class that enable it.
        btnSaveNext.setEnabled(false);
        btnSaveNext.setOnClickListener(view -> clickButtonAction());

        if(settedLanguage!=null){
            RenvaTroApplication.getAppContext().setLanguage(settedLanguage);
        }


        // Each listener acts only when isChecked is true, so unchecking a button leaves
        // settedLanguage and the enabled state as they were; English is stored with the code en-us
        // while the others use a two-letter code.
        checkSpanish.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                settedLanguage = new Language("Spanish", "es");
                btnSaveNext.setCardBackgroundColor(getColor(R.color.lockedColor));
                btnSaveNext.setEnabled(true);
            }
        });

        checkEnglish.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                settedLanguage = new Language("English", "en-us");
                btnSaveNext.setCardBackgroundColor(getColor(R.color.lockedColor));
                btnSaveNext.setEnabled(true);
            }
        });

        checkArabic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                settedLanguage = new Language("Arabic", "ar");
                btnSaveNext.setCardBackgroundColor(getColor(R.color.lockedColor));
                btnSaveNext.setEnabled(true);
            }
        });

        checkPortuguese.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                settedLanguage = new Language("Portuguese", "pt");
                btnSaveNext.setCardBackgroundColor(getColor(R.color.lockedColor));
                btnSaveNext.setEnabled(true);
            }
        });

        checkItalian.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                settedLanguage = new Language("Italian", "it");
                btnSaveNext.setCardBackgroundColor(getColor(R.color.lockedColor));
                btnSaveNext.setEnabled(true);
            }
        });

        checkCatalan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                settedLanguage = new Language("Catalan", "ca");
                btnSaveNext.setCardBackgroundColor(getColor(R.color.lockedColor));
                btnSaveNext.setEnabled(true);
            }
        });

        checkFrench.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                settedLanguage = new Language("French", "fr");
                btnSaveNext.setCardBackgroundColor(getColor(R.color.lockedColor));
                btnSaveNext.setEnabled(true);
            }
        });

        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText(getString(R.string.app_name) + " V23.11.09");

        // Entries are codes such as es or en; the number of entries decides between showing a
        // filtered list and skipping the choice.
        List<String> listLanguage = Arrays.asList(getResources().getStringArray(R.array.languages));

        // A single configured language is selected and applied right away
        if(listLanguage.size()!=1) {
            setupCheckList(listLanguage);
        }else{
            setLanguageChecked(listLanguage.get(0));
            // Navigates at once, before the user sees the list; in the setup flow this relies on
            // the onboarding launcher already registered in onCreate.
            clickButtonAction();
        }


    }

    private void clickButtonAction() {
        // In the setup flow the onboarding comes next; its RESULT_OK continues (normalFlowApp).
        if (isFromCfg && onBoardingResultLauncher != null) openOnBoarding();
        else normalFlowApp();
    }

    /**
     * Leaves this screen for the next one: splash in the setup flow, home otherwise; it is reached
     * both from Next and from the onboarding callback.
     */
    private void normalFlowApp(){

        if(isFromCfg ){
            launchSplashActivity();
        }else{
            launchHomeActivity();
        }


    }


    private void setupOnBoardingActivityForResult() {

        // Any result other than RESULT_OK, such as the user backing out of onboarding, leaves this
        // screen open with the selection kept, so Next can be pressed again.
        onBoardingResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            normalFlowApp();
                        }

                    }
                });

    }

    public void openOnBoarding(){

        // Applied before onboarding starts so onboarding already runs in the chosen language;
        // normalFlowApp applies it again once onboarding returns.
        RenvaTroApplication.getAppContext().setLanguage(settedLanguage);

        Intent i = new Intent(this, OnBoardingActivity.class);
        onBoardingResultLauncher.launch(i);

    }


    /**
     * Shows only the buttons whose code is in the configured list; for example a list of es and fr
     * leaves two buttons visible and hides the other five with GONE, which also frees their layout
     * space.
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

    private void launchHomeActivity() {
        RenvaTroApplication.getAppContext().setLanguage(settedLanguage);
        Intent i = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes any activities above an existing HomeActivity in the task, and finish
        // drops this screen, so Back does not return to the language choice.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void launchSplashActivity() {
        RenvaTroApplication.getAppContext().setLanguage(settedLanguage);
        Intent i = new Intent(this, SplashActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tells SplashActivity which screen started it.
        i.putExtra("from", "com.renvatro.android.smartpanicsNG.FROM_IDIOMA_ACTIVITY");

        // Forwards the data URI this activity was started with, if any, so the splash screen
        // receives the same link.
        if (getIntent().getData() != null) {
            i.setData(getIntent().getData());
        }

        startActivity(i);
        finish();
    }

    /**
     * The empty argument makes the overload below fall back to the language stored in the shared
     * preference.
     */
    public void setLanguageChecked(){
        setLanguageChecked("");
    }

    /**
     * Maps a code to its Language and checks the matching button; a code with no branch changes
     * nothing, leaving settedLanguage as it was and Next disabled. English is matched here by the
     * code en.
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
        }else if(settingLanguage.equals("en")){
            settedLanguage = new Language("English","en-us");
            checkEnglish.setChecked(true);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();

        // name and phone are read again from the intent on every resume.
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }

        if (getIntent().hasExtra("phone")) {
            phone = getIntent().getExtras().getString("phone");
        }

        SharedPreferences prefs = getSharedPreferences("CONFIG", MODE_PRIVATE);
        // When started with config set to true after configuration has finished (CONFIG_FINISHED
        // in the CONFIG preferences), the screen closes itself and skips the background refresh.
        if (getIntent().getBooleanExtra("config", false)) {
            if (prefs.getBoolean("CONFIG_FINISHED", false)) {
                finish();
                return;
            }
        }

        setBackgroundImage();

    }
}
