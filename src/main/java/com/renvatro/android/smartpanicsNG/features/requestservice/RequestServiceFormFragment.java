/*
 * Lets the user file a technical service request for the account passed in as "idCuenta", through
 * three dependent choices followed by a submit. Choosing a type loads that type's services, and
 * choosing a service loads the account's contacts; each load is an authenticated GET against the
 * server in the app configuration. The shared lists, the selected entries and the text fields feed
 * disableButtonSend, which is re-run after every change and decides whether the save card can be
 * pressed. Every reply callback first checks isAdded and hides the loader. On any failure it shows
 * the shared retry layout. A successful submit shows the new request id, swaps to a confirmation
 * view and closes the fragment.
 */
package com.renvatro.android.smartpanicsNG.features.requestservice;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.RequestServiceContact;
import com.renvatro.android.smartpanicsNG.domain.RequestServiceService;
import com.renvatro.android.smartpanicsNG.domain.RequestServiceServiceResponse;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragmento para crear un servicio técnico
 */
public class RequestServiceFormFragment extends Fragment {

    private static final String TAG = RequestServiceFormFragment.class.getSimpleName();

    EditText editTextObser;
    Spinner spinnerTypeService, spinnerService;
    AutoCompleteTextView autoCompleteTextViewContact;
    CardView btnSave;
    TextView textViewTypeService;
    TextView textViewService;
    TextView textViewContact;
    TextView textViewObser;

    /**
     * Type chosen in the first spinner. getDataService puts its id in the tip_ntipo filter, so it
     * must be set before that request is built.
     */
    private TypeService typeServiceSelect = null;
    private RequestServiceService requestServiceService = null;
    /**
     * Backs the service spinner. It starts with one placeholder entry whose empty description
     * keeps the send button disabled. It is replaced by an empty list before each reload, so
     * getDataService appends only the fetched rows.
     */
    private ArrayList<RequestServiceService> requestServiceServiceList = new ArrayList<>();
    /**
     * Backs the contact dropdown. getDataContact appends to it and the type and service listeners
     * reset it, so stale contacts are never offered.
     */
    private ArrayList<RequestServiceContact> requestServiceContactList = new ArrayList<>();
    private CardView cvSelectService;
    /**
     * When null, the free text typed into the contact field is used as the contact name, both for
     * validation and in the submit request.
     */
    private RequestServiceContact requestServiceContactSelected = null;
    /**
     * Account whose services and contacts are loaded and for which the request is created; it is
     * read from the fragment arguments.
     */
    private String idCuenta = "";
    private LinearLayout llFormServicio;
    private LinearLayout llServicioSolicitado;
    private RelativeLayout mLoadingLayout;
    private ImageView btnCerrar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.request_service_form, container, false);
        Log.d(TAG, "onCreate");
        // Requires arguments holding "idCuenta". getArguments() returns null for a fragment
        // created without setArguments, and this call would then fail.
        idCuenta = getArguments().getString("idCuenta");
        findAndInitViews(view);

        return view;
    }

    protected void findAndInitViews(View layout) {
        llFormServicio = layout.findViewById(R.id.llFormServicio);
        llServicioSolicitado = layout.findViewById(R.id.llServicioSolicitado);
        mLoadingLayout = layout.findViewById(R.id.view_loading);
        btnCerrar = layout.findViewById(R.id.btnCerrar);
        reintentarLayout = layout.findViewById(R.id.layoutReintentarDispositivos);
        reintentarButton = layout.findViewById(R.id.buttonReintentarDispositivos);
        // One retry button serves every request. An enabled send button means all form checks
        // passed, so the failure is treated as the submit and it is resent; otherwise the service
        // list is reloaded.
        reintentarButton.setOnClickListener(v -> {
            if (btnSave.isEnabled()){
                sendDataTecnicService();
            }else{
                getDataService();
            }
            reintentarLayout.setVisibility(View.INVISIBLE);
        });

        btnCerrar.setOnClickListener(v -> {
            getParentFragmentManager().popBackStack();
        });

        textViewTypeService = layout.findViewById(R.id.textViewTypeService);
        textViewService = layout.findViewById(R.id.textViewService);
        textViewContact = layout.findViewById(R.id.textViewContact);
        textViewObser = layout.findViewById(R.id.textViewObser);
        editTextObser = layout.findViewById(R.id.editTextObser);
        // Each edit of the observations re-runs the send-button check, so clearing the text
        // disables sending again.
        editTextObser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                disableButtonSend();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cvSelectService = layout.findViewById(R.id.cvSelectService);

        btnSave = layout.findViewById(R.id.buttonOk);
        btnSave.setOnClickListener(view -> sendDataTecnicService());

        spinnerTypeService = layout.findViewById(R.id.spinnerTypeService);
        spinnerService = layout.findViewById(R.id.spinnerService);
        autoCompleteTextViewContact = layout.findViewById(R.id.autoCompleteTextContact);

        setDataInSpinnerTypeService();

        spinnerTypeService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeServiceSelect = (TypeService) parent.getSelectedItem();
                // Id -1 is the prompt entry. The service spinner is hidden behind the placeholder
                // card and the contact field is locked with its data dropped, so a stale service
                // or contact cannot be submitted.
                if (Integer.parseInt(typeServiceSelect.getId()) == -1) {
                    spinnerService.setEnabled(false);
                    spinnerService.setVisibility(View.GONE);
                    cvSelectService.setVisibility(View.VISIBLE);

                    autoCompleteTextViewContact.setEnabled(false);
                    autoCompleteTextViewContact.clearListSelection();
                    requestServiceContactList = new ArrayList<>();

                } else {
                    // The list is cleared first because getDataService appends to it; otherwise
                    // services of the previously chosen type would stay in the spinner.
                    requestServiceServiceList = new ArrayList<>();
                    getDataService();
                }
                disableButtonSend();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestServiceService = (RequestServiceService) parent.getSelectedItem();
                // Contacts are reloaded for each service selection, so the list is emptied before
                // getDataContact appends to it.
                requestServiceContactList = new ArrayList<>();
                getDataContact();
                disableButtonSend();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Placeholder shown before any type is chosen. Its empty tip_cdescripcion fails the
        // description-length check in disableButtonSend.
        RequestServiceService requestServiceService = new RequestServiceService();
        requestServiceService.setId("-1");
        requestServiceService.setTip_cdescripcion("");
        this.requestServiceServiceList.add(requestServiceService);

        setDataInSpinnerService();

        // Establishes the initial disabled state, since nothing has been chosen or typed yet.
        disableButtonSend();
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;

    /**
     * Creates the request with a GET whose query carries the phone id key, the account id, the
     * selected service's tip_idKey, and the contact name and observations; a timestamp parameter
     * is then appended. The loader stays visible until the reply callback hides it.
     */
    private void sendDataTecnicService() {

        String puerto = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String servidor = RenvaTroApplication.getAppServerData().getIp() + ":" + puerto;
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        String tidKey = ParametersSharedPreferenceRepository.getTelIdKey();

        // Uses the same rule as disableButtonSend, so the name sent is the one that passed
        // validation.
        String nombreContacto = requestServiceContactSelected == null ? autoCompleteTextViewContact.getText().toString() : requestServiceContactSelected.getTel_cnombre();

        // Contact and observations are user text. Uri.encode escapes characters such as spaces or
        // & that would otherwise break the query string.
        String url = servidor + "/rest/search/sertecCreaDesdeSp"
                + "?tel_iid=" + tidKey
                + "&stc_iid_cuenta=" + idCuenta
                + "&tip_idKey=" + ((RequestServiceService) spinnerService.getSelectedItem()).getTip_idKey()
                + "&stc_ccontacto=" + Uri.encode(nombreContacto)
                + "&stc_mobservaciones=" + Uri.encode(editTextObser.getText().toString());

        url += Util.getTimeStampParam(false);

        showLoading();
        new HttpGetRequest(url, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String data) {
                // The reply can arrive after the fragment is detached. requireContext and
                // getString would then throw, so the callback stops here.
                if (!isAdded()) return;

                if (mLoadingLayout.isShown()) hideLoading();

                if (success) {
                    try {
                        JSONObject dataJson = new JSONObject(data);

                        // This endpoint wraps its result in a "rows" array, and each successfully
                        // parsed row yields a toast with the created id.
                        JSONArray list = dataJson.getJSONArray("rows");

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject dataJsonSelect = list.getJSONObject(i);

                            RequestServiceServiceResponse requestServiceServiceResponse = new RequestServiceServiceResponse();
                            boolean result = requestServiceServiceResponse.parseJson(dataJsonSelect);
                            if (result) {
                                Toast.makeText(requireContext(), getString(R.string.awcc_technical_service_service_created_success, requestServiceServiceResponse.getId()), Toast.LENGTH_LONG).show();
                            } else {
                                // A row that fails to parse shows retry and returns before the
                                // confirmation swap below, so the form stays open.
                                reintentarLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                        }

                        autoCompleteTextViewContact.setEnabled(true);
                        disableButtonSend();
                        setDataInSpinnerContact();

                    } catch (Exception e) {
                        e.printStackTrace();
                        reintentarLayout.setVisibility(View.VISIBLE);
                    }
                    // These steps sit outside the try block. They run after a full parse and also
                    // after a caught exception; in the latter case retry is shown and the screen
                    // still closes.
                    llFormServicio.setVisibility(View.GONE);
                    llServicioSolicitado.setVisibility(View.VISIBLE);
                    // Pops back after 2000 ms, re-checking isAdded because the user may already
                    // have left the screen.
                    new Handler().postDelayed(() -> {
                        if (isAdded()) getParentFragmentManager().popBackStack();
                    }, 2000);
                } else {
                    reintentarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdated(int percent) {
            }

        }).execute();
    }

    /**
     * Recomputes the button state by disabling first and then enabling with lockedColor only if
     * every check passes. For example, with type "0", service "Alarma" and contact "Ana" but empty
     * observations, the button stays grey until one character is typed.
     */
    private void disableButtonSend() {
        String nombreContacto = requestServiceContactSelected == null ? autoCompleteTextViewContact.getText().toString() : requestServiceContactSelected.getTel_cnombre();
        btnSave.setEnabled(false);
        btnSave.setCardBackgroundColor(requireContext().getColor(R.color.buttonDisabled));
        // The checks are: a non-empty contact name, a type other than the -1 prompt, a service
        // with a non-empty description (this rules out the placeholder), and non-empty
        // observations.
        if (nombreContacto.length() > 0
                && !((TypeService) spinnerTypeService.getSelectedItem()).getId().equals("-1")
                && ((RequestServiceService) spinnerService.getSelectedItem()).getTip_cdescripcion().length() > 0
                && editTextObser.getText().toString().length() > 0) {
            btnSave.setEnabled(true);
            btnSave.setCardBackgroundColor(requireContext().getColor(R.color.lockedColor));
        }
    }

    /**
     * Obtiene un JSONArray con objetos de tipo Telefono para llenar su respectivo spinner
     */
    private void getDataContact() {

        String puerto = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String servidor = RenvaTroApplication.getAppServerData().getIp() + ":" + puerto;
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        // Contacts of the account the request is for (idCuenta). Up to 200 are requested in a
        // single page.
        String url = servidor + String.format(
                "/rest/cuenta/%s/Telefono?page=%s&start=%s&limit=%s",
                idCuenta,
                "1",
                "0",
                "200");

        // Unlike the other two endpoints, this one answers with a bare JSON array, which is parsed
        // directly without a "rows" wrapper.
        new HttpGetRequest(url, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String data) {
                if (!isAdded()) return;

                if (mLoadingLayout.isShown()) hideLoading();

                if (success) {
                    try {
                        JSONArray dataJson = new JSONArray(data);

                        for (int i = 0; i < dataJson.length(); i++) {
                            JSONObject dataJsonSelect = dataJson.getJSONObject(i);

                            RequestServiceContact requestServiceContact = new RequestServiceContact();
                            boolean result = requestServiceContact.parseJson(dataJsonSelect);
                            if (result) {
                                requestServiceContactList.add(requestServiceContact);
                            } else {
                                // A single unparsable contact aborts the load before the field is
                                // unlocked, so no partial list is shown.
                                reintentarLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                        }

                        // The contact field is unlocked only after the whole list was parsed, and
                        // the button is re-checked because the contact text may already be filled.
                        autoCompleteTextViewContact.setEnabled(true);
                        disableButtonSend();
                        setDataInSpinnerContact();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reintentarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    reintentarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdated(int percent) {
            }

        }).execute();
    }

    private void getDataService() {

        String puerto = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String servidor = RenvaTroApplication.getAppServerData().getIp() + ":" + puerto;
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        // Requests the services sorted by description in ascending order and filtered by tip_ntipo
        // equal to the chosen type id, with up to 500 returned in one page.
        String url = servidor + "/rest/search/t_tiposervicio"
                + "?_dc=1606245183840"
                + "&page=1"
                + "&start=0"
                + "&limit=500"
                + "&sort=[{\"property\":\"tip_cdescripcion\",\"direction\":\"ASC\"}]"
                + "&filter=[{\"property\":\"tip_ntipo\",\"value\":" + typeServiceSelect.getId() + "}]";

        new HttpGetRequest(url, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String data) {
                if (!isAdded()) return;

                if (mLoadingLayout.isShown()) hideLoading();

                if (success) {
                    try {
                        JSONObject dataJson = new JSONObject(data);

                        JSONArray list = dataJson.getJSONArray("rows");

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject dataJsonSelect = list.getJSONObject(i);

                            RequestServiceService requestServiceService = new RequestServiceService();
                            boolean result = requestServiceService.parseJson(dataJsonSelect);
                            if (result) {
                                requestServiceServiceList.add(requestServiceService);
                            } else {
                                reintentarLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // The real spinner replaces the placeholder card only after a fully parsed
                        // reply.
                        spinnerService.setEnabled(true);
                        cvSelectService.setVisibility(View.GONE);
                        spinnerService.setVisibility(View.VISIBLE);
                        setDataInSpinnerService();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reintentarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    reintentarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdated(int percent) {
            }

        }).execute();
    }

    private void setDataInSpinnerContact() {
        // The dropdown shows each contact through its toString and is backed by the same list
        // instance that getDataContact fills.
        ArrayAdapter<RequestServiceContact> adaptador = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, requestServiceContactList);

        autoCompleteTextViewContact.setAdapter(adaptador);

        // Typing in the contact field re-runs the send-button check, since free text counts as the
        // contact name.
        autoCompleteTextViewContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                disableButtonSend();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setDataInSpinnerService() {
        // Setting a new adapter resets the spinner to its first entry, which is the first fetched
        // service after a reload.
        ArrayAdapter<RequestServiceService> adaptador = new ArrayAdapter<>(requireContext(), R.layout.spinner_item, requestServiceServiceList);
        adaptador.setDropDownViewResource(R.layout.spinner_item);
        spinnerService.setAdapter(adaptador);
    }

    private void setDataInSpinnerTypeService() {
        ArrayList<TypeService> typeServiceArrayList = new ArrayList<>();
        // The ids are sent as the tip_ntipo filter value. "-1" marks the prompt entry, which the
        // type listener and disableButtonSend treat as no choice.
        typeServiceArrayList.add(new TypeService("-1", getString(R.string.select_type_service)));
        typeServiceArrayList.add(new TypeService("0", getString(R.string.awcc_technical_service_service_type_preventive)));
        typeServiceArrayList.add(new TypeService("1", getString(R.string.awcc_technical_service_service_type_corrective)));
        typeServiceArrayList.add(new TypeService("2", getString(R.string.awcc_technical_service_service_type_installation)));

        ArrayAdapter<TypeService> adaptador2 = new ArrayAdapter<>(requireContext(), R.layout.spinner_item, typeServiceArrayList);
        adaptador2.setDropDownViewResource(R.layout.spinner_item);
        spinnerTypeService.setAdapter(adaptador2);
    }

    /**
     * Maps an integer flag to a visibility constant: 0 gives GONE and any other value gives
     * VISIBLE.
     */
    private int getVisibility(int isEnabled) {
        int result = View.VISIBLE;
        if (isEnabled == 0) {
            result = View.GONE;
        }

        return result;
    }

    /**
     * Entry of the type spinner. toString returns the name, which ArrayAdapter displays, and
     * equals matches on both name and id.
     */
    public class TypeService {
        private String id;
        private String name;

        public TypeService(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TypeService) {
                TypeService typeService = (TypeService) obj;
                if (typeService.getName().equals(name) && Objects.equals(typeService.getId(), id))
                    return true;
            }

            return false;
        }
    }
}
