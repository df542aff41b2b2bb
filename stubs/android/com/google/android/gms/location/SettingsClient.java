/*
 * Stand-in for Play services' SettingsClient (com.google.android.gms.location). checkLocationSettings succeeds when a
 * location provider of Android's LocationManager (other than the passive one) is enabled. Otherwise it fails with a
 * ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the system's location settings, or with an
 * ApiException (SETTINGS_CHANGE_UNAVAILABLE) when the device has no LocationManager.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
                    "Location settings can't be changed to meet the requirements.")));
        }
        for (String provider : lm.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && lm.isProviderEnabled(provider)) {
                return Tasks.forResult(new LocationSettingsResponse());
            }
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                "Location is turned off", resolution)));
    }
}
