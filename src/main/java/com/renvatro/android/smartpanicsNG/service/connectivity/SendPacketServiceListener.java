package com.renvatro.android.smartpanicsNG.service.connectivity;

import java.util.List;

/**
 * Results of a packet sent through SendPacketService, delivered on the main thread.
 */
public interface SendPacketServiceListener {

    /**
     * The server accepted the packet; response is the body of its answer.
     */
    void onSendComplete(String packetId, long queueId, String response);

    /**
     * Every attempt failed.
     */
    void onSendFailed(String packetId, long queueId);

    /**
     * Upload progress in percent (file packets).
     */
    void onSendProgress(int progress);

    /**
     * The failed packet should go out as SMS: the parts of its text and the number to send them
     * to (the listeners hand them to the application's SmsQueue).
     */
    void onSmsSend(List<String> smsParts, String smsNumber);
}
