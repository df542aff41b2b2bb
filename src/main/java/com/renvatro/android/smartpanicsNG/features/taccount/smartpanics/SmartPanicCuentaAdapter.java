/*
 * Feeds a list view with one row per SmartPanic device of an account, from the list passed in,
 * showing the device user's name and phone.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.smartpanics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.databinding.ItemSmartpanicCuentaBinding;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;

import java.util.List;

/**
 * Rows of the account's SmartPanic devices: the device user's name and phone.
 */
public class SmartPanicCuentaAdapter extends ArrayAdapter<SmartPanic> {

    /**
     * Held so that the overrides below read the caller's list directly.
     */
    private final List<SmartPanic> list;

    public SmartPanicCuentaAdapter(Context context, List<SmartPanic> list) {
        super(context, R.layout.item_smartpanic_cuenta, list);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public SmartPanic getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the position, so ids change when the list changes.
        return i;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemSmartpanicCuentaBinding row;
        // The row binding is cached in the tag so reused rows skip the lookups.
        if (convertView == null) {
            row = ItemSmartpanicCuentaBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = row.getRoot();
            convertView.setTag(row);
        } else {
            row = (ItemSmartpanicCuentaBinding) convertView.getTag();
        }
        // Reads the held list at this position. A change to the list therefore needs
        // notifyDataSetChanged before the view asks for rows again.
        SmartPanic smartPanic = list.get(position);
        row.labelName.setText(smartPanic.getNombre());
        row.labelPhone.setText(smartPanic.getTelefono());
        return convertView;
    }
}
