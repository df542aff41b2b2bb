/*
 * Handles the result of a video packet send from MapAlarmsActivity. A failure always shows an
 * error toast. A success shows a toast only while viewBackgroundApp is not visible. Whatever the
 * outcome, when the activity's autoVideo flag is set, the next recording starts, so recording
 * carries on clip after clip. SMS text from the service goes into the application-wide SMS queue.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere

import android.util.Log
import android.view.View
import android.widget.Toast

import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener

class MapAlarmsActivityVideoPacketListener(private val activity: MapAlarmsActivity) :
    SendPacketServiceListener {

    override fun onSendFailed(packetId: String, queueId: Long) {
        Toast.makeText(activity, activity.resources.getString(R.string.sending_video_error), Toast.LENGTH_LONG).show()
        // A failed upload still starts the next clip, so one error does not stop automatic
        // recording.
        if (activity.autoVideo) {
            activity.startVideoRecording()
        }
    }

    override fun onSendComplete(packetId: String, queueId: Long, response: String) {
        // The success toast is skipped whenever viewBackgroundApp is VISIBLE, and shown when it is
        // INVISIBLE or GONE.
        if (activity.viewBackgroundApp.visibility != View.VISIBLE) {
            Toast.makeText(activity, activity.resources.getString(R.string.sending_video_ok_android), Toast.LENGTH_LONG).show()
        }
        // Recording only starts again after this send has finished, so in autoVideo mode a new
        // clip never begins while the last one is still uploading.
        if (activity.autoVideo) {
            activity.startVideoRecording()
        }
    }

    override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
        Log.d(MapAlarmsActivity.TAG, "Adding sms to queue")
        // forceSMSWhenIsWifi is set to true, the same as in the other listeners.
        RenvaTroApplication.getAppContext().smsQueue.addSms(smsQueuePackets = smsMessages, smsNumber = smsNumber, forceSMSWhenIsWifi = true)
    }

    override fun onSendProgress(progress: Int) {}
}
