/*
 * Feeds address suggestions to a dropdown, one Predictions per row, showing the description rather
 * than toString.
 */
package com.renvatro.android.smartpanicsNG.features.common.searchaddress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.common.searchaddress.address.Predictions;

import java.util.List;

/**
 * One row per address suggestion, showing its description.
 */
public class PredictionsAdapter extends ArrayAdapter<Predictions> {

    public PredictionsAdapter(Context context, List<Predictions> predictions) {
        // The layout's root must be a TextView, since getView casts the row to one.
        super(context, R.layout.simple_dropdown_item_1line, predictions);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // super reuses convertView or inflates the layout and sets toString text; setText then
        // replaces it with the description.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getDescription());
        return view;
    }
}
