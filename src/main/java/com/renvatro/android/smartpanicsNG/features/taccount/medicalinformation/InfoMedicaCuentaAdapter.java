/*
 * Feeds a list view with one row per medical record of an account, from the list passed in. Each
 * row shows the protected person and the member number exactly as the record returns them.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.medicalinformation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.databinding.ItemInfoMedicaCuentaBinding;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccInfoMedica;

import java.util.List;

/**
 * Rows of the account's medical records: the protected person and their member number; the
 * arrow shows that a tap opens the record.
 */
public class InfoMedicaCuentaAdapter extends ArrayAdapter<AwccInfoMedica> {

    /**
     * Held so that the overrides below read the caller's list directly.
     */
    private final List<AwccInfoMedica> list;

    public InfoMedicaCuentaAdapter(Context context, List<AwccInfoMedica> list) {
        super(context, R.layout.item_info_medica_cuenta, list);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public AwccInfoMedica getItem(int i) {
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
        ItemInfoMedicaCuentaBinding row;
        // A recycled row carries its binding in the tag, so only new rows are inflated.
        if (convertView == null) {
            row = ItemInfoMedicaCuentaBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = row.getRoot();
            convertView.setTag(row);
        } else {
            row = (ItemInfoMedicaCuentaBinding) convertView.getTag();
        }
        AwccInfoMedica item = list.get(position);
        // Both values go to setText with no fallback, so a null from the record is passed straight
        // through.
        row.labelName.setText(item.getProtegido());
        row.labelNumber.setText(item.getAsociado());
        return convertView;
    }
}
