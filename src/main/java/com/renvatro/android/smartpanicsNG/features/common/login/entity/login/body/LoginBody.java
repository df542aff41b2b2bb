package com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body;

import com.google.gson.annotations.SerializedName;

/**
 * Login with the account's name and phone: the device data of LoginConfig plus "Nombre" and
 * "Telefono".
 */
public class LoginBody extends LoginConfig {

    @SerializedName("Nombre")
    private final String name;
    @SerializedName("Telefono")
    private final String phone;

    public LoginBody(String name, String phone) {
        super();
        this.name = name;
        this.phone = phone;
    }

    @Override
    public String toString() {
        return super.toString() + "{name = '" + name + "',phone = '" + phone + "'}";
    }
}
