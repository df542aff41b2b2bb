/*
 * Lists the remote commands sent for one account in a swipe-to-refresh list. onCreate reads the
 * account id from the arguments and builds the adapter and the GetComandosEnviados use case with
 * the io and main-thread schedulers. onViewCreated starts the first load. The first load, swipe
 * refresh and retry all go through executeGetComandosEnviados, which switches between the
 * progress, retry and list views by result. The nested adapter groups rows by day, and the close
 * button swaps which panels of the parent AccountsFragment are visible.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragment;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.model.ComandoEnviado;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.usecase.GetComandosEnviados;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ComandosEnviadosFragment extends Fragment {

    private static final String TAG = ComandosEnviadosFragment.class.getSimpleName();

    AppCompatButton btnRetry;
    RecyclerView list;
    SwipeRefreshLayout swipe;
    RelativeLayout layProgress;
    RelativeLayout layRetry;
    /**
     * The fragment is returned with no arguments, yet onCreate and onCreateView call
     * getArguments().getString, so the caller must set a Bundle or those calls throw
     * NullPointerException.
     */
    public static ComandosEnviadosFragment newInstance() {
        return new ComandosEnviadosFragment();
    }
    GetComandosEnviados getComandosEnviados;
    private ImageView btnCerrar;
    private TextView tvTitle;
    ComandosEnviadosAdapter adapter;

    public ComandosEnviadosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Bundle.getString gives null if ID_CUENTA is absent, and that null is passed on to the
        // use case.
        final String accountId = getArguments().getString(CuentaFragment.ID_CUENTA);
        adapter = new ComandosEnviadosAdapter(getActivity());
        // Created once per fragment instance and disposed in onDestroy, so it spans any view
        // recreations in between.
        getComandosEnviados = new GetComandosEnviados(Schedulers.io(), AndroidSchedulers.mainThread(), accountId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comandos, container, false);

        list = view.findViewById(R.id.list_comandos);
        swipe = view.findViewById(R.id.swipe_refresh);
        layProgress = view.findViewById(R.id.view_loading);
        layRetry = view.findViewById(R.id.view_retry);
        btnRetry = view.findViewById(R.id.btn_retry);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.sent_commands));

        TextView labelAccount = view.findViewById(R.id.labelAccount);
        labelAccount.setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));

        btnCerrar = view.findViewById(R.id.btnCerrar);

        // The cast means this fragment must be nested in an AccountsFragment; closing hides its
        // flDataAccount container and shows llInfoAccount again.
        btnCerrar.setOnClickListener(v -> {
            AccountsFragment accountsFragment = (AccountsFragment) getParentFragment();
            accountsFragment.getView().findViewById(R.id.flDataAccount).setVisibility(View.GONE);
            accountsFragment.getView().findViewById(R.id.llInfoAccount).setVisibility(View.VISIBLE);
        });

        setUpUIEvents();

        list.setAdapter(adapter);

        return view;
    }

    /**
     * Swipe passes true so only the swipe spinner shows progress; retry passes false so the full
     * progress layout is shown instead.
     */
    public void setUpUIEvents(){
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                executeGetComandosEnviados(true);
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeGetComandosEnviados(false);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here because onCreateView has by now found every view this load
        // touches.
        executeGetComandosEnviados(false);
    }

    public void executeGetComandosEnviados(final boolean isFromSwipe){

        // A swipe already shows its own spinner, so the progress layout is only raised for the
        // first load and retry, while the retry panel is hidden in both cases.
        if(!isFromSwipe) {
            setLoadingIndicator(true);
        }
        showRetry(false);

        getComandosEnviados.execute(new DisposableObserver<List<ComandoEnviado>>() {
            @Override
            public void onNext(List<ComandoEnviado> accounts) {
                // On success the whole list is replaced and only the indicator this call switched
                // on is cleared.
                adapter.replaceData(accounts);
                showListLayout(true);
                if(isFromSwipe){
                    swipe.setRefreshing(false);
                }else{
                    setLoadingIndicator(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error path does not check isFromSwipe, so it clears both indicators, hides
                // the list and shows the retry panel whose button reloads.
                swipe.setRefreshing(false);
                setLoadingIndicator(false);
                showListLayout(false);
                showRetry(true);
            }

            @Override
            public void onComplete() {
                //Do nothing
            }
        });
    }

    public void showListLayout(boolean show){
        if(show){
            swipe.setVisibility(View.VISIBLE);
        }else{
            swipe.setVisibility(View.GONE);
        }
    }
    public void showRetry(boolean show){
        if(show){
            layRetry.setVisibility(View.VISIBLE);
        }else{
            layRetry.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator(boolean active){
        if(active){
            layProgress.setVisibility(View.VISIBLE);
        }else {
            layProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getComandosEnviados.dispose();
    }

    /**
     * Binds each sent command to a row showing date, text, state label, user and hour, showing the
     * date only on the first row of each day.
     */
    public static class ComandosEnviadosAdapter extends RecyclerView.Adapter<ComandosEnviadosAdapter.Holder>{

        /**
         * Starts as an immutable empty list so getItemCount returns 0 until the first replaceData.
         */
        private List<ComandoEnviado> list = Collections.emptyList();
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        /**
         * Maps state codes "1" to "6" to localized labels; a code not in the map gives null, which
         * the string concatenation prints as "null".
         */
        HashMap<String, String> estados;

        public ComandosEnviadosAdapter(Context context) {
            estados = new HashMap<>();
            estados.put("1", context.getString(R.string.pending_command));
            estados.put("2", context.getString(R.string.in_process_command));
            estados.put("3", context.getString(R.string.processed_command));
            estados.put("4", context.getString(R.string.cancelled_command_android));
            estados.put("5", context.getString(R.string.error_command));
            estados.put("6", context.getString(R.string.expired_command));
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comandos_enviados, parent, false);
            return new Holder(v);
        }

        /**
         * Keeps the given list reference and redraws every row; getItemCount treats a null list as
         * empty.
         */
        public void replaceData(List<ComandoEnviado> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(Holder viewHolder, int position) {

            // Binding only ever sets the date to GONE and the separator to INVISIBLE, never back
            // to VISIBLE, so rows are not recycled to stop a reused row keeping hidden headers.
            viewHolder.setIsRecyclable(false);

            ComandoEnviado comandoEnviado = list.get(position);
            // getFechaHora holds the date before the first space and the time after it; a value
            // with no space makes split(" ")[1] below throw ArrayIndexOutOfBoundsException.
            String fecha = comandoEnviado.getFechaHora().split(" ")[0];
            viewHolder.datetime.setText(fecha);
            viewHolder.cmd.setText(comandoEnviado.getCmdCObservaciones());
            // The row's context is taken from the email view only to load string resources.
            viewHolder.estado.setText(viewHolder.email.getContext().getString(R.string.label_state) + " " + estados.get(comandoEnviado.getCmdNEstado()));
            viewHolder.email.setText(viewHolder.email.getContext().getString(R.string.user_2) + ": " + comandoEnviado.getUsername());
            viewHolder.hora.setText(viewHolder.email.getContext().getString(R.string.hour) + ": " + comandoEnviado.getFechaHora().split(" ")[1]);

            // Row 0 always shows its date but never a separator; a later row hides both when its
            // day equals that of the row above.
            if(position>0) {
                if(position<=list.size()){
                    // Only the previous item is compared, so same-day commands are grouped only
                    // when they are adjacent in the list.
                    if(!compararFechas(comandoEnviado.getFechaHora().split(" ")[0], list.get(position - 1).getFechaHora().split(" ")[0])){
                        viewHolder.datetime.setVisibility(View.GONE);
                        viewHolder.separator.setVisibility(View.INVISIBLE);
                    }
                }
            }else{
                viewHolder.separator.setVisibility(View.INVISIBLE);
            }
        }

        // Returns false only when both dates fall on the same day
        private boolean compararFechas(String fecha1, String fecha2){

            // Each call assigns a fresh formatter to the field; a parse failure prints the stack
            // trace and falls through to return true, so that row keeps its date header.
            simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            try {
                // Parsed Date values are compared, so earlier or later both yield true and equal
                // days yield compareTo 0, which returns false.
                if(simpleDateFormat.parse(fecha1).compareTo(simpleDateFormat.parse(fecha2)) < 0){
                    return true;
                }else if(simpleDateFormat.parse(fecha1).compareTo(simpleDateFormat.parse(fecha2)) == 0){
                    return false;
                }else{
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        /**
         * Caches the row's views once per inflated row so binding does no lookups.
         */
        public class Holder extends RecyclerView.ViewHolder {
            private TextView datetime;
            private TextView cmd;
            private TextView estado;
            private TextView email;
            private TextView hora;
            private View separator;


            public Holder(View v) {
                super(v);
                datetime = v.findViewById(R.id.txt_datetime);
                cmd = v.findViewById(R.id.txt_cmd);
                estado = v.findViewById(R.id.tvStatus);
                email = v.findViewById(R.id.email);
                hora = v.findViewById(R.id.tvHour);
                separator = v.findViewById(R.id.separator);
            }
        }
    }
}
