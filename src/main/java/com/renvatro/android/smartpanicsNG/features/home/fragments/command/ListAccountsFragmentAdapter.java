/*
 * Renders each InfoCuenta into an item_cuenta row in a list view: name, street, last alarm date
 * and event, and a lock icon, with the text drawn in the account's own color. Rows are inflated
 * once and then reused through convertView, so getView resets every field it sets, for both the
 * filled and the empty case.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.command;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ListAccountsFragmentAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount, getItem and getView read it directly, with no copy.
     */
    List<InfoCuenta> list;
    Context context;

    public ListAccountsFragmentAdapter(Context context, List<InfoCuenta> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoCuenta infoCuenta;
        // Inflates only when there is no recycled row; otherwise the old row is filled with the
        // new account.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_cuenta, null);
        }
        infoCuenta = list.get(position);

        TextView text = convertView.findViewById(R.id.labelAdress);
        final TextView labelAdress = text;

        int colorLetra = infoCuenta.getColorLetra();


        text = convertView.findViewById(R.id.labelName);
        final TextView labelName = text;
        text.setText(infoCuenta.getNombre());
        text.setTextColor(colorLetra);

        text = convertView.findViewById(R.id.labelDate);
        final TextView labelDate = text;

        text = convertView.findViewById(R.id.labelEvent);
        final TextView labelEvent = text;

        final ImageView ivLocking= convertView.findViewById(R.id.ivLocking);
        // Cleared first so a recycled row does not keep the previous account's lock icon when no
        // icon applies.
        ivLocking.setImageDrawable(null);

        // Date and event show only when fechaAlarma is non-empty; the date uses day-month-year
        // with a 24-hour time and US locale digits.
        if (infoCuenta.getFechaAlarma() != null && !infoCuenta.getFechaAlarma().isEmpty()) {
            String pattern = "dd-MM-yyyy HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            labelDate.setText(sdf.format(infoCuenta.getFechaAlarmaDate()));
            labelDate.setTextColor(colorLetra);
            labelEvent.setText(context.getString(R.string.last_event_android) + ' ' + infoCuenta.getAlarma());
            labelEvent.setTextColor(colorLetra);
            labelAdress.setTextColor(colorLetra);
        } else {
            labelDate.setText("");
            labelEvent.setText("");
        }

        // The lock icon is set only when condicion is not "1", "2" or "3". Within that, estado "1"
        // means unlocked and "0" means locked, and any other estado leaves the icon empty.
        if(!infoCuenta.getCondicion().equals("1") && !infoCuenta.getCondicion().equals("2") && !infoCuenta.getCondicion().equals("3")) {
            if (infoCuenta.getEstado().equals("1")) {
                ivLocking.setImageResource(R.drawable.ic_unlocked);
            } else if (infoCuenta.getEstado().equals("0")) {
                ivLocking.setImageResource(R.drawable.ic_locked);
            }
        }

        // Text colors are set again for all four labels, which also covers the date and event
        // labels in the no-alarm branch above.
        labelName.setTextColor(infoCuenta.getColorLetra());
        labelDate.setTextColor(infoCuenta.getColorLetra());
        labelEvent.setTextColor(infoCuenta.getColorLetra());
        text = convertView.findViewById(R.id.labelAdress);
        text.setText(infoCuenta.getCalle());
        text.setTextColor(infoCuenta.getColorLetra());
        return convertView;
    }
}
