/*
 * Shows one account's events in a list that loads page by page over HTTP, with filters for alert
 * state, result count, the current month or a chosen date range. onViewCreated wires the views,
 * reads the arguments and any saved state, then either calls getData or rebuilds the adapter
 * without a request. getData builds the query from the shared filter fields and page counters, and
 * its callback passes the body to parseResponse. parseResponse replaces or appends rows and
 * inserts an extra Evento before the first row of each day. Every filter change and swipe refresh
 * goes through filtrarFechas or reloadList, which restart at page 1.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles.events;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Evento;
import com.renvatro.android.smartpanicsNG.domain.awcc.EventosResult;
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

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
 *
 * A simple {@link Fragment} subclass.
 * Use the {@link EventsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EventsFragment extends Fragment {


    private final static String TAG = EventsFragment.class.getSimpleName();

    //region Variables separador
    public final static String ID_CUENTA = "ID_CUENTA";
    /**
     * Argument key whose presence chooses the header: with it the contact strip (llDatos) stays,
     * and without it the strip is hidden and tvTitleEvent is shown. newInstance never sets it.
     */
    public final static String ID_USUARIO = "ID_USUARIO";
    String id_usuario;
    /**
     * Sent as the Cuentas query parameter on every request built by getData.
     */
    String id_cuenta;
    /**
     * btnCerrar checks whether this view is shown to choose between closing inside the parent
     * fragment and popping the back stack.
     */
    private TextView tvTitleEvent;

    //region Variables Filtro separador
    private final static String REST_RESPONSE = "REST_RESPONSE";
    /**
     * Bundle keys for onSaveInstanceState and the restore block in onViewCreated. They must match
     * between the two.
     */
    private final static String CURRENT_PAGE = "CURRENT_PAGE";
    private final static String TOTAL_ITEMS = "TOTAL_ITEMS";
    private final static String DOWNLOADED_ITEMS = "DOWNLOADED_ITEMS";

    private final static String FILTER_LIMIT = "FILTER_LIMIT";
    private final static String FILTER_TYPE = "FILTER_TYPE";
    private final static String FILTER_ALERT = "FILTER_ALERT";
    private final static String DATE_FROM = "DATE_FROM";
    private final static String DATE_TO = "DATE_TO";
    private final static String FILTER_NAME = "FILTER_NAME";

    private final static int FILTER_REQUEST = 1;

    /**
     * Rows behind the adapter, including the inserted per-day entries. reloadList and page 1 of
     * parseResponse replace it, and onSaveInstanceState serialises it.
     */
    private ArrayList<Evento> lista = new ArrayList<>();

    private ListView listEventos;
    private RelativeLayout loading;

    /**
     * 1-based page index. A scroll to the bottom raises it, and a failed request or failed parse
     * lowers it again so the same page is asked for next time.
     */
    int currentPage = 1;
    /**
     * Row total reported by the server, compared with downloadedItems to decide whether another
     * page exists.
     */
    long totalItems = 0;
    /**
     * Counts only server rows, because parseResponse measures each page before adding the per-day
     * entries.
     */
    long downloadedItems = 0;
    int pageSize = 30;
    /**
     * Set for the whole time a request is in flight, so repeated onScroll calls at the bottom
     * don't start a second request for the same page.
     */
    boolean loadingItems = false;

    private SwipeRefreshLayout swipeContainer;

    /**
     * Last raw response body. An empty value at view creation means nothing has been loaded yet
     * and a request is needed.
     */
    private String restResponse = "";
    private TextView labelNoEvents;
    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;

    /**
     * -1 means paged loading with pageSize rows per page. Any other value asks for page 1 with
     * that many rows and turns off scroll paging.
     */
    int filter_limit = -1;
    String filter_type = "";
    /**
     * -1 leaves out the Alertas parameter. The emergency icons set it to 1 or 0.
     */
    int filter_alert = -1;
    /**
     * Epoch millis for the range bounds. getData uses them only when both differ from -1;
     * otherwise it falls back to its default window.
     */
    long dateFrom = -1;
    long dateTo = -1;
    /**
     * Falls back to the R.string.filters text when empty after restore.
     */
    String filterName = "";

    private ImageView ivEmergencia;
    private ImageView ivNoEmergencia;
    private ImageView ivFiltro;

    private LinearLayout llDatos;
    private LinearLayout llFiltroEmergencia;
    private LinearLayout llFiltroLista;
    private ImageView ivCerrarFiltro;

    private AppCompatRadioButton rb20eventos;
    private AppCompatRadioButton rb100eventos;
    private AppCompatRadioButton rbMesCurso;
    private AppCompatRadioButton rbEntreFechas;

    private LinearLayout llEntreFechas;
    private TextView tvDateFrom;
    private TextView tvDateTo;
    private CardView cvAceptarEntreFechas;

    /**
     * Radio option last applied. Closing the filter panel re-checks it, and if it was not already
     * checked its change listener runs and applies that option again.
     */
    private AppCompatRadioButton rbSelect;

    /**
     * Emergency and non-emergency toggles. Switching one on forces the other off, so at most one
     * alert filter is active.
     */
    private Boolean emergencia = false;
    private Boolean noEmergencia = false;
    //endregion

    //region Variables filtro evento separador
    private Date fromDate;
    private Date toDate;
    /**
     * Tells the shared picker listener which bound the chosen date belongs to. Each date view's
     * click handler sets it before opening the picker.
     */
    private boolean pickingDateTo = false;

    //endregion

    //region Variables Admin de usuario separador
    private TextView labelName;
    private TextView labelPhone;
    private ImageView ivGroup;
    private ImageView ivAdmin;
    private ImageView btnCerrar;

    /**
     * Argument keys for the contact strip: name, phone, image URL (stored under the key "URL") and
     * an admin flag where 1 means admin.
     */
    public static String NOMBRE_USUARIO = "NOMBRE_USUARIO";
    public static String TELEFONO_USUARIO = "TELEFONO_USUARIO";
    public static String URL_IMAGEN_USUARIO = "URL";
    public static String ADMIN_USUARIO = "ADMIN_USUARIO";
    //endregion

    public EventsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param idCuenta Id cuenta
     * @return A new instance of fragment EventsFragment.
     */
    public static EventsFragment newInstance(String idCuenta) {

        // Only the account id is placed in the arguments, so the user-strip keys are absent and
        // the title is shown instead of the strip.
        EventsFragment fragment = new EventsFragment();
        Bundle args = new Bundle();
        args.putString(ID_CUENTA, idCuenta);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only inflates the layout. All view lookups and listeners are set up in onViewCreated, which
     * runs after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG,"onCreate");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);


        //region Separador título contato - navegación
        llDatos = root.findViewById(R.id.llDatos);
        tvTitleEvent = root.findViewById(R.id.tvTitleEvent);

        // Missing arguments leave id_cuenta null and keep the strip visible. The reads further
        // down, however, call getArguments() without a null check.
        if(getArguments() != null){
            if(getArguments().containsKey(ID_USUARIO)){
                id_usuario = getArguments().getString(ID_USUARIO);
            }else{
                llDatos.setVisibility(View.GONE);
                tvTitleEvent.setVisibility(View.VISIBLE);
            }
            if(getArguments().containsKey(ID_CUENTA)){
                id_cuenta = getArguments().getString(ID_CUENTA);
            }
        }
        //endregion

        //region Separador Hacer Imagen redonda - navegación
        ivEmergencia = root.findViewById(R.id.ivEmergencia);
        ivNoEmergencia = root.findViewById(R.id.ivNoEmergencia);
        ivFiltro = root.findViewById(R.id.ivFiltro);
        llFiltroEmergencia = root.findViewById(R.id.llFiltroEmergencia);
        llFiltroLista = root.findViewById(R.id.llFiltroLista);

        ivCerrarFiltro = root.findViewById(R.id.ivCerrarFiltro);

        // rbSelect starts as the same view as rb20eventos, so closing the panel before any choice
        // re-checks the 20-events option.
        rbSelect = root.findViewById(R.id.rb20eventos);
        rb20eventos = root.findViewById(R.id.rb20eventos);
        rb100eventos = root.findViewById(R.id.rb100eventos);
        rbMesCurso = root.findViewById(R.id.rbMesCurso);
        rbEntreFechas = root.findViewById(R.id.rbEntreFechas);

        llEntreFechas = root.findViewById(R.id.llEntreFechas);
        tvDateFrom = root.findViewById(R.id.date_from);
        tvDateTo = root.findViewById(R.id.date_to);
        cvAceptarEntreFechas = root.findViewById(R.id.cvAceptarEntreFechas);

        labelName = root.findViewById(R.id.labelName);
        labelPhone = root.findViewById(R.id.labelPhone);
        ivGroup = root.findViewById(R.id.ivGroup);
        ivAdmin = root.findViewById(R.id.ivAdmin);
        btnCerrar = root.findViewById(R.id.btnCerrar);

        labelName.setText(getArguments().getString(NOMBRE_USUARIO));
        labelPhone.setText(getArguments().getString(TELEFONO_USUARIO));
        // Bundle.getInt returns 0 for a missing key, so an absent flag counts as non-admin and
        // gets the ic_usuarios icon.
        if(getArguments().getInt(ADMIN_USUARIO) != 1){
            ivAdmin.setImageResource(R.drawable.ic_usuarios);
        }
        // Both no-cache policies make Picasso fetch the image every time. On failure it shows the
        // drawable that setImageAdmin picks from the admin flag.
        Picasso.with(requireContext())
                .load(getArguments().getString(URL_IMAGEN_USUARIO))
                .error(setImageAdmin())
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(ivGroup);


        // When the title is showing, this fragment is embedded in MovilesFragment, so closing
        // hides its flMoviles container and shows cvConfView. Otherwise it is on the back stack
        // and is popped.
        btnCerrar.setOnClickListener(view -> {
            if(tvTitleEvent.isShown()){
                MovilesFragment movilesFragment = (MovilesFragment) getParentFragment();
                movilesFragment.getView().findViewById(R.id.flMoviles).setVisibility(View.GONE);
                movilesFragment.getView().findViewById(R.id.cvConfView).setVisibility(View.VISIBLE);
            }else {
                getParentFragmentManager().popBackStack();
            }
        });


        ivEmergencia.setOnClickListener(view -> {
            // getCount() is never negative, so this passes whenever an adapter is set, even an
            // empty one.
            if(listEventos.getAdapter() != null && listEventos.getAdapter().getCount() >= 0){
                // Turning emergency on sends alert 1 and switches the other icon off, while
                // turning it off sends -1. The flag flips after filtrarFechas has already started
                // the reload.
                if(!emergencia){
                    ivEmergencia.setImageResource(R.drawable.ic_emergencia_on);
                    ivNoEmergencia.setImageResource(R.drawable.ic_no_emergencia_off);
                    noEmergencia = false;
                    filtrarFechas(filter_limit, filter_type, 1, dateFrom, dateTo, filterName);
                } else{
                    ivEmergencia.setImageResource(R.drawable.ic_emergencia_off);
                    filtrarFechas(filter_limit, filter_type, -1, dateFrom, dateTo, filterName);
                }
                emergencia = !emergencia;
            }
        });

        ivNoEmergencia.setOnClickListener(view -> {
            if(listEventos.getAdapter() != null && listEventos.getAdapter().getCount() >= 0){
                // Mirror of the emergency toggle, using alert value 0 for non-emergency events.
                if(!noEmergencia){
                    ivNoEmergencia.setImageResource(R.drawable.ic_no_emergencia_on);
                    ivEmergencia.setImageResource(R.drawable.ic_emergencia_off);
                    emergencia = false;
                    filtrarFechas(filter_limit, filter_type, 0, dateFrom, dateTo, filterName);
                }else{
                    ivNoEmergencia.setImageResource(R.drawable.ic_no_emergencia_off);
                    filtrarFechas(filter_limit, filter_type, -1, dateFrom, dateTo, filterName);
                }
               noEmergencia = !noEmergencia;
            }
        });

        // Swaps the alert icons row for the list-options panel. ivCerrarFiltro swaps them back.
        ivFiltro.setOnClickListener(view -> {
            if(listEventos.getAdapter() != null && listEventos.getAdapter().getCount() >=0){
                llFiltroEmergencia.setVisibility(View.GONE);
                llFiltroLista.setVisibility(View.VISIBLE);
            }
        });
        ivCerrarFiltro.setOnClickListener(view -> {
            llFiltroLista.setVisibility(View.GONE);
            llFiltroEmergencia.setVisibility(View.VISIBLE);
            rbSelect.setChecked(true);
        });


        // Fixed count of 20 with both dates set to -1, so getData uses its default window. Because
        // filter_limit isn't -1, scroll paging stops.
        rb20eventos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rbSelect = rb20eventos;
                filtrarFechas(20,filter_type,filter_alert, -1,-1, filterName);
                llFiltroLista.setVisibility(View.GONE);
                llFiltroEmergencia.setVisibility(View.VISIBLE);
            }
        });
        rb100eventos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rbSelect = rb100eventos;
                filtrarFechas(100,filter_type,filter_alert, -1,-1, filterName);
                llFiltroLista.setVisibility(View.GONE);
                llFiltroEmergencia.setVisibility(View.VISIBLE);
            }
        });

        // Range from the first day of this month at 00:00:00 up to now. Milliseconds aren't
        // cleared, so a run at 14:32:10.456 on the 17th gives a start on the 1st at 00:00:00.456.
        // The limit of -1 keeps paging on.
        rbMesCurso.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                rbSelect = rbMesCurso;
                Calendar c = Calendar.getInstance();
                dateTo = c.getTimeInMillis();
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                dateFrom = c.getTimeInMillis();
                filtrarFechas(-1, filter_type, filter_alert, dateFrom, dateTo, filterName);
                llFiltroLista.setVisibility(View.GONE);
                llFiltroEmergencia.setVisibility(View.VISIBLE);
            }
        });

        // Checking seeds the picker with the last month up to now and shows the date row.
        // Unchecking clears both texts and hides accept, so a later pick needs both dates again.
        rbEntreFechas.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                toDate = new Date();
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, -1);
                fromDate = cal.getTime();
                llEntreFechas.setVisibility(View.VISIBLE);
            }else {
                llEntreFechas.setVisibility(View.GONE);
                tvDateFrom.setText("");
                tvDateTo.setText("");
                cvAceptarEntreFechas.setVisibility(View.GONE);
            }
        });

        // The start picker opens on fromDate and can't go past toDate. pickingDateTo must be set
        // before the picker is shown because listener reads it when a date is chosen.
        tvDateFrom.setOnClickListener(view -> {
            pickingDateTo = false;
            SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                    .setListener(listener)
                    .setInitialDate( pickingDateTo ? toDate : fromDate);

            Calendar minCal = Calendar.getInstance();
            minCal.setTimeInMillis(System.currentTimeMillis() - 10000);
            builder.setMaxDate(toDate);
            builder.build()
                    .show();
        });

        // The end picker opens on toDate and is kept between fromDate and the current moment.
        tvDateTo.setOnClickListener(view -> {
            pickingDateTo = true;
            SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                    .setListener(listener)
                    .setInitialDate( pickingDateTo ? toDate : fromDate);
            builder.setMinDate(fromDate);
            builder.setMaxDate(new Date());
            builder.build()
                    .show();
        });

        // Applies the picked bounds with no fixed limit, so the results page on scroll like the
        // month filter.
        cvAceptarEntreFechas.setOnClickListener(view -> {
            rbSelect = rbEntreFechas;
            filtrarFechas(-1, filter_type, filter_alert, fromDate.getTime(), toDate.getTime(), filterName);
            llFiltroLista.setVisibility(View.GONE);
            llFiltroEmergencia.setVisibility(View.VISIBLE);
        });
        //endregion

        //region Separador Parse Data sacar los eventos - navegación
        labelNoEvents = root.findViewById(R.id.labelNoEvents);
        reintentarLayout = root.findViewById(R.id.layoutReintentarEventos);
        reintentarButton = root.findViewById(R.id.buttonReintentarEventos);

        // Retries with the current page and filters unchanged.
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        listEventos = root.findViewById(R.id.listEventos);
        listEventos.setDividerHeight(0);
        listEventos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Each value is restored only if present, so missing keys keep the field defaults.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(REST_RESPONSE))
                restResponse = savedInstanceState.getString(REST_RESPONSE);
            if (savedInstanceState.containsKey(CURRENT_PAGE))
                currentPage = savedInstanceState.getInt(CURRENT_PAGE);
            if (savedInstanceState.containsKey(TOTAL_ITEMS))
                totalItems = savedInstanceState.getLong(TOTAL_ITEMS);
            if (savedInstanceState.containsKey(DOWNLOADED_ITEMS))
                downloadedItems = savedInstanceState.getLong(DOWNLOADED_ITEMS);
            if (savedInstanceState.containsKey(FILTER_LIMIT))
                filter_limit = savedInstanceState.getInt(FILTER_LIMIT);
            if (savedInstanceState.containsKey(FILTER_NAME))
                filterName = savedInstanceState.getString(FILTER_NAME);
            if (savedInstanceState.containsKey(FILTER_TYPE))
                filter_type = savedInstanceState.getString(FILTER_TYPE);
            if (savedInstanceState.containsKey(FILTER_ALERT))
                filter_alert = savedInstanceState.getInt(FILTER_ALERT);
            if (savedInstanceState.containsKey(DATE_FROM))
                dateFrom = savedInstanceState.getLong(DATE_FROM);
            if (savedInstanceState.containsKey(DATE_TO))
                dateTo = savedInstanceState.getLong(DATE_TO);
        }

        if (filterName.equals("")) filterName = getString(R.string.filters);

        loading = root.findViewById(R.id.loading);
        loading.setVisibility(RelativeLayout.GONE);

        swipeContainer = root.findViewById(R.id.swipeContainer);
        // A pull to refresh goes through reloadList, which clears the list and starts again at
        // page 1 with the current filters.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadList();
            }
        });
        swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro, R.color.grayRenvaTro, R.color.darkGrayRenvaTro, R.color.black);

        /*
         *Check if we need to reload the data,
         * if saved instance state has the data
         * we dont need to reload data.
         */
        if (restResponse.equals("")) {
            getData();
        } else if (savedInstanceState != null) {
            EventosResult response = new Gson().fromJson(restResponse, EventosResult.class);
            listEventos.setAdapter(new EventsAdapter(getActivity(), response.getRows()));
            listEventos.setVisibility(RelativeLayout.VISIBLE);
            if (response.getTotal() == 0) {
                labelNoEvents.setVisibility(TextView.VISIBLE);
            }
            // The saved rows already contain the per-day entries, so nothing is inserted again
            // here.
            lista = new ArrayList<>(response.getRows());
        } else {
            listEventos.setAdapter(new EventsAdapter(getActivity(), lista));
        }


        listEventos.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Asks for the next page when the last row is visible, no request is running,
                // fewer rows than the total have arrived, and no fixed limit is set. Example:
                // total 75 with 30 downloaded shown to the end, so page 2 is requested.
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) && (totalItemCount > 0) && (!loadingItems) && (downloadedItems < totalItems) && (filter_limit == -1)) {
                    currentPage++;
                    getData();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //this method needs to be here because i extends OnScrollListener and it's obligatory
            }
        });
        //endregion


    }

    /**
     * Error drawable for the Picasso load: the group-admin icon for flag 1, otherwise the
     * enabled-group icon.
     */
    private int setImageAdmin() {
        if(getArguments().getInt(ADMIN_USUARIO) == 1){
            return R.drawable.icon_group_admin;
        }else{
            return R.drawable.icon_group_enabled;
        }
    }

    /**
     * Renders millis as day/month/year and 24-hour time for the picker text views.
     */
    private String formatDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        return format.format(cal.getTime());
    }

    //metodo filter fecha
    private void filtrarFechas(int limit, String type, int alert, long dateFrom, long dateTo, String filterName) {
        this.filter_limit = limit;
        this.filter_type = type;
        this.filter_alert = alert;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.filterName = filterName;
        reloadList();
    }

    /**
     * Keeps the range ordered. A start after toDate moves toDate one day past the start, and an
     * end before fromDate moves fromDate one day before the end. Example: start at 10:00 on the
     * 5th with end on the 3rd gives an end at 10:00 on the 6th.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {

            if (!pickingDateTo) {
                fromDate = date;
                dateFrom = fromDate.getTime();
                if (fromDate.after(toDate)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(fromDate);
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    toDate = cal.getTime();
                }
                tvDateFrom.setText(formatDate(fromDate.getTime()));
                // The accept button appears only once both date texts are filled.
                if(!tvDateTo.getText().toString().isEmpty()) cvAceptarEntreFechas.setVisibility(View.VISIBLE);
            } else {
                toDate = date;
                dateTo = toDate.getTime();
                if (toDate.before(fromDate)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(toDate);
                    cal.add(Calendar.DAY_OF_MONTH, -1);
                    fromDate = cal.getTime();
                    dateFrom = fromDate.getTime();
                }
                tvDateTo.setText(formatDate(toDate.getTime()));
                if(!tvDateFrom.getText().toString().isEmpty()) cvAceptarEntreFechas.setVisibility(View.VISIBLE);
            }
        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {}
    };

    /**
     * Stores lista with its per-day entries as EventosResult JSON under REST_RESPONSE, which lets
     * onViewCreated rebuild the list without a request.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        EventosResult ecr = new EventosResult();
        ecr.setRows(lista);
        ecr.setTotal(totalItems);
        outState.putString(REST_RESPONSE, new Gson().toJson(ecr));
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
     * Starts an asynchronous request for currentPage under the current filters. The listener
     * clears loadingItems and either parses the body or reports the failure.
     */
    public void getData() {

        labelNoEvents.setVisibility(TextView.GONE);
        loadingItems = true;
        reintentarLayout.setVisibility(RelativeLayout.GONE);

        // Posting the call defers the spinner change to the view's message queue instead of
        // setting it directly from this call.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });

        String p = "" + RenvaTroApplication.getAppServerData().getPort();
        String host = RenvaTroApplication.getAppServerData().getIp();
        String params;
        // Example: paged load of page 3 gives "&page=3&start=0&limit=30", while a fixed limit of
        // 100 gives "&page=1&start=0&limit=100".
        if (filter_limit == -1) {
            params = "&page=" + currentPage + "&start=0&limit=" + pageSize;
        } else {
            params = "&page=1&start=0&limit=" + filter_limit;
        }

        String dates;
        // Explicit bounds are used only when both are set; otherwise the default day window below
        // applies.
        if ((dateFrom != -1) && (dateTo != -1)) {
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String date_filter_ending_custom = Uri.encode(df2.format(dateTo));
            df2 = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
            String date_filter_ini_custom = df2.format(dateFrom);
            dates = "&FechaDesde=" + date_filter_ini_custom + "&FechaHasta=" + date_filter_ending_custom;
        } else {
            // Default range: from five days ago until tomorrow
            Date today = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            String date_filter_ending = Uri.encode(dateFormat.format(Util.getDateWithMoreDay(today, 1)));
            String date_filter_ini = Uri.encode(dateFormat.format(Util.getDateWithMoreDay(today, -5)));
            dates = "&FechaDesde=" + date_filter_ini + "&FechaHasta=" + date_filter_ending;
        }
        String alert = "";
        if (filter_alert != -1) alert = "&Alertas=" + filter_alert;
        String type = "&Origenes=";
        if (!filter_type.equals("")) type = "&Origenes=" + filter_type;
        // The sort parameter is URL-encoded JSON that asks for newest first by rec_tfechahora.
        String url = host + ":" + p + "/rest/Search/ReporteHistorico?Origenes=&Cuentas=" + id_cuenta + "&OrdenarFecha=ASC" + alert + params + "&sort=" + Uri.encode("[{\"property\":\"rec_tfechahora\",\"direction\":\"DESC\"}]") + dates;
        url = url + Util.getTimeStampParam(false);

        // The stored user token is passed with the URL to HttpGetRequest.
        String t = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        Log.i("EVENTOS", url);

        HttpGetRequest get = new HttpGetRequest(url, t, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {

                // A null activity means the fragment is no longer attached, so no view or toast is
                // touched.
                if (getActivity() == null)
                    return;

                if (loading != null) {
                    loading.setVisibility(RelativeLayout.GONE);
                }

                if (success) {
                    restResponse = result;
                    parseResponse(result);
                } else {
                    Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    swipeContainer.setRefreshing(false);
                    // Undoes the increment made by the scroll listener so the same page is
                    // requested again.
                    if (currentPage > 1) currentPage--;
                }

                // Cleared only after parsing, so the adapter changes in parseResponse can't
                // trigger another page while this one is still handled.
                loadingItems = false;
            }

            @Override
            public void onProgressUpdated(int percent) {
            }
        });

        get.execute();
    }

    /*
     * Clean and update the adapter with the new filter
     */
    private void reloadList() {
        // downloadedItems isn't reset here, but page 1 of parseResponse overwrites it. The empty
        // adapter clears old rows before the response arrives.
        currentPage = 1;
        totalItems = 0;
        lista = new ArrayList<Evento>();
        listEventos.setAdapter(new EventsAdapter(getActivity(), lista));
        getData();
    }

    /*
     * Parse the api call to set the data in the listEventos adapter
     */
    void parseResponse(String result) {

        try {
            EventosResult response = new Gson().fromJson(result, EventosResult.class);
            totalItems = response.getTotal();
            if (currentPage == 1) {
                lista = new ArrayList<>(response.getRows());

                downloadedItems = lista.size();

                Set<String> daysToInsert = new HashSet<>();

                for (Evento evento : lista) {
                    daysToInsert.add(evento.getDay());
                }

                // previous() then add() puts the entry before the current event. The next call to
                // next() returns that event again, but its day has been removed from the set.
                // Example: A and B on day 1 and C on day 2 become [H1, A, B, H2, C].
                ListIterator<Evento> listIterator = lista.listIterator();
                while (listIterator.hasNext()) {
                    Evento evento = listIterator.next();
                    if (daysToInsert.contains(evento.getDay())) {
                        listIterator.previous();
                        listIterator
                                .add(new Evento(evento.getFechaHora().getTime(), true));
                        daysToInsert.remove(evento.getDay());
                    }
                }

                listEventos.setAdapter(new EventsAdapter(getActivity(), lista));

                // Uses the server total, not the list size, to decide whether to show the
                // no-events label.
                if (response.getTotal() == 0) {
                    labelNoEvents.setVisibility(TextView.VISIBLE);
                }
            } else {
                EventsAdapter adapter = (EventsAdapter) listEventos.getAdapter();

                // Days already listed get no new entry, so a day that carries over from the
                // previous page stays under a single heading.
                Set<String> existingDays = new HashSet<>();
                for (Evento evento : lista) {
                    existingDays.add(evento.getDay());
                }

                List<Evento> added = new ArrayList<>(response.getRows());

                downloadedItems = downloadedItems + added.size();

                Set<String> daysToInsert = new HashSet<>();
                for (Evento evento : added) {
                    if (!existingDays.contains(evento.getDay()))
                        daysToInsert.add(evento.getDay());
                }

                ListIterator<Evento> listIterator = added.listIterator();
                while (listIterator.hasNext()) {
                    Evento evento = listIterator.next();
                    if (daysToInsert.contains(evento.getDay())) {
                        listIterator.previous();
                        listIterator
                                .add(new Evento(evento.getFechaHora().getTime(), true));
                        daysToInsert.remove(evento.getDay());
                    }
                }

                // Rows are added one at a time through the adapter, with a refresh after each add.
                for (Evento n : added) {
                    adapter.add(n);
                    adapter.notifyDataSetChanged();
                }
            }

            swipeContainer.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
            swipeContainer.setRefreshing(false);
            Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
            currentPage--;
        }
    }

}
