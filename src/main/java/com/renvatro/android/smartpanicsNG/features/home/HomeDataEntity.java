/*
 * Takes a snapshot of the home screen settings when it is constructed, and later reports whether
 * any of them has changed. The values come from the application's config data, the module and
 * group shared preferences, the application context's token and the stored language.
 * hasConfigurationChanged reads each source again and compares it with the stored copy. Its answer
 * is true as soon as one value differs. The getters return only the snapshot, so a caller that
 * renders from them and later polls hasConfigurationChanged is comparing against the values it
 * actually used. areHomeAlarmBtnsAllDisabled also works only on the snapshot.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import com.renvatro.android.smartpanicsNG.application.AppConfigData;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeAlarm;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeMenu;
import com.renvatro.android.smartpanicsNG.sharedpreferences.apppref.AppSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;

public class HomeDataEntity {
    /**
     * This field must stay first. Java runs field initializers in textual order, and most of the
     * following initializers call methods on appConfigData. If it were declared lower, they would
     * see null and construction would throw a NullPointerException.
     */
    private final AppConfigData appConfigData = RenvaTroApplication.getAppConfigData();
    private final int awccEnabledUsed = ModulesSharedPreferenceRepository.getAwccEnabled();             // Used to check for changes
    private final int videoEnabledUsed = ModulesSharedPreferenceRepository.getVideoModuleEnabled();           // Used to check for changes
    /**
     * hasConfigurationChanged calls equals on this value, so the token must be non-null when the
     * snapshot is taken.
     */
    private final String awccTokenUsed = RenvaTroApplication.getAppContext().getAwccUserToken();      // Used to check for changes
    private final int groupEnabledUsed = GroupConfigSharedPreferenceRepository.getConfigureGroupEnabled();      // Used to check for changes
    private final int modoVecinalEnabled = appConfigData.getModoVecinal();       // Used to check for changes
    private final int modoFuncMisCuentas = appConfigData.getFuncMisCuentas();           // Used to check for changes
    private final int modoFuncMisMoviles = appConfigData.getFuncMisMoviles();            // Used to check for changes
    private final int modoFuncMisCamaras = appConfigData.getFuncMisCamaras();            // Used to check for changes
    private final int modoFuncMisComandos = appConfigData.getFuncMisComandos();         // Used to check for changes
    private final int modoFuncMiEntorno = appConfigData.getFuncMiEntorno();             // Used to check for changes
    private final int modoFuncMiGrupo = appConfigData.getFuncMiGrupo();                 // Used to check for changes
    private final int modoFuncBtnBluetooth = appConfigData.getFuncBtnBluetooth();               // Used to check for changes
    private final int modoBtnExtras = appConfigData.getBtnExtras();                         // Used to check for changes
    /**
     * This field is not final and is assigned twice during construction: once here, then again in
     * the constructor body from the same getter. The value compared later is the one from the
     * constructor.
     */
    private           int modoBtnEncuestas = appConfigData.getBtnEncuestas();               // Used to check for changes
    private final int  btnHomePanicoVisible = appConfigData.getBtnHomePanicoVisible();        // Used to check for changes
    private final int  btnHomePanicoColor = appConfigData.getBtnHomePanicoColor();           // Used to check for changes
    private final String btnHomePanicoNombre = appConfigData.getBtnHomePanicoNombre();        // Used to check for changes
    private final int btnHomeFireVisible = appConfigData.getBtnHomeFuegoVisible();            // Used to check for changes
    private final int btnHomeFireColor = appConfigData.getBtnHomeFuegoColor();               // Used to check for changes
    private final String btnHomeFireNombre = appConfigData.getBtnHomeFuegoNombre();           // Used to check for changes
    private final int btnHomeAsistenciaVisible = appConfigData.getBtnHomeAsistenciaVisible(); // Used to check for changes
    private final int btnHomeAsistenciaColor = appConfigData.getBtnHomeAsistenciaColor();   // Used to check for changes
    private final String btnHomeAsistenciaNombre = appConfigData.getBtnHomeAsistenciaNombre();  // Used to check for changes
    private final int btnHomeEnCaminoVisible = appConfigData.getBtnHomeEnCaminoVisible();   // Used to check for changes
    private final int btnHomeEnCaminoColor = appConfigData.getBtnHomeEnCaminoColor();       // Used to check for changes
    private final String btnHomeEnCaminoNombre = appConfigData.getBtnHomeEnCaminoNombre();    // Used to check for changes
    private final int btnHomeEstoyAquiVisible = appConfigData.getBtnHomeEstoyAquiVisible(); // Used to check for changes
    private final int btnHomeEstoyAquiColor = appConfigData.getBtnHomeEstoyAquiColor();     // Used to check for changes
    private final String btnHomeEstoyAquiNombre = appConfigData.getBtnHomeEstoyAquiNombre();  // Used to check for changes
    private final int btnMenuMisContactos = appConfigData.getBtnMenuMisContactos();         // Used to check for changes
    private final int btnModoBtnChat = appConfigData.getBtnChat();                          // Used to check for changes
    private final String btnChatNombre = appConfigData.getBtnChatNombre();                   // Used to check for changes
    private final int btnModoBtnRequestService = appConfigData.getBtnPedirServicio();       // Used to check for changes
    private final String btnRequestServiceNombre = appConfigData.getBtnPedirServicioNombre(); // Used to check for changes
    private final int modoBtnMisMensajes = appConfigData.getModoBtnMisMensajes();               // Used to check for changes
    private final int modoFuncMisAlarmas = appConfigData.getModoBtnMisAlarmas();                 // Used to check for changes
    /**
     * These two are held by reference rather than copied as primitives. Change detection for them
     * is handed to their own hasUrlBtmImageChanged instead of being compared against the current
     * config.
     */
    private final UrlBtnHomeAlarm mUrlBtnHomeAlarm;   // Used to check for changes
    private final UrlBtnHomeMenu mUrlBtnHomeMenu;    // Used to check for changes

    private final String language;   // Used to check for changes

    /**
     * By the time this body runs, every field initializer above has already run. The body fills in
     * the final fields that have no initializer, and each of them must be assigned exactly once
     * for the class to compile.
     */
    public HomeDataEntity() {
        modoBtnEncuestas = appConfigData.getBtnEncuestas();
        // These store whatever object the config currently returns. Later checks ask that object
        // whether its image URL changed.
        mUrlBtnHomeAlarm = appConfigData.getUrlBtnHomeAlarm();
        mUrlBtnHomeMenu = appConfigData.getUrlBtnHomeMenu();
        language = AppSharedPreferenceRepository.getLanguage();

    }

    /**
     * The comparisons run left to right and stop at the first difference. For example, if fire
     * button visibility was 1 at construction and is 0 now, the result is true and the remaining
     * checks, including the URL and language checks, are skipped. Strings are compared with the
     * snapshot value as the receiver of equals. A current value of null therefore just counts as a
     * change, but every stored string must be non-null, or this method throws.
     */
    public boolean hasConfigurationChanged(){
        // This local variable shadows the field. Every comparison below therefore uses a freshly
        // fetched config object rather than the one captured at construction.
        AppConfigData appConfigData = RenvaTroApplication.getAppConfigData();
        return (awccEnabledUsed != ModulesSharedPreferenceRepository.getAwccEnabled()) ||
                !awccTokenUsed.equals(RenvaTroApplication.getAppContext().getAwccUserToken()) ||
                (videoEnabledUsed != ModulesSharedPreferenceRepository.getVideoModuleEnabled()) ||
                (groupEnabledUsed != GroupConfigSharedPreferenceRepository.getConfigureGroupEnabled()) ||
                (modoVecinalEnabled != appConfigData.getModoVecinal()) ||
                (modoFuncMisCuentas != appConfigData.getFuncMisCuentas()) ||
                (modoFuncMisMoviles != appConfigData.getFuncMisMoviles()) ||
                (modoFuncMisCamaras != appConfigData.getFuncMisCamaras()) ||
                (modoFuncMisComandos != appConfigData.getFuncMisComandos()) ||
                (modoFuncMiGrupo != appConfigData.getFuncMiGrupo()) ||
                (modoFuncMiEntorno != appConfigData.getFuncMiEntorno()) ||
                (modoFuncBtnBluetooth != appConfigData.getFuncBtnBluetooth()) ||
                (modoBtnExtras != appConfigData.getBtnExtras()) ||
                (btnHomePanicoVisible != appConfigData.getBtnHomePanicoVisible()) ||
                (btnHomePanicoColor != appConfigData.getBtnHomePanicoColor()) ||
                !btnHomePanicoNombre.equals(appConfigData.getBtnHomePanicoNombre()) ||
                (btnHomeFireVisible != appConfigData.getBtnHomeFuegoVisible()) ||
                (btnHomeFireColor != appConfigData.getBtnHomeFuegoColor()) ||
                !btnHomeFireNombre.equals(appConfigData.getBtnHomeFuegoNombre()) ||
                (btnHomeAsistenciaVisible != appConfigData.getBtnHomeAsistenciaVisible()) ||
                (btnHomeAsistenciaColor != appConfigData.getBtnHomeAsistenciaColor()) ||
                !btnHomeAsistenciaNombre.equals(appConfigData.getBtnHomeAsistenciaNombre()) ||
                (btnHomeEnCaminoVisible != appConfigData.getBtnHomeEnCaminoVisible()) ||
                (btnHomeEnCaminoColor != appConfigData.getBtnHomeEnCaminoColor()) ||
                !btnHomeEnCaminoNombre.equals(appConfigData.getBtnHomeEnCaminoNombre()) ||
                (btnHomeEstoyAquiVisible != appConfigData.getBtnHomeEstoyAquiVisible()) ||
                (btnHomeEstoyAquiColor != appConfigData.getBtnHomeEstoyAquiColor()) ||
                !btnHomeEstoyAquiNombre.equals(appConfigData.getBtnHomeEstoyAquiNombre()) ||
                (modoBtnMisMensajes != appConfigData.getModoBtnMisMensajes()) ||
                (modoFuncMisAlarmas != appConfigData.getModoBtnMisAlarmas()) ||
                (modoBtnEncuestas != appConfigData.getBtnEncuestas()) ||
                (btnMenuMisContactos != appConfigData.getBtnMenuMisContactos()) ||
                (btnModoBtnChat != appConfigData.getBtnChat()) ||
                !btnChatNombre.equals(appConfigData.getBtnChatNombre()) ||
                (btnModoBtnRequestService != appConfigData.getBtnPedirServicio()) ||
                !btnRequestServiceNombre.equals(appConfigData.getBtnPedirServicioNombre()) ||
                mUrlBtnHomeAlarm.hasUrlBtmImageChanged() ||
                mUrlBtnHomeMenu.hasUrlBtmImageChanged() ||
                !language.equals(AppSharedPreferenceRepository.getLanguage());
    }

    /**
     * The result is true only when all five alarm button visibility flags were exactly 0 at
     * snapshot time. Any other value, including negative numbers, counts as visible. For example,
     * flags 0,0,0,0,1 give false. The method reads stored values, not live config, so it agrees
     * with what was captured even if the config has since changed.
     */
    public boolean areHomeAlarmBtnsAllDisabled(){
        return (getBtnHomePanicoVisible() == 0) &&
                (getBtnHomeAsistenciaVisible() == 0) &&
                (getBtnHomeFireVisible() == 0) &&
                (getBtnHomeEnCaminoVisible() == 0) &&
                (getBtnHomeEstoyAquiVisible() == 0);
    }

    public int getAwccEnabledUsed() {
        return awccEnabledUsed;
    }

    public String getAwccTokenUsed() {
        return awccTokenUsed;
    }

    public int getVideoEnabledUsed() {
        return videoEnabledUsed;
    }

    public int getGroupEnabledUsed() {
        return groupEnabledUsed;
    }

    public int getModoVecinalEnabled() {
        return modoVecinalEnabled;
    }

    public int getModoFuncMisCuentas() {
        return modoFuncMisCuentas;
    }

    public int getModoFuncMisMoviles() {
        return modoFuncMisMoviles;
    }

    public int getModoFuncMisCamaras() {
        return modoFuncMisCamaras;
    }

    public int getModoFuncMisComandos() {
        return modoFuncMisComandos;
    }

    public int getModoFuncMiGrupo() {
        return modoFuncMiGrupo;
    }

    public int getModoFuncMiEntorno() {
        return modoFuncMiEntorno;
    }

    public int getModoFuncBtnBluetooth() {
        return modoFuncBtnBluetooth;
    }

    public int getModoBtnExtras() {
        return modoBtnExtras;
    }

    public int getModoBtnEncuestas() {
        return modoBtnEncuestas;
    }

    public int getBtnHomePanicoVisible() {
        return btnHomePanicoVisible;
    }

    public int getBtnHomePanicoColor() {
        return btnHomePanicoColor;
    }

    public String getBtnHomePanicoNombre() {
        return btnHomePanicoNombre;
    }

    public int getBtnHomeFireVisible() {
        return btnHomeFireVisible;
    }

    public int getBtnHomeFireColor() {
        return btnHomeFireColor;
    }

    public String getBtnHomeFireNombre() {
        return btnHomeFireNombre;
    }

    public int getBtnHomeAsistenciaVisible() {
        return btnHomeAsistenciaVisible;
    }

    public int getBtnHomeAsistenciaColor() {
        return btnHomeAsistenciaColor;
    }

    public String getBtnHomeAsistenciaNombre() {
        return btnHomeAsistenciaNombre;
    }

    public int getBtnHomeEnCaminoVisible() {
        return btnHomeEnCaminoVisible;
    }

    public int getBtnHomeEnCaminoColor() {
        return btnHomeEnCaminoColor;
    }

    public String getBtnHomeEnCaminoNombre() {
        return btnHomeEnCaminoNombre;
    }

    public int getBtnHomeEstoyAquiVisible() {
        return btnHomeEstoyAquiVisible;
    }

    public int getBtnHomeEstoyAquiColor() {
        return btnHomeEstoyAquiColor;
    }

    public String getBtnHomeEstoyAquiNombre() {
        return btnHomeEstoyAquiNombre;
    }

    public int getModoBtnMisMensajes() {
        return modoBtnMisMensajes;
    }

    public int getModoFuncMisAlarmas() {
        return modoFuncMisAlarmas;
    }

    /**
     * Returns the config object captured when this snapshot was built, not a fresh read from the
     * application.
     */
    public AppConfigData getAppConfigData() {
        return appConfigData;
    }

    public int getBtnMenuMisContactos() {
        return btnMenuMisContactos;
    }

    public int getBtnModoBtnChat() {
        return btnModoBtnChat;
    }

    public String getBtnChatNombre() {
        return btnChatNombre;
    }

    public int getBtnModoBtnRequestService() {
        return btnModoBtnRequestService;
    }

    public String getBtnRequestServiceNombre() {
        return btnRequestServiceNombre;
    }

    public UrlBtnHomeMenu getmUrlBtnHomeMenu() {
        return mUrlBtnHomeMenu;
    }
}
