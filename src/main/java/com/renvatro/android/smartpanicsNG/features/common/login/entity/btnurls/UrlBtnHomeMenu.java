package com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls;

import com.google.gson.annotations.SerializedName;

/**
 * Image urls of the home tabs of the dealer (alarms, accounts, vehicles, groups, utilities,
 * cameras). Empty texts mean "use the app's own image".
 * <p>
 * hasUrlBtmImageChanged tells a holder of an older set that a newer set with other urls has been
 * read since (every set made, also by Gson, becomes the newest one), so screens drawn with the
 * older images know to redraw.
 */
public class UrlBtnHomeMenu {

    private static volatile UrlBtnHomeMenu newest;

    @SerializedName("urlImgBtnMenuAlarma")
    private String urlImgBtnMenuAlarma = "";
    @SerializedName("urlImgBtnMenuCuentas")
    private String urlImgBtnMenuCuentas = "";
    @SerializedName("urlImgBtnMenuMoviles")
    private String urlImgBtnMenuMoviles = "";
    @SerializedName("urlImgBtnMenuGrupos")
    private String urlImgBtnMenuGrupos = "";
    @SerializedName("urlImgBtnMenuAlerta")
    private String urlImgBtnMenuAlerta = "";
    @SerializedName("urlImgBtnMenuCamaras")
    private String urlImgBtnMenuCamaras = "";

    public UrlBtnHomeMenu() {
        newest = this;
    }

    public boolean hasUrlBtmImageChanged() {
        UrlBtnHomeMenu latest = newest;
        return latest != null && latest != this && !sameUrls(latest);
    }

    private boolean sameUrls(UrlBtnHomeMenu other) {
        return getUrlImgBtnMenuAlarma().equals(other.getUrlImgBtnMenuAlarma())
                && getUrlImgBtnMenuCuentas().equals(other.getUrlImgBtnMenuCuentas())
                && getUrlImgBtnMenuMoviles().equals(other.getUrlImgBtnMenuMoviles())
                && getUrlImgBtnMenuGrupos().equals(other.getUrlImgBtnMenuGrupos())
                && getUrlImgBtnMenuAlerta().equals(other.getUrlImgBtnMenuAlerta())
                && getUrlImgBtnMenuCamaras().equals(other.getUrlImgBtnMenuCamaras());
    }

    public String getUrlImgBtnMenuAlarma() {
        return urlImgBtnMenuAlarma == null ? "" : urlImgBtnMenuAlarma;
    }

    public String getUrlImgBtnMenuCuentas() {
        return urlImgBtnMenuCuentas == null ? "" : urlImgBtnMenuCuentas;
    }

    public String getUrlImgBtnMenuMoviles() {
        return urlImgBtnMenuMoviles == null ? "" : urlImgBtnMenuMoviles;
    }

    public String getUrlImgBtnMenuGrupos() {
        return urlImgBtnMenuGrupos == null ? "" : urlImgBtnMenuGrupos;
    }

    public String getUrlImgBtnMenuAlerta() {
        return urlImgBtnMenuAlerta == null ? "" : urlImgBtnMenuAlerta;
    }

    public String getUrlImgBtnMenuCamaras() {
        return urlImgBtnMenuCamaras == null ? "" : urlImgBtnMenuCamaras;
    }
}
