/*
 * Shows the last alarm of an account: its code and its date and time, both taken from an
 * InfoCuenta that Gson builds from the JSON string in the arguments under INFO. Each value is
 * shown after a label read from a string resource.
 */
package com.renvatro.android.smartpanicsNG.features.taccount;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UltimoEventoCuentaFragment extends Fragment {

    private static final String TAG = "UltimoEventoCuentaFragment";

    public static final String ID_CUENTA = "ID_CUENTA";
    public static final String INFO = "INFO";
    String id_cuenta;
    InfoCuenta infoCuenta;
    TextView textViewLastSignalName;
    TextView textViewLastSignalDate;

    public UltimoEventoCuentaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_last_events_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each argument is read only if its key is present.
        if (getArguments() != null) {
            if (getArguments().containsKey(ID_CUENTA)) {
                id_cuenta = getArguments().getString(ID_CUENTA);
            }
            if (getArguments().containsKey(INFO)) {
                infoCuenta = new Gson().fromJson(getArguments().getString(INFO), InfoCuenta.class);
            }
        }

        textViewLastSignalName = view.findViewById(R.id.textViewLastSignalName);
        textViewLastSignalDate = view.findViewById(R.id.textViewLastSignalDate);

        // Gives a two-digit day and month, a four-digit year and 24-hour time with seconds, in the
        // device's default time zone. Locale.US keeps the digits ASCII.
        SimpleDateFormat fechaEventoFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        textViewLastSignalName.setText(getString(R.string.code_android) + " " + infoCuenta.getAlarma());
        textViewLastSignalDate.setText(getString(R.string.date_time_android) + " " + fechaEventoFormat.format(infoCuenta.getFechaAlarmaDate()));
    }

}
