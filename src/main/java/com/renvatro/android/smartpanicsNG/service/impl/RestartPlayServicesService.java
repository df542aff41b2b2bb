/*
 * Foreground service that recreates geofences from the app's stored geofence list and then stops.
 * All the work happens in onCreate. It enters the foreground with a background notification, logs
 * the start, passes the stored list to GeofenceHelper.createGeoFences and calls stopSelf. The
 * GoogleApiClient callbacks create the same geofences once connected and stop the service on a
 * connection or a failure.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.GeofenceHelper;
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper;

public class RestartPlayServicesService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // The notification uses the app name as its title and an empty text, and it is shown only
        // while the service runs.
        startForeground(101, new NotificationHelper(getApplicationContext()).getBackgroundNotificationChannel(getText(R.string.app_name).toString(),"").build());
        new ReadWriteLog().writeOnLog("RestartPlayServicesService onCreate");

        // The list is read at creation time, so callers must store the new list before starting
        // this service.
        new GeofenceHelper(this).createGeoFences(RenvaTroApplication.getAppContext().getGeocercas());
        this.stopSelf();
    }

    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Geofences are created only when a client exists, and the service stops either way.
        if (mGoogleApiClient != null){
            new GeofenceHelper(this).createGeoFences(RenvaTroApplication.getAppContext().getGeocercas());
        }
        this.stopSelf();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is only logged, and the service stops without creating geofences.
        new ReadWriteLog().writeOnLog("Error restarting GoogleApiClient");
        this.stopSelf();
    }
}
