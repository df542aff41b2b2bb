package com.renvatro.android.smartpanicsNG.features.btbutton.service;

import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;

/**
 * Server side of the Bluetooth panic button: the p_SpRemoteBtn record that links a button UUID and
 * an action to this device's IMEI. Every call is asynchronous and answers through the listener.
 */
public interface ButtonActionService {

    /** Reads the record registered for the given IMEI; the listener gets the raw JSON text. */
    void getActionByImei(ServiceFinishedListener listener, String ip, int port, String imei, String protocol);

    /** Deletes the record with the given server id; the listener gets the request status (Boolean). */
    void forgetAction(ServiceFinishedListener listener, String ip, int port, String protocol, String id);

    void cancel();

    /** Replaces the record with the given server id. */
    void updateActionConfiguration(ServiceFinishedListener listener, String ip, int port, String id,
                                   String actionName, String action, String uuidButton, String imei,
                                   String protocol);

    /** Creates the record for a button that has none yet. */
    void setActionFirstTimeConfiguration(ServiceFinishedListener listener, String ip, int port,
                                         String actionName, String action, String uuidButton,
                                         String imei, String protocol);

    /** Reads the record registered for the given button UUID, whoever owns it. */
    void getButtonAssociation(ServiceFinishedListener listener, String ip, int port, String uuid, String protocol);
}
