package com.renvatro.android.smartpanicsNG.service.connectivity.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.SmsManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.renvatro.android.smartpanicsNG.utils.ToolBox
import java.util.LinkedList

/**
 * SMS waiting to be sent (backup of undelivered packets, alarm SMS to contacts). Adding one
 * broadcasts FILTER_ADD_SMS_TO_QUEUE; the resumed RenvaTroActivity then calls sendNextSms().
 * With the SEND_SMS permission the SMS goes out at once through SmsManager and the next one is
 * announced again; without it the SMS app opens with the text (the user sends it) and the next
 * one waits for the activity to resume.
 */
class SmsQueue(private val context: Context) {

    private class Sms(val parts: List<String>, val number: String)

    private val queue = LinkedList<Sms>()

    /**
     * Queues the parts of one SMS for a number. Unless forceSMSWhenIsWifi, nothing is queued
     * while the phone is on Wi-Fi (the data connection is expected to work there).
     */
    fun addSms(smsQueuePackets: List<String>, smsNumber: String, forceSMSWhenIsWifi: Boolean) {
        if (smsQueuePackets.isEmpty() || smsNumber.isBlank()) return
        if (!forceSMSWhenIsWifi && isOnWifi()) return
        synchronized(queue) {
            queue.add(Sms(ArrayList(smsQueuePackets), smsNumber.trim()))
        }
        announce()
    }

    /**
     * Queues one text for a number, split in SMS parts; a null or empty text is ignored.
     */
    fun addSms(smsMessage: String?, smsNumber: String, forceSMSWhenIsWifi: Boolean) {
        if (smsMessage.isNullOrEmpty()) return
        addSms(SendPacketService.smsParts(smsMessage), smsNumber, forceSMSWhenIsWifi)
    }

    fun getQueueSize(): Int = synchronized(queue) { queue.size }

    fun sendNextSms(activity: Activity) {
        val sms = synchronized(queue) { queue.poll() } ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            try {
                val manager = SmsManager.getDefault()
                if (sms.parts.size == 1)
                    manager.sendTextMessage(sms.number, null, sms.parts[0], null, null)
                else
                    manager.sendMultipartTextMessage(sms.number, null, ArrayList(sms.parts), null, null)
                Log.d(TAG, "SMS sent to ${sms.number}")
            } catch (e: Exception) {
                Log.e(TAG, "SMS to ${sms.number} failed: ${e.message}")
            }
            if (getQueueSize() > 0) announce()
        } else {
            ToolBox.sendSMS(activity, sms.parts.joinToString(""), sms.number)
        }
    }

    private fun announce() {
        context.sendBroadcast(Intent(FILTER_ADD_SMS_TO_QUEUE).setPackage(context.packageName))
    }

    private fun isOnWifi(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.getNetworkCapabilities(manager.activeNetwork)
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } else {
                @Suppress("DEPRECATION")
                manager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
            }
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private const val TAG = "@-SmsQueue"
        const val FILTER_ADD_SMS_TO_QUEUE = "com.smartpanics.android.codigovioleta.ADD_SMS_TO_QUEUE"
    }
}
