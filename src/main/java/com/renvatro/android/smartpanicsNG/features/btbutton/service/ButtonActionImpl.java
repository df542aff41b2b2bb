/*
 * Builds REST calls against the p_SpRemoteBtn resource on the host and port the caller passes, and
 * reports each outcome to a ServiceFinishedListener. The two GET lookups send a URL-encoded JSON
 * filter, one on the IMEI and one on the button UUID, and pass the raw response on only when its
 * "success" flag is true. The PUT and POST calls send a JSON body built by hand with Name,
 * srb_action, srb_button_uuid and srb_spimei, and the DELETE call removes a record by id. Every
 * request carries the user token from the app config and a timestamp parameter from Util. Each
 * request method first copies its arguments into the instance fields, so those fields hold
 * whatever the latest call passed.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton.service;

import android.net.Uri;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.networking.http.HttpDeleteRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPostStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPutStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.Formatter;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonActionImpl implements ButtonActionService{

    /**
     * Each request method overwrites the fields for the arguments it receives, so these hold a mix
     * of values from different calls.
     */
    private String ip, id, imei, protocol, name, uuid, action;
    private int port;
    /**
     * getActionByImei and getButtonAssociation share mHttpGetRequest, so a second lookup replaces
     * the reference held for the first.
     */
    private HttpGetRequest mHttpGetRequest;
    private HttpDeleteRequest mHttpDeleteRequest;
    /**
     * Replaced on every call to setActionFirstTimeConfiguration (postRequest) or
     * updateActionConfiguration (putRequest).
     */
    private HttpRequestListener postRequest, putRequest;

    /**
     * Finds the record tied to an IMEI. Example: ip "My Host" with port 8080 gives
     * "myhost:8080/rest/p_SpRemoteBtn/?filter=", then the encoded filter object with property
     * srb_spimei and the IMEI as value, then the timestamp parameter.
     */
    @Override
    public void getActionByImei(ServiceFinishedListener listener, String ip, int port, String imei, String protocol) {
        this.ip = ip;
        this.imei = imei;
        this.protocol = protocol;
        this.port = port;

        StringBuilder stringBuilder = new StringBuilder();
        // The Formatter writes into stringBuilder, so the appends below extend the same URL text.
        Formatter formatter = new Formatter(stringBuilder, Locale.US);

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("property", "srb_spimei");
            jsonObject.put("value", imei);

            // format() reads this text as a format string, so a '%' in ip throws and ends in the
            // catch below. Spaces are removed and letters lowercased only in the host part.
            formatter.format(ip.replace(" ", "").toLowerCase(Locale.US) +
                    ':' + port + "/rest/p_SpRemoteBtn/?filter=");
            // Only the filter JSON is percent-encoded.
            stringBuilder.append(Uri.encode(jsonObject.toString()));
            stringBuilder.append(Util.getTimeStampParam(false));

        }catch (Exception ex){
            listener.error();
            return;
        }

        Log.i("PANIC_BUTTON_ACTION_SET", stringBuilder.toString());
        String awccToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        // There are three outcomes. A transport failure gives error(). A body that parses with
        // "success" true gives finished(responseText) with the raw text. A false, missing or
        // unparseable flag gives error(), because getBoolean throws JSONException when the key is
        // absent.
        mHttpGetRequest = new HttpGetRequest(stringBuilder.toString(), awccToken, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean status, String responseText) {

                if (status){

                    Log.d("RenvaTro", responseText);

                    try {

                        JSONObject jsonObject = new JSONObject(responseText);
                        boolean success = jsonObject.getBoolean("success");
                        if (success){
                            if (listener != null) listener.finished(responseText);
                        } else {
                            if (listener != null) listener.error();
                        }
                    } catch (JSONException e) {
                        Log.d("Error parsing btaction", e.getMessage() == null ? "" : e.getMessage());
                        if (listener != null) listener.error();
                        e.printStackTrace();
                    }

                } else {
                    if (listener != null) listener.error();
                }

            }

            @Override
            public void onProgressUpdated(int percentage) {

            }
        });
        // The outcome reaches the caller only through the listener above; this method returns
        // nothing.
        mHttpGetRequest.execute();


    }

    /**
     * Deletes the record with this id. Unlike the GET lookups, ip is used exactly as given, and
     * the timestamp helper receives true rather than false.
     */
    @Override
    public void forgetAction(ServiceFinishedListener listener, String ip, int port, String protocol, String id) {
        this.ip = ip;
        this.port = port;
        this.protocol = protocol;
        this.id = id;
        String friendlyApiName = "/rest/p_SpRemoteBtn/";
        String absoluteUrl = ip + ':' + port +
                friendlyApiName + id;
        absoluteUrl = absoluteUrl + Util.getTimeStampParam(true);

        String awccToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        mHttpDeleteRequest = new HttpDeleteRequest(absoluteUrl, awccToken, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean status, String responseText) {
                // The response text is dropped, and the listener gets only the boolean status, for
                // success and failure alike.
                listener.finished(status);
            }

            @Override
            public void onProgressUpdated(int percentage) {

            }
        });
        mHttpDeleteRequest.execute();

    }

    /**
     * The body is empty, so calling this stops no request started by this class.
     */
    @Override
    public void cancel() {

    }

    /**
     * Overwrites record id with a PUT. Each value goes through JSONObject.quote, which adds the
     * surrounding quotes and escapes, so a name containing a double quote still yields valid JSON.
     */
    @Override
    public void updateActionConfiguration(final ServiceFinishedListener listener,
                                          String ip, int port, String id, String actionName, String action,
                                          String uuidButton, String imei, String protocol) {

        this.id = id;
        this.ip = ip;
        this.port = port;
        this.name = actionName;
        this.action = action;
        this.uuid = uuidButton;
        this.imei = imei;
        this.protocol = protocol;


        String friendlyApiName = "/rest/p_SpRemoteBtn/";
        String absoluteUrl = ip + ':' + port +
                friendlyApiName + id;

        absoluteUrl = absoluteUrl + Util.getTimeStampParam(true);


        String contentType = "application/json;charset=UTF-8";

        // Acceso a la REST API con token
        String awccToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        // Example: actionName "Home", action "SOS", uuid "u1" and imei "9" give {"Name":"Home",
        // "srb_action":"SOS", "srb_button_uuid":"u1", "srb_spimei":"9"}.
        String body = "{\"Name\":" + JSONObject.quote(actionName) + ", \"srb_action\":" + JSONObject.quote(action)
                + ", \"srb_button_uuid\":" + JSONObject.quote(uuidButton)
                + ", \"srb_spimei\":" + JSONObject.quote(imei) + "}";

        // Every path ends in finished(responseText), including a transport failure or a non-JSON
        // body, so callers must judge success from the text. Reading "Id" only checks whether the
        // body is a JSON object holding that string.
        putRequest = new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean status, String responseText) {

                if (status) {

                    try {

                        JSONObject jsonObject = new JSONObject(responseText);
                        String Id = jsonObject.getString("Id");

                        if (listener != null) listener.finished(responseText);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (listener != null) listener.finished(responseText);
                    }

                } else {
                    if (listener != null) listener.finished(responseText);
                }
            }

            @Override
            public void onProgressUpdated(int percentage) {

            }
        };
        // The request object is not kept; only its listener is stored, in putRequest.
        new HttpPutStringRequest(absoluteUrl, contentType, body, awccToken, putRequest).execute();

    }

    /**
     * Creates a record with a POST to the collection URL, which has no id in the path. The body is
     * built the same way as in updateActionConfiguration.
     */
    @Override
    public void setActionFirstTimeConfiguration(final ServiceFinishedListener listener, String ip,
                                                int port, String actionName, String action, String uuidButton, String imei, String protocol) {
        this.ip = ip;
        this.port = port;
        this.name = actionName;
        this.action = action;
        this.uuid = uuidButton;
        this.imei = imei;
        this.protocol = protocol;


        String friendlyApiName = "/rest/p_SpRemoteBtn/";
        String absoluteUrl = ip + ':' + port +
                friendlyApiName;



        absoluteUrl = absoluteUrl + Util.getTimeStampParam(true);



        String contentType = "application/json;charset=UTF-8";

        // Acceso a la REST API con token
        String awccToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        String body = "{\"Name\":" + JSONObject.quote(actionName) + ", \"srb_action\":" + JSONObject.quote(action)
                + ", \"srb_button_uuid\":" + JSONObject.quote(uuidButton)
                    + ", \"srb_spimei\":" + JSONObject.quote(imei) + "}";

        // As with the PUT listener, every outcome calls finished(responseText). Parsing only
        // decides whether a stack trace is printed, not what the listener receives.
        postRequest = new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean status, String responseText) {

                if (status) {

                    try {

                        JSONObject jsonObject = new JSONObject(responseText);

                        if (listener != null) listener.finished(responseText);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (listener != null) listener.finished(responseText);
                    }

                } else {
                    if (listener != null) listener.finished(responseText);
                }
            }

            @Override
            public void onProgressUpdated(int percentage) {

            }
        };
        new HttpPostStringRequest(absoluteUrl, contentType, body, awccToken, postRequest ).execute();

    }


    /**
     * Same flow as getActionByImei, but the filter is on srb_button_uuid, so it finds the record
     * that holds this button UUID.
     */
    @Override
    public void getButtonAssociation(ServiceFinishedListener listener, String ip, int port, String uuid, String protocol) {

        this.ip = ip;
        this.uuid = uuid;
        this.protocol = protocol;
        this.port = port;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.US);

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("property", "srb_button_uuid");
            jsonObject.put("value", uuid);

            formatter.format(ip.replace(" ", "").toLowerCase(Locale.US) +
                    ':' + port + "/rest/p_SpRemoteBtn/?filter=");
            stringBuilder.append(Uri.encode(jsonObject.toString()));
            stringBuilder.append(Util.getTimeStampParam(false));

        }catch (Exception ex){
            // On a URL-building failure this reports error() and sends nothing.
            listener.error();
            return;
        }

        Log.i("PANIC_BTN_CHECK_ASSOC", stringBuilder.toString());
        String awccToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        // Same three outcomes as the IMEI lookup: finished(responseText) only when "success" is
        // true, and error() otherwise.
        mHttpGetRequest = new HttpGetRequest(stringBuilder.toString(), awccToken, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean status, String responseText) {

                if (status){

                    Log.d("RenvaTro", responseText);

                    try {

                        JSONObject jsonObject = new JSONObject(responseText);
                        boolean success = jsonObject.getBoolean("success");
                        if (success){
                            if (listener != null) listener.finished(responseText);
                        } else {
                            if (listener != null) listener.error();
                        }
                    } catch (JSONException e) {
                        Log.d("Error parsing btaction", e.getMessage() == null ? "" : e.getMessage());
                        if (listener != null) listener.error();
                        e.printStackTrace();
                    }

                } else {
                    if (listener != null) listener.error();
                }

            }

            @Override
            public void onProgressUpdated(int percentage) {

            }
        });
        mHttpGetRequest.execute();

    }

}
