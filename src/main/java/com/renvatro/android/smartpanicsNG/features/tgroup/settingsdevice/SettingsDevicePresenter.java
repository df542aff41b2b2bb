/*
 * Holds one panic device and saves its admin and automatic audio/video settings to the server.
 * initialize pushes the device's current values to the attached view. setAudioVideoAuto edits the
 * device JSON according to a bit mask, and excecuteSaveConfig sends it with an HTTP PUT. On
 * success the callback updates the device or the confirmed audio/video values; on failure it
 * restores the view, checking each time that the view is still attached.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.settingsdevice;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.features.base.BasePresenter;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPutStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsDevicePresenter implements BasePresenter<SettingsDeviceViewContract> {
    private SettingsDeviceViewContract view;
    SmartPanic item;
    private String url;
    private final int habilitarMultimedia;
    /**
     * The envio fields hold the last values confirmed by the server; the new fields hold those of
     * the request in flight and are reset to the confirmed ones on failure.
     */
    private int envioVideoAuto = 0, envioAudioAuto = 0, newVideoAuto, newAudioAuto;


    public SettingsDevicePresenter(SmartPanic item, String url) {
        this.item = item;
        this.url = url;
        this.habilitarMultimedia = item.getHabilitarMultimedia();
        this.envioVideoAuto = item.getEnvioVideoAuto();
        this.envioAudioAuto = item.getEnvioAudioAuto();
    }


    @Override
    public void takeView(SettingsDeviceViewContract view) {
        this.view = view;
    }

    @Override
    public void dropView() { this.view = null; }

    public void initialize() {
        view.setDataUser(item.getNombre(), item.getTelefono(), item.getGroupEnabled(), url);
        view.setAdminChecked(item.getGroupEnabled() == 1);
        initAutoVideoAudio();
    }
    private void initAutoVideoAudio(){
        // Passes the audio value in the view's third slot, where it decides whether spinner
        // position 3 is selected.
        view.setAudioVideoAuto(item.getHabilitarMultimedia(), item.getEnvioVideoAuto(), item.getEnvioAudioAuto());
    }
    public SmartPanic getItem() {
        return item;
    }
    public boolean getIsAdmin(){
        return item.getGroupEnabled() == 1;
    }

    public void setAudioVideoAuto(int enviarVideoAuto, int enviarAudioAuto, int flag){
        try {
            JSONObject json = new JSONObject(item.getJson());
            JSONObject Config;
            // Config is stored as a JSON string inside the device JSON, so it is parsed separately
            // and written back as a string below; a blank string starts an empty object.
            String values = json.getString("Config");
            if(values.trim().equals("")) Config = new JSONObject();
            else Config = new JSONObject(json.getString("Config"));
            json.put("Name", "");
            json.remove("__type");
            // Bit 1 writes groupEnabled and groupMax as strings; bit 2 writes the audio and video
            // values as numbers.
            if((flag&1)>0){
                Config.put("groupEnabled", "1");
                Config.put("groupMax", "0");
            }
            if((flag&2)>0){
                Config.put("envioAudioAuto", enviarAudioAuto);
                Config.put("envioVideoAuto", enviarVideoAuto);
            }
            json.put("Config", Config.toString());
            this.newVideoAuto = enviarVideoAuto;
            this.newAudioAuto = enviarAudioAuto;
            excecuteSaveConfig(flag, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void excecuteSaveConfig(int flag, JSONObject json){
        view.setLoadingIndicator(true);
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // The local url is the request address built from server ip, port and device id, plus
        // Util's timestamp parameter; it hides the image url field.
        String spCALL_Patrimonial = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/Rest/SmartPanic/" + item.getId();
        String url = spCALL_Patrimonial + Util.getTimeStampParam(true);
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        new HttpPutStringRequest(url,
                "application/json",
                json.toString(),
                new HttpRequestListener() {
                    @Override
                    public void onRequestFinished(boolean result, String data) {
                        if (view != null)
                            view.setLoadingIndicator(false);
                        // Success with bit 1 marks the item admin, so getIsAdmin and the saved
                        // instance state reflect it.
                        if (result) {
                            if((flag&1)>0){
                                item.setGroupEnabled(1);
                                if (view != null) {
                                    view.setTextResult(R.string.admin_set_ok_android);
                                    view.setAdminChecked(true);
                                }
                            }
                            if((flag&2)>0){
                                envioAudioAuto = newAudioAuto;
                                envioVideoAuto = newVideoAuto;
                            }
                        }else {
                            if((flag&1)>0 && view != null){
                                view.setTextResult(R.string.set_as_admin_error);
                                view.setAdminChecked(false);
                            }
                            if((flag&2)>0){
                                if (view != null) {
                                    view.setTextResult(R.string.edit_config_info_error);
                                    // Resets the spinner to the last confirmed values.
                                    view.setAudioVideoAuto(habilitarMultimedia, envioVideoAuto, envioAudioAuto);
                                }
                                newAudioAuto = envioAudioAuto;
                                newVideoAuto = envioVideoAuto;
                            }
                        }
                        if (view != null)
                            view.showTextResult();
                    }

                    @Override
                    public void onProgressUpdated(int downloaded) {
                    }
                }, TokenType.HYBRID
        ).execute();
    }
}
