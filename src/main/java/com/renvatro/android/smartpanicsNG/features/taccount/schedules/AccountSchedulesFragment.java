/*
 * Loads an account's weekly schedule and then its alternative schedule from the REST server, and
 * draws each one as a ReporteGrafico chart. onViewCreated reads the account id, wires the back,
 * retry and pull-to-refresh controls, and starts the chain with getData(SEMANAL). Only a
 * successful weekly response triggers the alternative request, so the two loads always run in that
 * order. parseResponse decodes each body with Gson and hands it to the setter for the matching
 * container. Alternative records are first converted to AwccHorario so the same chart view can
 * draw both.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.schedules;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccHorario;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccHorarioAlternativo;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.features.view.ReporteGrafico;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AccountSchedulesFragment extends Fragment {

    private static final String TAG = "AccountSchedulesFragment";

    private RelativeLayout loading;

    private RelativeLayout horarioLayout;
    private RelativeLayout horarioAlternativoLayout;

    /**
     * Account id taken from the arguments and inserted unencoded into the request path; it stays
     * null when no arguments were passed.
     */
    String id_cuenta;

    private SwipeRefreshLayout swipeContainer;

    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;

    /**
     * Chart views currently shown; each successful load replaces them with new instances.
     */
    ReporteGrafico reporteGrafico;
    ReporteGrafico reporteGraficoAlternativo;

    /**
     * Request selectors for getData and parseResponse: SEMANAL picks the weekly path, and any
     * other value picks the alternative one.
     */
    private final int SEMANAL = 0;
    private final int ALTERNATIVO = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.fragment_account_schedules, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // se recuperan los argumentos enviados
        if (getArguments() != null) {
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);
        }

        TextView label = view.findViewById(R.id.labelAccount);
        label.setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));

        TextView textTitle = view.findViewById(R.id.text_title);
        textTitle.setText(getArguments().getString(CuentaFragment.TITLE));

        ImageView backButton = view.findViewById(R.id.btnCerrar);
        backButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        horarioLayout = view.findViewById(R.id.layout_horario);

        horarioAlternativoLayout = view.findViewById(R.id.layout_horario_alternativo);

        swipeContainer = view.findViewById(R.id.swipeContainer);

        reintentarLayout = view.findViewById(R.id.layoutReintentar);
        reintentarButton = view.findViewById(R.id.buttonReintentar);
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry always restarts from the weekly schedule, so a retry reloads both
                // schedules in sequence.
                getData(SEMANAL);
            }
        });

        loading = view.findViewById(R.id.loading);
        // The overlay is hidden here and again after each response; the swipe spinner serves as
        // the progress indicator instead.
        loading.setVisibility(View.GONE);

        // Configure the refreshing colors
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also restarts the weekly-then-alternative chain.
                getData(SEMANAL);
            }
        });
        swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro,R.color.grayRenvaTro,R.color.darkGrayRenvaTro, R.color.black);

        getData(SEMANAL);

        TextView textSemanal = view.findViewById(R.id.textview_weekly);
        textSemanal.setTextColor(Color.parseColor(getString(R.string.text_color)));
        TextView textAlternativa = view.findViewById(R.id.textview_alternatives);
        textAlternativa.setTextColor(Color.parseColor(getString(R.string.text_color)));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    // region WebService
    public void getData(int type) {

        reintentarLayout.setVisibility(View.GONE);

        // Posting to the view's queue makes setRefreshing run after the current layout pass, so
        // the spinner shows even during the first load.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });

        // The type picks the last path segment. For id_cuenta "42" and SEMANAL, the URL is
        // ip:port/Rest/Cuenta/42/Horario?page=1&start=0&limit=25, so at most 25 records are
        // requested.
        String object_type = "Horario";
        if(type != SEMANAL) {
            object_type = "HorarioAlternativo";
        }

        String PORT = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String url = RenvaTroApplication.getAppServerData().getIp() + ":" + PORT + "/Rest/Cuenta/" + id_cuenta + "/" + object_type + "?page=1&start=0&limit=25";
        // The query fragment from Util.getTimeStampParam is appended after the fixed paging
        // parameters.
        url += Util.getTimeStampParam(false);

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        HttpGetRequest _httpGetRequest = new HttpGetRequest(url, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {

                // Once the fragment is detached from its activity, the response is dropped and no
                // views are touched.
                if (getActivity() == null) return;
                if (loading != null)
                    loading.setVisibility(View.GONE);

                if (success) {
                    // The spinner is stopped before parsing. On a weekly success the chained
                    // alternative call posts it back on at once.
                    swipeContainer.setRefreshing(false);
                    parseResponse(result, type);

                    // The alternative schedule is fetched only after a weekly success. A weekly
                    // failure leaves the alternative chart unchanged and unrequested.
                    if (type == SEMANAL) {
                        getData(ALTERNATIVO);
                    }
                }
                // errores comunicacion
                else {
                    // On a failed request the retry layout stays hidden, so the user can reload
                    // only by pulling to refresh.
                    Toast.makeText(getContext(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    swipeContainer.setRefreshing(false);
                }
            }

            @Override
            public void onProgressUpdated(int progress) {

            }
        });
        _httpGetRequest.execute();

    }

    private void setHorarios(List<AwccHorario> _horarios) {

        // Clearing the container first keeps repeated refreshes from stacking charts on top of
        // each other.
        horarioLayout.removeAllViews();
        reporteGrafico = new ReporteGrafico(getContext(), _horarios);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reporteGrafico.setLayoutParams(lParams);
        horarioLayout.addView(reporteGrafico);
        horarioLayout.invalidate();
        reporteGrafico.invalidate();
    }

    /**
     * Same steps as setHorarios, but for the alternative container and field.
     */
    private void setHorariosAlternativos(List<AwccHorario> _horarios) {

        horarioAlternativoLayout.removeAllViews();
        reporteGraficoAlternativo = new ReporteGrafico(getContext(), _horarios);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reporteGraficoAlternativo.setLayoutParams(lParams);
        horarioAlternativoLayout.addView(reporteGraficoAlternativo);
        horarioAlternativoLayout.invalidate();
        reporteGraficoAlternativo.invalidate();
    }

    /**
     * Any exception while decoding or drawing is caught and shown as the connection-error toast,
     * and the previously drawn charts stay in place.
     */
    void parseResponse(String jsonString, int type) {
        try {
            if(type == SEMANAL) {
                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs in order to build AwccHorario items rather than untyped maps.
                Type listType = new TypeToken<ArrayList<AwccHorario>>(){}.getType();
                ArrayList<AwccHorario> horarios = new Gson().fromJson(jsonString, listType);

                setHorarios(horarios);
            } else {
                // Horario alternativo debe converti de ese tipo a un horario, para poder usar el reporte
                Type listType = new TypeToken<ArrayList<AwccHorarioAlternativo>>(){}.getType();
                ArrayList<AwccHorarioAlternativo> horariosAlterantivos = new Gson().fromJson(jsonString, listType);

                List<AwccHorario> horariosATemp = new ArrayList<>();
                for (AwccHorarioAlternativo alt: horariosAlterantivos  ) {
                    // Each alternative record goes through the AwccHorario constructor that takes
                    // an AwccHorarioAlternativo, so ReporteGrafico receives the same element type
                    // for both schedules.
                    horariosATemp.add(new AwccHorario(alt));
                }

                setHorariosAlternativos(horariosATemp);
            }

        } catch (Exception ex) {
            Toast.makeText(getContext(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
        }
    }
    // endregion

}
