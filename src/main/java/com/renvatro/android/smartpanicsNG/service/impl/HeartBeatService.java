/*
 * Sends one heartbeat event to the alarm handler for each start and applies the server's reply to
 * local settings. A forced start first asks CustomLocationManager for a fix through
 * LocationHandler. The fix arrives in locationManagerFinishedWithCoords, which stores it and calls
 * execute. An unforced start calls execute at once with a 0,0 position. execute builds an
 * EventPacket on a new queue, and its listener parses the reply's Config and Geocercas sections
 * into tracking, group, home-button and geofence state, schedules the next heartbeat and stops the
 * service. userLocation, locationMethod, geoFlag and isForced are fields shared by these steps,
 * and they keep their values between starts of the same instance.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Geocerca;
import com.renvatro.android.smartpanicsNG.domain.HomeConfiguration;
import com.renvatro.android.smartpanicsNG.domain.Login;
import com.renvatro.android.smartpanicsNG.helper.GeofenceHelper;
import com.renvatro.android.smartpanicsNG.location.CustomLocationManager;
import com.renvatro.android.smartpanicsNG.location.LocationManagerDelegate;
import com.renvatro.android.smartpanicsNG.location.MapsUtils;
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

public class HeartBeatService extends Service implements LocationManagerDelegate {

    /**
     * Boolean intent extra. When it is true, the start waits for a fresh location before sending,
     * and execute runs even when the heartbeat setting is off.
     */
    public static final String EXTRA_FORCED = "EXTRA_FORCED";

    final String TAG = "HeartBeatService";

    /**
     * Position put into the packet. It is set to 0,0 on unforced starts and to the reported fix on
     * forced ones.
     */
    private GeoPoint userLocation;
    /**
     * Flag sent with each packet, recomputed by checkGeoFlag on every execute and starting from
     * "I" for a new instance.
     */
    private String geoFlag = "I";
    private boolean isForced = false;
    private Handler locationHandler;
    /**
     * Location method reported in the packet. It stays "OFF" until a forced start receives a fix,
     * and later unforced starts of the same instance keep that method.
     */
    private String locationMethod = "OFF";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        Log.d(this.TAG, "Started");
        // With START_STICKY the system may restart the service with a null intent, in which case
        // isForced keeps its value from the previous start.
        if (intent != null) {
            this.isForced = intent.getBooleanExtra(EXTRA_FORCED, false);
        }

        // On a forced start the location is requested asynchronously, and execute runs later from
        // locationManagerFinishedWithCoords instead of here.
        if (isForced){
            locationHandler = new LocationHandler(this);
            locationHandler.sendEmptyMessage(0);
        }
        else{
            // No fix is requested here, so the packet carries latitude and longitude "0.0", the
            // String.valueOf form of 0.
            userLocation = new GeoPoint(0,0);
            this.execute();
        }

        return Service.START_STICKY;
    }

    @Override
    public void onCreate(){

        super.onCreate();

        Log.i(this.TAG, "Created");

    }

    public void execute(){
        Log.i(this.TAG, "Execute");

        // Without a server address the service stops before building a packet, and no next
        // heartbeat is scheduled on this path.
        if (RenvaTroApplication.getAppServerData().getIp() == null){
            stopSelf();
            return;
        }

        // Check if tracking is enabled
        if (!TrackingSharedPreferenceRepository.getTrackingHeartBeat() && !isForced) {
            // Stopping here also skips scheduling, so no further heartbeat is scheduled from this
            // service.
            this.stopSelf();
            return;
        }

        // Each execute creates a new queue whose sender posts to the alarm handler with the device
        // IMEI and a timestamp parameter appended to the path.
        long queueId = SendPacketService.getInstance()
                .createQueue(new JsonPostPacketSender("/handler/SmartPanicsAlarmHandler?data=true&imei=" +
                        ToolBox.getDeviceImei(this) + Util.getTimeStampParam(false)));

        String latitude = String.valueOf(userLocation.getLatitude());
        String longitude = String.valueOf(userLocation.getLongitude());

        // Must run before the packet is built, because the packet takes the current geoFlag as an
        // argument.
        checkGeoFlag(userLocation);

        String accuracy = "0";

        // The listener receives the queue's result. Both the complete and the failed path end in
        // stopSelf, and the next heartbeat is scheduled from here rather than by a loop in the
        // service.
        Packet packet = new EventPacket(new SendPacketServiceListener() {

            @Override
            public void onSendComplete(String id, long queueId, String result)
            {
                try
                {
                    Log.i(TAG, result);
                    // A reply that is not a JSON object throws into the catch below, which skips
                    // every settings update but still reaches the scheduling step.
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.has("Config"))
                    {
                        JSONObject json = jsonObj.getJSONObject("Config");
                        Login loginData = new Login();

                        // optInt defaults apply when a key is missing or cannot be read as a
                        // number. For example, a Config without trackingTime stores 300, and one
                        // without trackingDistance stores 500.
                        loginData.setTrackingEnabled(json.optInt("trackingEnabled", 0));

                        loginData.setTrackingDistance(json.optInt("trackingDistance", 500));
                        loginData.setTrackingTime(json.optInt("trackingTime", 300));
                        loginData.setTrackingSpeed(json.optInt("speedmax", 0));

                        loginData.setConfigureGroupEnabled(json.optInt("groupEnabled", 0));
                        loginData.setConfigureGroupLimit(json.optInt("groupMax", 0));

                        // Each button starts from the current app config and is overridden only
                        // when its key is present in Config. A present value that cannot be read
                        // as a number becomes 1.
                        HomeConfiguration homeConfiguration = new HomeConfiguration();
                        homeConfiguration.setSosButtonVisible(RenvaTroApplication.getAppConfigData().getBtnHomePanicoVisible());
                        homeConfiguration.setFireButtonVisible(RenvaTroApplication.getAppConfigData().getBtnHomeFuegoVisible());
                        homeConfiguration.setEmergencyButtonVisible(RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaVisible());
                        homeConfiguration.setOnMyWayButtonVisible(RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoVisible());
                        if (json.has("btnHomePanico")) {
                            homeConfiguration.setSosButtonVisible(json.optInt("btnHomePanico",1));
                        }
                        if (json.has("btnHomeFuego")) {
                            homeConfiguration.setFireButtonVisible(json.optInt("btnHomeFuego", 1));
                        }
                        if (json.has("btnHomeAsistencia")) {
                            homeConfiguration.setEmergencyButtonVisible(json.optInt("btnHomeAsistencia", 1));
                        }
                        if (json.has("btnHomeEnCamino")) {
                            homeConfiguration.setOnMyWayButtonVisible(json.optInt("btnHomeEnCamino", 1));
                        }


                        ParametersSharedPreferenceRepository.setModoVecinal(loginData.getModoVecinal());
                        ParametersSharedPreferenceRepository.setBtnExtras(loginData.getBtnExtras());
                        ParametersSharedPreferenceRepository.setBtnEncuestas(loginData.getBtnEncuestas());
                        RenvaTroApplication.getAppConfigData().setAlerts(loginData.getAlerts());

                        // Extra buttons are rechecked only when the value is exactly 1.
                        if (loginData.getBtnExtras() == 1) {
                            RenvaTroApplication.getAppContext().checkUpdateExtraButtons();
                        }

                        RenvaTroApplication.getAppContext().setHomeConfiguration(homeConfiguration.getSosButtonVisible(),homeConfiguration.getFireButtonVisible(),homeConfiguration.getEmergencyButtonVisible(),homeConfiguration.getOnMyWayButtonVisible(),homeConfiguration.getiAmHereButtonVisible());

                        TrackingSharedPreferenceRepository.setTrackingEnabled(loginData.getTrackingEnabled());
                        TrackingSharedPreferenceRepository.setTrackingDistance(loginData.getTrackingDistance());
                        TrackingSharedPreferenceRepository.setTrackingTime(loginData.getTrackingTime());
                        TrackingSharedPreferenceRepository.setTrackingSpeed(loginData.getTrackingSpeed());
                        TrackingSharedPreferenceRepository.setTrackingBattery(loginData.isTrackingBattery());

                        // Only the value 2 starts the geolocation report service. Any other value,
                        // including a missing key (default 0), stops it.
                        if (loginData.getTrackingEnabled() == 2){
                            RenvaTroApplication.getAppContext().startGeoLocationReportService(false);
                        }
                        else{
                            RenvaTroApplication.getAppContext().stopGeoLocationReportService();
                        }

                        GroupConfigSharedPreferenceRepository.setConfigureGroupEnabled(loginData.getConfigureGroupEnabled());
                        GroupConfigSharedPreferenceRepository.setConfigureGroupLimit(loginData.getConfigureGroupLimit());

                    }

                    if (jsonObj.has("Geocercas"))
                    {
                        // Rows whose parseJson returns false are dropped, so the list holds only
                        // rows that parsed.
                        ArrayList<Geocerca> listGeo = new ArrayList<Geocerca>();

                        JSONObject geocercas = jsonObj.getJSONObject("Geocercas");

                        JSONArray rows = geocercas.getJSONArray("rows");

                        ToolBox.getLogDateString();

                        for (int i = 0; i < rows.length(); i++)
                        {
                            Geocerca geo = new Geocerca();

                            if (geo.parseJson(rows.getJSONObject(i))){
                                listGeo.add(geo);
                            }
                        }

                        String PREFS_NAME = "CONFIG";
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

                        // The stored geofences are replaced and re-registered when the helper
                        // reports that they should be, or when the CONFIGURE_GEOFENCE flag in the
                        // CONFIG preferences is true. Otherwise the stored list is left unchanged.
                        if (GeofenceHelper.Companion.shouldReconfigureGeoFences(RenvaTroApplication.getAppContext().getGeocercas(),listGeo) ||
                                settings.getBoolean("CONFIGURE_GEOFENCE",false))
                        {
                            RenvaTroApplication.getAppContext().setGeocercas(listGeo);
                            // RestartPlayServicesService reads the stored list when it is created,
                            // so setGeocercas must run before it is started.
                            Intent intent = new Intent(RenvaTroApplication.getAppContext(), RestartPlayServicesService.class);
                            RenvaTroApplication.getAppContext().startService(intent);
                        }
                    }
                }
                catch(Exception e)
                {
                    // A parse or update failure is only printed. Any settings written before the
                    // failure stay written.
                    e.printStackTrace();
                }

                // After a reply, the next run is scheduled only while the heartbeat setting is on.
                if (TrackingSharedPreferenceRepository.getTrackingHeartBeat()) {
                    RenvaTroApplication.getAppContext().scheduleHeartBeatService(Constants.HEART_BEAT_RATE);
                }
                stopSelf();
            }

            @Override
            public void onSendFailed(String id, long queueId)
            {
                Log.i(TAG, "Response ERROR");
                // After a failed send, the next run is scheduled whatever the heartbeat setting
                // is.
                RenvaTroApplication.getAppContext().scheduleHeartBeatService(Constants.HEART_BEAT_RATE);
                stopSelf();
            }

            @Override
            public void onSendProgress(int progress)
            {

            }

            // Places any SMS parts handed back by the packet service on the app's SMS queue.
            public void onSmsSend(List<String> smsParts, String smsNumber)
            {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }
        }, new Date().getTime(), "HEART_BEAT", RenvaTroApplication.getAppContext().getPacketid(), 0, RenvaTroApplication.getAppContext().getHeartBeatAlarmCode(), ToolBox.getDeviceImei(this), latitude, longitude, accuracy, locationMethod, Math.round(ToolBox.getBatteryLevel(this)), 0, "4", "", "", "", "", geoFlag);

        // With no retries and no SMS fallback, an unsuccessful first attempt is left to
        // onSendFailed, which schedules the next run.
        packet.setSendSmsOnFail(false);
        packet.setRetries(0);

        SendPacketService.getInstance().sendPacket(packet, queueId);

        Log.i(this.TAG, "Packet Added");
    }

    /**
     * When geoFlag is still "I" and the dealer geofence has at least three points, the flag is
     * taken from MapsUtils.isValidLocation for the point. In every other case it becomes "V".
     * Because geoFlag is a field, once it holds any value other than "I", every later call on this
     * instance sets "V".
     */
    private void checkGeoFlag(GeoPoint point){
        if (geoFlag.equals("I") && RenvaTroApplication.getAppGlobalData().getGeocercaDealer().getGeocercaCoords().size() > 2) {
            geoFlag = MapsUtils.isValidLocation(point.getLatitude(), point.getLongitude(), 0);
        }
        else{
            geoFlag = "V";
        }
    }

    @Override
    public void locationManagerFinishedWithCoords(CustomLocationManager manager, Double lon, Double lat, float acc,
                                                  String locationMethod, float bearing, float speed) {
        Log.d(this.TAG,"LOCATION UPDATE " + locationMethod + "|" + acc);
        // GeoPoint takes latitude first, while this callback receives longitude first.
        userLocation = new GeoPoint(lat,lon);
        this.locationMethod = locationMethod;
        // Each delivered fix sends one heartbeat through execute.
        execute();
    }

    /**
     * Holds the service only weakly, so a pending message does not keep a destroyed service alive.
     * If the service has been collected, the message does nothing.
     */
    static class LocationHandler extends Handler {
        WeakReference<HeartBeatService> serviceWeakReference;

        public LocationHandler(HeartBeatService service) {
            serviceWeakReference = new WeakReference<HeartBeatService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            HeartBeatService service = serviceWeakReference.get();
            if (service != null) {
                // Passes the service as the delegate, so the result comes back to
                // locationManagerFinishedWithCoords or locationManagerFinishedWithError.
                CustomLocationManager.startRetrievingCurrentLocationWithDelegate(service, null);
            }
        }
    }

    @Override
    public void locationManagerFinishedWithError() {

    }
}
