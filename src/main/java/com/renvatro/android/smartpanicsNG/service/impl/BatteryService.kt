/*
 * Runs as a foreground service that sends one low-battery event packet for each low-battery
 * episode, tagged with a geofence flag from the latest location fix. onStartCommand registers
 * receivers for the system battery-low and battery-okay broadcasts, requests fused location
 * updates and posts the notification. The low receiver sets isBatteryLowEventSent, so later low
 * broadcasts are ignored until the okay receiver clears it. The receivers and onLocationChanged
 * share the location, flag and sequence fields. A start with the STOP action removes the
 * notification and stops the service, and onDestroy undoes the registrations.
 */
package com.renvatro.android.smartpanicsNG.service.impl

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper
import com.renvatro.android.smartpanicsNG.location.MapsUtils
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService
import com.renvatro.android.smartpanicsNG.utils.Constants
import com.renvatro.android.smartpanicsNG.utils.ToolBox
import com.renvatro.android.smartpanicsNG.utils.Util

import java.util.Date

class BatteryService : Service(), LocationListener {
    private lateinit var builder: NotificationCompat.Builder
    private lateinit var helper: NotificationHelper
    /**
     * Set on the first low-battery broadcast and cleared only by batteryOkayReceiver. This limits
     * sending to one packet per low-to-okay cycle.
     */
    private var isBatteryLowEventSent = false
    private var location: Location? = null
    /**
     * Replaced by a new queue on each low-battery event. sendBatteryLowPacket falls back to 0L
     * while it is null.
     */
    private var mQueueId: Long? = null
    private var mPacketId: Int = 0
    /**
     * Starts at -1 because initPackage increments it before use, so the first packet carries 0. It
     * is never reset while this instance lives.
     */
    private var paketSeq = -1
    /**
     * Sent as the packet's last field. It stays at this default until checkGeoFlag computes a
     * value.
     */
    private var geoFlag: String = "V"

    var mContext : Context? = null

    private val batteryLowReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mContext = context
            if (isBatteryLowEventSent) return

            mQueueId = SendPacketService.getInstance().createQueue(JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true)))
            mPacketId = RenvaTroApplication.getAppContext().packetid

            // toInt truncates any fractional battery level.
            val batteryLevel = ToolBox.getBatteryLevel(this@BatteryService).toInt()
            checkGeoFlag()

            Log.d("BATTERY SERVICE", "battery low event sent")
            isBatteryLowEventSent = true
            sendBatteryLowPacket (context, batteryLevel)
        }
    }

    private fun checkGeoFlag() {
        // Geofence check runs only when at least three coordinates exist; otherwise geoFlag keeps its
        // default "V" or the last computed value.
        if (RenvaTroApplication.getAppGlobalData().geocercaDealer.geocercaCoords.size > 2) {
            // With no fix received yet, the check runs on 0.0, 0.0 and 0f.
            val latitude: Double = location?.latitude ?: 0.0
            val longitude: Double = location?.longitude ?: 0.0
            val accuracy: Float = location?.accuracy ?: 0f
            geoFlag = MapsUtils.isValidLocation(latitude, longitude, accuracy)
        }
    }

    private val batteryOkayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("BATTERY SERVICE", "battery restaured")
            isBatteryLowEventSent = false
        }
    }

    private fun sendBatteryLowPacket (context: Context, batteryLevel: Int) {
        // The event is dropped when no reader address or port is configured. isBatteryLowEventSent
        // is already true by then, so no retry happens until the battery-okay broadcast.
        if (RenvaTroApplication.getAppConfigData().readerIp == null || RenvaTroApplication.getAppConfigData().readerPort.toInt() == 0) return
        SendPacketService.getInstance().sendPacket(initPackage(context, batteryLevel), mQueueId ?: 0L)
    }

    /**
     * Builds the packet from the current time, the battery-low alert type, the stored packet id,
     * the next sequence number, the low-battery alarm code, the device IMEI, the battery level and
     * geoFlag. The remaining fields are fixed zeros or empty strings.
     */
    private fun initPackage (context: Context, batteryLevel: Int): EventPacket {
        paketSeq++
        return EventPacket(
            null,
            Date().time,
            Constants.BATTERY_LOW_ALERT,
            mPacketId,
            paketSeq,
            RenvaTroApplication.getAppContext().lowBatteryAlarmCode,
            ToolBox.getDeviceImei(context),
            "0",
            "0",
            "0", "",
            batteryLevel,
            0,
            "",
            "",
            "",
            "",
            "",
            geoFlag
        )
    }

    override fun onLocationChanged(location: Location?) {
        // A null location is stored as is, so checkGeoFlag then falls back to zero coordinates.
        this.location = location
        Log.d ("OnMyWayTracking", "Ubicacion obtenida: " + location?.latitude + " - " + location?.longitude + " - " + location?.accuracy)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("BATTERY SERVICE", "ON")
        val action = intent?.action
        // Any other action, or a null intent, takes the start path.
        if (action != null && action == "com.renvatro.android.smartpanicsNG.STOP_BATTERY_SERVICE") {
            stopService()
        } else {
            registerReceiver(batteryLowReceiver, IntentFilter(Intent.ACTION_BATTERY_LOW))
            registerReceiver(batteryOkayReceiver, IntentFilter(Intent.ACTION_BATTERY_OKAY))
            // Positions for the geofence check of the low-battery event.
            LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(LocationRequest(), this, Looper.getMainLooper())
            makeNotification()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun makeNotification() {
        // Falls back to an explicit intent when the package has no launch intent.
        val notificationIntent = packageManager.getLaunchIntentForPackage(packageName)
                ?: Intent(this, applicationContext::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        helper = NotificationHelper(applicationContext)
        val notificationBody = helper.getNotificationBody()

        // Example: with an empty body the title is just the low-battery string, otherwise "<body>
        // - <low battery>".
        val title = if (notificationBody.isEmpty()) {
            getString(R.string.low_battery)
        } else {
            "$notificationBody - ${getString(R.string.low_battery)}"
        }

        builder = helper.getBackgroundNotificationChannel(getText(R.string.app_name).toString(), title)
        builder.setContentIntent(pendingIntent)
        val notification: Notification = builder.build()

        // Uses the shared TRACKING_NOTIF_ID.
        startForeground(NotificationHelper.TRACKING_NOTIF_ID, notification)
    }

    override fun onDestroy() {
        Log.d("BATTERY SERVICE", "OFF")
        unregisterReceiver(batteryLowReceiver)
        unregisterReceiver(batteryOkayReceiver)
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(this)
        // Requires helper and builder, which only makeNotification initializes.
        helper.removeNotification(builder, getString(R.string.low_battery))
        super.onDestroy()
    }

    /**
     * stopSelf leads to onDestroy, which removes the notification again and unregisters the
     * receivers.
     */
    private fun stopService() {
        helper.removeNotification(builder, getString(R.string.low_battery))
        stopSelf()
    }
}
