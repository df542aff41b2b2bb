package com.renvatro.android.smartpanicsNG.features.connection.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvatro.android.smartpanicsNG.domain.login.AplicacionPais;

import java.util.List;

/**
 * Country spinner of the first connection step. The layout given for rows and for the drop-down
 * must be a bare TextView (spinner_item); each row shows the country's name.
 */
public class CountrySpinnerAdapter extends ArrayAdapter<AplicacionPais> {

    public CountrySpinnerAdapter(@NonNull Context context, int resource, @NonNull List<AplicacionPais> countries) {
        super(context, resource, countries);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * ArrayAdapter would show toString(); the row shows the country's name instead ("" when the
     * row has no country).
     */
    private View bindName(View view, int position) {
        AplicacionPais item = getItem(position);
        String name = "";
        if (item != null && item.getPais() != null && item.getPais().getNombre() != null) {
            name = item.getPais().getNombre();
        }
        ((TextView) view).setText(name);
        return view;
    }
}
