/*
 * Describes one entry of the main menu: fixed index constants, label, icon, header flag, optional
 * URL and optional badge text, with id and the enabled and visible flags passed on to Option. The
 * constructor used decides the badge: only the badge constructor turns showBadge on, and the
 * others set an empty badge text with showBadge off. Only the last constructor stores a URL.
 */
package com.renvatro.android.smartpanicsNG.domain;

public class MainMenuOption extends Option {

    /**
     * Fixed indices from 0 to 15, one per menu entry, all distinct.
     */
    public static final int ALARMAS_INDEX = 0;
    public static final int MIS_CUENTAS_INDEX = 1;
    public static final int MIS_VIDEOS_INDEX = 2;
    public static final int CONFIGURACION_INDEX = 3;
    public static final int MI_GRUPO_INDEX = 4;
    public static final int CONTACTOS_INDEX = 5;
    public static final int MIS_MOVILES_INDEX = 6;
    public static final int MIS_MENSAJES_INDEX = 7;
    public static final int MIS_ALERTAS_INDEX = 8;
    public static final int ESTOY_AQUI = 9;
    public static final int ENCUESTAS = 10;
    public static final int MIS_COMANDOS_INDEX = 11;
    public static final int REQUEST_SERVICE = 12;
    public static final int MI_ENTORNO_INDEX = 13;
    public static final int CHAT = 14;
    public static final int CENTRO_DE_NOTIFICACIONES = 15;
    private int iconResId;
    private String description;
    private boolean header;
    /**
     * Stays null unless the URL constructor is used; no setter changes it.
     */
    private String url = null;
    private String textbadge;
    private boolean showBadge;

    public MainMenuOption(int id, String description, int iconResId, boolean header, boolean visible, String badge) {
        // This constructor passes visible as the second argument and true as the third, while the
        // other two pass enabled then visible.
        super(id, visible, true);
        this.description = description;
        this.header = header;
        this.iconResId = iconResId;
        this.textbadge = badge;
        // Badge text is taken as given, even when null or empty, and marked for display.
        this.showBadge = true;
    }

    public MainMenuOption(int id, String description, int iconResId, boolean header, boolean enabled, boolean visible) {
        super(id, enabled, visible);
        this.description = description;
        this.header = header;
        this.iconResId = iconResId;
        this.textbadge = "";
        this.showBadge = false;
    }

    public MainMenuOption(int id, String description, int iconResId, boolean header, boolean enabled, boolean visible, String url) {
        super(id, enabled, visible);
        this.description = description;
        this.header = header;
        this.iconResId = iconResId;
        this.textbadge = "";
        this.showBadge = false;
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHeader() {
        return header;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTextbadge() {
        return textbadge;
    }

    public void setTextbadge(String textbadge) {
        this.textbadge = textbadge;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public String getUrl() {
        return url;
    }
}
