package com.renvatro.android.smartpanicsNG.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

/**
 * Wraps the fused location provider and passes the last location of each update to
 * MyLocationCallback. In service mode it skips the settings check and the permission request,
 * because both need an Activity.
 */
public class CurrentLocationHelper {

    private static final String TAG = CurrentLocationHelper.class.getSimpleName();

    private Context mContext;

    private LocationRequest mLocationRequest;

    private boolean mIsFromService;

    /**
     * Callback for Location events.
     */
    private LocationCallback mLocationCallback;

    private Location mCurrentLocation;


    public interface MyLocationCallback {
        void onLocationResult(Location location);
    }

    /**
     * Callers must match these codes in onRequestPermissionsResult and onActivityResult.
     */
    public static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    public static final int REQUEST_CHECK_SETTINGS = 0x1;
    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;
    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;

    private MyLocationCallback mMyLocationCallback;

    public CurrentLocationHelper(Context context, MyLocationCallback myLocationCallback, long time, boolean mIsFromService) {
        this.mMyLocationCallback = myLocationCallback;
        // build must run first. buildLocationSettingsRequest reads mLocationRequest, so it must
        // follow the create call.
        build(context, mIsFromService);
        createLocationRequestTime(time);
        buildLocationSettingsRequest();
    }

    public CurrentLocationHelper(Context context, long time, boolean mIsFromService) {
        // The context must implement MyLocationCallback, or this cast throws.
        mMyLocationCallback = (MyLocationCallback) context;
        build(context, mIsFromService);
        createLocationRequestTime(time);
        buildLocationSettingsRequest();
    }

    public CurrentLocationHelper(Context context, float distance, boolean mIsFromService, MyLocationCallback myLocationCallback) {
        this.mMyLocationCallback = myLocationCallback;
        build(context, mIsFromService);
        createLocationRequestDistance(distance);
        buildLocationSettingsRequest();
    }

    public CurrentLocationHelper(Context context, long time, boolean mIsFromService, MyLocationCallback myLocationCallback) {
        this.mMyLocationCallback = myLocationCallback;
        build(context, mIsFromService);
        createLocationRequestTime(time);
        buildLocationSettingsRequest();
    }

    private void build(Context context, boolean isFromService) {

        mContext = context;

        mIsFromService = isFromService;

        /** Configuración */
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);

        mSettingsClient = LocationServices.getSettingsClient(mContext);

        createLocationCallback();

    }

    /**
     * Creates a callback for receiving location events.
     */
    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Only the newest location of a batch is passed on. Earlier ones in the same
                // result are dropped.
                mCurrentLocation = locationResult.getLastLocation();
                mMyLocationCallback.onLocationResult(mCurrentLocation);

            }
        };
    }

    /**
     * Uses a {@link com.google.android.gms.location.LocationSettingsRequest.Builder} to build
     * a {@link com.google.android.gms.location.LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void createLocationRequestTime(long time) {
        // time is in milliseconds and is used as both the interval and the fastest interval. For
        // example, 5000 gives at most one update every 5 s.
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(time);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(time);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void createLocationRequestDistance(float distance) {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(10000);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(10000);

        mLocationRequest.setSmallestDisplacement(distance);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    public void startLocationUpdates() {

        // Outside service mode, mContext must be an Activity for these casts and the resolution
        // dialog.
        if (!mIsFromService) {
            // Begin by checking if the device has the necessary location settings.
            mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener((Activity) mContext, new OnSuccessListener<LocationSettingsResponse>() {
                        // Permission is not checked here. Callers are expected to go through
                        // checkPermissionsAndStartLocationUpdates.
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            Log.d(TAG, "All location settings are satisfied.");

                            if (Looper.myLooper() == null) {
                                Looper.prepare();
                            }

                            // Looper.myLooper() is evaluated inside the posted runnable, on the
                            // main thread. So location callbacks arrive on the main looper.
                            new Handler(Looper.getMainLooper()).post(() -> mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                    mLocationCallback, Looper.myLooper()));


                        }
                    })
                    .addOnFailureListener((Activity) mContext, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the
                                        // result in onActivityResult().
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        // The outcome reaches the Activity's onActivityResult with
                                        // REQUEST_CHECK_SETTINGS. Updates are not started here, so
                                        // startLocationUpdates must be called again after the user
                                        // accepts.
                                        rae.startResolutionForResult((Activity) mContext, REQUEST_CHECK_SETTINGS);
                                    } catch (IntentSender.SendIntentException sie) {
                                        Log.i(TAG, "PendingIntent unable to execute request.");
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                    Log.e(TAG, errorMessage);
                                    // Other status codes fall through without starting updates or
                                    // telling the user.
                                    Toast.makeText((Activity) mContext, errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } else {

            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            // Add the request to the handler's message queue
            new Handler(Looper.getMainLooper()).post(() -> mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback, Looper.myLooper()));
        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    public void stopLocationUpdates() {
        // Removal uses the same callback instance passed to requestLocationUpdates, which is how
        // the provider matches the request.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    public void checkPermissionsAndStartLocationUpdates() {

        // Only fine location is checked. Coarse permission alone does not start updates.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else if (!mIsFromService) {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    public boolean isGPSEnabled() {
        // Uses the application context, so this works without an Activity. It reports only the GPS
        // provider, not network location.
        LocationManager locationManager = (LocationManager) RenvaTroApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            return true;
        } else {
            return false;
        }
    }
}
