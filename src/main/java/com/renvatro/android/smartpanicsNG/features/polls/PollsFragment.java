/*
 * Shows the device's pending polls in a pull-to-refresh list and opens a chosen poll in an
 * embedded web view. getPolls queries with the device IMEI and state "0", and shows either the
 * loading layout or the swipe spinner depending on what started it. A non-empty result is stored
 * in the app's global data, then turned into a new adapter whose click handler builds the poll
 * URL. launchUrl fills placeholders in that URL and either loads it at once or waits for a
 * location fix through callbackTime, and the two share the urlDir field. Closing the web view
 * brings back the list and refreshes it.
 */
package com.renvatro.android.smartpanicsNG.features.polls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.utils.RecyclerviewMargin;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.polls.entity.PollEntity;
import com.renvatro.android.smartpanicsNG.features.polls.entity.PollsEntity;
import com.renvatro.android.smartpanicsNG.features.polls.usecase.GetPollsUseCase;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.features.webview.WebViewBase;
import com.renvatro.android.smartpanicsNG.helper.CurrentLocationHelper;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.NetworkUtilities;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class PollsFragment extends Fragment {
    private WebView wbEncuestas;
    private TextView tvNoPollsAlert;
    private AppCompatButton btnRetry;
    private GetPollsUseCase getPollsUseCase;
    private RecyclerView mPollsList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mLayLoading, mLayRetry;
    private CardView cvNoPolls, btnVolver, cvWebView;
    private ImageView btnCerrar;
    private TextView text1, text3;
    private RecyclerView.LayoutManager layoutManager;
    private static final String TAG = "PollsFragment";
    private PollsAdapter mAdapter;
    private String urlDir;
    private WebViewBase mWebViewBase;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.polls_fragment, container, false);

        // The use case works on the io scheduler and delivers results on the main thread, so the
        // observer callbacks in getPolls can touch views directly.
        getPollsUseCase = new GetPollsUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findAndInitViews(view);
    }

    private final BroadcastReceiver newPollReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Se refresca la lista cada que entra un BR
            getPolls(false);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Verifica si hay nuevas encuestas
        getPolls(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void findAndInitViews(View v) {
        mLayLoading = v.findViewById(R.id.layout_loading);
        cvNoPolls = v.findViewById(R.id.cvNoPolls);
        text1 = v.findViewById(R.id.text1);
        text3 = v.findViewById(R.id.text3);
        wbEncuestas = v.findViewById(R.id.wbEncuestas);
        cvWebView = v.findViewById(R.id.cvWebView);
        btnCerrar = v.findViewById(R.id.btnCerrar);
        btnVolver = v.findViewById(R.id.btnVolver);
        mLayRetry = v.findViewById(R.id.layout_retry);
        btnRetry = v.findViewById(R.id.btn_retry);
        mPollsList = v.findViewById(R.id.listPolls);
        tvNoPollsAlert = v.findViewById(R.id.tvNoPolls);
        mSwipeRefreshLayout = v.findViewById(R.id.swipeContainer);

        // The row decoration uses 8 density-independent units converted to pixels and truncated to
        // an int, so a density of 2.0 gives a 16 px margin.
        mPollsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(requireContext());

        float sizePx = 8 * RenvaTroApplication.getAppContext().getDisplayDensity();
        RecyclerviewMargin decorator = new RecyclerviewMargin((int) sizePx, 1);
        mPollsList.addItemDecoration(decorator);

        mPollsList.setLayoutManager(layoutManager);

        // Both overlays start hidden, and the getPolls call in onResume then decides which one to
        // show.
        mLayRetry.setVisibility(View.GONE);
        mLayLoading.setVisibility(View.GONE);
        mWebViewBase = new WebViewBase(wbEncuestas);

        // Si no hay ventanas en atrás entonces ocultar el botón volver
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            btnVolver.setVisibility(View.GONE);
        }

        /*
         *
         * ---------------------------------------------------
         *							Listeners
         * ---------------------------------------------------
         */

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPolls(false);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPolls(true);
            }
        });

        btnVolver.setOnClickListener(view -> getParentFragmentManager().popBackStack());

        // Closing the web view hides it and shows the list again. The back button returns only
        // when the back stack is not empty, which matches the rule applied at setup. The refresh
        // then runs as a swipe, so the spinner is shown and the loading overlay is not.
        btnCerrar.setOnClickListener(view -> {
            cvWebView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            if (getParentFragmentManager().getBackStackEntryCount() != 0) {
                btnVolver.setVisibility(View.VISIBLE);
            }
            mSwipeRefreshLayout.setRefreshing(true);
            getPolls(true);
        });
    }

    private void getPolls(boolean isFromSwipe) {
        // The retry layout is hidden on every call. isFromSwipe chooses the progress indicator:
        // the swipe spinner is already running when it is true, and the loading layout is shown
        // when it is false.
        hideRetry();
        if (!isFromSwipe) {
            showLoading();
        }

        // A new filter map is built and set on every call: the device IMEI and the state "0".
        HashMap<String, String> params = new HashMap<>();
        params.put("enr_eprcuser", RenvaTroApplication.getAppGlobalData().getImei());
        params.put("enr_estado", "0");
        getPollsUseCase.setFilters(params);

        getPollsUseCase.execute(new DisposableObserver<PollsEntity>() {
            @Override
            public void onNext(@NonNull PollsEntity pollsEntity) {
                // A total below 1 shows the empty card and only hides the list, so any adapter
                // already set stays attached to it.
                if (pollsEntity.getTotal() < 1) {
                    tvNoPollsAlert.setVisibility(View.VISIBLE);
                    cvNoPolls.setVisibility(View.VISIBLE);
                    mPollsList.setVisibility(View.GONE);
                } else {
                    // The result is stored globally and then read back from there to fill the
                    // list.
                    RenvaTroApplication.getAppGlobalData().setPollsEntity(pollsEntity);
                    populateList(RenvaTroApplication.getAppGlobalData().getPollsEntity());
                }

                // The notification check runs only when the hosting activity is a HomeActivity.
                if (getActivity() instanceof HomeActivity) {
                    HomeActivity.checkNotif();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // After onError no onComplete call follows, so this branch stops the progress
                // indicator itself. Both paths show the empty card, and only a non-swipe load also
                // shows the retry layout.
                if (!isFromSwipe) {
                    hideLoading();
                    tvNoPollsAlert.setVisibility(View.VISIBLE);
                    cvNoPolls.setVisibility(View.VISIBLE);
                    mPollsList.setVisibility(View.GONE);
                    showRetry();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    tvNoPollsAlert.setVisibility(View.VISIBLE);
                    cvNoPolls.setVisibility(View.VISIBLE);
                    mPollsList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                // Stops whichever indicator the call started: the swipe spinner for a swipe, or
                // the loading layout otherwise.
                if (isFromSwipe) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void populateList(PollsEntity pollsEntity) {
        // Each successful load replaces the adapter. The click handler reads from the same entity
        // list as the adapter, so the clicked position points to the same poll.
        mAdapter = new PollsAdapter(pollsEntity.getPolls());

        mAdapter.setOnPollsSelected(new OnPollsSelected() {
            @Override
            public void onSelect(int position, View view) {
                PollEntity poll = pollsEntity.getPolls().get(position);
                // The web view header repeats the poll name, without shortening, and its date in
                // the same pattern the rows use.
                text1.setText(poll.getEnrEncName());
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                String fecha = sdf.format(poll.getEnrFechaAlta());
                text3.setText(fecha);

                // The URL carries the poll key, the IMEI and the OAuth token in its query, so only
                // the part before "?" is logged.
                urlDir = NetworkUtilities.getBaseUrl() + String.format("/handler/EncuestaHTML?Id=%s&imei=%s&oauth_token=%s", poll.getEnrEncIdKey(), RenvaTroApplication.getAppGlobalData().getImei(), AppParams.OAUTH_TOKEN);
                Log.d(TAG, "url: " + withoutQuery(urlDir));
                // The built URL always contains "?", so the timestamp helper is always called with
                // false here.
                launchUrl(urlDir + Util.getTimeStampParam(!urlDir.contains("?")));
                // The list and the back button stay hidden while the web view is shown, until the
                // close button restores them.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                btnVolver.setVisibility(View.GONE);
                cvWebView.setVisibility(View.VISIBLE);
            }
        });
        mPollsList.setAdapter(mAdapter);
        mPollsList.setVisibility(View.VISIBLE);
    }

    private void launchUrl(String url) {
        // Each placeholder is replaced only when it is present. The login-based ones are skipped
        // when no login response is stored, and {tel_idKey} is skipped when the stored key is
        // empty, which leaves that placeholder text in the URL.
        LoginResponse loginResponse = ParametersSharedPreferenceRepository.getLoginResponse();

        if (url.contains("{imei}"))
            url = url.replace("{imei}", ToolBox.getDeviceImei(requireContext()));
        if (url.contains("{iduenta}") && loginResponse != null)
            url = url.replace("{iduenta}", String.valueOf(loginResponse.getSmartPanic().getIdcuenta()));
        if (url.contains("{username}") && loginResponse != null)
            url = url.replace("{username}", loginResponse.getSmartPanic().getNombre());
        if (url.contains("{token}") && loginResponse != null)
            url = url.replace("{token}", loginResponse.getSmartPanic().getAwccusertoken());
        if (url.contains("{tel_idKey}") && !ParametersSharedPreferenceRepository.getTelIdKey().isEmpty())
            url = url.replace("{tel_idKey}", ParametersSharedPreferenceRepository.getTelIdKey());

        boolean sendUrlImmediately = true;
        // Both coordinate placeholders must be present to defer the load. A URL with only one of
        // them loads at once with that placeholder still in it.
        if (url.contains("{latitud}") && url.contains("{longitud}")) {
            sendUrlImmediately = false;
            // Obtiene la ubicación actual
            CurrentLocationHelper locationHelper = new CurrentLocationHelper(requireContext(), 30000L, false, callbackTime);
            if (locationHelper.isGPSEnabled()) {
                Toast.makeText(requireContext(), R.string.getting_location_android, Toast.LENGTH_LONG).show();
                locationHelper.checkPermissionsAndStartLocationUpdates();
            } else {
                // pedir al usuario habilitar el GPS
                CustomDialog dialog = new CustomDialog(requireContext(), null, getString(R.string.message_gps), true, getString(R.string.configuration_gps_android), result -> {
                    // Accepting the dialog opens the system location settings without loading
                    // anything. Declining loads the URL with both coordinate placeholders removed.
                    if ((boolean) result) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } else {
                        // borrar latitud y longitud
                        String mUrl = urlDir.replace("{latitud}", "").replace("{longitud}", "");
                        mWebViewBase.loadUrl(mUrl);
                    }
                });
                dialog.show();
            }
        }

        // urlDir is updated with the filled URL before any deferred step runs. The location
        // callback and the dialog then only need to replace the coordinates.
        this.urlDir = url;
        if (sendUrlImmediately) {
            new ReadWriteLog().writeOnLog("OPEN URL: " + withoutQuery(url));
            mWebViewBase.loadUrl(url);
        }
    }

    /**
     * Puts the fix's latitude and longitude, as decimal strings, into the stored URL, logs only
     * the part before the query, and loads the result in the web view.
     */
    CurrentLocationHelper.MyLocationCallback callbackTime = new CurrentLocationHelper.MyLocationCallback() {
        @Override
        public void onLocationResult(@NonNull Location location) {
            new ReadWriteLog().writeOnLog("TrackingService triggered by time");
            String mUrl = urlDir.replace("{latitud}", String.valueOf(location.getLatitude())).replace("{longitud}", String.valueOf(location.getLongitude()));
            new ReadWriteLog().writeOnLog("OPEN URL: " + withoutQuery(mUrl));
            Log.i(TAG, "Opern URL: " + withoutQuery(mUrl));
            mWebViewBase.loadUrl(mUrl);
        }
    };

    /*
     *
     * ---------------------------------------------------
     *							Helpers
     * ---------------------------------------------------
     */

    // La query lleva tokens; no se escribe en los logs
    private static String withoutQuery(String url) {
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    void hideRetry() {
        mLayRetry.setVisibility(View.GONE);
    }

    void showRetry() {
        mLayRetry.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        // Showing the loading layout also hides the empty-state views, so an earlier empty result
        // is not shown under the loader.
        mLayLoading.setVisibility(View.VISIBLE);
        tvNoPollsAlert.setVisibility(View.GONE);
        cvNoPolls.setVisibility(View.GONE);
    }

    public void hideLoading() {
        mLayLoading.setVisibility(View.GONE);
    }
}
