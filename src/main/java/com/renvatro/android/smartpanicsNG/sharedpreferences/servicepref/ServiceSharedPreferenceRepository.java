/*
 * Static helpers that write, read and wipe a single string under PREF_KEY_FIRST_ALARM in the
 * service store; each reaches the store through the no-argument getInstance, so every call throws
 * unless the manager was already created with a Context.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.servicepref;

public class ServiceSharedPreferenceRepository {

    public static void clear() {
        ServiceSharedPreferenceManager.getInstance().clear();
    }

    public static void setAlarmaStarted(String imei){
        ServiceSharedPreferenceManager.getInstance().put(ServiceSharedPreferenceManager.PREF_KEY_FIRST_ALARM, imei);
    }

    public static String getAlarmaStarted(){
        if(ServiceSharedPreferenceManager.getInstance().exist(ServiceSharedPreferenceManager.PREF_KEY_FIRST_ALARM)){
            return ServiceSharedPreferenceManager.getInstance().getString(ServiceSharedPreferenceManager.PREF_KEY_FIRST_ALARM);
        }else{
            return "";
        }
    }

}
