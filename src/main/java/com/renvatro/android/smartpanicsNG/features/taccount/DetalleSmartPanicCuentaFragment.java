/*
 * Shows a read-only detail screen for one SmartPanic, parsed from a JSON string passed in the
 * fragment arguments under CuentaFragment.INFO, with the account name passed under
 * CuentaFragment.NOMBRE_CUENTA. onViewCreated parses the JSON first and only then fills the views,
 * so every view reads from a complete object. Invalid JSON pops the fragment off the back stack
 * before any view is filled. Numeric codes from the SmartPanic are turned into localized strings:
 * tracking uses three states, and the group and home-button flags treat 0 as off and any other
 * value as on.
 */
package com.renvatro.android.smartpanicsNG.features.taccount;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DetalleSmartPanicCuentaFragment extends Fragment {

    static final String TAG = "DetalleSmartPanicCuentaFragment";
    TextView title;
    SmartPanic smartPanic;

    public DetalleSmartPanicCuentaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_smartpanic_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            smartPanic = new SmartPanic();
            // A JSONException returns before findAndInitViews, so a screen is never shown with a
            // partly parsed SmartPanic.
            smartPanic.parseJson(new JSONObject(getArguments().getString(CuentaFragment.INFO)));
        } catch (JSONException e) {
            e.printStackTrace();
            getParentFragmentManager().popBackStack();
            return;
        }

        findAndInitViews(view);
    }

    private void findAndInitViews(View view) {
        title = view.findViewById(R.id.text_title);
        title.setText(smartPanic.getNombre());
        ((TextView) view.findViewById(R.id.labelAccount)).setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));

        ImageView btnCerrar = view.findViewById(R.id.btnCerrar);
        // Closing removes this fragment by popping the parent's back stack, the same path used
        // when parsing fails.
        btnCerrar.setOnClickListener((View v) -> {
            getParentFragmentManager().popBackStack();
        });

        ((TextView) view.findViewById(R.id.textViewTelefono)).setText(smartPanic.getTelefono());
        ((TextView) view.findViewById(R.id.textViewImei)).setText(smartPanic.getImei());
        ((TextView) view.findViewById(R.id.textViewName)).setText(smartPanic.getNombre());
        ((TextView) view.findViewById(R.id.textViewAwccUser)).setText(smartPanic.getAwccUser());


        TextView textViewSegDisponible = view.findViewById(R.id.textViewSegDisponible);
        // Tracking codes: 0 is unavailable, 1 is available but off, and 2 is available and on. Any
        // other value matches no case, so the text keeps whatever the layout sets.
        switch (smartPanic.getTrackingEnabled()) {
            case 0:
                textViewSegDisponible.setText(getString(R.string.unavailable));
                break;
            case 1:
                //Off
                textViewSegDisponible.setText(getString(R.string.available_off));
                break;
            case 2:
                //On
                textViewSegDisponible.setText(getString(R.string.available_on));
                break;
        }

        ((TextView) view.findViewById(R.id.textViewSegDistancia)).setText(String.format(Locale.US, "%dm", smartPanic.getTrackingDistance()));
        ((TextView) view.findViewById(R.id.textViewSegTiempo)).setText(String.format(Locale.US, "%d'", smartPanic.getTrackingTime()));
        ((TextView) view.findViewById(R.id.textViewGrupoDisponible)).setText(smartPanic.getGroupEnabled() == 0 ? getString(R.string.no) : getString(R.string.yes));
        ((TextView) view.findViewById(R.id.textViewGrupoCantidad)).setText(String.valueOf(smartPanic.getGroupMax()));

        ((TextView) view.findViewById(R.id.textViewPanic)).setText(smartPanic.getBtnHomePanico() == 0 ? getString(R.string.hidden) : getString(R.string.visible));
        ((TextView) view.findViewById(R.id.textViewAssistance)).setText(smartPanic.getBtnHomeAsistencia() == 0 ? getString(R.string.hidden) : getString(R.string.visible));
        ((TextView) view.findViewById(R.id.textViewFire)).setText(smartPanic.getBtnHomeFuego() == 0 ? getString(R.string.hidden) : getString(R.string.visible));
        ((TextView) view.findViewById(R.id.textViewOnMyWay)).setText(smartPanic.getBtnHomeEnCamino() == 0 ? getString(R.string.hidden) : getString(R.string.visible));

        // The text_color string resource must be in a form Color.parseColor accepts, such as
        // "#RRGGBB"; otherwise the call throws IllegalArgumentException.
        title.setTextColor(Color.parseColor(getString(R.string.text_color)));
        ((TextView) view.findViewById(R.id.tracking)).setTextColor(Color.parseColor(getString(R.string.text_color)));
        ((TextView) view.findViewById(R.id.groups)).setTextColor(Color.parseColor(getString(R.string.text_color)));
        ((TextView) view.findViewById(R.id.main_screen)).setTextColor(Color.parseColor(getString(R.string.text_color)));

    }
}
