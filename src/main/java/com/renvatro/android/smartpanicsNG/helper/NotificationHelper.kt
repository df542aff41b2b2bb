/*
 * Builds NotificationCompat builders for five channel ids and edits this app's posted tracking
 * notification. The get…Channel methods only return builders, and callers post them.
 * getNotificationBody and removeNotification both scan the active notifications for this package's
 * TRACKING_NOTIF_ID entry. removeNotification then either cancels that entry or reposts it through
 * the caller's builder with a substring cut out, so that builder should carry the tracking
 * notification's other settings.
 */
package com.renvatro.android.smartpanicsNG.helper

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import androidx.core.app.NotificationCompat
import com.renvatro.android.smartpanicsNG.R

class NotificationHelper(val context: Context) : ContextWrapper(context) {

    companion object {
        const val TRACKING_NOTIF_ID = 400
        const val BUTTON_SERVICE_NOTIF_ID = 325
        const val ONMYWAY_NOTIF_ID = 1100
        const val ONMYWAY_ONEMIN_NOTIF_ID = 1101
        const val NEW_ASSIGN_NOTIF_ID = 1102
        const val ALARM_NOTIF_ID = 1200
    }

    /**
     * On Android 8 and later a channel with this id must already be registered, and channel
     * importance replaces PRIORITY_HIGH there. setOnlyAlertOnce keeps reposts under the same id
     * silent, which applies if this builder is later passed to removeNotification.
     */
    fun getBackgroundNotificationChannel(title: String, body: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, "10001")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.icon_tracking_notification)
                .setContentText(body)
                .setAutoCancel(true)
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
    }

    /**
     * Sets no small icon, so the caller must add one before posting, since the platform rejects a
     * notification without one.
     */
    fun getEventNotificationChannel(title: String, body: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, "10002")
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
    }

    fun getBluetoothNotificationChannel(title: String, body: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, "10003")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.icon_tracking_notification)
                .setContentText(body)
                .setAutoCancel(true)
    }

    /**
     * Unlike the builders above, the alarm and chat builders set neither auto-cancel nor a
     * priority, so a tap leaves them showing at the default priority.
     */
    fun getAlarmNotificationChannel(title: String, body: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, "10004")
            .setContentTitle(title)
            .setSmallIcon(R.drawable.icon_alarmas)
            .setContentText(body)
    }

    fun getChatNotificationChannel(title: String, body: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, "10005")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_chat)
                .setContentText(body)
    }

    /**
     * Returns the text of this package's TRACKING_NOTIF_ID notification, or an empty string when
     * none is showing; if several match, the last one scanned wins.
     */
    fun getNotificationBody(): String {
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var returnText = ""
        val notifications = notificationManager.activeNotifications
        if (notifications != null) {
            for (notification in notifications) {
                if (notification.packageName == packageName && notification.id == TRACKING_NOTIF_ID) {
                    // getCharSequence yields null when the notification has no text, and Kotlin's
                    // toString on null gives the string "null".
                    returnText = notification.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                }
            }
        }
        return returnText
    }

    /**
     * Matches text only in this package's TRACKING_NOTIF_ID notification, which the cancel or
     * update below also targets.
     */
    fun removeNotification(builder: NotificationCompat.Builder, stringToRemove: String) {
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = notificationManager.activeNotifications
        if (notifications != null) {
            for (notification in notifications) {
                if (notification.packageName == packageName && notification.id == TRACKING_NOTIF_ID) {
                    val notificationText = notification.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                    if (notificationText.contains(stringToRemove)) {
                        // Remove the string, or the whole notification if nothing else is left
                        val notificationmanager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        // On an exact match nothing would remain, so the notification is cancelled
                        // rather than left with empty text.
                        if (notificationText == stringToRemove) {
                            notificationmanager.cancel(TRACKING_NOTIF_ID)
                        } else {
                            // The "- " form is tried first so its separator goes too, and replace
                            // removes every occurrence. Example: "A - B" minus "B" becomes "A "
                            // with its trailing space, while minus "A" there is no "- A", so it
                            // becomes " - B".
                            val removeTitle = "- $stringToRemove"
                            val newText: String
                            // Remove the string for two cases
                            if (notificationText.contains(removeTitle)) {
                                newText = notificationText.replace(removeTitle, "")
                            } else {
                                newText = notificationText.replace(stringToRemove, "")
                            }

                            // Only the text changes; title, icon and channel come from the
                            // caller's builder, and posting under TRACKING_NOTIF_ID overwrites the
                            // shown notification.
                            builder.setContentText(newText)
                            notificationmanager.notify(TRACKING_NOTIF_ID, builder.build())
                        }
                    }
                }
            }
        }
    }
}
