package com.renvatro.android.smartpanicsNG.domain;

import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;

/**
 * An entry of the group list and map: a pet tracker (type 1, pet), a smartphone of the account
 * (type 2, cuenta) or a group member with its last position (type 3, cuentasegumiento). The other
 * two are null.
 */
public class CuentaModel {

    private static final int TYPE_PET = 1;
    private static final int TYPE_ACCOUNT = 2;
    private static final int TYPE_TRACKING = 3;

    private final int type;
    private Movil pet;
    private SmartPanic cuenta;
    private SmartPanicSeguimiento cuentasegumiento;

    public CuentaModel(Movil pet) {
        this.type = TYPE_PET;
        this.pet = pet;
    }

    public CuentaModel(SmartPanic cuenta) {
        this.type = TYPE_ACCOUNT;
        this.cuenta = cuenta;
    }

    public CuentaModel(SmartPanicSeguimiento cuentasegumiento) {
        this.type = TYPE_TRACKING;
        this.cuentasegumiento = cuentasegumiento;
    }

    public int getType() {
        return type;
    }

    public Movil getPet() {
        return pet;
    }

    public SmartPanic getCuenta() {
        return cuenta;
    }

    public SmartPanicSeguimiento getCuentasegumiento() {
        return cuentasegumiento;
    }
}
