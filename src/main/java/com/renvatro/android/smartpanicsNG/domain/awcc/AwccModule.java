package com.renvatro.android.smartpanicsNG.domain.awcc;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * An account module the user may open: the profile that grants it ("0" = none), the view key that
 * selects the screen (e.g. "griduser", "gridzone") and the name the server gives it.
 */
public class AwccModule {

    @SerializedName("profile")
    private String profile;
    @SerializedName("view")
    private String view;
    @SerializedName("text")
    private String text;

    public String getProfile() {
        return profile;
    }

    public String getView() {
        return view;
    }

    /**
     * The module's name: a string resource named "module_" + view key when the app has one (so it
     * follows the app language), else the server's text.
     */
    public String getText(Context context) {
        if (context != null && view != null) {
            int id = context.getResources().getIdentifier("module_" + view, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return text == null ? "" : text;
    }
}
