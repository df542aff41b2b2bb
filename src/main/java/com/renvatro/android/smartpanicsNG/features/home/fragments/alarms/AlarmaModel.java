package com.renvatro.android.smartpanicsNG.features.home.fragments.alarms;

/**
 * One button of the alarm grid (and of the Bluetooth button action picker). The id is the button
 * slot (1 panic, 2 fire, 3 assistance, 4 on my way, 5 I am here); estado is the visibility mode
 * from the configuration (2 shows the button faded and inactive). Type, telephone, url, code and
 * actividad are the custom action configured at login for the slot; type 0 means the slot's
 * default alarm.
 */
public class AlarmaModel {

    private final int id;
    private final String text;
    private final int resource;
    private final int color;
    private final int estado;
    private final String imageUrl;
    private int type = 0;
    private String telephone = "";
    private String url = "";
    private String code = "";
    private String actividad = "";
    private boolean selected = false;

    public AlarmaModel(int id, String text, int resource, int color, int estado, String imageUrl) {
        this.id = id;
        this.text = text;
        this.resource = resource;
        this.color = color;
        this.estado = estado;
        this.imageUrl = imageUrl;
    }

    public AlarmaModel(int id, String text, int resource, int color, int estado, String imageUrl,
                       int type, String telephone, String url, String code, String actividad) {
        this(id, text, resource, color, estado, imageUrl);
        this.type = type;
        this.telephone = telephone;
        this.url = url;
        this.code = code;
        this.actividad = actividad;
    }

    public AlarmaModel(int id, String text, int resource, int color, int estado, boolean selected) {
        this(id, text, resource, color, estado, "");
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getResource() {
        return resource;
    }

    public int getColor() {
        return color;
    }

    public int getEstado() {
        return estado;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    /**
     * The configured activity as a tab code (0 accounts, 1 vehicles, 2 groups, 3 utilities,
     * 4 cameras, 5 commands). An empty or non-numeric value gives -1, which selects nothing.
     */
    public int getActividadInt() {
        if (actividad == null) {
            return -1;
        }
        try {
            return Integer.parseInt(actividad.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public boolean isSelected() {
        return selected;
    }
}
