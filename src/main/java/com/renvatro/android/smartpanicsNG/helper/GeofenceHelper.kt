/*
 * Registers the circular zones of a Geocerca list with Google Play services geofencing and keeps
 * the app's tracking service and stored flags in step with the result. createGeoFences first
 * removes whatever was registered under one cached broadcast PendingIntent to GeofenceReceiver and
 * stops the tracking service. It then adds the enabled circles and, only if that succeeds,
 * restarts location updates and the tracking service. Outcomes go to the CONFIG shared preferences
 * and to a log. deleteGeoFences only clears the fences, and shouldReconfigureGeoFences compares
 * two lists to decide whether a rebuild is needed.
 */
package com.renvatro.android.smartpanicsNG.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.Geocerca
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.receiver.GeofenceReceiver
import com.renvatro.android.smartpanicsNG.service.impl.TrackingNewService
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository

class GeofenceHelper(val mContext: Context) {
    /**
     * Cache behind the geofencePendingIntent getter. The same instance is passed to both add and
     * remove calls, so a removal reaches the fences this helper registered.
     */
    var geoFencePendingIntent: PendingIntent? = null
    val mGeofencingClient: GeofencingClient = LocationServices.getGeofencingClient(mContext)

    @SuppressLint("MissingPermission")
    fun createGeoFences(geofenceList: ArrayList<Geocerca>) {
        // Fences tied to the shared PendingIntent are removed first, so a zone dropped from
        // geofenceList does not stay registered. The new set is added only inside this completion
        // listener, after removal has succeeded.
        mGeofencingClient.removeGeofences(geofencePendingIntent)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    writeLogAndDebug("Geofence: Local geofences removed")
                    // The first-config geofence flag is set to true on both branches, before any
                    // fence is added.
                    FirstConfigSharedPreferenceRepository.setFirstConfigGeofence(true)
                    val geofences = ArrayList<Geofence>()
                    writeLogAndDebug("Geofence: Creating " + geofenceList.size + " local geofences")
                    // The tracking service is told to stop before the rebuild. It starts again
                    // only after addGeofences succeeds, so it stays stopped when there are no
                    // enabled circles, permission is missing or the add fails.
                    stopRunningService()
                    for (geocerca in geofenceList) {
                        // Only enabled (== 1) circles are registered: a polygon has no center
                        // or radius. The loitering delay of 10000 ms means DWELL fires after 10 s inside.
                        if (geocerca.enabled == 1 && geocerca.type == "circle") {
                            // For example, a zone with radio 200 becomes a 200 m circle around
                            // latitud/longitud that stays registered until it is removed, because
                            // it never expires.
                            val geofenceDroidDTO = Geofence.Builder()
                                .setRequestId(geocerca.id)
                                .setCircularRegion(geocerca.latitud, geocerca.longitud, geocerca.radio)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .setTransitionTypes(
                                    Geofence.GEOFENCE_TRANSITION_EXIT or
                                            Geofence.GEOFENCE_TRANSITION_DWELL
                                )
                                .setLoiteringDelay(10000)
                                .build()
                            geofences.add(geofenceDroidDTO)
                        }
                    }

                    //Solo crea geofences si hay al menos una activa
                    if (!geofences.isEmpty()) {
                        try {
                            // Without fine location permission, nothing is added and no preference
                            // is written.
                            if (ActivityCompat.checkSelfPermission(
                                    mContext,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                            } else {
                                mGeofencingClient.addGeofences(
                                    geofencingRequest(geofences),
                                    geofencePendingIntent
                                ).addOnCompleteListener { task ->
                                    val sharedPref = mContext.getSharedPreferences(
                                        "CONFIG", Context.MODE_PRIVATE
                                    )
                                    val editor = sharedPref.edit()
                                    // Both CONFIG flags, CONFIGURE_GEOFENCE and
                                    // GEOFENCE_PERMISSION_ERROR, end up false after a successful
                                    // add and true after a failed one.
                                    if (task.isSuccessful) {
                                        writeLogAndDebug("Geofence: Geofences created")
                                        editor.putBoolean("CONFIGURE_GEOFENCE", false)
                                        editor.putBoolean(
                                            "GEOFENCE_PERMISSION_ERROR",
                                            false
                                        )
                                        // Only a successful add restarts location updates and the
                                        // tracking service.
                                        makeLocationFusedForGeofence()
                                    } else {
                                        writeLogAndDebug("Geofence: Error creating geofences")
                                        editor.putBoolean("CONFIGURE_GEOFENCE", true)
                                        editor.putBoolean(
                                            "GEOFENCE_PERMISSION_ERROR",
                                            true
                                        )
                                    }
                                    // commit writes the preferences synchronously, before the
                                    // listener returns.
                                    editor.commit()
                                }
                            }
                        } catch (e: Exception) {
                            // Only exceptions thrown while calling addGeofences land here. The
                            // completion listener runs later, outside this try.
                            writeLogAndDebug("Geofence: Exception error creating geofences")
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Failed removal skips the add, so the fences registered earlier stay as they
                    // were.
                    writeLogAndDebug("Geofence: Error removing local geofences")
                    FirstConfigSharedPreferenceRepository.setFirstConfigGeofence(true)
                }
            }
    }


    /**
     * Replaces the location helper with a new one, then starts the tracking service.
     */
    private fun makeLocationFusedForGeofence() {
        // Crear MyLocationCallback para manejar las actualizaciones de ubicación
        val locationCallback = CurrentLocationHelper.MyLocationCallback {newLocation->
        }

        // locationHelper lives in the companion object and is shared by all GeofenceHelper
        // instances, so the previous helper is stopped before its reference is overwritten. The
        // application context keeps this static reference from holding the caller's context.
        locationHelper?.stopLocationUpdates()
        locationHelper = CurrentLocationHelper(mContext.applicationContext, 5000, true, locationCallback).also {
            it.checkPermissionsAndStartLocationUpdates()
        }
        startRunningService()
    }

    /**
     * Asks TrackingNewService to start geofence tracking. If startService throws, for instance
     * when background starts are refused on Android 8 and later, a notification is posted instead
     * so the user can reopen the app.
     */
    private fun startRunningService() {
        try {
            val serviceIntent = Intent(mContext, TrackingNewService::class.java)
            serviceIntent.action = "com.renvatro.android.smartpanicsNG.START_TRACKING_GEOFENCE_SERVICE"
            mContext.startService(serviceIntent)
        } catch (ignored: Exception) {
            createGeofenceNotification()
        }
    }

    /**
     * Builds an auto-cancelling notification whose tap opens SplashActivity. Its action is
     * CHECK_GEOFENCE_FLAG_ACTION, the value left after both assignments below.
     */
    private fun createGeofenceNotification() {
        val actionIntent = Intent(mContext, SplashActivity::class.java)
        actionIntent.action = Intent.ACTION_MAIN
        actionIntent.action = CHECK_GEOFENCE_FLAG_ACTION
        actionIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val contentIntent = PendingIntent.getActivity(mContext, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE)

        val description =
            mContext.resources.getString(R.string.notificacion_geofence_service)
        val builder = NotificationHelper(mContext).getBackgroundNotificationChannel(
            mContext.resources.getString(R.string.app_name),
            description
        )
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        builder.setContentIntent(contentIntent)
        val notification = builder.build()
        val managerCompat = NotificationManagerCompat.from(mContext)
        // The fixed id 400 makes a later failure replace this notification rather than add
        // another.
        managerCompat.notify(400, notification)
    }

    /**
     * Sends the stop action through startService. A refused start is swallowed, so the stop
     * request is then simply not delivered.
     */
    private fun stopRunningService() {
        try {
            val serviceIntent = Intent(mContext, TrackingNewService::class.java)
            serviceIntent.action = "com.renvatro.android.smartpanicsNG.STOP_TRACKING_GEOFENCE_SERVICE"
            mContext.startService(serviceIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Removes every fence registered with the shared PendingIntent. CONFIGURE_GEOFENCE ends false
     * after a successful removal and true after a failed one.
     */
    fun deleteGeoFences() {
        try {
            writeLogAndDebug("Geofence borrar: Borrar geocercas")
            mGeofencingClient.removeGeofences(geofencePendingIntent).addOnCompleteListener { task ->
                val sharedPref =
                    mContext.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                if (task.isSuccessful) {
                    writeLogAndDebug("Geofence: Local geofences removed")
                    editor.putBoolean("CONFIGURE_GEOFENCE", false)
                } else {
                    writeLogAndDebug("Geofence: Error removing local geofences")
                    editor.putBoolean("CONFIGURE_GEOFENCE", true)
                }
                editor.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the broadcast PendingIntent to GeofenceReceiver with request code 0 on first use and
     * caches it in geoFencePendingIntent. Later calls return the cached instance.
     */
    private val geofencePendingIntent: PendingIntent?
        get() {
            Log.d(TAG, "getGeofencePendingIntent")
            if (geoFencePendingIntent != null) {
                return geoFencePendingIntent
            } else {
                val intent = Intent(mContext, GeofenceReceiver::class.java)
                // From Android 12 a PendingIntent must declare its mutability. Geofencing needs it
                // mutable so location services can add the transition event to the delivered
                // intent.
                geoFencePendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        mContext,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getBroadcast(
                        mContext,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                return geoFencePendingIntent
            }
        }

    /**
     * With these initial triggers, a device already outside a fence at registration gets EXIT at
     * once, and one already inside gets DWELL after the loitering delay. ENTER is never requested.
     */
    private fun geofencingRequest(mGeofenceList: ArrayList<Geofence>): GeofencingRequest {
        val builder = GeofencingRequest.Builder()
        builder.setInitialTrigger(
            GeofencingRequest.INITIAL_TRIGGER_EXIT or GeofencingRequest.INITIAL_TRIGGER_DWELL
        )
        builder.addGeofences(mGeofenceList)
        return builder.build()
    }

    /**
     * Each message goes both to the app's log file through ReadWriteLog and to logcat under TAG.
     */
    private fun writeLogAndDebug(logText: String?) {
        ReadWriteLog().writeOnLog(logText)
        Log.i(TAG, logText!!)
    }

    companion object {
        private const val TAG = "@_GeofenceHelper"
        private const val CHECK_GEOFENCE_FLAG_ACTION = "CHECK_GEOFENCE_FLAG_ACTION"
        private var locationHelper: CurrentLocationHelper? = null
        /**
         * Returns true when a rebuild is needed: the sizes differ, an id in listOfNew is absent
         * from listOfOld, or a matching id differs in enabled, geoType, latitud, longitud, nombre
         * or radio.
         */
        fun shouldReconfigureGeoFences(
            listOfOld: ArrayList<Geocerca>,
            listOfNew: ArrayList<Geocerca>
        ): Boolean {
            if (listOfNew.size != listOfOld.size) {
                return true
            }
            var isDifferent = false
            // Example: old [A,B] and new [A,C] with A unchanged have equal sizes and A matches,
            // but C finds no id, so the result is true. Old [A,B] and new [B,A] unchanged give
            // false, since order is ignored.
            for (gp2 in listOfNew) {
                var isFounded = false
                for (gp1 in listOfOld) {
                    if (gp2.id == gp1.id) {
                        // A changed field returns at once. A missing id only sets isDifferent, and
                        // the scan goes on without ever resetting it to false.
                        if (gp2.enabled != gp1.enabled || gp2.geoType != gp1.geoType || gp2.latitud != gp1.latitud || gp2.longitud != gp1.longitud || gp2.nombre != gp1.nombre || gp2.radio != gp1.radio) {
                            return true
                        }
                        isFounded = true
                    }
                }
                if (!isFounded) {
                    isDifferent = true
                }
            }
            return isDifferent
        }
    }
}
