/*
 * Runs as a WorkManager job that starts location tracking through the injected LocationManager and
 * then posts an ongoing notification that opens SplashActivity when tapped. Both steps run inside
 * doWork, so an exception from either one returns Result.failure, and Result.success is returned
 * only after both have finished. The notification id is shared with LocationManager, whose stop
 * path cancels this notification.
 */
package com.renvatro.android.smartpanicsNG.service.impl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper
import com.renvatro.android.smartpanicsNG.service.locationManager.LocationManager

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * WorkManager supplies the two assisted parameters, and Dagger injects the LocationManager.
 */
class WorkerTrackingLocation @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted val workerParams: WorkerParameters,

    private val locationManager: LocationManager
    ): Worker(appContext, workerParams) {


    override fun doWork(): Result {
         return try{
             // Tracking starts before the notification is built, so if initTrackingService throws,
             // no notification is posted.
             locationManager.initTrackingService()
             createNotification()

             Log.d("spTag", "doWork starting")
            Result.success()
        }catch (e: Exception){
             Log.d("spTag", "doWork exception: ${e.localizedMessage}")

             Result.failure()
         }


    }

    private fun createNotification(){

        val intent = Intent(appContext,
            SplashActivity::class.java)
        intent.setAction(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Request code 0 with FLAG_IMMUTABLE gives an explicit mutability flag, which Android 12
        // and later require for a PendingIntent.
        val activity =
            PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val message = appContext.resources.getString(R.string.notification_tracking_desc)
        val notificationHelper = NotificationHelper(applicationContext)
        val title = appContext.resources.getString(R.string.app_name)

        val builder = notificationHelper.getBackgroundNotificationChannel(title, message)

        // Ongoing without auto-cancel means the user cannot swipe the notification away and a tap
        // does not remove it, so it stays until its id is cancelled.
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        builder.setContentIntent(activity)

        val notification     = builder.build()
        val notificationManager = NotificationManagerCompat.from(appContext)

        // Same id is cancelled by LocationManager.dismissNotification
        notificationManager.notify(NotificationHelper.TRACKING_NOTIF_ID, notification)

    }



}
