/*
 * Turns a latitude and longitude held as text into one line of street address on a background
 * AsyncTask, and hands the result to a listener on the main thread. execute() creates the single
 * GeocoderTask. Its doInBackground calls lookUp(), which parses the coordinates, asks the platform
 * Geocoder for one address and flattens it with toText(). onPostExecute then passes the text to
 * finished(), which calls the listener. Each failure path in lookUp() ends in the NOT_AVAILABLE
 * marker rather than null or an exception.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the street address of a position with the device's geocoder (android.location.Geocoder),
 * in the background. Used where the server's geocode search (Geocoding) is not asked or had no
 * answer. One instance serves one lookup: execute() once, cancel() to drop the answer.
 */
public class ReverseGeocoder {
    private static final String TAG = "@-ReverseGeocoder";
    /**
     * The one fallback value lookUp() returns for unparsable coordinates, a missing geocoder
     * backend, no result, an empty flattened address or any geocoder exception.
     */
    private static final String NOT_AVAILABLE = "N/A";

    private final ReverseGeocoderListener listener;
    private final String latitude;
    private final String longitude;
    /**
     * Set by the first execute() and never cleared, so it both blocks a second start and is what
     * cancel() acts on; null means no lookup has started.
     */
    private GeocoderTask task;

    /**
     * latitude and longitude are decimal degrees as text, for example "-34.6037".
     */
    public ReverseGeocoder(ReverseGeocoderListener listener, String latitude, String longitude) {
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void execute() {
        // A second call is ignored, since an AsyncTask can be executed only once.
        if (task != null) {
            return;
        }
        task = new GeocoderTask(this);
        task.execute();
    }

    /**
     * After cancel the listener is not called.
     */
    public void cancel() {
        // Before execute() there is no task, so cancel is a no-op. cancel(true) may interrupt the
        // background thread, and AsyncTask then runs onCancelled instead of onPostExecute, so
        // finished() is never reached.
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Runs on the background thread; package-private so the nested task can reach it.
     */
    String lookUp() {
        double lat;
        double lon;
        // Catching Exception covers a NumberFormatException from bad text and a
        // NullPointerException from a null coordinate. trim() lets padded input such as " -34.6037
        // " parse.
        try {
            lat = Double.parseDouble(latitude.trim());
            lon = Double.parseDouble(longitude.trim());
        } catch (Exception e) {
            return NOT_AVAILABLE;
        }
        // Without a geocoder backend on the device no lookup is tried.
        if (!Geocoder.isPresent()) {
            return NOT_AVAILABLE;
        }
        try {
            Geocoder geocoder = new Geocoder(RenvaTroApplication.getAppContext(), Locale.getDefault());
            // Asks for at most one result and may block on the network. An IOException, or an
            // IllegalArgumentException for out-of-range coordinates, lands in the catch below.
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses == null || addresses.isEmpty()) {
                return NOT_AVAILABLE;
            }
            String text = toText(addresses.get(0));
            // An address with no usable lines or fields flattens to "", which is reported as the
            // marker too.
            return text.isEmpty() ? NOT_AVAILABLE : text;
        } catch (Exception e) {
            Log.e(TAG, "Geocoder failed: " + e.getMessage());
            return NOT_AVAILABLE;
        }
    }

    /**
     * The address lines joined by ", "; without lines, street, number and locality.
     */
    private static String toText(Address address) {
        StringBuilder text = new StringBuilder();
        // getMaxAddressLineIndex() is -1 when there are no lines, so the loop then runs zero
        // times. Null or empty lines are skipped, and the separator goes only between kept lines;
        // for example, lines ["Av. X 100", "", "Town"] give "Av. X 100, Town".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String line = address.getAddressLine(i);
            if (line != null && !line.isEmpty()) {
                if (text.length() > 0) text.append(", ");
                text.append(line);
            }
        }
        // Street "Main", number null and locality "Town" give "Main, Town".
        if (text.length() == 0) {
            String[] parts = {address.getThoroughfare(), address.getSubThoroughfare(), address.getLocality()};
            for (String part : parts) {
                if (part != null && !part.isEmpty()) {
                    if (text.length() > 0) text.append(", ");
                    text.append(part);
                }
            }
        }
        return text.toString();
    }

    /**
     * Called on the main thread; with a null listener the result is dropped.
     */
    void finished(String address) {
        if (listener != null) {
            listener.onReverseGeocoderAsyncTaskFinished(address);
        }
    }

    /**
     * Static, so the task keeps only its explicit owner reference and no implicit outer one.
     */
    private static class GeocoderTask extends AsyncTask<Void, Void, String> {
        private final ReverseGeocoder owner;

        GeocoderTask(ReverseGeocoder owner) {
            this.owner = owner;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return owner.lookUp();
        }

        @Override
        protected void onPostExecute(String address) {
            owner.finished(address);
        }
    }
}
