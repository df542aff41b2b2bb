/*
 * Shows the event history of one account, loaded page by page from a REST search endpoint, with
 * filters for emergency or non-emergency alerts, the last 20 or 100 events, the current month or a
 * chosen date range. Every filter control stores its choice in the shared filter fields through
 * filtrarFechas, which calls reloadList to reset paging and then getData. getData builds the query
 * from those fields and the current page, and its callback passes the JSON to parseResponse, which
 * either rebuilds the list or appends to it, adding day separator rows. Scrolling to the bottom
 * fetches the next page only when no fixed limit is set. The list, paging counters and filters are
 * saved with the instance state and restored in onViewCreated, so the rows come back without a
 * network call.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.events;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Evento;
import com.renvatro.android.smartpanicsNG.domain.awcc.EventosResult;
import com.renvatro.android.smartpanicsNG.domain.awcc.Observaciones;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.events.observations.ObservacionesEventoCuentaAdapter;
import com.renvatro.android.smartpanicsNG.features.taccount.events.observations.ParceObservations;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

/**
 * Expects arguments with the account id and name under the CuentaFragment keys. REPORTE_HISTORICO
 * optionally selects report mode; without it the first load is limited to the last 20 events.
 */
public class EventosCuentaFragment extends Fragment {

    private static final String TAG = "EventosCuentaFragment";

    /**
     * Request code checked in onActivityResult. The result Intent carries the filter under the
     * FILTER_* keys, but its dates use their own key strings.
     */
    private static final int FILTER_REQUEST = 1;

    /**
     * Keys for the saved instance state bundle. FILTER_LIMIT, FILTER_TYPE, FILTER_ALERT and
     * FILTER_NAME are also read from the filter result Intent.
     */
    private static final String REST_RESPONSE = "REST_RESPONSE";
    private static final String CURRENT_PAGE = "CURRENT_PAGE";
    private static final String TOTAL_ITEMS = "TOTAL_ITEMS";
    private static final String DOWNLOADED_ITEMS = "DOWNLOADED_ITEMS";
    private static final String FILTER_LIMIT = "FILTER_LIMIT";
    private static final String FILTER_TYPE = "FILTER_TYPE";
    private static final String FILTER_ALERT = "FILTER_ALERT";
    private static final String DATE_FROM = "DATE_FROM";
    private static final String DATE_TO = "DATE_TO";
    private static final String FILTER_NAME = "FILTER_NAME";

    /**
     * Argument key, public so callers can set it. Its boolean is passed to every
     * EventoCuentaAdapter created here.
     */
    public static String REPORTE_HISTORICO = "REPORTE_HISTORICO";
    private ListView listEventos;
    String id_cuenta;
    /**
     * Backing list of the current adapter, holding events plus separator rows in display order.
     * Reloads and first pages replace it with a new list rather than clearing it, and a new
     * adapter is built around each replacement.
     */
    private ArrayList<Evento> lista = new ArrayList<>();
    /**
     * Last successful raw response. An empty value makes onViewCreated fetch from the server,
     * while a restored value rebuilds the list offline.
     */
    private String restResponse = "";

    private TextView labelNoEvents;

    /**
     * Paging is 1-based. On failure getData's callback or parseResponse steps it back, so the next
     * scroll retries the same page.
     */
    int currentPage = 1;
    /**
     * Server-reported total row count. The scroll listener compares it with downloadedItems to
     * decide whether another page exists.
     */
    long totalItems = 0;
    /**
     * Counts rows received from the server before non web-client rows are removed, so it stays
     * comparable with totalItems.
     */
    long downloadedItems = 0;
    int pageSize = 30;
    /**
     * True while a request is in flight; it stops the scroll listener from starting overlapping
     * page loads.
     */
    boolean loadingItems = false;

    AppCompatButton reintentarButton;
    RelativeLayout reintentarLayout;

    SwipeRefreshLayout swipeContainer;
    RelativeLayout loading;

    /**
     * Filter state sent by getData. A value of -1 means unset for limit, alert and both dates, and
     * an empty type omits Tipos. Any limit other than -1 forces a single request of that size and
     * turns off infinite scroll.
     */
    int filter_limit = -1;
    String filter_type = "";
    int filter_alert = -1;
    long dateFrom = -1;
    long dateTo = -1;

    String filterName = "";

    boolean isReporteHistorico = false;

    private ImageView
            ivEmergencia,
            ivNoEmergencia,
            ivFiltro,
            ivCerrarFiltro;

    private LinearLayout llObservaciones, llFiltroEmergencia, llFiltroLista, llEntreFechas;

    private RelativeLayout rlEventos;

    private AppCompatRadioButton rb20eventos, rb100eventos, rbMesCurso, rbEntreFechas;

    /**
     * Last applied range radio button. It is checked again when the filter panel is closed without
     * a choice.
     */
    private AppCompatRadioButton rbSelect;

    /**
     * Emergency and non-emergency toggles; switching one on sets the other to false, so at most
     * one is on.
     */
    private Boolean emergencia = false, noEmergencia = false;

    private TextView tvDateFrom, tvObservacionesIsEmpty;

    private TextView tvDateTo;

    /**
     * Tells the shared picker listener whether the chosen date is the end or the start of the
     * draft range.
     */
    private boolean pickingDateTo = false;

    private CardView cvAceptarEntreFechas;

    /**
     * Draft range shown in the pickers. The between-dates radio seeds it, and it reaches the query
     * only when the accept card is pressed.
     */
    private Date fromDate, toDate;

    private RecyclerView rvObservacionesEvento;

    /**
     * Keeps the draft start before its end. Both dates must already be non-null, which the
     * between-dates radio ensures when checked.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            if (!pickingDateTo) {
                fromDate = date;
                dateFrom = fromDate.getTime();
                // Pushes the end past a start that has overtaken it. Example: start set to 10/03
                // 09:00 while the end is 05/03 gives an end of 11/03 09:00. Only toDate changes
                // here, not dateTo; the accept card reads toDate.
                if (toDate.before(fromDate)) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(fromDate);
                    c.add(Calendar.DATE, 1);
                    toDate = c.getTime();
                }
                tvDateFrom.setText(formatDate(fromDate.getTime()));
                // The accept card appears only after both labels have text. Unchecking the
                // between-dates radio clears the labels again.
                if (!tvDateTo.getText().toString().isEmpty())
                    cvAceptarEntreFechas.setVisibility(View.VISIBLE);
            } else {
                toDate = date;
                dateTo = toDate.getTime();
                // Pulls the start back one day before an end that was set earlier. Example: end
                // 04/03 18:00 with start 10/03 gives a start of 03/03 18:00, which is copied to
                // dateFrom as well.
                if (toDate.before(fromDate)) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(toDate);
                    c.add(Calendar.DATE, -1);
                    fromDate = c.getTime();
                    dateFrom = fromDate.getTime();
                }
                tvDateTo.setText(formatDate(toDate.getTime()));
                if (!tvDateFrom.getText().toString().isEmpty())
                    cvAceptarEntreFechas.setVisibility(View.VISIBLE);
            }
        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {
        }
    };

    /**
     * Pull-to-refresh restarts from page 1 and keeps the current filters.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_events_fragments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are optional for the account id and report flag. Report mode stays false
        // unless the key is present.
        if (getArguments() != null) {
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);
            if (getArguments().containsKey(REPORTE_HISTORICO)) {
                isReporteHistorico = getArguments().getBoolean(REPORTE_HISTORICO);
            }
        }

        TextView tvNombreCuenta = (TextView) view.findViewById(R.id.labelAccount);
        tvNombreCuenta.setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));

        ImageView btnCerrar = (ImageView) view.findViewById(R.id.btnCerrar);
        // Close works in two levels. If the observations panel is showing, it returns to the
        // events list and resets the panel for the next event. Otherwise it pops the parent
        // manager's back stack when the parent's child manager has entries, and if not, it swaps
        // the parent's data frame for its account info.
        btnCerrar.setOnClickListener(v -> {
            if (llObservaciones.isShown()) {
                llObservaciones.setVisibility(View.GONE);
                rlEventos.setVisibility(View.VISIBLE);
                rvObservacionesEvento.setVisibility(View.VISIBLE);
                tvObservacionesIsEmpty.setVisibility(View.GONE);
            } else {
                FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    getParentFragmentManager().popBackStack();
                } else {
                    getParentFragment().getView().findViewById(R.id.flDataAccount).setVisibility(View.GONE);
                    getParentFragment().getView().findViewById(R.id.llInfoAccount).setVisibility(View.VISIBLE);
                }
            }
        });

        llFiltroEmergencia = (LinearLayout) view.findViewById(R.id.llFiltroEmergencia);
        llFiltroLista = (LinearLayout) view.findViewById(R.id.llFiltroLista);

        ivEmergencia = (ImageView) view.findViewById(R.id.ivEmergencia);
        ivNoEmergencia = (ImageView) view.findViewById(R.id.ivNoEmergencia);
        ivFiltro = (ImageView) view.findViewById(R.id.ivFiltro);
        ivCerrarFiltro = (ImageView) view.findViewById(R.id.ivCerrarFiltro);

        rb20eventos = (AppCompatRadioButton) view.findViewById(R.id.rb20eventos);
        rbSelect = (AppCompatRadioButton) view.findViewById(R.id.rb20eventos);
        rb100eventos = (AppCompatRadioButton) view.findViewById(R.id.rb100eventos);
        rbMesCurso = (AppCompatRadioButton) view.findViewById(R.id.rbMesCurso);
        rbEntreFechas = (AppCompatRadioButton) view.findViewById(R.id.rbEntreFechas);
        llEntreFechas = (LinearLayout) view.findViewById(R.id.llEntreFechas);
        tvDateFrom = (TextView) view.findViewById(R.id.date_from);
        tvDateTo = (TextView) view.findViewById(R.id.date_to);
        cvAceptarEntreFechas = (CardView) view.findViewById(R.id.cvAceptarEntreFechas);
        rlEventos = (RelativeLayout) view.findViewById(R.id.rlEventos);

        /* Observaciones en los eventos */
        llObservaciones = (LinearLayout) view.findViewById(R.id.llObservaciones);
        rvObservacionesEvento = (RecyclerView) view.findViewById(R.id.rv_observaciones_evento);
        tvObservacionesIsEmpty = (TextView) view.findViewById(R.id.observaciones_is_empty);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvObservacionesEvento.setLayoutManager(mLayoutManager);

        // Acts only once an adapter is set, meaning after a load or restore. Turning it on
        // requests alert 1 and switches the non-emergency toggle off; turning it off requests -1,
        // meaning no alert filter. Limit, type and dates are kept. The flag is flipped after the
        // reload has started.
        ivEmergencia.setOnClickListener(v -> {
            if (listEventos.getAdapter() != null && ((listEventos.getAdapter().getCount() >= 0))) {
                if (!emergencia) {
                    ivEmergencia.setImageResource(R.drawable.ic_emergencia_on);
                    ivNoEmergencia.setImageResource(R.drawable.ic_no_emergencia_off);
                    noEmergencia = false;
                    filtrarFechas(filter_limit, filter_type, 1, dateFrom, dateTo, filterName);
                } else {
                    ivEmergencia.setImageResource(R.drawable.ic_emergencia_off);
                    filtrarFechas(filter_limit, filter_type, -1, dateFrom, dateTo, filterName);
                }
                emergencia = !emergencia;
            }
        });

        // Mirror of the emergency toggle, using alert 0 for non-emergency events.
        ivNoEmergencia.setOnClickListener(v -> {
            if (listEventos.getAdapter() != null && ((listEventos.getAdapter().getCount() >= 0))) {
                if (!noEmergencia) {
                    ivNoEmergencia.setImageResource(R.drawable.ic_no_emergencia_on);
                    ivEmergencia.setImageResource(R.drawable.ic_emergencia_off);
                    emergencia = false;
                    filtrarFechas(filter_limit, filter_type, 0, dateFrom, dateTo, filterName);
                } else {
                    ivNoEmergencia.setImageResource(R.drawable.ic_no_emergencia_off);
                    filtrarFechas(filter_limit, filter_type, -1, dateFrom, dateTo, filterName);
                }
                noEmergencia = !noEmergencia;
            }
        });

        // Swaps the emergency bar for the range options, again only once the list has an adapter.
        ivFiltro.setOnClickListener(v -> {
            if (listEventos.getAdapter() != null && ((listEventos.getAdapter().getCount() >= 0))) {
                llFiltroEmergencia.setVisibility(View.GONE);
                llFiltroLista.setVisibility(View.VISIBLE);
            }
        });

        // Re-checking the last applied radio shows which range is active. If it is already
        // checked, no change listener fires, so nothing reloads.
        ivCerrarFiltro.setOnClickListener(v -> {
            llFiltroLista.setVisibility(View.GONE);
            llFiltroEmergencia.setVisibility(View.VISIBLE);
            rbSelect.setChecked(true);
        });

        // Clears any date range and fetches a single page of 20 rows, which disables infinite
        // scroll.
        rb20eventos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbSelect = rb20eventos;
                EventosCuentaFragment.this.filtrarFechas(20, filter_type, filter_alert, -1, -1, filterName);
                llFiltroLista.setVisibility(View.GONE);
                llFiltroEmergencia.setVisibility(View.VISIBLE);
            }
        });

        // Same as the 20-event option, with a limit of 100.
        rb100eventos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbSelect = rb100eventos;
                EventosCuentaFragment.this.filtrarFechas(100, filter_type, filter_alert, -1, -1, filterName);
                llFiltroLista.setVisibility(View.GONE);
                llFiltroEmergencia.setVisibility(View.VISIBLE);
            }
        });

        // Range runs from the first day of this month at 00:00:00 to now, with limit -1 so paging
        // applies. Example: on the 17th at 14:05 it sends the 1st at 00:00:00 to the 17th at
        // 14:05. Milliseconds are not zeroed, but getData sends the start as a date only.
        rbMesCurso.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rbSelect = rbMesCurso;
                Calendar calendar = Calendar.getInstance();
                dateTo = calendar.getTimeInMillis();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                dateFrom = calendar.getTimeInMillis();
                EventosCuentaFragment.this.filtrarFechas(-1, filter_type, filter_alert, dateFrom, dateTo, filterName);
                llFiltroLista.setVisibility(View.GONE);
                llFiltroEmergencia.setVisibility(View.VISIBLE);
            }
        });

        // Checking seeds the draft range to one month ago through now and shows the pickers, but
        // sends no request yet. Unchecking hides the pickers, clears both labels and hides the
        // accept card.
        rbEntreFechas.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                toDate = new Date();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, -1);
                fromDate = c.getTime();
                llEntreFechas.setVisibility(View.VISIBLE);
            } else {
                llEntreFechas.setVisibility(View.GONE);
                tvDateFrom.setText("");
                tvDateTo.setText("");
                cvAceptarEntreFechas.setVisibility(View.GONE);
            }
        });

        // pickingDateTo is set before the builder, so the ternary picks fromDate. The maximum date
        // of toDate keeps the start from moving past the end.
        tvDateFrom.setOnClickListener(v -> {
            pickingDateTo = false;
            SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                    .setListener(listener)
                    .setInitialDate(pickingDateTo ? toDate : fromDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis() - 10000);
            builder.setMaxDate(toDate);

            builder.build().show();
        });

        // The end is bounded between the draft start and the current moment.
        tvDateTo.setOnClickListener(v -> {
            pickingDateTo = true;
            SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                    .setListener(listener)
                    .setInitialDate(pickingDateTo ? toDate : fromDate);

            builder.setMinDate(fromDate);
            builder.setMaxDate(new Date());

            builder.build().show();
        });

        // Applies the draft range with no limit, so further pages load on scroll, and records this
        // radio as the active choice.
        cvAceptarEntreFechas.setOnClickListener(v -> {
            rbSelect = rbEntreFechas;
            EventosCuentaFragment.this.filtrarFechas(-1, filter_type, filter_alert, fromDate.getTime(), toDate.getTime(), filterName);
            llFiltroLista.setVisibility(View.GONE);
            llFiltroEmergencia.setVisibility(View.VISIBLE);
        });


        labelNoEvents = (TextView) view.findViewById(R.id.labelNoEvents);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);

        reintentarLayout = (RelativeLayout) view.findViewById(R.id.layoutReintentarEventos);

        reintentarButton = (AppCompatButton) view.findViewById(R.id.buttonReintentarEventos);
        // Repeats the request for the current page with the current filters.
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        listEventos = (ListView) view.findViewById(R.id.listEventos);
        listEventos.setDividerHeight(0);
        // Position indexes lista directly. That works because the adapter is built on the same
        // list, separators included. The event's observation string is parsed into rows, and an
        // empty result shows the empty label in place of the recycler.
        listEventos.setOnItemClickListener((parent, view1, position, id) -> {
            List<Observaciones> listado = ParceObservations.pasarFormatoLista(lista.get(position).getcObservaciones());
            if (listado.isEmpty()) {
                rvObservacionesEvento.setVisibility(View.GONE);
                tvObservacionesIsEmpty.setVisibility(View.VISIBLE);
            } else {
                ObservacionesEventoCuentaAdapter mAdapter = new ObservacionesEventoCuentaAdapter(listado);
                rvObservacionesEvento.setAdapter(mAdapter);
            }
            rlEventos.setVisibility(View.GONE);
            llObservaciones.setVisibility(View.VISIBLE);
        });

        // Outside report mode the default view is the last 20 events; restored state below can
        // override this.
        if (!isReporteHistorico) {
            filter_limit = 20;
            filterName = getString(R.string.last_20_events);
        }

        // Each key is restored only if present, so any missing key keeps the value set above.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(REST_RESPONSE)) {
                restResponse = savedInstanceState.getString(REST_RESPONSE);
            }
            if (savedInstanceState.containsKey(CURRENT_PAGE)) {
                currentPage = savedInstanceState.getInt(CURRENT_PAGE);
            }
            if (savedInstanceState.containsKey(TOTAL_ITEMS)) {
                totalItems = savedInstanceState.getLong(TOTAL_ITEMS);
            }
            if (savedInstanceState.containsKey(DOWNLOADED_ITEMS)) {
                downloadedItems = savedInstanceState.getLong(DOWNLOADED_ITEMS);
            }
            if (savedInstanceState.containsKey(FILTER_LIMIT)) {
                filter_limit = savedInstanceState.getInt(FILTER_LIMIT);
            }
            if (savedInstanceState.containsKey(FILTER_NAME)) {
                filterName = savedInstanceState.getString(FILTER_NAME);
            }
            if (savedInstanceState.containsKey(FILTER_TYPE)) {
                filter_type = savedInstanceState.getString(FILTER_TYPE);
            }
            if (savedInstanceState.containsKey(FILTER_ALERT)) {
                filter_alert = savedInstanceState.getInt(FILTER_ALERT);
            }
            if (savedInstanceState.containsKey(DATE_FROM)) {
                dateFrom = savedInstanceState.getLong(DATE_FROM);
            }
            if (savedInstanceState.containsKey(DATE_TO)) {
                dateTo = savedInstanceState.getLong(DATE_TO);
            }
        }

        // Falls back to the generic filter label when neither the defaults nor the saved state
        // gave a name.
        if (filterName.equals("")) {
            filterName = getString(R.string.filters);
        }

        loading = (RelativeLayout) view.findViewById(R.id.loading);
        // The overlay starts hidden; the swipe spinner shows loading progress instead.
        loading.setVisibility(View.GONE);

        swipeContainer.setOnRefreshListener(refreshListener);
        swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro,
                R.color.grayRenvaTro,
                R.color.darkGrayRenvaTro,
                R.color.black);

        // Three cases. With no cached response it fetches. With restored state it rebuilds the
        // adapter from the saved JSON, which already holds separators and filtered rows, so
        // nothing is processed again. Otherwise it reuses the lista kept by this instance. The
        // empty label appears only when the saved total is 0.
        if (restResponse.equals("")) {
            getData();
        } else if (savedInstanceState != null) {
            EventosResult result = new Gson().fromJson(restResponse, EventosResult.class);
            lista = new ArrayList<>(result.getRows());
            EventoCuentaAdapter adapter = new EventoCuentaAdapter(getActivity(), lista, isReporteHistorico);
            listEventos.setAdapter(adapter);
            if (result.getTotal() == 0) {
                labelNoEvents.setVisibility(View.VISIBLE);
            }
        } else {
            EventoCuentaAdapter adapter = new EventoCuentaAdapter(getActivity(), lista, isReporteHistorico);
            listEventos.setAdapter(adapter);
        }

        // Loads the next page when the last row is visible, the list is not empty, no fixed limit
        // is set, no request is running and rows remain. Example: total 75 with pageSize 30 loads
        // pages 1, 2 and 3 (30, 60, 75 rows) and then stops. getData sets loadingItems at once, so
        // repeated scroll callbacks do not skip pages.
        listEventos.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) &&
                        (totalItemCount > 0) &&
                        (filter_limit == -1) &&
                        !loadingItems &&
                        (downloadedItems < totalItems)) {

                    currentPage++;
                    getData();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    /**
     * Formats the picker labels as day/month/year with a 24-hour time, using the device's default
     * time zone.
     */
    private String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return sdf.format(c.getTime());
    }

    /**
     * Overwrites all six filter fields, even those the caller did not mean to change, and reloads
     * from page 1. The parameters shadow the fields, hence the this qualifiers.
     */
    private void filtrarFechas(int limit, String type, int alert, long dateFrom, long dateTo, String filterName) {
        filter_limit = limit;
        filter_type = type;
        filter_alert = alert;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.filterName = filterName;

        reloadList();
    }

    /**
     * Reads a complete filter from the result extras and reloads. The date extras use different
     * key strings from the saved-state keys.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            filter_limit = data.getExtras().getInt(FILTER_LIMIT);
            filter_type = data.getExtras().getString(FILTER_TYPE);
            filter_alert = data.getExtras().getInt(FILTER_ALERT);
            dateFrom = data.getExtras().getLong("FILTER_DATE_FROM");
            dateTo = data.getExtras().getLong("FILTER_DATE_TO");
            filterName = data.getExtras().getString(FILTER_NAME);

            reloadList();
        }
    }

    /**
     * Installs an empty adapter before fetching so the old rows disappear at once. downloadedItems
     * is not reset here; parseResponse sets it when page 1 arrives.
     */
    private void reloadList() {
        currentPage = 1;
        totalItems = 0;
        lista = new ArrayList<>();
        EventoCuentaAdapter adapter = new EventoCuentaAdapter(getActivity(), lista, isReporteHistorico);
        listEventos.setAdapter(adapter);
        getData();
    }

    /**
     * Saves lista after separator insertion and row removal, wrapped as an EventosResult, in place
     * of the raw server JSON. Restoring it therefore shows exactly what was on screen.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        EventosResult result = new EventosResult();
        result.setRows(lista);
        result.setTotal(totalItems);
        outState.putString(REST_RESPONSE, new Gson().toJson(result));
        outState.putInt(CURRENT_PAGE, currentPage);
        outState.putLong(TOTAL_ITEMS, totalItems);
        outState.putLong(DOWNLOADED_ITEMS, downloadedItems);
        outState.putInt(FILTER_LIMIT, filter_limit);
        outState.putString(FILTER_NAME, filterName);
        outState.putString(FILTER_TYPE, filter_type);
        outState.putInt(FILTER_ALERT, filter_alert);
        outState.putLong(DATE_FROM, dateFrom);
        outState.putLong(DATE_TO, dateTo);
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts an asynchronous fetch of currentPage using the shared filter fields. The fragment's
     * views must already be bound.
     */
    public void getData() {
        labelNoEvents.setVisibility(View.GONE);
        loadingItems = true;
        reintentarLayout.setVisibility(View.GONE);

        // Posted so the spinner is set from the view's message queue, after the current layout
        // pass.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });

        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String ip = RenvaTroApplication.getAppServerData().getIp();

        // Example: currentPage 3 gives "&page=3&start=0&limit=30". A fixed filter_limit of 20
        // gives "&page=1&start=0&limit=20" whatever the page.
        String page = "&page=" + currentPage + "&start=0" + "&limit=" + pageSize;
        if (filter_limit != -1)
            page = "&page=1&start=0&limit=" + filter_limit;

        String sDate = "", sType = "", sAlert = "";
        // Dates are sent only when both are set. The start is a date only, for example 03-01-2024,
        // while the end keeps its time and is URL-encoded because of the space and colons.
        if (dateFrom != -1 && dateTo != -1) {
            String encDateTo = Uri.encode(new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US).format(dateTo));
            sDate = "&FechaDesde=" + new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(dateFrom) +
                    "&FechaHasta=" + encDateTo;
        }

        if (filter_alert != -1)
            sAlert = "&Alertas=" + filter_alert;

        if (!filter_type.equals(""))
            sType = "&Tipos=" + filter_type;

        // URL-encoded JSON sort spec that orders results newest first by rec_tfechahora.
        String sort = Uri.encode("[{\"property\":\"rec_tfechahora\",\"direction\":\"DESC\"}]");

        // The URL starts straight from the configured ip and port; no scheme is added here.
        // Origenes is sent empty.
        String url = ip + ":" + port + "/Rest/Search/ReporteHistorico?Origenes=" +
                "&Cuentas=" + id_cuenta +
                sDate +
                sAlert +
                sType +
                "&OrdenarFecha=ASC" +
                page +
                "&sort" + "=" + sort;

        url += Util.getTimeStampParam(false);

        String AWCClientAccessKey = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        // Does nothing once the fragment is detached. On success it stores the raw JSON and parses
        // it. On failure it shows a toast, stops the spinner and undoes the page increment.
        // loadingItems is cleared only after either path, so no scroll fetch can start during
        // parsing.
        HttpGetRequest request = new HttpGetRequest(url, AWCClientAccessKey, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String responseState) {
                if (getActivity() == null)
                    return;

                if (loading != null)
                    loading.setVisibility(View.GONE);

                if (success) {
                    restResponse = responseState;
                    parseResponse(responseState);
                } else {
                    Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    swipeContainer.setRefreshing(false);
                    if (currentPage > 1)
                        currentPage--;
                }
                loadingItems = false;
            }

            @Override
            public void onProgressUpdated(int progress) {
            }
        });
        request.execute();
    }

    /**
     * Page 1 replaces the list and adapter; later pages append through the existing adapter. Any
     * exception, such as malformed JSON, undoes the page increment and stops the spinner.
     */
    void parseResponse(String responseString) {
        try {
            EventosResult result = new Gson().fromJson(responseString, EventosResult.class);
            totalItems = result.getTotal();
            if (currentPage == 1) {
                lista = new ArrayList<>(result.getRows());
                // Counted before web-client rows are removed, so the paging check matches the
                // server's total.
                downloadedItems = lista.size();

                // Collects each distinct day so only the first kept event of a day gets a
                // separator.
                Set<String> days = new HashSet<>();
                for (Evento evento : lista) {
                    days.add(evento.getDay());
                }

                // Insert a day separator before the first event of each day; drop non web-client events
                ListIterator<Evento> iterator = lista.listIterator();
                while (iterator.hasNext()) {
                    Evento evento = iterator.next();
                    if (evento.getWebCliente() == 1) {
                        if (days.contains(evento.getDay())) {
                            iterator.previous();
                            Evento separator = new Evento(evento.getFechaHora().getTime(), true);
                            iterator.add(separator);
                            days.remove(evento.getDay());
                        }
                    } else {
                        iterator.remove();
                    }
                }

                EventoCuentaAdapter adapter = new EventoCuentaAdapter(getActivity(), lista, isReporteHistorico);
                listEventos.setAdapter(adapter);
                // The empty label depends on the server total, so a page whose rows were all
                // removed shows an empty list without the label.
                if (result.getTotal() == 0) {
                    labelNoEvents.setVisibility(View.VISIBLE);
                }
            } else {
                EventoCuentaAdapter adapter = ((EventoCuentaAdapter) listEventos.getAdapter());

                // Days already on screen. They keep a day that continues from the previous page
                // from getting a second separator.
                Set<String> days = new HashSet<>();
                for (Evento evento : lista) {
                    days.add(evento.getDay());
                }

                List<Evento> eventos = new ArrayList<>(result.getRows());
                downloadedItems += eventos.size();

                // Example: page 1 ends with events from 12/03 and page 2 holds 12/03 then 11/03
                // events. Only 11/03 lands here, so the only separator added goes before its first
                // kept event.
                Set<String> eventosDay = new HashSet<>();
                for (Evento evento : eventos) {
                    if (!days.contains(evento.getDay())) {
                        eventosDay.add(evento.getDay());
                    }
                }

                ListIterator<Evento> iterator = eventos.listIterator();
                while (iterator.hasNext()) {
                    Evento evento = iterator.next();
                    if (evento.getWebCliente() == 1) {
                        if (eventosDay.contains(evento.getDay())) {
                            iterator.previous();
                            Evento separator = new Evento(evento.getFechaHora().getTime(), true);
                            iterator.add(separator);
                            eventosDay.remove(evento.getDay());
                        }
                    } else {
                        iterator.remove();
                    }
                }

                // Appends the processed rows, separators included, in order after the rows already
                // shown.
                for (Evento lastEvent : eventos) {
                    adapter.add(lastEvent);
                    adapter.notifyDataSetChanged();
                }
            }
            swipeContainer.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            if (currentPage > 1) currentPage--;
            swipeContainer.setRefreshing(false);
        }
    }
}
