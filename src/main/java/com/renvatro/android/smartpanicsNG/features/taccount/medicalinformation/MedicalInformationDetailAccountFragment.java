/*
 * Shows one medical-information record received as a parcelable argument, then turns its doctor
 * and health-insurance codes into names by asking the server. onViewCreated reads the record
 * before findAndInitViews runs. findAndInitViews fills the plain fields at once and ends by
 * calling getData. The request's response reaches parseResponse, which writes into the two text
 * views kept as fields. The close button pops the back stack to return to the screen that opened
 * this one.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.medicalinformation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccInfoMedica;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccMedico;
import com.renvatro.android.smartpanicsNG.domain.awcc.MedicosResult;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MedicalInformationDetailAccountFragment extends Fragment {
    static final String TAG = "MedicalInformationDetailAccountFragment";

    /**
     * The doctor and insurance views are kept as fields because they are filled later, when the
     * lookup response arrives, not while the view is being built.
     */
    TextView title, textViewMedico, textViewObraSocial;
    /**
     * Assigned in onViewCreated. Every later method reads it, so it must be set before
     * findAndInitViews is called.
     */
    AwccInfoMedica infoMedica;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_infomedica_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Access the arguments passed to the fragment
        infoMedica = getArguments().getParcelable(CuentaFragment.INFO);
        // Must come after infoMedica is read, because every view it fills reads from that record.
        findAndInitViews(view);
    }

    // Fills the detail views from the medical info and loads doctor / health insurance names.
    private void findAndInitViews(View view) {
        TextView labelAccount = view.findViewById(R.id.labelAccount);
        labelAccount.setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));

        view.findViewById(R.id.btnCerrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });

        title = view.findViewById(R.id.text_title);
        // The title shows the record's protegido value, not a fixed heading.
        title.setText(infoMedica.getProtegido());

        ((TextView)view.findViewById(R.id.textViewAsociado)).setText(infoMedica.getAsociado());
        ((TextView)view.findViewById(R.id.textViewGenero)).setText(infoMedica.getGenero() == 1? getString(R.string.male) : getString(R.string.female));
        ((TextView)view.findViewById(R.id.textViewDiscapacitado)).setText(getOptionText(infoMedica.getDiscapacitado()));
        ((TextView)view.findViewById(R.id.textViewAmbulancia)).setText(getOptionText(infoMedica.getAmbulancia()));
        ((TextView)view.findViewById(R.id.textViewViveSolo)).setText(getOptionText(infoMedica.getViveSolo()));
        TextView textViewFechaNac = view.findViewById(R.id.textViewFechaNac);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Formatting in GMT keeps the shown day equal to the stored date's UTC day. Otherwise a
        // value at 00:00 UTC would show the previous day on a device west of GMT.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // With no date, the field keeps whatever text the layout gives it.
        if (infoMedica.getFecha() != null) {
            textViewFechaNac.setText(simpleDateFormat.format(infoMedica.getFecha()));
        }
        ((TextView)view.findViewById(R.id.textViewEdad)).setText(String.valueOf(infoMedica.getEdad()));
        ((TextView)view.findViewById(R.id.textViewObservations)).setText(infoMedica.getObservaciones());

        textViewMedico = view.findViewById(R.id.textViewMedico);
        textViewObraSocial = view.findViewById(R.id.textViewObraSocial);

        getData();
    }

    /**
     * Maps a three-state flag to text. MED_UNDEF and any value not listed fall through to the
     * unknown label, so 7 shows the same as undefined.
     */
    private String getOptionText(int option) {
        switch (option) {
            case Constants.MED_UNDEF:
            default:
                return getString(R.string.connection_status_unknown);
            case Constants.MED_YES:
                return getString(R.string.yes);
            case Constants.MED_NO:
                return getString(R.string.no);
        }
    }

    public void getData() {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // The lookup asks for page 1 with a limit of 25 rows, so only codes found among those rows
        // can be turned into names.
        String url = RenvaTroApplication.getAppServerData().getIp() + ":" + port
                + "/Rest/t_medicos/?page=1&start=0&limit=25";

        url += Util.getTimeStampParam(false);
        String userToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        HttpGetRequest httpGetRequest = new HttpGetRequest(url, userToken, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean result, String response) {
                // On failure nothing is shown, and the doctor and insurance views keep their
                // layout text.
                if (result) {
                    parseResponse(response);
                }

            }

            @Override
            public void onProgressUpdated(int percentageCompleted) {
            }
        });
        httpGetRequest.execute();
    }

    void parseResponse(String response) {
        try {
            Gson gson = new Gson();
            MedicosResult medicosResult = gson.fromJson(response, MedicosResult.class);
            List<AwccMedico> list = medicosResult.getRows();

            // Type 0 rows are doctors, higher types are health insurances
            for (AwccMedico row : list) {
                // Matches by code equality. Rows with tipo 0 fill the doctor view and rows with a
                // positive tipo fill the insurance view, so each code is only compared against
                // rows of its own kind. If several rows match, the last one wins.
                if (row.getTipo() == 0L && row.getCodigo().equals(infoMedica.getDoctor())) {
                    textViewMedico.setText(row.getNombre());
                } else if (row.getTipo() > 0 && row.getCodigo().equals(infoMedica.getObraSocial())) {
                    textViewObraSocial.setText(row.getNombre());
                }
            }
        } catch (Exception ex) {
            // Any exception is printed and ends the loop, leaving unmatched views unchanged. This
            // covers malformed JSON, a null result or row list, and a row with a null code.
            ex.printStackTrace();
        }
    }
}
