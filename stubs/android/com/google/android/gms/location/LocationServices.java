/*
 * Stand-in for Play services' LocationServices (com.google.android.gms.location; fused location, settings and
 * geofencing need Play services on the device). The clients it hands out work on Android's own LocationManager.
 * LocationServices.API lets the served GoogleApiClient (play-services-base) connect: its client needs no Play
 * services and reports itself connected at once.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<LocalClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                                               Api.ApiOptions.NoOptions options,
                                               GoogleApiClient.ConnectionCallbacks callbacks,
                                               GoogleApiClient.OnConnectionFailedListener failedListener) {
                    // Only the looper is used here and the settings, options and callbacks are
                    // ignored, whereas the library's location client binds to the Google Play
                    // services location service.
                    return new LocalClient(looper);
                }
            }, new Api.ClientKey<>());

    private LocationServices() {
    }

    /** The location API's client: the clients above do the work, so connecting succeeds at once. */
    static final class LocalClient implements Api.Client {
        private final Looper looper;
        private boolean connected;

        LocalClient(Looper looper) {
            this.looper = looper;
        }

        /** Reported on the GoogleApiClient's handler thread, which the served client checks. */
        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            connected = true;
            // Success is posted without binding to any service, so connecting never fails in this
            // stub.
            new android.os.Handler(looper).post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS)));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void disconnect(String reason) {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            // Returns false, unlike the library's location client, which needs Google Play
            // services on the device.
            return false;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public String getEndpointPackageName() {
            return "";
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }
}
