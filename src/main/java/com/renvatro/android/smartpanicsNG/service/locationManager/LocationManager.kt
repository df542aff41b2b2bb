/*
 * Runs continuous location tracking with two location helpers, one driven by a time interval and
 * one by a distance threshold, and sends each fix as a TrackingPacket on a tracking queue. A speed
 * alarm EventPacket goes to a separate events queue when the speed threshold is crossed.
 * initTrackingService must run first because it creates both queue ids that the send methods use.
 * stopSendingLocation stops both helpers and removes the notification the worker posted. Settings
 * are read from TrackingSharedPreferenceRepository, and the two callbacks share mutable fields for
 * the last fix, the last fix time and whether the speed alarm went through.
 */
package com.renvatro.android.smartpanicsNG.service.locationManager

import android.content.Context
import android.location.Location
import android.util.Log

import androidx.core.app.NotificationManagerCompat

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.helper.CurrentLocationHelper
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper
import com.renvatro.android.smartpanicsNG.location.MapsUtils
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet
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

class LocationManager (val context: Context) {

    /**
     * Each start replaces these helpers, and stopSendingLocation sets them back to null.
     */
    private var mDistanceLocationHelper: CurrentLocationHelper? = null
    private var mTimeLocationHelper: CurrentLocationHelper? = null
    private var mLastLocation: Location? = null
    /**
     * Reference fix for the distance log; in hide mode it stays at the first fix received.
     */
    private var mLocationDistance: Location? = null
    /**
     * Both queue ids stay 0 until initData creates the queues.
     */
    private var mEventsQueueId : Long = 0
    private var mQueueId : Long = 0
    private var mMinDistanceMeters : Float = 0f
    /**
     * Holds the tracking time converted from minutes to milliseconds; for example, 5 becomes 5 *
     * 60 * 1000 = 300000.
     */
    private var mMinTimeMil : Int = 0
    /**
     * Holds the time of the previous time-triggered fix, which is used only to log the elapsed
     * seconds.
     */
    private var mLastPositionDateTime : Date? = null
    /**
     * The event's send-complete callback sets this to true, and while it is true reportSpeedMax is
     * not called again.
     */
    var mIsSpeexMaxReported = false
    private  var  intTraccking = false
    private  var trakingServiceStarted = false



    /**
     * Each call creates two new send queues before any location helper starts, so the queue ids
     * are set before any callback can send.
     */
    fun initTrackingService(){
        Log.d(TAG, "initTrackingService ")

        intTraccking = true

        initData()

        checkTrackingService()
    }

    private fun initData() {
        // The timestamp parameter is appended once, when the queue is created, so it stays the
        // same for every packet sent on that queue.
        mQueueId = SendPacketService.getInstance().createQueue(
            JsonPostPacketSender("/Rest/p_posicionesSP/" + Util.getTimeStampParam(true))
        )
        mEventsQueueId = SendPacketService.getInstance().createQueue(
            JsonPostPacketSender("/handler/SmartPanicsAlarmHandler"+Util.getTimeStampParam(true))
        )
        mMinDistanceMeters = TrackingSharedPreferenceRepository.getTrackingDistance().toFloat()
        mMinTimeMil = TrackingSharedPreferenceRepository.getTrackingTime() * 60 * 1000
    }

    private fun checkTrackingService(){
        // Listening starts only when the enabled setting equals 2; any other value leaves any
        // existing helpers running as they are.
        if (TrackingSharedPreferenceRepository.getTrackingEnabled() == 2) {

            val tempMinDistance = TrackingSharedPreferenceRepository.getTrackingDistance()

            val tempMinTime = TrackingSharedPreferenceRepository.getTrackingTime() * 60 * 1000
            trakingServiceStarted = false
            mMinDistanceMeters = tempMinDistance.toFloat()
            mMinTimeMil = tempMinTime
            startToListenLocationUpdates(mMinDistanceMeters, mMinTimeMil)
        }
    }

    /**
     * The old helpers are stopped first so that a restart does not leave two sets of updates
     * delivering to the callbacks.
     */
    private fun startToListenLocationUpdates(minDistanceMeters: Float,minTimeMil: Int){
        if (mTimeLocationHelper != null) {
            mTimeLocationHelper!!.stopLocationUpdates()
        }

        if (mDistanceLocationHelper != null) {
            mDistanceLocationHelper!!.stopLocationUpdates()
        }


        // Logs the seconds since the previous time-triggered fix, records the current time, and
        // sends the fix unless hide mode is on.
        val callbackTime = CurrentLocationHelper.MyLocationCallback { location ->
            ReadWriteLog().writeOnLog("TrackingService triggered by time")

            if (mLastPositionDateTime == null) {
                Log.d(TAG, "TIME Location New Job: $location")
            } else {
                val currentDateTime = getCurrentTime()
                // For example, a previous fix at 10:00:00 and the current one at 10:05:30 give
                // 330000 ms, which is 330 s.
                val diff = currentDateTime.time - mLastPositionDateTime!!.time
                val diffInSec = TimeUnit.MILLISECONDS.toSeconds(diff)

                ReadWriteLog().writeOnLog("TrackingService triggered by time - diffInSec: $diffInSec")
            }

            mLastPositionDateTime = getCurrentTime()

            val isHidded = TrackingSharedPreferenceRepository.getTrackingHideMode()

            mLastLocation = location
            if (location != null) {
                Log.d(TAG, "callbackTime send data ")
                if (!isHidded) {
                    sendData(location)
                }
            }
        }

        mTimeLocationHelper = CurrentLocationHelper(context, minTimeMil.toLong(), true, callbackTime)
        mTimeLocationHelper!!.checkPermissionsAndStartLocationUpdates()


        // Logs the metres moved since the reference fix, updates the reference, and sends the
        // reference fix unless hide mode is on.
        val callbackDistance = CurrentLocationHelper.MyLocationCallback { location ->
            ReadWriteLog().writeOnLog("TrackingService triggered by distance")
            if (mLocationDistance != null) {
                val diffInMeters = Math.round(location.distanceTo(mLocationDistance!!))
                ReadWriteLog().writeOnLog("TrackingService triggered by distance - diffInMeters: $diffInMeters")
            }
            val isHidded = TrackingSharedPreferenceRepository.getTrackingHideMode()
            // In hide mode only the first location is kept
            if (!isHidded || mLocationDistance == null) {
                mLocationDistance = location
            }
            if (mLocationDistance != null) {
                Log.d(TAG, "callbackDistance send data ")
                if (!isHidded) {
                    sendData(mLocationDistance!!)
                }
            }
        }

        mDistanceLocationHelper = CurrentLocationHelper(
            context,
            minDistanceMeters.toFloat(),
            true,
            callbackDistance
        )
        mDistanceLocationHelper!!.checkPermissionsAndStartLocationUpdates()
    }

    private fun getCurrentTime(): Date {
        return Calendar.getInstance().time
    }

    private fun sendData(location: Location) {
        // A speed threshold of 0 or less turns off speed alarms completely.
        if (TrackingSharedPreferenceRepository.getTrackingSpeed() > 0) {
            // speed is in m/s, the threshold in km/h
            if (Math.round(location.speed * 3.6) >= TrackingSharedPreferenceRepository.getTrackingSpeed()) {
                // A failed send leaves the flag false, so the next fix over the threshold tries
                // the alarm again.
                if (!mIsSpeexMaxReported) {
                    reportSpeedMax(location)
                }
            }
        }

        // The location is sent whether or not a speed alarm fired.
        sendLocation(location)
    }

    private fun reportSpeedMax(location: Location) {
        // The alarm is built only when a reader IP is set and the port is nonzero; otherwise
        // nothing is sent.
        if (RenvaTroApplication.getAppConfigData().readerIp != null && RenvaTroApplication.getAppConfigData().readerPort.toInt() != 0) {
            val geoFlag = checkGeoFlag(location.latitude, location.longitude, location.accuracy)
            val alarmEvent: Packet = EventPacket(
                object : SendPacketServiceListener {
                    override fun onSendProgress(progress: Int) {
                    }

                    override fun onSendComplete(
                        packetId: String,
                        queueId: Long,
                        response: String
                    ) {
                        // Only a completed send sets this flag, which stops further alarms.
                        mIsSpeexMaxReported = true
                    }

                    override fun onSendFailed(packetId: String, queueId: Long) {
                    }

                    override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                        // The SMS content handed back by the send service is put into the
                        // application's SMS queue.
                        RenvaTroApplication.getAppContext().smsQueue.addSms(
                            smsMessages,
                            smsNumber,
                            true
                        )
                    }
                },
                Date().time,
                "MAX_SPEED_EXCEEDED",
                RenvaTroApplication.getAppContext().packetid,
                0,
                "SPEV",
                ToolBox.getDeviceImei(context),
                location.latitude.toString(),
                location.longitude.toString(),
                location.accuracy.toString(),
                MapsUtils.codePositionSource(location.provider),
                Math.round(ToolBox.getBatteryLevel(context)),
                Math.round(location.bearing),
                "0",
                "",
                "",
                (Math.round(location.speed * 3.6)).toString(),
                "",
                geoFlag
            )

            Log.d(
                TAG,
                alarmEvent.dataForSms,
            )
            // Events go to the alarm handler queue, which is kept apart from the position queue.
            SendPacketService.getInstance().sendPacket(alarmEvent, mEventsQueueId)
        }
    }

    private fun sendLocation(location: Location) {
        Log.d(TAG, "sendLocation")
        // The sequence number is read from the application context, and each packet takes the
        // current value.
        val trackingSequence: Long = RenvaTroApplication.getAppContext().trackingSequence
        val dt = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).time

        val dataPacket = TrackingPacket(
            location,
            dt,
            trackingSequence,
            ToolBox.getBatteryLevel(context),
            "Test",
            ToolBox.getDeviceImei(context),
            "TRACKER"
        )

        Log.d(TAG, dataPacket.getDataForSms())

        SendPacketService.getInstance().sendPacket(dataPacket, mQueueId)
    }

    private fun checkGeoFlag(latitud: Double, longitud: Double, precision: Float): String {
        // A geofence needs more than two coordinates, which means at least three points; with
        // fewer, the flag is always "V".
        return if (RenvaTroApplication.getAppGlobalData().geocercaDealer.geocercaCoords.size > 2) {
            MapsUtils.isValidLocation(
                latitud,
                longitud,
                precision
            )
        } else "V"
    }

    /**
     * Setting both helpers to null means the next start builds fresh ones. The queues created by
     * initData are left in place.
     */
    fun stopSendingLocation(){
        Log.d(TAG, "stopSendingLocation in location manager ")
        trakingServiceStarted = false

        if (mTimeLocationHelper != null){
            mTimeLocationHelper!!.stopLocationUpdates()
        }
        mTimeLocationHelper = null

        if (mDistanceLocationHelper != null){
            mDistanceLocationHelper!!.stopLocationUpdates()
        }
        mDistanceLocationHelper = null

        dismissNotification()
    }

    private fun dismissNotification(){
        // This uses the same id that WorkerTrackingLocation passes to notify.
        NotificationManagerCompat.from(context).cancel(NotificationHelper.TRACKING_NOTIF_ID)
    }

    companion object {
        private const val TAG = "spTag"
    }
}
