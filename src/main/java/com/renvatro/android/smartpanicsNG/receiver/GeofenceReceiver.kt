/*
 * Handles Play services geofencing broadcasts and turns accepted enter, dwell or exit transitions
 * into event packets for the backend. onReceive creates a send queue, drops the event when the
 * server ip is unset, re-registers the stored geofences on a GEOFENCE_NOT_AVAILABLE error and,
 * unless tracking is hidden, hands the event to getGeofenceTransitionDetails. That method matches
 * each triggering geofence to the stored Geocerca with the same id and filters it by geoType and
 * last recorded transition. Each geofence that passes goes to sendGeofenceAlert, which records the
 * new transition, recomputes geoFlag and queues an EventPacket on the queue made in onReceive.
 */
package com.renvatro.android.smartpanicsNG.receiver

import android.app.Service.START_STICKY
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.Geocerca
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.helper.GeofenceHelper
import com.renvatro.android.smartpanicsNG.location.MapsUtils
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.ToolBox
import com.renvatro.android.smartpanicsNG.utils.Util
import java.util.Date
import kotlin.math.roundToInt

class GeofenceReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "GeofenceReceiver"
        const val EVENT_CODE_ENTER = "SPGI"
        const val EVENT_CODE_EXIT = "SPGE"
    }

    /**
     * Per-instance state: aProcesar rises for each packet sent and falls in the send listener on
     * completion or failure, and names holds the running list that sendGeofenceAlert logs.
     */
    private var geofenceTransition = 0
    private var mContext : Context? = null
    private var names: String? = null
    private var aProcesar: Int = 0
    private var queueId : Long = 0
    /**
     * Starts as "I"; checkGeoFlag only recomputes it while it is "I", so once it holds anything
     * else the next call sets "V" and it stays "V" on this instance.
     */
    private var geoFlag = "I"

    override fun onReceive(context: Context?, intent: Intent?) {
        mContext = context
        // The queue is created before the ip check, so every broadcast creates one, even when the
        // event is then ignored; its id is kept for sendPacket.
        queueId = SendPacketService.getInstance().createQueue(JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true)))
        Log.d(TAG, "GEOFENCE: onStartCommand")

        // If not registered in the backend, the event is ignored
        if (RenvaTroApplication.getAppServerData().ip != null && intent != null) {

            val geofencingEvent = GeofencingEvent.fromIntent(intent)

            if (geofencingEvent.hasError()) {
                writeLogAndDebug("Geofence: Geofence transition ERROR - " + getStringTransition(geofenceTransition))
                val errorMessage = geofencingEvent.errorCode.toString()
                // GEOFENCE_NOT_AVAILABLE typically follows location access being turned off, which
                // drops registered geofences, so every stored geocerca is handed to GeofenceHelper
                // to register again; other error codes are only logged.
                if(geofencingEvent.errorCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
                    val geofencingHelper = GeofenceHelper(mContext!!)
                    val geofenceList = RenvaTroApplication.getAppContext().geocercas
                    geofencingHelper.createGeoFences(geofenceList)
                }
                Log.d(TAG, errorMessage)
                return
            } else {
                geofenceTransition = geofencingEvent.geofenceTransition
                writeLogAndDebug("Geofence: Geofence transition " + getStringTransition(geofenceTransition) + " aProcesar: " + aProcesar)
            }
            // With hide mode on, the transition is still logged above, but nothing is matched or
            // sent.
            val trackingIsHidden = TrackingSharedPreferenceRepository.getTrackingHideMode()

            if((geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                        geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT ||
                            geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL)
                    && !trackingIsHidden){

                val geofenceTransitionDetails = getGeofenceTransitionDetails(START_STICKY, geofenceTransition, geofencingEvent)
                Log.d(TAG, geofenceTransitionDetails)
            }
        }
    }


    /**
     * Returns the transition label plus ". Names: " and the comma-separated names of geofences
     * that produced a packet, for example "GEOFENCE_ENTER. Names: Casa, Oficina".
     */
    private fun getGeofenceTransitionDetails(startId: Int,
        geofenceTransition: Int,
        geofencingEvent: GeofencingEvent
    ): String {
        val triggeredGeofences = geofencingEvent.triggeringGeofences
        var geofenceTransitionString = when (geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> "GEOFENCE_ENTER"
            Geofence.GEOFENCE_TRANSITION_EXIT -> "GEOFENCE_EXIT"
            Geofence.GEOFENCE_TRANSITION_DWELL -> "GEOFENCE_DWELL"
            else -> "GEOFENCE_"
        }
        geofenceTransitionString += ". Names: "
        val defaultGeofenceList = RenvaTroApplication.getAppContext().geocercas
        var anyAction = false
        var names = ""
        //for 1 loop, match by geofences which trigger the event and the list with the coordinates
        for (triggeredGeofence in triggeredGeofences) {
            // Every branch below breaks, so only the first stored geofence with the triggering
            // requestId is considered, and the loop moves on to the next triggering geofence.
            for (defaultGeofence in defaultGeofenceList) {
                if (triggeredGeofence.requestId == defaultGeofence.id) {
                    // Dwell counts as enter. First check: geoType "I" accepts enter, "E" accepts
                    // exit and "X" accepts both. Second check: enter needs ultimoRecibido "E" and
                    // exit needs "I", which drops repeats. Example: a fresh "X" geofence gets
                    // ENTER, sends SPGI and its ultimoRecibido becomes "I"; a later DWELL then
                    // fails until an EXIT sends SPGE.
                    val enterOrDwell =
                        geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL

                    //itiniciar con entering
                    if (defaultGeofence.ultimoRecibido == "") {
                        // An empty ultimoRecibido counts as a previous exit, so a fresh geofence
                        // accepts an enter first, and an exit before any enter fails the second
                        // check.
                        defaultGeofence.ultimoRecibido = "E"
                    }
                    //first, check the TYPE of the geofence set by backend (I , E or X)
                    if ((enterOrDwell && (defaultGeofence.geoType == "I" || defaultGeofence.geoType == "X")) || (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT && (defaultGeofence.geoType == "E" || defaultGeofence.geoType == "X"))) {
                        //secondly check the last received value for the same geofence to avoid duplicated records
                        if ((enterOrDwell && defaultGeofence.ultimoRecibido == "E") || (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT && defaultGeofence.ultimoRecibido == "I")) {
                            //send the enter or exit event to backend
                            if (names.isNotEmpty()) {
                                names += ", "
                            }
                            names += defaultGeofence.nombre

                            val alarmName: String
                            val alarmCode: String
                            if (enterOrDwell) {
                                alarmName = "GEOFENCE_ENTER"
                                alarmCode = EVENT_CODE_ENTER
                            } else  {
                                //If not enter keep in exit to reduce if conditions
                                alarmName = "GEOFENCE_EXIT"
                                alarmCode = EVENT_CODE_EXIT
                            }
                            ToolBox.getLogDateString()
                            //increase number of alarms sent
                            aProcesar++
                            this.names = names
                            val geofenceId = defaultGeofence.id
                            // this.names already holds the running list, so the alert's log shows
                            // every name accepted so far in this event.
                            sendGeofenceAlert(alarmName, alarmCode, geofenceId, defaultGeofence, geofencingEvent)
                            anyAction = true
                            break
                        } else {
                            writeLogAndDebug("Geofence: Second step failed")
                            break
                        }
                    } else {
                        writeLogAndDebug("Geofence: First step failed")
                        break
                    }
                }
            }
        }

        if(!anyAction) {
            return geofenceTransitionString
        }
        return "$geofenceTransitionString$names"
    }

    /**
     * The stored ultimoRecibido is flipped and passed to editGeocercas before the packet is
     * queued, so the duplicate filter advances even if sending later fails.
     */
    fun sendGeofenceAlert(alarmName: String?, alarmCode: String, geofenceId: String?, geofence: Geocerca, geofencingEvent: GeofencingEvent) {
        val location = geofencingEvent.triggeringLocation

        writeLogAndDebug("Geofence: \"" + geofence.nombre + "\" SRC=" + location.provider +
                "\nGeofence GeofenceEventLocation Long=" + location.longitude + ", Lat= " + location.latitude + ", ACC=" + location.accuracy)

        geofence.ultimoRecibido = if (alarmCode == EVENT_CODE_ENTER) "I" else "E"
        RenvaTroApplication.getAppContext().editGeocercas(geofence.id, geofence)

        // geoFlag is refreshed from the triggering location before it becomes the packet's last
        // field.
        checkGeoFlag(location)

        // The listener decrements aProcesar on completion and on failure alike, and forwards SMS
        // content to the app's smsQueue. Battery level and bearing are rounded with roundToInt, so
        // a bearing of 179.5 becomes 180.
        val eventPacket = EventPacket(object : SendPacketServiceListener {
            override fun onSendComplete(packetId: String, queueId: Long, response: String) {
                writeLogAndDebug("Geofence: onSendComplete - PackedId: $packetId")
                aProcesar--
            }

            override fun onSendFailed(packetId: String, queueId: Long) {
                writeLogAndDebug("Geofence: onSendFailed - PackedId: $packetId")
                aProcesar--
            }

            override fun onSendProgress(progress: Int) {
                // not implemented
            }

            override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                RenvaTroApplication.getAppContext().smsQueue.addSms(smsMessages, smsNumber, true)
            }
        }, Date().time, alarmName,
            RenvaTroApplication.getAppContext().packetid, 0, alarmCode, ToolBox.getDeviceImei(mContext),
            location.latitude.toString(), location.longitude.toString(), location.accuracy.toString(),
            location.provider.toString(), ToolBox.getBatteryLevel(mContext).roundToInt(), location.bearing.roundToInt(),
            geofenceId, "", "", "", "", this.geoFlag
        )

        writeLogAndDebug("Geofence: Sending geofence event: ${getStringTransition(geofenceTransition)} name: ${names} | PacketID: ${eventPacket.id}")
        eventPacket.retries = 2
        Log.d(TAG, eventPacket.dataForSms)

        // Sent on the queue created for this broadcast in onReceive.
        SendPacketService.getInstance().sendPacket(eventPacket, queueId)
    }


    /**
     * While geoFlag is "I" and the dealer geofence has more than two coordinates, the fewest that
     * enclose an area, the flag comes from MapsUtils.isValidLocation for the triggering point.
     * Example: with 4 coordinates the result is isValidLocation's value, and with 2 it is "V".
     */
    private fun checkGeoFlag(location : Location) {
        val flag: String
        if (geoFlag == "I" ) {
            val geocoords = RenvaTroApplication.getAppGlobalData().geocercaDealer.geocercaCoords

            if (geocoords.size > 2) {
                val insideTown = MapsUtils.isValidLocation(
                        location.latitude,
                        location.longitude,
                        location.accuracy
                )
                flag = insideTown

            } else {
                flag = "V"
            }
        } else flag = "V"
        this.geoFlag = flag
    }

    /**
     * Writes each line both to ReadWriteLog and to logcat under the "GeofenceHelper" tag rather
     * than TAG.
     */
    fun writeLogAndDebug(text: String?) {
        // Tracking log
        val readWriteLog = ReadWriteLog()
        readWriteLog.writeOnLog(text)
        Log.i("GeofenceHelper", text!!)
    }

    /**
     * Used only for log text.
     */
    private fun getStringTransition(transition: Int): String {
        return when(transition) {
           Geofence.GEOFENCE_TRANSITION_DWELL -> "ENTER"
           Geofence.GEOFENCE_TRANSITION_EXIT -> "EXIT"
            else -> "ERROR"
        }
    }
}
