/*
 * Static helpers for battery level, a device identifier kept in the default SharedPreferences
 * under "imei", density substitution in URLs, log timestamps, SMS composition and a square-screen
 * check. getDeviceImei and getRandomImei share that preference key. Outside debug mode, the value
 * most recently stored is what later getDeviceImei calls return.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class ToolBox {

    /**
     * Get battery percent (form 0 to 100)
     *
     * @param context Context
     * @return current value (0 - 100)
     */
    public static float getBatteryLevel(Context context) {
        // Registering a null receiver for this sticky broadcast just returns the last battery
        // intent without subscribing. Level 45 of scale 100 gives 45.0, level 9 of scale 10 gives
        // 90.0, and a missing extra gives 0.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = -1;
        int scale = -1;
        if (batteryIntent != null) {
            level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
        if (level == -1 || scale == -1) {
            return 0.0f;
        }
        return ((float) level / (float) scale) * 100.0f;
    }

    public static String getDeviceImei(Context context) {
        // this way the same IMEI will generated for same device.
        if(RenvaTroApplication.DEBUG_MODE)
            return "357715081358766";

        // save imei ONLY once.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("imei", null);
        if (value != null && !value.isEmpty())
            return value;

        // A partir de Android 10 (API > 28) se genera un UUID.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            String uuidString = UUID.randomUUID().toString();
            setImei(sharedPreferences, uuidString);
            new ReadWriteLog().writeOnLog("Se agrega IMEI UUID");
            return uuidString;
        }

        // Without the phone-state permission nothing is stored. App data is cleared, a NAK
        // broadcast goes out, a toast is posted to the main thread and the empty string is
        // returned, so the next call tries again.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            RenvaTroApplication.getAppContext().clearData();
            context.sendBroadcast(new Intent("com.smartpanics.android.codigovioleta.NAK_BROADCAST"));
            // Prepares a looper when called from a thread that has none; the toast itself is
            // posted to the main looper below.
            if (Looper.myLooper() == null)
                Looper.prepare();

            new ReadWriteLog().writeOnLog("Sin permiso para leer IMEI");

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(context, R.string.permission_denied_sim_android, Toast.LENGTH_LONG).show();
                }
            });
            return "";
        }
        // Si no se puede obtener el imei se usa un UUID.
        String uuid = UUID.randomUUID().toString();
        // If the device ID equals the fixed zero string, or is null (equals then throws), or
        // reading it throws a SecurityException, the UUID is stored instead.
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if(imei.equals("000000000000000"))
                imei = uuid;
            setImei(sharedPreferences, imei);
            return imei;
        } catch (Exception ex){
            new ReadWriteLog().writeOnLog("Error al obtener imei:" + ex.getMessage());
            setImei(sharedPreferences, uuid);
            return uuid;
        }
    }

    private static final String ALLOWED_CHARACTERS ="1234567890abcdefghijklmnopqrstuvwxyz";

    /**
     * Builds 15 characters drawn uniformly from the 36 lowercase letters and digits, uppercases
     * them, and overwrites any stored identifier with the result.
     */
    public static String getRandomImei(SharedPreferences preferences) {
        Random random=new Random();
        StringBuilder sb=new StringBuilder(15);
        for(int i=0;i<15;i++) {
            int index = random.nextInt(36);
            sb.append(ALLOWED_CHARACTERS.substring(index, index + 1));
        }

        setImei(preferences, sb.toString().toUpperCase());
        return sb.toString().toUpperCase();
    }

    private static void setImei(SharedPreferences sharedPreferences, String imei) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("imei", imei);
        // apply writes asynchronously, so later reads in this process see the value at once while
        // it may reach disk later.
        editor.apply();
    }

    /**
     * Sustituye el String "{dpi}" por el valor dpi correspodiente a tu dispositivo
     */
    public static String setDPI(String url) {
        try {
            // Example: img/{dpi}/logo.png at density 2.0 becomes img/xhdpi/logo.png. A
            // NullPointerException, for instance from a null url, returns url as it is.
            return url.replace("{dpi}", getDensityName(RenvaTroApplication.getAppContext().getResources().getDisplayMetrics().density));
        } catch (NullPointerException e) {
            return url;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String getLogDateString() {
        // Locale.US keeps the 14-digit yyyyMMddHHmmss stamp in ASCII digits whatever the device
        // language.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()).toString();
    }

    /**
     * Send a sms with a pre defined text.
     */
    public static void sendSMS(Activity from, String message, String phone) {
        String sendTo = "smsto:" + phone;
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);

        Log.d("@-Toolbox", "SMS - " + sendTo);
        sendIntent.setData(Uri.parse(sendTo));
        sendIntent.putExtra("sms_body", message);

        if (sendIntent.resolveActivity(from.getPackageManager()) != null) {
            Log.d("@-Toolbox", "Start Sending SMS");
            from.startActivity(sendIntent);
        }
    }

    /**
     * Uses exact float comparison: 0.75 and 1.0 map to mdpi, 1.5 to hdpi and 2.0 to xhdpi. Every
     * other value, such as 1.33, 2.625 or 3.0, maps to xxhdpi.
     */
    public static String getDensityName(float density) {
        double dens = (double) density;
        if (dens == 0.75) {
            return "mdpi";
        } else if (density == 1f) {
            return "mdpi";
        } else if (dens == 1.5) {
            return "hdpi";
        } else if (density == 2f) {
            return "xhdpi";
        } else {
            return "xxhdpi";
        }
    }

    public static boolean isSquareScreen(int width, int height) {
        // Square means the width is within 20% of the height. Height 1000 accepts widths from 800
        // to 1200, while a 1080x1920 screen fails whichever way round it is passed.
        double tolerance = height * 0.2;
        if (width >= (height - tolerance) && width <= (height + tolerance)) {
            return true;
        }
        return false;
    }
}
