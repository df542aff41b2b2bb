/*
 * Adapts a list of Evento for a ListView: entries flagged isHeader become date separator rows, and
 * the rest become event rows. getItemViewType chooses between the two layouts, getViewTypeCount
 * lets the ListView recycle each kind separately, and isEnabled makes separators unclickable.
 * getView inflates a view only when no recycled one is passed in. It then rebinds every field,
 * because a recycled row still holds the previous item's text and visibility.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles.events;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.Evento;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class EventsAdapter extends ArrayAdapter<Evento> {

    /**
     * getCount, getItem and getView read this reference directly rather than the storage inside
     * ArrayAdapter.
     */
    List<Evento> list;
    Context context;
    private static final int ITEM_VIEW_TYPE_SEPARATOR = 0;
    private static final int ITEM_VIEW_TYPE_REGULAR = 1;
    /**
     * This evaluates to 2. ListView requires every value returned by getItemViewType to be below
     * this count.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = ITEM_VIEW_TYPE_REGULAR + 1;

    SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm", Locale.US);
    SimpleDateFormat formatDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    public EventsAdapter (Context context, List<Evento> listaEventos){
        super(context, R.layout.item_evento_cuenta, listaEventos);
        this.list = listaEventos;
        this.context=context;
    }

    @Override
    public int getItemViewType(int position) {
        Evento evento = list.get(position);

        if (evento.isHeader()) {
            return ITEM_VIEW_TYPE_SEPARATOR;
        } else {
            return ITEM_VIEW_TYPE_REGULAR;
        }
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != ITEM_VIEW_TYPE_SEPARATOR;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Evento getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        Evento evento = list.get(position);

        // Because there are two view types, a recycled convertView always matches this position's
        // row type, so the view is inflated only once per recycled row.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (rowType == ITEM_VIEW_TYPE_SEPARATOR) {
                convertView = inflater.inflate(R.layout.item_evento_header, null);
            } else {
                convertView = inflater.inflate(R.layout.item_evento_cuenta, null);
            }
        }

        if (rowType == ITEM_VIEW_TYPE_SEPARATOR) {
            TextView labelGroup = convertView.findViewById(R.id.labelGroup);
            // Header rows show only the day, or an empty string when there is no timestamp.
            labelGroup.setText(evento.getFechaHora()!=null ? formatDay.format(evento.getFechaHora()) : "");
            labelGroup.setTextColor(Color.parseColor(context.getString(R.string.text_color)));
        } else {
            TextView labelName = convertView.findViewById(R.id.labelName);
            TextView labelDateTime = convertView.findViewById(R.id.labelDateTime);
            TextView labelUser = convertView.findViewById(R.id.labelUser);
            TextView labelZone = convertView.findViewById(R.id.labelZona);
            View viewColor = convertView.findViewById(R.id.viewColor);

            //Valor de color del evento desde entero en hexadecimal
            String hexString = Integer.toHexString(evento.getBackgroundColor());
            // For a non-negative value, the hex round trip returns the same number, so the result
            // is the stored color with its top byte lowered by one. For example, 0x02336699
            // becomes 0x01336699.
            int intcolor = Integer.parseInt(hexString, 16) - 0x01000000;
            viewColor.setBackgroundColor(intcolor);

            // replace removes every occurrence of "SMARTPANICS:", not just a leading prefix, and
            // trim then drops the leftover spaces.
            labelName.setText(context.getString(R.string.event) + ": " + evento.getDescripcion().replace("SMARTPANICS:", "").trim());
            // Unlike headers, regular rows format the timestamp with no null check.
            labelDateTime.setText(context.getString(R.string.hour) + ": " +  formatHour.format(evento.getFechaHora()));
            labelUser.setText(context.getString(R.string.user_2) + ": " + evento.getCnombreOrUsuarioNombre());
            // The user text is filled in, but the label is always hidden.
            labelUser.setVisibility(View.GONE);

            // The zone label is made visible again first, because a recycled row may have been
            // hidden for an earlier event with no zone.
            labelZone.setVisibility(View.VISIBLE);
            if(evento.getZona() != null && !evento.getZona().equals("")){
                labelZone.setText(context.getString(R.string.zone) + ": " + evento.getZona());
            }
            else if(evento.getZonaAlt()!= null && !evento.getZonaAlt().equals("")){
                labelZone.setText(context.getString(R.string.zone) + ": " + evento.getZonaAlt());
            }
            else{
                labelZone.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    static class EventoViewHolder {
        TextView labelDescription;
        TextView labelDateTime;
        TextView labelName;
        TextView zona;
        RelativeLayout layoutTitle;
    }

}
