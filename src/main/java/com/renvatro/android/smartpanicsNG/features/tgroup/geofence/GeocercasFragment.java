/*
 * Lists the geofences of either a SmartPanic device, fetched by IMEI over REST, or a Movil
 * account, fetched through use cases by cuentaId, and lets the user add, edit, enable or disable,
 * and delete them. onCreate takes the target object from the arguments or the saved state.
 * onResume picks the loader, and each loader hands its JSON to parseResponse, which rebuilds the
 * adapter. Tapping a row records itemSelected and shows the action menu, whose buttons delete the
 * row or open CrearGeocercaFragment; successful deletes reload the list. isPet decides whether
 * navigation goes through GroupFragment or MovilesFragment.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.geofence;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Geocerca;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.features.common.movil.MovilRemoveGeocercaUseCase;
import com.renvatro.android.smartpanicsNG.features.common.pet.GetGeocercaMovilUseCase;
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpDeleteRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPostStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPutStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 @params:
	EXTRA_DEVICE_OBJECT
	EXTRA_RESPONSE
	EXTRA_DEVICE_OBJECT_PET
	EXTRA_IS_PET

*/
public class GeocercasFragment extends Fragment {

    private static final String TAG = GeocercasFragment.class.getSimpleName();
    /**
     * Keys shared by the argument bundle and the saved-state bundle, so onCreate reads either
     * source the same way; EXTRA_RESPONSE is only ever written to the saved state.
     */
    private static final String EXTRA_RESPONSE = "EXTRA_RESPONSE";
    private static final String EXTRA_DEVICE_OBJECT = "EXTRA_DEVICE_OBJECT";
    private static final String EXTRA_DEVICE_OBJECT_PET = "EXTRA_DEVICE_OBJECT_PET";
    private static final String EXTRA_IS_PET = "EXTRA_IS_PET";
    public static final int GEOCERCA_REQUEST = 1000;
    public static final int GEOCERCA_REQUEST_POLYGON = 1001;

    /**
     * Index into lista of the row last tapped; the delete and edit buttons read it, so it refers
     * to the list as it stood at the tap.
     */
    private int itemSelected;
    /**
     * Replaced as a whole by each load or failed load, never edited in place except for the
     * enabled flag; every adapter built from it is rebuilt at the same time.
     */
    private ArrayList<Geocerca> lista = new ArrayList<>();
    /**
     * Set when the fragment serves an account; when non-null it takes priority over mSmartPanic in
     * onResume, in deletion and in the add button.
     */
    private Movil mMovil;
    private RecyclerView listGeocercas;
    private RelativeLayout loading;
    /**
     * Raw JSON of the last successful load, kept across recreation through the saved state.
     */
    private String mRestResponse = "";
    private String mPushToken;
    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;
    private ImageView btnCerrar;
    private LinearLayout mLayMain;
    private LinearLayout llMenuGeo;
    private LinearLayout llDelGeo;
    private LinearLayout llEditName;
    private LinearLayout llEditGeo;
    private LinearLayout llTypeGeo;
    private CardView buttonAgregarGeocerca;
    private TextView tvConfigurarGeo;
    /**
     * Chooses the navigation host (GroupFragment when true, MovilesFragment when false) and how
     * the close button behaves.
     */
    private boolean isPet;

    /**
     * Device whose geofences are fetched by IMEI when no Movil is set.
     */
    private SmartPanic mSmartPanic;

    private TextView mTxtNoAvailable;

    /**
     * Builds the fragment for a device; isPet is always stored as true, so this path navigates
     * through GroupFragment.
     */
    public static GeocercasFragment newInstance(SmartPanic smartPanic){
        GeocercasFragment fragment = new GeocercasFragment();

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DEVICE_OBJECT, smartPanic);
        args.putBoolean(EXTRA_IS_PET, true);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the fragment for an account; mSmartPanic stays null, so loading and deleting go
     * through the use cases.
     */
    public static GeocercasFragment newInstance(Movil movil, boolean isPet){
        GeocercasFragment fragment = new GeocercasFragment();

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DEVICE_OBJECT_PET, movil);
        args.putBoolean(EXTRA_IS_PET, isPet);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        // After recreation the saved state is read instead of the arguments, which brings back the
        // values written in onSaveInstanceState.
        if(savedInstanceState != null) {
            mSmartPanic = savedInstanceState.getParcelable(EXTRA_DEVICE_OBJECT);
            mMovil = savedInstanceState.getParcelable(EXTRA_DEVICE_OBJECT_PET);
            isPet = savedInstanceState.getBoolean(EXTRA_IS_PET);
            mRestResponse = savedInstanceState.getString(EXTRA_RESPONSE);
        }else {
            // Both newInstance methods set arguments, which this branch depends on.
            mSmartPanic = getArguments().getParcelable(EXTRA_DEVICE_OBJECT);
            mMovil = getArguments().getParcelable(EXTRA_DEVICE_OBJECT_PET);
            isPet = getArguments().getBoolean(EXTRA_IS_PET);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_geocercas, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTxtNoAvailable = view.findViewById(R.id.fra_geocercas_txt_noavailable);
        mLayMain = view.findViewById(R.id.fra_geocercas_lay_main);
        reintentarLayout = view.findViewById(R.id.view_retry);
        reintentarButton = view.findViewById(R.id.btn_retry);
        btnCerrar = view.findViewById(R.id.btnCerrar);
        llMenuGeo = view.findViewById(R.id.llMenuGeo);
        llDelGeo = view.findViewById(R.id.llDelGeo);
        llEditName = view.findViewById(R.id.llEditName);
        llEditGeo = view.findViewById(R.id.llEditGeo);
        llTypeGeo = view.findViewById(R.id.llTypeGeo);
        buttonAgregarGeocerca = view.findViewById(R.id.buttonAgregarGeocerca);
        tvConfigurarGeo = view.findViewById(R.id.tvConfigurarGeo);

        // Without isPet the parent must be a MovilesFragment, whose views are swapped back to its
        // configuration card. With isPet, the first press closes the action menu and the next
        // press leaves by popping the back stack.
        btnCerrar.setOnClickListener(v->{
            if(!isPet){
                MovilesFragment movilesFragment = (MovilesFragment) getParentFragment();
                movilesFragment.getView().findViewById(R.id.flMoviles).setVisibility(View.GONE);
                movilesFragment.getView().findViewById(R.id.cvConfView).setVisibility(View.VISIBLE);
            }else{
                if (llMenuGeo.isShown()){
                    llMenuGeo.setVisibility(View.GONE);
                    mLayMain.setVisibility(View.VISIBLE);
                    buttonAgregarGeocerca.setVisibility(View.VISIBLE);
                }else{
                    getParentFragmentManager().popBackStack();
                }
            }
        });

        // Deletes the row chosen in adapterListener, by use case for an account and by HTTP DELETE
        // for a device.
        llDelGeo.setOnClickListener(v->{
            if(mMovil != null){
                removeGeofenceForMovil(lista.get(itemSelected));
            }else{
                removeGeofence(itemSelected);
            }
        });

        // The name, geometry and type buttons open the editor with STEP 1, 2 and 3 respectively.
        llEditName.setOnClickListener(v->{
            editDataGeo(1);
        });
        llEditGeo.setOnClickListener(v->{
            editDataGeo(2);
        });
        llTypeGeo.setOnClickListener(v->{
            editDataGeo(3);
        });

        // Retries the device loader when a device is set, otherwise the account loader.
        reintentarButton.setOnClickListener(v ->{
            if(mSmartPanic != null){
                getData();
            }else{
                getDataMovil();
            }
        });

        listGeocercas = view.findViewById(R.id.listGeocercas);
        listGeocercas.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Selections from the context menu arrive in onContextItemSelected.
        registerForContextMenu(listGeocercas);
        // A new geofence is tied to the account id for a Movil, with IS_PET set, or to the device
        // IMEI otherwise.
        buttonAgregarGeocerca.setOnClickListener(v->{
            CrearGeocercaFragment crearGeocercaFragment = new CrearGeocercaFragment();
            Bundle args = new Bundle();
            if (mMovil != null){
                args.putInt("CUENTA_ID", mMovil.getCuentaId());
                args.putBoolean("IS_PET",true);
            }else{
                args.putString("IMEI", mSmartPanic.getImei());
            }
            crearGeocercaFragment.setArguments(args);
            if(!isPet){
                MovilesFragment.navegar(getParentFragmentManager(),crearGeocercaFragment);
            }else{
                GroupFragment.navegar(getParentFragmentManager(), crearGeocercaFragment);
            }
        });

        loading = view.findViewById(R.id.view_loading);
        // The spinner starts hidden; each loader and each delete shows it, and their callbacks
        // hide it.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An account always loads. A device loads only when grouping is off (getGroupEnabled not
        // 1) or when its IMEI is this phone's own; any other case shows the not-available text and
        // hides the add button. Because this runs in onResume, the list is fetched again each time
        // the fragment resumes.
        if(mMovil != null) {
            mLayMain.setVisibility(View.VISIBLE);
            mTxtNoAvailable.setVisibility(View.GONE);
            getDataMovil();
        } else if(mSmartPanic != null && (mSmartPanic.getGroupEnabled() != 1 || mSmartPanic.getImei().equals(ToolBox.getDeviceImei(getActivity())))){
            mLayMain.setVisibility(View.VISIBLE);
            mTxtNoAvailable.setVisibility(View.GONE);
            getData();
        }else{
            mTxtNoAvailable.setVisibility(View.VISIBLE);
            mLayMain.setVisibility(View.GONE);
            buttonAgregarGeocerca.setVisibility(View.GONE);
        }
    }

    /**
     * Opens CrearGeocercaFragment prefilled with the selected geofence. Polygons carry PATH
     * instead of center and radius, with their owner and state, and are navigated right away
     * into the same container as circles.
     */
    private void editDataGeo(int steps){
        // Uses the row recorded by adapterListener.onClickListener.
        Geocerca myGeocerca = lista.get(itemSelected);
        CrearGeocercaFragment crearGeocercaFragment = new CrearGeocercaFragment();
        Bundle args = new Bundle();
        args.putInt("STEP", steps);
        args.putString("ID", myGeocerca.getId());
        args.putString("NOMBRE", myGeocerca.getNombre());
        args.putString("GEOTYPE", myGeocerca.getGeoType());
        args.putString("TYPE", myGeocerca.getType());
        // Polygons leave here with their own ENABLED and IMEI even for an account, so CUENTA_ID
        // and IS_PET are never set for them.
        if(myGeocerca.getType().equals("polygon")){
            args.putString("PATH", myGeocerca.getPath());
            args.putInt("ENABLED", myGeocerca.getEnabled());
            args.putString("IMEI", myGeocerca.getImei());
            crearGeocercaFragment.setArguments(args);
            if(!isPet){
                MovilesFragment.navegar(getParentFragmentManager(),crearGeocercaFragment);
            }else{
                GroupFragment.navegar(getParentFragmentManager(), crearGeocercaFragment);
            }
            return;
        }else {
            // Circles carry their center and radius instead of PATH.
            args.putDouble("LATITUD", myGeocerca.getLatitud());
            args.putDouble("LONGITUD", myGeocerca.getLongitud());
            args.putLong("RADIO", myGeocerca.getRadio());
        }
        // For an account the circle is always sent as enabled (1) and no IMEI is passed; for a
        // device, the stored flag and IMEI are kept.
        if (mMovil != null){
            args.putInt("CUENTA_ID", mMovil.getCuentaId());
            args.putBoolean("IS_PET",isPet);
            args.putInt("ENABLED", 1);

        }else{
            args.putInt("ENABLED", myGeocerca.getEnabled());
            args.putString("IMEI", myGeocerca.getImei());
        }
        crearGeocercaFragment.setArguments(args);
        if(!isPet){
            MovilesFragment.navegar(getParentFragmentManager(),crearGeocercaFragment);
        }else{
            GroupFragment.navegar(getParentFragmentManager(), crearGeocercaFragment);
        }
    }


    // Geocerca Adapter listener function
    GeocercaAdapter.GeocercaAdapterListener adapterListener = new GeocercaAdapter.GeocercaAdapterListener() {

        // Swaps the list for the action menu and remembers the row; the close button or a finished
        // delete swaps back.
        @Override
        public void onClickListener(int pos) {
            mLayMain.setVisibility(View.GONE);
            buttonAgregarGeocerca.setVisibility(View.GONE);
            llMenuGeo.setVisibility(View.VISIBLE);
            itemSelected = pos;
        }

        @Override
        public void onChecked(int pos, boolean isChecked) {
            Geocerca geo = lista.get(pos);
            geo.setEnabled(isChecked?1:0);
            editarGeocerca(geo);
        }

    };



    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // Item id 0 is the delete entry; other ids are ignored but still reported as handled by
        // returning true.
        AdapterView.AdapterContextMenuInfo info  = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (item.getItemId() == 0) {
            removeGeofence(info.position);
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores everything that onCreate reads back after recreation.
        outState.putString(EXTRA_RESPONSE, mRestResponse);
        outState.putParcelable(EXTRA_DEVICE_OBJECT, mSmartPanic);
        outState.putParcelable(EXTRA_DEVICE_OBJECT_PET, mMovil);
        outState.putBoolean(EXTRA_IS_PET, isPet);
        super.onSaveInstanceState(outState);
    }

    private void editarGeocerca(Geocerca geo){

        // Sends the whole geofence with PUT to /rest/smarttrackgeofense/{id}, serialized with
        // toJsonPolygon for polygons and toJson otherwise; only a toast reports the outcome.
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // Obtain server data
        String ip = RenvaTroApplication.getAppServerData().getIp();
        String timestamp = Util.getTimeStampParam(true);
        String user = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        String rest_url = ip + ":" + port + "/rest/smarttrackgeofense/" + geo.getId() + timestamp;

        Log.d(TAG, "Geofence json: " + geo.toJson().toString());

        String body = geo.getType().equals("polygon")?geo.toJsonPolygon().toString():geo.toJson().toString();
        HttpPutStringRequest http = new HttpPutStringRequest(rest_url, "application/json", body, user,
                new HttpRequestListener() {
                    @Override
                    public void onRequestFinished(boolean result, String data) {
                        // Skips the toast once the fragment is detached, since requireContext
                        // throws without a host.
                        if (getActivity() == null) return;
                        // Analyze response
                        if(result) {
                            //Result ok
                            Toast.makeText(requireContext(), getText(R.string.edit_geofence_ok), Toast.LENGTH_LONG).show();
                        }
                        else {
                            //Result fail
                            Toast.makeText(requireContext(), getText(R.string.edit_geofence_error), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onProgressUpdated(int i) {

                    }
                });

        //Execute request
        http.execute();
    }



    /**
     * Deletes through MovilRemoveGeocercaUseCase, which works on the io scheduler and delivers to
     * the main thread, so the observer can touch views.
     */
    protected void removeGeofenceForMovil(Geocerca myGeo) {

        loading.setVisibility(View.VISIBLE);

        DisposableObserver<String> myObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String response) {
                if(loading !=null) loading.setVisibility(View.GONE);
                if(getActivity()!=null){
                    Toast.makeText(getActivity(), R.string.delete_geofence_ok, Toast.LENGTH_LONG).show();
                    // Reloads the account list and returns from the action menu to the list.
                    getDataMovil();
                    llMenuGeo.setVisibility(View.GONE);
                    mLayMain.setVisibility(View.VISIBLE);
                    buttonAgregarGeocerca.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(loading !=null) loading.setVisibility(View.GONE);
                if(getActivity()!=null){
                    Toast.makeText(getActivity(), R.string.delete_geofence_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        MovilRemoveGeocercaUseCase mrguc = new MovilRemoveGeocercaUseCase(Schedulers.io(),AndroidSchedulers.mainThread());
        mrguc.setId(myGeo.getId());
        mrguc.execute(myObserver);
    }


    protected void removeGeofence(int position) {

        // Deletes by id with HTTP DELETE using the HYBRID token type; on success the list reloads
        // and the owner's login data is refreshed.
        Geocerca geo = lista.get(position);

        loading.setVisibility(View.VISIBLE);
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // Obtain server data
        String ip = RenvaTroApplication.getAppServerData().getIp();
        String user = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        String timestamp = Util.getTimeStampParam(true);
        String rest_url = ip + ":" + port + "/rest/smarttrackgeofense/" + geo.getId() + timestamp;

        HttpDeleteRequest http = new HttpDeleteRequest(rest_url,
                new HttpRequestListener() {
                    @Override
                    public void onRequestFinished(boolean result, String data) {
                        // Analyze response
                        if (loading != null) loading.setVisibility(View.GONE);
                        if (result) {
                            //Result ok
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), R.string.delete_geofence_ok, Toast.LENGTH_LONG).show();
                                // After reloading, requestUserUpdate refreshes login data either
                                // locally or by push, and then the view leaves the action menu.
                                getData();

                                // Perform user update
                                requestUserUpdate();

                                llMenuGeo.setVisibility(View.GONE);
                                mLayMain.setVisibility(View.VISIBLE);
                                buttonAgregarGeocerca.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), R.string.delete_geofence_error, Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onProgressUpdated(int i) {

                    }
                }, TokenType.HYBRID);

        //Execute request
        http.execute();
    }

    /**
     * Loads the account's geofences through GetGeocercaMovilUseCase; results go to parseResponse,
     * and failures leave an empty list with the retry view.
     */
    private void getDataMovil() {
        reintentarLayout.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);

        DisposableObserver<String> myObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String response) {
                if(loading !=null) loading.setVisibility(View.GONE);

                // Success always returns the view from the action menu to the list before parsing.
                mLayMain.setVisibility(View.VISIBLE);
                buttonAgregarGeocerca.setVisibility(View.VISIBLE);
                llMenuGeo.setVisibility(View.GONE);
                mRestResponse = response;
                parseResponse(mRestResponse);
            }

            @Override
            public void onError(Throwable e) {
                if(loading !=null) loading.setVisibility(View.GONE);

                if(getActivity()!=null) {
                    // On failure an empty adapter replaces the old one, so stale rows can no
                    // longer be tapped, and retry is offered.
                    lista = new ArrayList<>();
                    GeocercaAdapter adaptador = new GeocercaAdapter(getActivity(), lista, mMovil != null);
                    adaptador.setGeocercaAdapterListener(adapterListener);
                    listGeocercas.setAdapter(adaptador);
                    reintentarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {

            }
        };

        GetGeocercaMovilUseCase mggeo = new GetGeocercaMovilUseCase(Schedulers.io(),AndroidSchedulers.mainThread());
        // The filter keeps rows whose MetaData is LIKENOT polyline and whose cuentaId is the
        // account's. cuentaId goes in as an unquoted JSON number, so 42 gives "value":42.
        mggeo.setfilters("[{\"property\":\"MetaData:LIKENOT\",\"value\":\"polyline\"},{\"property\":\"cuentaId\",\"value\":"+mMovil.getCuentaId()+"}]");
        mggeo.execute(myObserver);


    }

    // Obtener datos
    public void getData() {
        // Hides retry before fetching; the callback shows it again on failure.
        reintentarLayout.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);

        // Obtain port
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // Obtain server data
        String ip = RenvaTroApplication.getAppServerData().getIp();
        String user = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        // Asks for at most 1000 rows whose Imei equals the device's, with the filter JSON
        // URI-encoded into the query string.
        String extra_params = "?limit=1000&filter=" + Uri.encode(
                "[{\"property\":\"Imei\",\"value\":\"" + mSmartPanic.getImei()
                        + "\"}]"
        );

        String timestamp = Util.getTimeStampParam(false);

        String rest_url = ip + ":" + port + "/rest/smarttrackgeofense/" + extra_params + timestamp;

        Log.i("GEOFENCES", rest_url);

        HttpGetRequest http = new HttpGetRequest(rest_url,
                new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean result, String data) {
                // Analyze response
                if(loading !=null) loading.setVisibility(View.GONE);
                if(result) {
                    //Result ok
                    if(getActivity()!=null){
                        // Stored before parsing, so the saved state keeps the raw text even if
                        // parsing then fails.
                        mRestResponse = data;
                        parseResponse(data);
                    }
                }
                else {
                    if(getActivity()!=null) {
                        lista = new ArrayList<>();
                        GeocercaAdapter adaptador = new GeocercaAdapter(getActivity(), lista, mMovil != null);
                        adaptador.setGeocercaAdapterListener(adapterListener);
                        listGeocercas.setAdapter(adaptador);
                        reintentarLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onProgressUpdated(int i) {

            }
        }, TokenType.HYBRID);

        //Execute request
        http.execute();
    }

    /**
     * Expects an object with a "rows" array. lista is replaced once every row has parsed. If any
     * row fails, lista and the adapter keep the previous rows, and the retry view is shown. Any
     * exception, including from a null name during sorting, also shows retry.
     */
    void parseResponse(String json) {
        //Parse JSON
        try {
            // Empty geofence list
            ArrayList<Geocerca> parsed = new ArrayList<>();
            // Create JSON object
            JSONObject data_json = new JSONObject(json);
            //get array of rows
            JSONArray json_array = data_json.getJSONArray("rows");
            //Parse data
            for(int i=0; i< json_array.length(); i++) {
                Geocerca g = new Geocerca();
                // The second argument tells Geocerca.parseJson whether the fragment serves an
                // account.
                if (!g.parseJson(json_array.getJSONObject(i), (mMovil != null)?true:false)) {
                    //Error parsing json
                    reintentarLayout.setVisibility(View.VISIBLE);
                    return;
                }
                parsed.add(g);
            }
            lista = parsed;
            // When the list view does not exist yet, lista is still replaced but no adapter is
            // attached.
            if(listGeocercas!=null) {
                // Sort list
                Collections.sort(lista, new Comparator<Geocerca>() {
                    @Override
                    public int compare(Geocerca geocerca, Geocerca b) {
                        String nombre1 = geocerca.getNombre();
                        String nombre2 = b.getNombre();

                        // Orders by name, ignoring case: "beta", "Alfa" and "Casa" become Alfa,
                        // beta, Casa.
                        return nombre1.compareToIgnoreCase(nombre2);
                    }
                });
                if (getActivity() != null) {
                    GeocercaAdapter adaptador = new GeocercaAdapter(getActivity(), lista, mMovil != null);
                    adaptador.setGeocercaAdapterListener(adapterListener);
                    listGeocercas.setAdapter(adaptador);
                    // An empty but valid result shows the setup hint rather than the retry view.
                    if (lista.size() == 0) {
                        tvConfigurarGeo.setVisibility(View.VISIBLE);
                    } else {
                        tvConfigurarGeo.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reintentarLayout.setVisibility(View.VISIBLE);
            return;
        }
    }

    // Request user update
    private void requestUserUpdate() {
        //Check if is same user
        if(mSmartPanic.getImei().equals(ToolBox.getDeviceImei(getContext()))) {
            //Same user, direct login
            RenvaTroApplication.getAppContext().doLogin();
            // When the device is this phone, logging in again here refreshes its data and no push
            // is sent.
            return;
        }
        //Check if we have push token
        if(mSmartPanic.getPushToken() == null)
            return;
        //Different user, create push for user
        JSONObject json = new JSONObject();

        // Otherwise, provided a push token exists, a push-queue record is built whose ppq_msg
        // carries an UPDATE_LOGIN data message addressed to that token.
        try {
            // Assign data
            json.put("Name", "");
            json.put("ppq_estado", 0);
            json.put("ppq_msg", "{\"data\":{\"action\":\"UPDATE_LOGIN\"},\"notification\":{\"content_available\":true},\"to\":\""+mSmartPanic.getPushToken()+"\"}");
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with whatever fields were
            // set.
            e.printStackTrace();
        }

        // Get port
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // Setup the server target
        String ip = RenvaTroApplication.getAppServerData().getIp();
        String timestamp = Util.getTimeStampParam(true);
        // POSTs the record to /rest/p_push_queue/; the reply is only logged, and exceptions from
        // building or running the request are dropped.
        String rest_url = ip + ":" + port + "/rest/p_push_queue/" + timestamp;
        // Set token
        String tk = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        Log.i("PUSH REQUEST", rest_url);

        try {
            // Create request
            HttpPostStringRequest http = new HttpPostStringRequest(rest_url, "application/json", json.toString(), tk,
                    new HttpRequestListener() {
                        @Override
                        public void onRequestFinished(boolean result, String data) {
                            Log.i("PUSH REQUEST", "Push notification requested for user");
                        }

                        @Override
                        public void onProgressUpdated(int i) {

                        }
                    });

            // Execute the request
            http.execute();

        } catch (Exception e) {
            // Ignored
        }
    }

}
