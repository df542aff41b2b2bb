/*
 * Runs a foreground service that tracks the device's location and sends the positions to a server.
 * Start intents and in-app broadcasts both pass action strings to processAction, which sets
 * per-feature flags, starts or stops location updates and rebuilds the foreground notification
 * from those flags. Two CurrentLocationHelper instances supply the fixes, one by time interval and
 * one by distance, and both callbacks go through sendData. sendData may queue a max-speed event
 * and then queues a tracking packet, using the two send queues that onCreate creates. The service
 * stops itself only when all of its feature flags are false.
 */
package com.renvatro.android.smartpanicsNG.service.impl

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.helper.CurrentLocationHelper
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper
import com.renvatro.android.smartpanicsNG.location.MapsUtils
import com.renvatro.android.smartpanicsNG.receiver.PowerButtonReceiver
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.TrackingPacket
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.ToolBox
import com.renvatro.android.smartpanicsNG.utils.Util
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat

class TrackingNewService : Service() {
    /**
     * These four flags record which features are on. getNotifString builds the notification text
     * from three of them, and stopService stops the service only while all four are false.
     */
    private var heartbeatServiceStarted = false
    private var trackingServiceStarted = false
    private var trackingGeofenceServiceStarted = false
    private var powerButtonServiceStarted = false
    /**
     * Set only when a max-speed event send completes. While it is true, sendData queues no more
     * speed events for this service instance.
     */
    private var mIsSpeexMaxReported = false
    /**
     * Reference fix for the distance callback and the location that callback sends. In hide mode
     * it is set only once, from the first fix.
     */
    private var mLocationDistance: Location? = null
    private var mLastLocation: Location? = null
    /**
     * Time of the previous time-triggered fix. It is null until the first callback, which
     * therefore logs no difference.
     */
    private var mLastPositionDateTime: Date? = null
    /**
     * These hold the settings the helpers currently run with. checkTrackingService compares fresh
     * preference values against them to decide whether to restart. mMinTimeMil is in milliseconds,
     * converted from the stored minutes.
     */
    private var mMinDistanceMeters = 0f
    private var mMinTimeMil = 0

    /**
     * A null helper means no updates of that kind are running. checkTrackingService restarts both
     * helpers when mTimeLocationHelper is null.
     */
    private var mTimeLocationHelper: CurrentLocationHelper? = null
    private var mDistanceLocationHelper: CurrentLocationHelper? = null

    private val geoFlag = "I"
    var mIsLowBatteryReported = false
    /**
     * Ids returned by SendPacketService.createQueue in onCreate. mQueueId carries tracking packets
     * and mEventsQueueId carries event packets.
     */
    private var mQueueId: Long = 0
    private var mEventsQueueId: Long = 0

    // Screen on - off reciever
    private var screenStateReceiver: BroadcastReceiver? = null

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Tracking Service Intent Receiver
     */
    private val serviceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("@_$TAG", "Receiving Broadcast")

            // A null action becomes the empty string, which matches no branch in processAction, so
            // nothing happens.
            var action = ""
            if (intent.action != null) {
                action = intent.action ?: ""
            }
            processAction(action)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Sets an app-wide flag for as long as this instance exists; onDestroy clears it.
        RenvaTroApplication.getAppContext().setBackgroundServiceRunning(true)

        // The receiver is registered first so that action broadcasts are handled from creation
        // onward. onDestroy unregisters it.
        registerTrackingServiceReceiver()

        Log.d(TAG, "onCreate")
        // Creates two queues with different endpoint paths. The timestamp parameter is computed
        // once, when the queue is created.
        mQueueId = SendPacketService.getInstance().createQueue(
            JsonPostPacketSender("/Rest/p_posicionesSP/" + Util.getTimeStampParam(true))
        )

        mEventsQueueId = SendPacketService.getInstance().createQueue(
            JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true))
        )

        // Get settings and start the service
        mMinDistanceMeters =
            TrackingSharedPreferenceRepository.getTrackingDistance().toFloat()
        // The stored value is in minutes. For example, 2 gives 2 * 60 * 1000 = 120000 ms.
        mMinTimeMil = TrackingSharedPreferenceRepository.getTrackingTime() * 60 * 1000
        // Updates start here only when the state equals TRACKING_ENABLED. In any other state both
        // helpers stay null until a later check finds tracking enabled.
        if (TrackingSharedPreferenceRepository.getTrackingEnabled() == TRACKING_ENABLED) {
            startToListenLocationUpdates(mMinDistanceMeters, mMinTimeMil)
        }
    }

    /**
     * Registers for the nine custom actions that processAction handles.
     */
    private fun registerTrackingServiceReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.renvatro.android.smartpanicsNG.START_TRACKING_GEOFENCE_SERVICE")
        filter.addAction("com.renvatro.android.smartpanicsNG.STOP_TRACKING_GEOFENCE_SERVICE")

        filter.addAction("com.renvatro.android.smartpanicsNG.START_TRACKING_SERVICE")
        filter.addAction("com.renvatro.android.smartpanicsNG.STOP_TRACKING_SERVICE")

        filter.addAction("com.renvatro.android.smartpanicsNG.CHECK_TRACKING_SERVICE")

        filter.addAction("com.renvatro.android.smartpanicsNG.START_POWERBTN_SERVICE")
        filter.addAction("com.renvatro.android.smartpanicsNG.STOP_POWERBTN_SERVICE")

        filter.addAction("com.renvatro.android.smartpanicsNG.START_HEARTBEAT_SERVICE")
        filter.addAction("com.renvatro.android.smartpanicsNG.STOP_HEARTBEAT_SERVICE")
        // The receiver is registered as not exported, so only broadcasts from this app reach it.
        ContextCompat.registerReceiver(this, serviceReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The PowerButtonReceiver gets screen off, screen on and user present broadcasts while it is
     * registered. The field keeps the instance after a stop, because it is never cleared.
     */
    private fun registerPowerButtonServiceReceiver() {
        screenStateReceiver = PowerButtonReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenStateReceiver, filter)
    }

    /**
     * unregisterReceiver throws when the receiver is not currently registered. Catching the
     * exception here lets onDestroy continue.
     */
    private fun unRegisterPowerButtonServiceReceiver() {
        if (screenStateReceiver != null) {
            try {
                unregisterReceiver(screenStateReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ##############################################
    // ################ INIT THE SERVICE #################
    // #############################################
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // For START_TRACKING_SERVICE this sets the flag and runs checkTrackingService, and then
        // processAction repeats both and refreshes the notification. The second check finds the
        // settings unchanged and the helpers non-null, so it does not restart them.
        if (intent != null) {
            val action = intent.action
            when (action) {
                null -> {}
                "com.renvatro.android.smartpanicsNG.START_TRACKING_SERVICE" -> { trackingServiceStarted = true
                    checkTrackingService()
                }
            }
            if (action != null) {
                processAction(action)
            }
        }
        // Returns the default start mode from the base Service.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun checkTrackingService() {
        // When tracking is not enabled this does nothing, and it leaves trackingServiceStarted
        // unchanged.
        if (TrackingSharedPreferenceRepository.getTrackingEnabled() == TRACKING_ENABLED) {
            trackingServiceStarted = true
            val distance = TrackingSharedPreferenceRepository.getTrackingDistance()
            val time = TrackingSharedPreferenceRepository.getTrackingTime() * 60 * 1000
            // Updates are restarted only when the time or distance setting changed, or when they
            // are not running. onCreate has
            // already started them with the current values, so the first start request does not
            // restart them. For example, a stored time of 5 gives 5 * 60 * 1000 = 300000 ms.
            if (time != mMinTimeMil || distance.toFloat() != mMinDistanceMeters
                || mTimeLocationHelper == null
            ) {
                mMinDistanceMeters = distance.toFloat()
                mMinTimeMil = time
                startToListenLocationUpdates(mMinDistanceMeters, mMinTimeMil)
            }
        }
    }

    /**
     * Builds a notification whose tap opens SplashActivity as a launcher entry and makes the
     * service foreground, with the location type on Android Q and later. Each call uses
     * TRACKING_NOTIF_ID, so later calls replace the text of the same notification. Any exception
     * is only logged and the service keeps running.
     */
    private fun showNotificationAndStart() {

        try {
            val intent = Intent(this, SplashActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent
            // and updates it, and FLAG_IMMUTABLE keeps senders from changing it.
            val contentIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val helper = NotificationHelper(applicationContext)
            val text: String = getNotifString()
            val builder = helper.getBackgroundNotificationChannel(
                getText(R.string.app_name).toString(), text
            )
            builder.setContentIntent(contentIntent)
            val notification: Notification = builder.build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    NotificationHelper.TRACKING_NOTIF_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(NotificationHelper.TRACKING_NOTIF_ID, notification)
            }
        } catch (e: Exception) {
            Log.d(TAG, "showNotificationAndStart exception: " + e.localizedMessage)
        }
    }

    /**
     * Joins the parts with " - " in a fixed order: low battery, tracking, geofence, power button.
     * For example, tracking plus the power button with an empty configured button name gives
     * "<tracking desc> - <quick start text> <panic text>".
     */
    private fun getNotifString(): String {
        var str: String = getNotificationBody()
        if (trackingServiceStarted) {
            val trackingDescription: String =
                applicationContext.getResources().getString(R.string.notification_tracking_desc)
            str = if (str.isEmpty()) trackingDescription else "$str - $trackingDescription"
        }
        if (trackingGeofenceServiceStarted) {
            val geofenceActive: String =
                applicationContext.getResources().getString(R.string.notificacion_geofence_active)
            str = if (str.isEmpty()) geofenceActive else "$str - $geofenceActive"
        }
        if (powerButtonServiceStarted) {
            // A configured button name replaces the default panic label; an empty name falls back
            // to R.string.panic.
            var buttonText: String = RenvaTroApplication.getAppConfigData().getBtnHomePanicoNombre()
            buttonText =
                if (buttonText.isEmpty()) getText(R.string.panic).toString() else buttonText
            val powerButtonNotification: String =
                (getText(R.string.quick_start_event_notification).toString() + " "
                        + buttonText)
            str = if (str.isEmpty()) powerButtonNotification else "$str - $powerButtonNotification"
        }

        return str
    }

    /**
     * Returns the low-battery text when BatteryService appears among the running services reported
     * by ActivityManager, and otherwise an empty string. On recent Android versions
     * getRunningServices lists only the caller's own services.
     */
    private fun getNotificationBody(): String {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            val className: String = BatteryService::class.java.getName()
            if (className == service.service.className) {
                return getString(R.string.low_battery)
            }
        }
        return ""
    }

    /**
     * Stops any existing helpers first so that at most one time and one distance helper are
     * active, then replaces both objects. The time helper gets the interval in milliseconds as a
     * Long and the distance helper gets meters.
     */
    private fun startToListenLocationUpdates(distance: Float, timeMin: Int) {
        // First stop all
        if (mTimeLocationHelper != null) {
            mTimeLocationHelper!!.stopLocationUpdates()
        }
        if (mDistanceLocationHelper != null) {
            mDistanceLocationHelper!!.stopLocationUpdates()
        }

        // By time update
        mTimeLocationHelper = CurrentLocationHelper(
            this,
            timeMin.toLong(),
            true,
            { location ->
                ReadWriteLog().writeOnLog("TrackingService triggered by time")
                if (mLastPositionDateTime == null) {
                    Log.d(TAG, "TIME Location New Job: $location")
                } else {
                    // A fresh time is taken on every fix, because the currentTime property creates
                    // a new Date each time it is read.
                    val currentTime = currentTime ?: Date()
                    val diffInMS = currentTime.time - mLastPositionDateTime!!.time
                    val diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMS)
                    Log.d(
                        TAG,
                        "TIME Location New Job: " + location + " - diffInMS: " + diffInMS + " - diffInSec: " + diffInSec
                    )
                    ReadWriteLog().writeOnLog("TrackingService triggered by time - diffInSec: $diffInSec")
                }
                // The time is stored even in hide mode, so the logged difference measures from the
                // last fix, not from the last send.
                mLastPositionDateTime = currentTime
                val isHideMode = TrackingSharedPreferenceRepository.getTrackingHideMode()
                mLastLocation = location
                // In hide mode the fix is remembered but never sent.
                if (location != null && !isHideMode) {
                    sendData(location)
                }
            })
        mTimeLocationHelper!!.checkPermissionsAndStartLocationUpdates()

        // By distance update
        mDistanceLocationHelper = CurrentLocationHelper(
            this,
            distance,
            true,
            { location ->
                ReadWriteLog().writeOnLog("TrackingService triggered by distance")
                if (mLocationDistance == null) {
                    Log.d(TAG, "DISTANCE Location New Job: $location")
                } else {
                    // Distance in whole meters from the reference fix. For example, 14.6 m rounds
                    // to 15.
                    val diff = location.distanceTo(mLocationDistance!!).roundToInt()
                    Log.d(TAG, "DISTANCE Location New Job: $location - diff: $diff")
                    ReadWriteLog().writeOnLog("TrackingService triggered by distance - diffInMeters: $diff")
                }
                val isHideMode = TrackingSharedPreferenceRepository.getTrackingHideMode()
                // In hide mode only the first fix is stored, so later logged differences are
                // measured from that first fix.
                if (!isHideMode || mLocationDistance == null) {
                    mLocationDistance = location
                }
                // After the assignment above the reference is non-null, so outside hide mode every
                // distance fix is sent.
                if (!isHideMode && mLocationDistance != null) {
                    sendData(mLocationDistance!!)
                }
            })
        mDistanceLocationHelper!!.checkPermissionsAndStartLocationUpdates()
    }

    /**
     * Speed is checked only when the setting is above 0. location.speed is in m/s, and multiplying
     * by 3.6 gives km/h. For example, 25 m/s gives 90.0, which rounds to 90 and with a limit of 90
     * triggers a report. The tracking packet is sent in every case.
     */
    private fun sendData(location: Location) {

        // Validate speed
        if (TrackingSharedPreferenceRepository.getTrackingSpeed() > 0) {
            val speedInKM = location.speed * 3.6
            if (Math.round(speedInKM) >= TrackingSharedPreferenceRepository.getTrackingSpeed()) {
                if (!mIsSpeexMaxReported) {
                    reportSpeedMax(location)
                }
            }
        }

        // Send pos
        sendLocation(location)
    }

    private fun sendLocation(location: Location) {
        // Get seq
        val seq: Long = RenvaTroApplication.getAppContext().getTrackingSequence()

        // Create packet
        val dateTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).time
        val p = TrackingPacket(
            location,
            dateTime,
            seq,
            ToolBox.getBatteryLevel(this),
            "Test",
            ToolBox.getDeviceImei(this),
            "TRACKER"
        )

        // Add packet to queue
        Log.d(TAG, p.getDataForSms())
        // Tracking packets always go to the queue created for the positions endpoint.
        SendPacketService.getInstance().sendPacket(p, mQueueId)
    }

    /**
     * Returns without sending when the reader IP is null or the reader port is 0.
     * mIsSpeexMaxReported is set only when the send completes, so fixes that arrive before that
     * still pass the check in sendData.
     */
    private fun reportSpeedMax(location: Location) {
        // Check event data
        if (RenvaTroApplication.getAppConfigData().getReaderIp() == null || RenvaTroApplication.getAppConfigData().getReaderPort()
                .toInt() == 0
        ) {
            return
        }

        // Computes the geo flag for the event from the geofence state (see checkGeoFlag).
        val giSpeedMax = checkGeoFlag(location.latitude, location.longitude, location.accuracy)
        // Create packet
        val p = EventPacket(object : SendPacketServiceListener {
            override fun onSendComplete(packetId: String, queueId: Long, responseFromServer: String) {
                // Update flag
                mIsSpeexMaxReported = true
            }

            override fun onSendFailed(packetId: String, queueId: Long) {}
            override fun onSendProgress(sentPercentage: Int) {}
            // When the sender falls back to SMS, the messages are handed to the application's SMS
            // queue.
            override fun onSmsSend(sms: List<String>, numberTo: String) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(sms, numberTo, true)
            }
        }, Date().time, "MAX_SPEED_EXCEEDED", RenvaTroApplication.getAppContext().getPacketid(), 0, "SPEV",
            ToolBox.getDeviceImei(this), location.latitude.toString(), location.longitude.toString(),
            location.accuracy.toString(),
            MapsUtils.codePositionSource(location.provider),
            ToolBox.getBatteryLevel(this).roundToInt(), location.bearing.roundToInt(),
            "0", "", "", (location.speed * 3.6).roundToInt()
                .toString(), "", giSpeedMax
        )

        // Add packet to queue
        Log.d(TAG, p.getDataForSms())
        // Event packets go to the events queue, separate from tracking packets.
        SendPacketService.getInstance().sendPacket(p, mEventsQueueId)
    }

    /**
     * Clears the running flag, removes the action receiver, stops both helpers, drops the
     * foreground notification and finally removes the power-button receiver.
     */
    override fun onDestroy() {
        RenvaTroApplication.getAppContext().setBackgroundServiceRunning(false)

        unregisterReceiver(serviceReceiver)
        Log.d(TAG, "onDestroy")
        if (mTimeLocationHelper != null) {
            mTimeLocationHelper!!.stopLocationUpdates()
        }
        if (mDistanceLocationHelper != null) {
            mDistanceLocationHelper!!.stopLocationUpdates()
        }
        // Passing true also removes the notification.
        stopForeground(true)

        unRegisterPowerButtonServiceReceiver()

        super.onDestroy()
    }

    /**
     * Returns a new Date on every read. The type is nullable, but this getter never returns null.
     */
    val currentTime: Date?
        /**
         * Get current time
         */
        get() = Calendar.getInstance().time

    ///////////////////////
    // Services
    ///////////////////////
    private fun processAction(action: String) {
        // Each matched action sets updateNotification. An unknown or empty action leaves it false,
        // so the notification is not rebuilt.
        var updateNotification = false

        when (action) {
            "com.renvatro.android.smartpanicsNG.START_TRACKING_SERVICE" -> {
                trackingServiceStarted = true
                checkTrackingService()
                updateNotification = true
            }
            "com.renvatro.android.smartpanicsNG.STOP_TRACKING_SERVICE" -> {
                trackingServiceStarted = false
                mTimeLocationHelper?.stopLocationUpdates()
                // Nulling both helpers makes a later checkTrackingService restart them even when
                // the settings are unchanged.
                mTimeLocationHelper = null
                mDistanceLocationHelper?.stopLocationUpdates()
                mDistanceLocationHelper = null
                stopService()
                updateNotification = true
            }
            "com.renvatro.android.smartpanicsNG.START_TRACKING_GEOFENCE_SERVICE" -> {
                trackingGeofenceServiceStarted = true
                updateNotification = true
            }
            "com.renvatro.android.smartpanicsNG.STOP_TRACKING_GEOFENCE_SERVICE" -> {
                trackingGeofenceServiceStarted = false
                // stopService takes effect only if no other feature flag is still true.
                stopService()
                updateNotification = true
            }
            "com.renvatro.android.smartpanicsNG.START_POWERBTN_SERVICE" -> {
                // This guard prevents a second registration, which would deliver each screen
                // broadcast twice.
                if (!powerButtonServiceStarted) {
                    registerPowerButtonServiceReceiver()
                }
                powerButtonServiceStarted = true
                updateNotification = true
            }
            "com.renvatro.android.smartpanicsNG.STOP_POWERBTN_SERVICE" -> {
                // Unregisters only when the feature is marked as started, so a repeated stop does
                // not call unregisterReceiver again.
                if (powerButtonServiceStarted) {
                    unregisterReceiver(screenStateReceiver)
                }
                powerButtonServiceStarted = false
                stopService()
                updateNotification = true
            }
            "com.renvatro.android.smartpanicsNG.CHECK_TRACKING_SERVICE" -> {
                // Re-reads the preferences and restarts updates if the time or distance changed,
                // or if no updates are running.
                checkTrackingService()
                updateNotification = true
            }
        }

        if (updateNotification) {
            showNotificationAndStart()
        }
    }

    /**
     * Returns early while any of the four feature flags is true. Otherwise it drops the foreground
     * notification and stops the service, which leads to onDestroy.
     */
    private fun stopService() {
        if (trackingServiceStarted || trackingGeofenceServiceStarted || heartbeatServiceStarted
            || powerButtonServiceStarted
        ) {
            return
        }
        stopForeground(true)
        stopSelf()
    }

    private fun checkGeoFlag(latitude: Double, longitude: Double, acurracy: Float): String {

        // A geofence needs at least three coordinates to form an area. With fewer, the flag is "V"
        // and no location check is done.
        return if (RenvaTroApplication.getAppGlobalData().getGeocercaDealer().getGeocercaCoords().size > 2) {
            MapsUtils.isValidLocation(latitude, longitude, acurracy)
        } else {
            "V"
        }
    }

    companion object {
        private val TAG = "@" + "-" + TrackingNewService::class.java.simpleName

        //Action to parse in intent service
        const val ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE"
        const val ACTION_CHECK_FOREGROUND_SERVICE = "ACTION_CHECK_FOREGROUND_SERVICE"

        //states
        const val TRACKING_DISABLED = 0
        const val TRACKING_UNAVAILABLE = 1
        /**
         * The tracking state stored in preferences is compared with this value to decide whether
         * to track.
         */
        const val TRACKING_ENABLED = 2
    }
}
