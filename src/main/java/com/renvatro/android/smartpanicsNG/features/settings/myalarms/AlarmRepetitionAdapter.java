/*
 * Binds a list of AlarmRepetition choices to a spinner. The closed view and the drop-down rows
 * both go through bind, which puts the choice's name into a spinner_item TextView and reuses the
 * recycled view when one is given.
 */
package com.renvatro.android.smartpanicsNG.features.settings.myalarms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.AlarmRepetition;

import java.util.List;

/**
 * Spinner of the alarm sound repetition choices, showing each choice's name in the closed spinner
 * and in its drop-down.
 */
public class AlarmRepetitionAdapter extends ArrayAdapter<AlarmRepetition> {

    /**
     * The same layout serves the closed spinner and its drop-down rows.
     */
    public AlarmRepetitionAdapter(Context context, List<AlarmRepetition> list) {
        super(context, R.layout.spinner_item, list);
        setDropDownViewResource(R.layout.spinner_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        // The cast relies on the root of spinner_item being a TextView; a recycled view is reused
        // without inflating again.
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, parent, false));
        AlarmRepetition item = getItem(position);
        // A null item shows as empty text instead of failing.
        text.setText(item != null ? item.getName() : "");
        return text;
    }
}
