/*
 * Reverse-geocodes a latitude/longitude pair into a street address through the app server's search
 * endpoint. getPosition builds the request URL, starts an HttpGetRequest and returns at once. The
 * address, or "N/A", arrives later through the PositionListener callback.
 */
package com.renvatro.android.smartpanicsNG.utils;

import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Clase de llamada al servicio de geocoding.
 */

public class Geocoding {
    public static void getPosition(String lat, String lng, final PositionListener positionListener) {
        // Coordinates are inserted as given and are not URL-encoded, so lat -34.6 and lng -58.4
        // give GPSLatitude=-34.6&GPSLongitude=-58.4 in the query.
        String urlGeocode = NetworkUtilities.getBaseUrl() +
                String.format("/Rest/Search/SgGeocodeSearch?GPSLatitude=%s&GPSLongitude=%s&oauth_token=%s",
                        lat, lng, AppParams.OAUTH_TOKEN);
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onRequestFinished(boolean success, String serverMessage) {
                // Only the first row's ResultAddress is reported. If a successful response cannot
                // be parsed or has no rows, "N/A" is reported. A failed request reports
                // "N/A".
                if (success) {
                    String address = null;
                    try {
                        JSONObject jsonObject = new JSONObject((serverMessage));
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        JSONObject jsonRow = jsonArray.getJSONObject(0);
                        address = jsonRow.getString("ResultAddress");
                        positionListener.response(address);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the listener itself throws after the address was parsed, no "N/A"
                        // follows, so the listener is called at most once per response.
                        if (address == null) {
                            positionListener.response("N/A");
                        }
                    }

                } else {
                    positionListener.response("N/A");
                }
            }
        };

        HttpGetRequest httpGetRequest = new HttpGetRequest(urlGeocode, null, httpRequestListener);
        httpGetRequest.execute();
    }

    /**
     * Receives either the parsed address or the text "N/A".
     */
    public interface PositionListener {
        void response(String position);
    }
}
