/*
 * Shows one account's details, combining two sources. Address, city, type and status come from an
 * InfoCuenta passed as JSON in the arguments, while the account code and phone come from a GET to
 * /rest/cuenta/{id}. The raw reply is kept in restResponse and saved in the instance state, so a
 * recreated view re-parses it instead of fetching again. getData and parseResponse switch among
 * three layouts: a loading layout, the content scroll view and a retry layout whose button calls
 * getData again.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.DetalleCuenta;
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

public class InformacionCuentaFragment extends Fragment{

    private ScrollView contentLayout;
    private RelativeLayout loading;
    private RelativeLayout reintentarLayout;

    String id_cuenta;

    TextView textViewAddress1;
    TextView textViewCity;
    TextView textViewPhone;
    TextView textViewAccountType;
    TextView textViewAccountCode;
    TextView textViewAccountStatus;

    InfoCuenta infoCuenta;

    private String restResponse = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return  inflater.inflate(R.layout.informacion_cuenta,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null){
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);

            Gson gson = new Gson();
            // infoCuenta stays null when there are no arguments. parseResponse then throws and
            // catches, which leads to the retry layout.
            infoCuenta = gson.fromJson(getArguments().getString(CuentaFragment.INFO) , InfoCuenta.class);
        }
        contentLayout = view.findViewById(R.id.scrollView);
        reintentarLayout = view.findViewById(R.id.layoutReintentar);
        AppCompatButton reintentarButton = view.findViewById(R.id.buttonReintentar);
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        ((TextView)view.findViewById(R.id.labelAccount)).setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));
        ((TextView)view.findViewById(R.id.text_title)).setText(getArguments().getString(CuentaFragment.TITLE));
        ((ImageView) view.findViewById(R.id.btnCerrar)).setOnClickListener(v -> {
          getParentFragmentManager().popBackStack();
        });

        loading = view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);

        textViewAddress1 = view.findViewById(R.id.textViewAddress1);
        textViewCity = view.findViewById(R.id.textViewCity);
        textViewPhone = view.findViewById(R.id.textViewPhone);
        textViewAccountType = view.findViewById(R.id.textViewAccountType);
        textViewAccountCode = view.findViewById(R.id.textViewAccountCode);
        textViewAccountStatus = view.findViewById(R.id.textViewAccountStatus);

        if(savedInstanceState!=null&&savedInstanceState.containsKey("response"))
            restResponse = savedInstanceState.getString("response");

        // A key saved with a null value also counts as nothing loaded, so a fetch is made.
        if(restResponse==null||restResponse.equals(""))
            getData();
        else
            parseResponse(restResponse);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // The raw server reply is saved as-is, so restoring goes through the same
            // parseResponse as a fresh load.
            outState.putString("response",restResponse);

        } catch (Exception e) {

        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Content and retry are hidden and the loading layout shown until the callback decides which
     * one to reveal.
     */
    private void getData(){
        reintentarLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        loading.setVisibility(View.VISIBLE);

        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String url = RenvaTroApplication.getAppServerData().getIp()+":"+port+"/rest/cuenta/"+id_cuenta;
        url += Util.getTimeStampParam(true);
        String oat = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        new HttpGetRequest(url, oat, new HttpRequestListener()
        {

            @Override
            public void onRequestFinished(boolean success, String result)
            {
                // The loading layout is hidden before the detachment check, so it does not stay
                // visible on a view that outlives its activity.
                if(loading!=null)
                    loading.setVisibility(View.GONE);
                if(getActivity()==null)
                    return;

                if (success) {
                    restResponse = result;
                    parseResponse(result);
                }
                else {

                    // A failed request shows the retry layout, whose button calls getData again.
                    contentLayout.setVisibility(View.GONE);
                    reintentarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdated(int value)
            {
            }
        }).execute();
    }

    /**
     * Any failure while parsing or filling the fields, such as invalid JSON or a missing
     * infoCuenta, hides the content and shows the retry layout instead of partial data.
     */
    void parseResponse(String result){
        if(getActivity()==null)
            return;
        try {
            Gson gson = new Gson();
            DetalleCuenta response = gson.fromJson(result,DetalleCuenta.class);
            // Only the account code and phone are read from the server reply; every other field
            // comes from infoCuenta.
            textViewAccountCode.setText(getString(R.string.account_code_android)+" "+response.getAccountName());
            textViewAddress1.setText(getString(R.string.address)+": "+infoCuenta.getCalle());
            // City is formatted as "locality, province (postal code)". For example, Centro, Norte
            // and 5000 give "Centro, Norte (5000)" after the label.
            textViewCity.setText(getString(R.string.city)+": "+infoCuenta.getLocalidad()+", "+infoCuenta.getProvincia()+" ("+infoCuenta.getCodigoPostal()+")");
            textViewPhone.setText(getString(R.string.phone_2_android)+" "+response.getTelefono());
            textViewAccountType.setText(getString(R.string.account_type_android)+" "+infoCuenta.getTipo());
            textViewAccountStatus.setText("Estado: "+infoCuenta.getCondicion());
            contentLayout.setVisibility(View.VISIBLE);
        }
        catch (Exception e){
            e.printStackTrace();
            contentLayout.setVisibility(View.GONE);
            reintentarLayout.setVisibility(View.VISIBLE);
        }
    }
}
