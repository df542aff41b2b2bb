/*
 * Calls the settings presenter makes on its screen; setTextResult collects messages that
 * showTextResult then displays.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.settingsdevice;

public interface SettingsDeviceViewContract {

    void setLoadingIndicator(boolean active);
    void showTextResult();
    void setTextResult(int msg);
    void setAdminChecked(boolean isChecked);
    void setAudioVideoAuto(int habilitarMultimedia, int enviarAudioVideoAuto, int envioAudioVideo);
    void setDataUser(String userName, String UserPhone, int level, String url);
}
