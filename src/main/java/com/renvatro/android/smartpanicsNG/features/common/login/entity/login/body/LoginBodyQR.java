package com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body;

import com.google.gson.annotations.SerializedName;

/**
 * Login from a QR code: name and phone as in LoginBody, plus the account ("CuentaId") and group
 * ("GrupoId") the code names.
 */
public class LoginBodyQR extends LoginBody {

    @SerializedName("CuentaId")
    private final String accountId;
    @SerializedName("GrupoId")
    private final String groupId;

    public LoginBodyQR(String name, String phone, String accountId, String groupId) {
        super(name, phone);
        this.accountId = accountId;
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return super.toString() + "{accountId = '" + accountId + "',groupId = '" + groupId + "'}";
    }
}
