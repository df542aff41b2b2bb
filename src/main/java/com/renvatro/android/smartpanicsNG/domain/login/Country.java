package com.renvatro.android.smartpanicsNG.domain.login;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries an app is offered in (provider build), as the provider service sends them:
 * {"aplicacionPaises":[AplicacionPais]}.
 */
public class Country {

    @SerializedName("aplicacionPaises")
    private List<AplicacionPais> aplicacionPaises = new ArrayList<>();

    public List<AplicacionPais> getAplicacionPaises() {
        return aplicacionPaises;
    }
}
