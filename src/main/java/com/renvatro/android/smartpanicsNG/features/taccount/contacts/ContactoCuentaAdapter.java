/*
 * List adapter that renders each account contact as a row with its name, phone and list label,
 * reusing row views through a holder stored in the view's tag.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccContacto;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ContactoCuentaAdapter extends ArrayAdapter<AwccContacto> {

    /**
     * Same list given to the ArrayAdapter superclass; getCount, getItem and getView read this
     * field directly.
     */
    List<AwccContacto> list;
    Context context;

    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);


    public ContactoCuentaAdapter(Context context, List<AwccContacto> list) {
        super(context, R.layout.item_contacto_cuenta, list);
        this.list = list;
        this.context = context;
    }

    public int getCount() {
        return list.size();
    }

    public AwccContacto getItem(int i) {
        return list.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactoViewHolder viewHolder;
        if (convertView == null) {
            // A null convertView means there is no row to reuse: the layout is inflated once and
            // its three labels are cached in a holder set as the view's tag, so later calls skip
            // findViewById.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            convertView = inflater.inflate(R.layout.item_contacto_cuenta, null);
            viewHolder = new ContactoViewHolder();
            viewHolder.labelName = convertView.findViewById(R.id.labelName);
            viewHolder.labelTelefono = convertView.findViewById(R.id.labelPhone);
            viewHolder.labelLista = convertView.findViewById(R.id.labelLista);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactoViewHolder) convertView.getTag();
        }
        AwccContacto contacto = list.get(position);
        viewHolder.labelName.setText(contacto.getNombre());
        viewHolder.labelTelefono.setText(contacto.getTelefono());
        // The label starts empty and is always set, so a reused row never keeps the previous
        // contact's label; only a list code of 001, ignoring surrounding spaces, maps to the
        // general string.
        String lista = "";
        if (contacto.getLista().trim().equals("001"))
            lista = this.context.getString(R.string.general);

        viewHolder.labelLista.setText(lista);
        return convertView;
    }

    static class ContactoViewHolder {
        TextView labelName;
        TextView labelTelefono;
        TextView labelLista;

    }
}
