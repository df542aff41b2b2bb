package com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls;

import com.google.gson.annotations.SerializedName;

/**
 * Image urls of the home alarm buttons of the dealer (SOS, fire, assistance, on my way, I am
 * here). Empty texts mean "use the app's own image".
 * <p>
 * hasUrlBtmImageChanged tells a holder of an older set that a newer set with other urls has been
 * read since (every set made, also by Gson, becomes the newest one), so screens drawn with the
 * older images know to redraw.
 */
public class UrlBtnHomeAlarm {

    private static volatile UrlBtnHomeAlarm newest;

    @SerializedName("urlImgBtnHomeSos")
    private String urlImgBtnHomeSos = "";
    @SerializedName("urlImgBtnHomeFire")
    private String urlImgBtnHomeFire = "";
    @SerializedName("urlImgBtnHomeAssistance")
    private String urlImgBtnHomeAssistance = "";
    @SerializedName("urlImgBtnHomeOnMyWay")
    private String urlImgBtnHomeOnMyWay = "";
    @SerializedName("urlImgBtnHereIam")
    private String urlImgBtnHereIam = "";

    public UrlBtnHomeAlarm() {
        newest = this;
    }

    public boolean hasUrlBtmImageChanged() {
        UrlBtnHomeAlarm latest = newest;
        return latest != null && latest != this && !sameUrls(latest);
    }

    private boolean sameUrls(UrlBtnHomeAlarm other) {
        return getUrlImgBtnHomeSos().equals(other.getUrlImgBtnHomeSos())
                && getUrlImgBtnHomeFire().equals(other.getUrlImgBtnHomeFire())
                && getUrlImgBtnHomeAssistance().equals(other.getUrlImgBtnHomeAssistance())
                && getUrlImgBtnHomeOnMyWay().equals(other.getUrlImgBtnHomeOnMyWay())
                && getUrlImgBtnHereIam().equals(other.getUrlImgBtnHereIam());
    }

    public String getUrlImgBtnHomeSos() {
        return urlImgBtnHomeSos == null ? "" : urlImgBtnHomeSos;
    }

    public String getUrlImgBtnHomeFire() {
        return urlImgBtnHomeFire == null ? "" : urlImgBtnHomeFire;
    }

    public String getUrlImgBtnHomeAssistance() {
        return urlImgBtnHomeAssistance == null ? "" : urlImgBtnHomeAssistance;
    }

    public String getUrlImgBtnHomeOnMyWay() {
        return urlImgBtnHomeOnMyWay == null ? "" : urlImgBtnHomeOnMyWay;
    }

    public String getUrlImgBtnHereIam() {
        return urlImgBtnHereIam == null ? "" : urlImgBtnHereIam;
    }
}
