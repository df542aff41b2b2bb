/*
 * Shows a map with the user's own account marker and a marker for each nearby event fetched from
 * the server. On view creation it reads the last fused location and requests the event list. When
 * that list returns, the map loads asynchronously, and onMapReady opens a progress dialog, starts
 * GPS updates and fetches the account record to find its gallery image. Images then load one after
 * another through Picasso: first the account image, then each event's alarm icon. Each callback
 * adds a marker, extends the shared bounds builder and starts the next load through the count
 * cursor. After the last event marker the dialog closes and the camera fits all markers.
 */
package com.renvatro.android.smartpanicsNG.features.environment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.CuentaEnviroment;
import com.renvatro.android.smartpanicsNG.domain.awcc.DetalleEvento;
import com.renvatro.android.smartpanicsNG.domain.awcc.Evento;
import com.renvatro.android.smartpanicsNG.features.view.SmartPanicDrawable;
import com.renvatro.android.smartpanicsNG.helper.ImageHelper;
import com.renvatro.android.smartpanicsNG.networking.BaseOkHttpClient;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.CircleTransform;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the map callback and as the GPS listener registered in onMapReady; the listener
 * callbacks are empty, so location updates never move a marker.
 */
public class EnvironmentFragment extends Fragment implements OnMapReadyCallback , LocationListener {

    private static final String TAG = "EnvironmentFragment";
    /**
     * Events from the server, filled in GetEnvironments before the map is requested and read by
     * index in targetEvent.
     */
    private ArrayList<DetalleEvento> eventos = new ArrayList<>();
    private GoogleMap mMap = null;
    /**
     * Collects every marker position so the camera can fit them; reset in onMapReady and built
     * only after the last event marker.
     */
    private LatLngBounds.Builder bounds = new LatLngBounds.Builder();
    /**
     * Set by whichever Target last received a bitmap; targetAccount's failure path passes its
     * current value to DrawMyPoint without resetting it.
     */
    boolean isBitmap = false;
    /**
     * Index of the event whose icon is loading; targetEvent advances it after each marker, so
     * icons load strictly one at a time.
     */
    private int count = 0;
    private MarkerOptions iMarker;
    /**
     * Coordinates from the last fused or GPS fix; if no fix arrives they stay 0.0, and the account
     * marker then falls back to 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Set only from the fused last location; if that has not arrived when the account image loads,
     * targetAccount builds it from latitude and longitude.
     */
    private LatLng accountLocation;
    private FusedLocationProviderClient fusedLocationClient;
    private LatLng actual;
    private ProgressDialog progressDialog;
    /**
     * Lazily created Picasso instance, shut down and cleared in onDestroyView so the next view
     * builds a new one.
     */
    private Picasso iconPicasso;

    /**
     * Builds the instance once, with the app's shared OkHttp client as the downloader, so image
     * requests go through that client.
     */
    private Picasso getPicasso() {
        if (iconPicasso == null) {
            Picasso.Builder builder = new Picasso.Builder(requireContext());
            builder.downloader(new OkHttp3Downloader(BaseOkHttpClient.getOkHttpClient()));
            iconPicasso = builder.build();
        }
        return iconPicasso;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.environment_fragment, container, false);
        Log.d(TAG,"onCreate");
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Without fine or coarse location permission the fragment shows no view and fetches
        // nothing.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return null;
        }
        // This result is asynchronous, so it may arrive after the map flow has started; in that
        // case the account marker uses the fallback coordinates.
        fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), location -> {

            if (location != null) {

                longitude = location.getLongitude();
                latitude = location.getLatitude();

                accountLocation = new LatLng(latitude,longitude);
            }
        });
        findAndInitViews();

        return rootView;
    }

    private void findAndInitViews() {

        GetEnvironments();
    }

    /**
     * Fetches the events for this device's IMEI with the stored user token; the map is requested
     * only in the callback, so eventos is already filled when onMapReady runs.
     */
    public void GetEnvironments() {

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        String imei = ToolBox.getDeviceImei(getContext());

        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String host = RenvaTroApplication.getAppServerData().getIp();

        String url = host + ":" + port + "/rest/search/getEventosMiEntorno?imei=" + imei;

        new HttpGetRequest(url, token, new HttpRequestListener() {

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onRequestFinished(boolean success, String response) {

                if (success) {

                    try {
                        Gson gson = new Gson();
                        // A null or malformed response throws inside the try and is only logged,
                        // leaving the list as it was.
                        Evento evento = gson.fromJson(response, Evento.class);

                        for (int i = 0; i < evento.getRows().size(); i++) {
                            DetalleEvento miEvento = evento.getRows().get(i);
                            eventos.add(miEvento);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs on both success and failure, so the map always loads; with no events,
                // createBitmapList later shows a message instead.
                SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                        .findFragmentById(R.id.map);
                mapFragment.getMapAsync(EnvironmentFragment.this);
            }

        }).execute();
    }

    /**
     * Starts the event icon chain at the current count. With no events it shows a toast and closes
     * the dialog itself, because no target callback would run to close it.
     */
    private void createBitmapList(){

        if (eventos.size()<1) {

            Toast.makeText(requireContext(), getString(R.string.no_info_to_show),Toast.LENGTH_LONG).show();
            hideLoading();
            return;
        }

        getEventIconFromBackEnd(obtenerUrl(eventos.get(count)));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The dialog must exist before any later hideLoading call, and every completion path makes
        // that call.
        showLoading();
        mMap = googleMap;
        bounds = new LatLngBounds.Builder();
        try {
            // requestPermissions returns before the user answers, so on a first grant hasFine
            // below is still false and GPS updates are not started in this pass.
            if ( ContextCompat.checkSelfPermission(requireContext() , Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(requireActivity(), new String[] { Manifest.permission.ACCESS_FINE_LOCATION  }, 101 );
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE );
        boolean hasFine = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (hasFine) {
            // Asks for a GPS fix every 30000 ms with no minimum distance; onDestroyView removes
            // these updates.
            locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 30000,0, this );
        }
        if (hasFine && Build.VERSION.SDK_INT > 27) {

            // Refreshes only latitude and longitude; accountLocation keeps the fused value if that
            // has already arrived.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER  );
            if(location != null) {
                longitude = location.getLongitude( );
                latitude = location.getLatitude( );

            }
        }

        // Fetches the account record whose image becomes the user's marker.
        getData();
    }

    public void getEventIconFromBackEnd(String url) {

        Picasso mPicasso = getPicasso();
        // Caching is off in memory, so each icon is fetched again; the result goes to targetEvent.
        mPicasso.load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(targetEvent);

        Log.d(TAG, "loading image: " + url);
    }

    public void getData() {

        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String host = RenvaTroApplication.getAppServerData().getIp();

        String url = host + ":" + port;

        // Asks for up to 1000 accounts filtered by group id and account id; the JSON filter array
        // is URI-encoded so its quotes and brackets survive in the query string.
        url += "/rest/search/smartpaniccuenta" +

                "?limit=" + 1000 +
                "&filter=" + Uri.encode(
                "[{\"property\":\"GrupoId\",\"value\":" + RenvaTroApplication.getAppConfigData().getGrupoId() + "}," +
                        "{\"property\":\"CuentaId\",\"value\":" + RenvaTroApplication.getAppConfigData().getAccountId() + "}]");
        url += Util.getTimeStampParam(false);

        new HttpGetRequest(url, new HttpRequestListener() {

            @Override
            public void onProgressUpdated(int progress) {
            }

            @Override
            public void onRequestFinished(boolean success, String response) {

                if (success) {

                    CuentaEnviroment enviroment = new CuentaEnviroment();

                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");

                        // Takes the first row whose Imei equals this device's IMEI; without a
                        // match the image name stays at CuentaEnviroment's default.
                        for (int i =0; i<jsonArray.length();i++){

                            if (RenvaTroApplication.getAppGlobalData().getImei().
                                    equals(jsonArray.getJSONObject(i).getString("Imei"))){

                                enviroment.setImgName(jsonArray.getJSONObject(i).getString("usu_cimagen"));
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs even when parsing failed, so once the request succeeded the marker
                    // chain still starts through targetAccount.
                    getImageFromBackEnd(obtenerUrl(enviroment));
                } else {
                    // On a failed request the dialog closes and no markers are drawn.
                    hideLoading();
                }
            }
        }, TokenType.HYBRID).execute();
    }

    public void getImageFromBackEnd(String url) {

        Picasso picasso = getPicasso();
        // The image is cropped to a circle by CircleTransform and delivered to targetAccount.
        picasso.load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .transform(new CircleTransform())
                .into(targetAccount);

        Log.d(TAG, "loading image: " + url);

    }

    /**
     * Receives the account image, draws the user's marker, then starts the event chain; both
     * callbacks end the same way, so the chain starts whether or not the image loaded.
     */
    Target targetAccount = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            isBitmap = false;
            Bitmap bitmapit= null;
            if (bitmap!=null){
                isBitmap = true;
                // The size scales with screen density: at 320 dpi the side is 105 px, at 480 dpi
                // it is 480*105/320 = 157 px.
                int iconSize = getResources().getDisplayMetrics().densityDpi*105/320;
                bitmapit = ImageHelper.resize(bitmap,iconSize,iconSize);
            }
            // Makes sure DrawMyPoint, which places the marker at accountLocation, gets a non-null
            // position.
            if (accountLocation == null) {
                accountLocation = new LatLng(latitude, longitude);
            }
            bounds.include(accountLocation);

            iMarker = DrawMyPoint(bitmapit, isBitmap);
            mMap.addMarker(iMarker);
            createBitmapList();

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

            if (accountLocation == null) {
                accountLocation = new LatLng(latitude, longitude);
            }
            bounds.include(accountLocation);
            // Passes no bitmap; DrawMyPoint uses the bitmap only when the flag is true.
            iMarker = DrawMyPoint(null, isBitmap);
            mMap.addMarker(iMarker);
            createBitmapList();

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * Receives one event icon per load, adds that event's marker, then either loads the next icon
     * or finishes the chain.
     */
    Target targetEvent = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            isBitmap = false;
            if (bitmap!=null){
                isBitmap = true;
                // A fixed 115 px regardless of density, the same final size DrawMyPoint uses for
                // the account image.
                bitmap = ImageHelper.resize(bitmap,115,115);
            }
            // Event coordinates arrive as strings; a non-numeric value makes parseDouble throw
            // here.
            double lat = Double.parseDouble(eventos.get(count).getGpsLatitud());
            double lng = Double.parseDouble(eventos.get(count).getGpsLongitud());
            actual = new LatLng(lat, lng);
            bounds.include(actual);
            mMap.addMarker(new MarkerOptions()
                    .position(actual)
                    .title(eventos.get(count).getCodDescripcion() + " " + eventos.get(count).getRecFechaHora())
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            count++;

            // For example, with 3 events count goes 1, 2, 3, and only at 3 does the chain stop and
            // the camera move.
            if (eventos.size() <= count) {
                hideLoading();

                LatLngBounds bound = bounds.build();

                // Width and height of device screen
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;

                // Center the marker on screen
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, (int)(width-width*0.2), (int)(height-height*0.2), 1));
            }
            else{
                getEventIconFromBackEnd(obtenerUrl(eventos.get(count)));
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

            // Same steps as the success path, but the marker uses the bundled default icon.
            double lat = Double.parseDouble(eventos.get(count).getGpsLatitud());
            double lng = Double.parseDouble(eventos.get(count).getGpsLongitud());
            actual = new LatLng(lat, lng);
            bounds.include(actual);
            mMap.addMarker(new MarkerOptions()
                    .position(actual)
                    .title(eventos.get(count).getCodDescripcion() + " " + eventos.get(count).getRecFechaHora())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.defaulticonentorno)));
            count++;
            if (eventos.size() <= count) {
                hideLoading();

                LatLngBounds bound = bounds.build();

                // Width and height of device screen
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;

                // Center the marker on screen
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, (int)(width-width*0.2), (int)(height-height*0.2), 1));
            }
            else{
                getEventIconFromBackEnd(obtenerUrl(eventos.get(count)));
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * Builds the icon URL from the event's alarm code; for example, code 12 gives
     * host:port/handler/getImage?u=/images/codala/12.png.
     */
    private String obtenerUrl(DetalleEvento detalleEvento) {

        // Host + port + icon alarm

        String host = RenvaTroApplication.getAppServerData().getIp();
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());

        return host + ":" + port + "/handler/getImage?u=/images/codala/"+detalleEvento.getRecAlarma() + ".png";
    }

    /**
     * Builds the gallery URL from the account image name found in getData.
     */
    private String obtenerUrl(CuentaEnviroment enviroment) {

        // Host + port + gallery image

        String host = RenvaTroApplication.getAppServerData().getIp();
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());

        return host + ":" + port + "/gallery/"+enviroment.getImgName();
    }

    // DRAW THE INITIAL POINT
    private MarkerOptions DrawMyPoint(Bitmap b, boolean isbitmap) {

        // Builds the user's marker at accountLocation, centred on the point. With a bitmap, the
        // image is resized to 115 px, rounded, given a zero-width black border and rounded again.
        // Without one, a SmartPanicDrawable made from the account name is rendered to a bitmap.
        if (isbitmap){
            int iconSize = 115;

            b = ImageHelper.resize(b, iconSize, iconSize);

            b = ImageHelper.getRoundedCornerBitmap(b, true);
            b = ImageHelper.addBorder(b, 0, Color.BLACK);
            b = ImageHelper.getRoundedCornerBitmap(b, true);

            return new MarkerOptions().position(accountLocation).title(getString(R.string.my_marker)).icon(BitmapDescriptorFactory.fromBitmap(b)).anchor(0.5f, 0.5f);

        }
        else {
            SmartPanicDrawable m = new SmartPanicDrawable(RenvaTroApplication.getAppConfigData().getAccountName(),requireContext());
            b = ImageHelper.drawableToBitmap(m);
            return new MarkerOptions().position(accountLocation).title(getString(R.string.my_marker)).icon(BitmapDescriptorFactory.fromBitmap(b)).anchor(0.5f, 0.5f);
        }
    }

    /**
     * Required by LocationListener; GPS updates are received but ignored.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(@NonNull String s) {

    }

    @Override
    public void onProviderDisabled(@NonNull String s) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the GPS updates registered in onMapReady and shuts down the Picasso instance, so a
        // new view builds a fresh one.
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this);
        if (iconPicasso != null) {
            iconPicasso.shutdown();
            iconPicasso = null;
        }
    }

    private void hideLoading(){

        // Relies on showLoading having run first; every caller is reached only after onMapReady.
        progressDialog.dismiss();
    }

    private void showLoading() {

        // Creates a new dialog on each onMapReady; a message set after show still appears in it.
        progressDialog=new ProgressDialog(requireContext());
        progressDialog.show();

        progressDialog.setMessage(getString(R.string.loading_icons));
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
