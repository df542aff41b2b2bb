/*
 * Shows the result of an image packet send on MapAlarmsActivity as a long toast, with one message
 * for failure and one for success. When the send service hands back SMS text instead, the messages
 * are added to the application-wide SMS queue for the given number. Progress updates are ignored.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere

import android.util.Log
import android.widget.Toast

import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener

class MapAlarmsActivityImagePacketListener(private val activity: MapAlarmsActivity) :
    SendPacketServiceListener {

    override fun onSendFailed(packetId: String, queueId: Long) {
        Toast.makeText(activity, activity.resources.getString(R.string.sending_image_error), Toast.LENGTH_LONG).show()
    }

    override fun onSendComplete(packetId: String, queueId: Long, response: String) {
        Toast.makeText(activity, activity.resources.getString(R.string.sending_image_ok), Toast.LENGTH_LONG).show()
    }

    override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
        Log.d(MapAlarmsActivity.TAG, "Adding sms to queue")
        // forceSMSWhenIsWifi is set to true, the same as in the audio, message and video
        // listeners.
        RenvaTroApplication.getAppContext().smsQueue.addSms(smsQueuePackets = smsMessages, smsNumber = smsNumber, forceSMSWhenIsWifi = true)
    }

    /**
     * Intentionally empty, so sending shows no progress indicator.
     */
    override fun onSendProgress(progress: Int) {}
}
