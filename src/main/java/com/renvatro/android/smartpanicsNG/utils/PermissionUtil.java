package com.renvatro.android.smartpanicsNG.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks for the three things the app needs to keep working in the background (notifications,
 * location all the time, no battery optimization) and opens the system screen where the user can
 * grant each one.
 */
public class PermissionUtil {

    /**
     * PackageManager.PERMISSION_GRANTED when the app may show notifications: notifications are
     * enabled for the app and, from Android 13, POST_NOTIFICATIONS is granted. Otherwise
     * PackageManager.PERMISSION_DENIED.
     */
    public static int checkNotificationPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return PackageManager.PERMISSION_DENIED;
        }
        return NotificationManagerCompat.from(activity).areNotificationsEnabled()
                ? PackageManager.PERMISSION_GRANTED
                : PackageManager.PERMISSION_DENIED;
    }

    /**
     * Opens the app's notification settings, or those of one channel when channelId is not null.
     */
    public static void showNotificationSettings(Activity activity, String channelId) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId != null) {
                intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            } else {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = appDetailsIntent(activity);
        }
        start(activity, intent);
    }

    /**
     * True when the app may read the location while in the background: from Android 10 that is
     * ACCESS_BACKGROUND_LOCATION ("Allow all the time"); before, fine location is enough.
     */
    public static boolean isLocationPermissionAlwaysGranted(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Opens the app's settings page, where Permissions > Location > Allow all the time is chosen
     * (the steps CustomInstructionDialog shows).
     */
    public static void openLocationSettings(Activity activity) {
        start(activity, appDetailsIntent(activity));
    }

    /**
     * True when the system may still restrict the app in the background (Android 6 and later, the
     * app not on the battery optimization whitelist).
     */
    public static boolean isBatteryOptimizationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Opens the system list of battery optimizations, where the user turns it off for the app.
     */
    public static void openBatteryOptimizationSettings(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            start(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } else {
            start(activity, appDetailsIntent(activity));
        }
    }

    private static Intent appDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * Some devices lack one of the settings screens; the app's own settings page is the fallback.
     */
    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(appDetailsIntent(activity));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
