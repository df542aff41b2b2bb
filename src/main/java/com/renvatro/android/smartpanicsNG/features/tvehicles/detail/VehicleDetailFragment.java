/*
 * Fills a vehicle detail page from a Movil passed in the arguments Bundle. newInstance stores the
 * vehicle, onCreate reads it back, onCreateView inflates the layout, and onViewCreated writes each
 * field into its label. A label is hidden when its value is empty, when it is "0" for speed,
 * battery and odometer, or when it is null for the two dates. If the vehicle has a photo name, the
 * image URL is built from the application's server IP, port and user token and loaded with
 * Picasso. The close button changes views inside the parent fragment, so this fragment expects to
 * be nested in a MovilesFragment.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class VehicleDetailFragment extends Fragment {
    private static final String TAG = VehicleDetailFragment.class.getSimpleName();

    /**
     * This key is "MOVIL", not the activity's "MOVIL_DATA", so a vehicle stored under one key is
     * not found under the other.
     */
    public static final String EXTRA_MOVIL = "MOVIL";
    public static final String EXTRA_TIEMPO_GPS = "TIEMPO_GPS";
    public static final String EXTRA_TIEMPO_ALARMA = "TIEMPO_ALARMA";

    protected Movil movil;
    protected int tiempoGPS;
    protected int tiempoVidaAlarma;
    private ScrollView detailsContainer;
    private RelativeLayout loading;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

    /**
     * Puts the vehicle in the arguments Bundle, which the framework restores when it recreates the
     * fragment through the empty constructor.
     */
    public static VehicleDetailFragment newInstance(Movil movil) {
        VehicleDetailFragment fragment = new VehicleDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MOVIL, movil);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The framework calls this public no-argument constructor when it recreates the fragment, so
     * it must stay.
     */
    public VehicleDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Without arguments, movil stays null and onViewCreated fails on its first field access.
        if (getArguments() != null) {
            movil = (Movil) getArguments().getSerializable(EXTRA_MOVIL);
            // newInstance stores only the vehicle, so when the fragment is built that way both
            // timing values stay at their default of 0.
            tiempoGPS = getArguments().getInt(EXTRA_TIEMPO_GPS, 0);
            tiempoVidaAlarma = getArguments().getInt(EXTRA_TIEMPO_ALARMA, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_vehicle_detail, container, false);
        loading = (RelativeLayout) rootView.findViewById(R.id.loading);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView accountLabel = (TextView) view.findViewById(R.id.textCuenta);
        final TextView speedLabel = (TextView) view.findViewById(R.id.textVelocidad);
        final TextView batteryLabel = (TextView) view.findViewById(R.id.textBateria);
        final TextView odometerLabel = (TextView) view.findViewById(R.id.textOdometro);
        final TextView dateLabel = (TextView) view.findViewById(R.id.textFecha);
        final TextView alertLabel = (TextView) view.findViewById(R.id.textFechaUltimaAlarma);
        final TextView typeLabel = (TextView) view.findViewById(R.id.textTipo);
        final TextView brandLabel = (TextView) view.findViewById(R.id.textMarca);
        final TextView modelLabel = (TextView) view.findViewById(R.id.textModelo);
        final TextView yearLabel = (TextView) view.findViewById(R.id.textAnio);
        final TextView domainLabel = (TextView) view.findViewById(R.id.textMatricula);
        final TextView colourLabel = (TextView) view.findViewById(R.id.textColor);
        final ImageView photoView = (ImageView) view.findViewById(R.id.imagePhoto);

        //Cerrar / Atras
        ImageView btnCerrar = (ImageView) view.findViewById(R.id.btnCerrar);
        // Instead of popping a back stack, this hides flMoviles and shows cvConfView inside the
        // parent's view. The cast assumes the parent fragment is a MovilesFragment.
        btnCerrar.setOnClickListener(v -> {
            MovilesFragment movFragment = (MovilesFragment)getParentFragment();
            movFragment.getView().findViewById(R.id.flMoviles).setVisibility(View.GONE);
            movFragment.getView().findViewById(R.id.cvConfView).setVisibility(View.VISIBLE);
        });

        // Each text field below follows one pattern: an empty value hides the label, otherwise the
        // label shows "<localized label>: <value>". Calling equals on the getter's result means a
        // null value would throw here.
        if(!movil.getNombre().equals(""))
            accountLabel.setText(getContext().getString(R.string.account) + ": " + movil.getNombre());
        else
            accountLabel.setVisibility(View.GONE);

        //Velocidad
        if(movil.getVelocidad().equals("0") || movil.getVelocidad().equals("")) {
            speedLabel.setVisibility(View.GONE);
        }
        else{
            speedLabel.setText(getContext().getString(R.string.speed) + ": " + movil.getVelocidad());
        }

        //Bateria
        if(movil.getBateria().equals("0") || movil.getBateria().equals("")) {
            batteryLabel.setVisibility(View.GONE);
        }
        else{
            batteryLabel.setText(getContext().getString(R.string.tg_battery_label) + ": " + movil.getBateria());
        }

        //Odómetro
        if(movil.getOdometro().equals("0") || movil.getOdometro().equals("")) {
            odometerLabel.setVisibility(View.GONE);
        }
        else{
            odometerLabel.setText(getContext().getString(R.string.tg_odometer_label) + ": " + movil.getOdometro());
        }

        //Fecha GPS
        if(movil.getFechaHoraGPS() != null) {
            // If formatting throws, the exception is swallowed and the label stays visible with
            // its layout text.
            try{
                dateLabel.setText(getContext().getString(R.string.date_time_position) + ": " + displayFormat.format(movil.getFechaHoraGPS()));
            }catch (Exception e){

            }
        } else {
            dateLabel.setVisibility(View.GONE);
        }

        //Fecha ultima alerta
        if(movil.getFechaHoraUltimaAlarma() != null) {
            try{
                alertLabel.setText(getContext().getString(R.string.last_alarm) + ": " + displayFormat.format(movil.getFechaHoraUltimaAlarma()));
            }catch(Exception e){}
        } else {
            alertLabel.setVisibility(View.GONE);
        }

        //Vehicle type
        if(!movil.getVehicleType().equals(""))
            typeLabel.setText(getContext().getString(R.string.type) + ": " + movil.getVehicleType());
        else
            typeLabel.setVisibility(View.GONE);

        //Brand Name
        if(!movil.getVehicleBrand().equals(""))
            brandLabel.setText(getContext().getString(R.string.brand) + ": " + movil.getVehicleBrand());
        else
            brandLabel.setVisibility(View.GONE);

        //Model Name
        if(!movil.getModelName().equals(""))
            modelLabel.setText(getContext().getString(R.string.model) + ": " + movil.getModelName());
        else
            modelLabel.setVisibility(View.GONE);

        //Year
        if(!movil.getYear().equals(""))
            yearLabel.setText(getContext().getString(R.string.year) + ": " + movil.getYear());
        else
            yearLabel.setVisibility(View.GONE);

        //Domain/Patent
        if(!movil.getPatente().equals(""))
            domainLabel.setText(getContext().getString(R.string.domain) + ": " + movil.getPatente());
        else
            domainLabel.setVisibility(View.GONE);

        //Colour
        if(!movil.getColour().equals(""))
            colourLabel.setText(getContext().getString(R.string.color) + ": " + movil.getColour());
        else
            colourLabel.setVisibility(View.GONE);

        //Photo
        if(movil.getPhoto() != null && !movil.getPhoto().equals("")){
            String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
            // For example, with port 8080 and photo "car.jpg", the URL is
            // "<ip>:8080/gallery/car.jpg". The token query parameter is appended on the next line.
            String imagenSinToken = RenvaTroApplication.getAppServerData().getIp() + ":" +port+ "/gallery/" + movil.getPhoto();
            String imagen = imagenSinToken + "?Oauth_Token=" + RenvaTroApplication.getAppContext().getAwccUserToken();

            // Only the URL without the token is logged, so the token does not appear in the log
            // output.
            Log.i("@-IMAGEN","Imagen es "+imagenSinToken);
            // Picasso loads the image asynchronously. The photo view is made visible only in
            // onSuccess; on error, only a log line is written.
            Picasso.with(getContext()).load(imagen).into(photoView, new Callback() {
                @Override
                public void onSuccess() {
                    photoView.setVisibility(View.VISIBLE);
                    Log.i("@-IMAGEN","Abierta sin problemas");
                }

                @Override
                public void onError() {
                    Log.i("@-IMAGEN","ERROR");
                }
            });
        }
        else{
            Log.i("@-IMAGEN","Vehiculo sin imagen");
        }
    }
}
