/*
 * Shows the events loaded by GetEventosEstoyAqui in a RecyclerView and opens IamHereDetailFragment
 * for the one tapped. onViewCreated clears the here-notification unread flag, builds the adapter,
 * wires the views and starts the first load. The use case runs on the io scheduler and delivers on
 * the main thread, where the observer switches between the loading, retry and list layers. Row
 * taps flow from the adapter through the EventosListener field into a Bundle for the detail
 * fragment, which is shown via HomeActivity.navegar.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.iamheredetail.IamHereDetailFragment;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.model.Evento;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.usecase.GetEventosEstoyAqui;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EventosEstoyAquiFragment extends Fragment {

    private static final String TAG = "EventosEstoyAquiFragment";

    private RecyclerView listEventos;
    private EventosEstoyAquiAdapter adapter;
    private RelativeLayout layProgress;
    private RelativeLayout layRetry;
    private AppCompatButton btnRetry;
    private CardView btnVolver;
    private CardView cvList;

    private GetEventosEstoyAqui getEventosEstoyAqui;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_eventos_estoy_aqui, container, false);
    }

    /**
     * Puts the tapped event into the detail fragment's arguments both as a Parcelable and as its
     * already extracted text, title and friendly date, along with IS_NOTIF_ESTOY_AQUI set to true.
     */
    EventosEstoyAquiAdapter.EventosListener listener = new EventosEstoyAquiAdapter.EventosListener() {
        @Override
        public void onEventoClick(Evento evento) {
            IamHereDetailFragment alarmFrag = new IamHereDetailFragment();
            Bundle args = new Bundle();
            args.putParcelable("EXTRA_EVENTO", evento);
            args.putString("EXTRA_MESSAGE", evento.getText());
            args.putString("EXTRA_TITLE", evento.getCnombreOrUsuarioNombre());
            args.putString("EXTRA_DATE", evento.getFriendlyDateCreated());
            args.putBoolean("IS_NOTIF_ESTOY_AQUI", true);
            alarmFrag.setArguments(args);
            HomeActivity.navegar(getParentFragmentManager(), alarmFrag);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onCreate");
        // Clears the unread flag as soon as the view exists, before any data has loaded.
        RenvaTroApplication.getAppContext().setHereNotificationUnread(false);
        // The adapter must exist before findAndInitViews attaches it to the RecyclerView. The use
        // case must exist before the first fetch calls execute on it.
        adapter = new EventosEstoyAquiAdapter(listener);
        findAndInitViews(view);
        getEventosEstoyAqui = new GetEventosEstoyAqui(Schedulers.io(), AndroidSchedulers.mainThread());
        getGetEventosEstoyAqui();
    }

    protected void findAndInitViews(View view) {
        listEventos = view.findViewById(R.id.list_eventos_aqui);
        layProgress = view.findViewById(R.id.view_loading);
        layRetry = view.findViewById(R.id.view_retry);
        btnRetry = view.findViewById(R.id.btn_retry);
        btnVolver = view.findViewById(R.id.btnVolver);
        cvList = view.findViewById(R.id.cvList);
        // The back card is hidden when the parent manager has no back-stack entry to pop.
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            btnVolver.setVisibility(View.GONE);
        }
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layRetry.setVisibility(View.GONE);
                getGetEventosEstoyAqui();
            }
        });
        listEventos.setAdapter(adapter);
        btnVolver.setOnClickListener(v -> {
            getParentFragmentManager().popBackStack();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the use case's subscriptions when the fragment itself is destroyed. The use
        // case is created in onViewCreated.
        getEventosEstoyAqui.dispose();
    }

    public void getGetEventosEstoyAqui() {
        // Each call starts a new load. The spinner shown here is hidden by either onNext or
        // onError. onComplete has nothing left to do, since onNext already updated the UI.
        layProgress.setVisibility(View.VISIBLE);
        getEventosEstoyAqui.execute(new DisposableObserver<List<Evento>>() {
            @Override
            public void onNext(List<Evento> eventos) {
                // Each emitted list replaces the adapter's data as a whole and brings the list
                // card into view.
                adapter.replaceData(eventos);
                layRetry.setVisibility(View.GONE);
                layProgress.setVisibility(View.GONE);
                cvList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list card is hidden and the retry layer shown. The retry button
                // hides that layer again and calls this method.
                layRetry.setVisibility(View.VISIBLE);
                layProgress.setVisibility(View.GONE);
                cvList.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static class EventosEstoyAquiAdapter extends RecyclerView.Adapter<EventosEstoyAquiAdapter.Holder> {
        /**
         * Starts as an empty list, so getItemCount is 0 before the first replaceData.
         */
        private List<Evento> list = Collections.emptyList();
        private EventosListener listener;

        public EventosEstoyAquiAdapter(EventosListener listener) {
            this.listener = listener;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_eventos_estoy_aqui, parent, false);
            return new Holder(view);
        }

        public void replaceData(List<Evento> eventos) {
            // Keeps the caller's list reference and rebinds every row. A null list shows no rows
            // because of the check in getItemCount.
            this.list = eventos;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Evento item = list.get(position);
            // A new formatter is created on every bind. The pattern gives day-month-year with
            // 24-hour time, and Locale.US keeps the digits and separators the same whatever the
            // device locale is.
            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

            holder.txtFecha.setText(formatoDelTexto.format(item.getFechaHora()));
            holder.txtNombre.setText(item.getCnombreOrUsuarioNombre());

            // The color comes from a string resource parsed at bind time. Color.parseColor throws
            // IllegalArgumentException if that string is not a valid color.
            holder.txtFecha.setTextColor(Color.parseColor(holder.itemView.getContext().getString(R.string.text_color)));
            holder.txtNombre.setTextColor(Color.parseColor(holder.itemView.getContext().getString(R.string.text_color)));

            // A new click listener is set on each bind and captures this row's item, so a recycled
            // view reports the event it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEventoClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * Caches the two text views, which are looked up once per inflated row.
         */
        public class Holder extends RecyclerView.ViewHolder {
            private TextView txtFecha;
            private TextView txtNombre;

            public Holder(View itemView) {
                super(itemView);
                txtFecha = itemView.findViewById(R.id.row_evento_txt_datetime);
                txtNombre = itemView.findViewById(R.id.row_evento_txt_name);
            }
        }

        public interface EventosListener {
            void onEventoClick(Evento evento);
        }
    }
}
