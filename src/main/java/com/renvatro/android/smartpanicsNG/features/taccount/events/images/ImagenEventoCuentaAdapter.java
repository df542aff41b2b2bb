/*
 * Feeds a list view with one row per event image of an account, read from the list passed to the
 * constructor. Each row shows the image's name, or its file name when the name is null or empty,
 * and its date, or an empty label when the date is null.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.events.images;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.databinding.ItemImagenEventoCuentaBinding;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccImagenEvento;

import java.util.List;

/**
 * Rows of the account's event images: the image's name (its file name when it has none) and
 * date. A tap on the row downloads and shows the image (ImagenEventoCuentaFragment).
 */
public class ImagenEventoCuentaAdapter extends ArrayAdapter<AwccImagenEvento> {

    /**
     * Held so that the overrides below read the caller's list directly instead of going through
     * the superclass.
     */
    private final List<AwccImagenEvento> list;

    public ImagenEventoCuentaAdapter(Context context, List<AwccImagenEvento> list) {
        super(context, R.layout.item_imagen_evento_cuenta, list);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public AwccImagenEvento getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the position, so ids are not stable when the list changes.
        return i;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemImagenEventoCuentaBinding row;
        // A recycled row carries its binding in the tag, so only new rows are inflated.
        if (convertView == null) {
            row = ItemImagenEventoCuentaBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = row.getRoot();
            convertView.setTag(row);
        } else {
            row = (ItemImagenEventoCuentaBinding) convertView.getTag();
        }
        AwccImagenEvento item = list.get(position);
        String name = item.getNombre();
        // Example: a name of "" with file "a.jpg" shows "a.jpg", and a name of "Door" shows
        // "Door".
        row.labelName.setText(name != null && !name.isEmpty() ? name : item.getArchivo());
        row.labelFecha.setText(item.getFecha() != null ? item.getFecha() : "");
        return convertView;
    }
}
