/*
 * Callback that receives the account whose row was tapped.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.account;

import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta;

public interface ItemClickAccount {
    void onItemClick(InfoCuenta infoCuenta);
}
