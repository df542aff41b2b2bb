/*
 * Renders a list of Evento items that mixes day header rows with event rows. getItemViewType
 * splits items by isHeader, and getViewTypeCount reports two types so a recycled view is only
 * reused for a row of the same kind. getView inflates or reuses a row and fills it from the event.
 * The isReporteHistorico flag, fixed at construction, picks the event row layout and decides
 * whether the origin label is filled.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.events;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.Evento;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class EventoCuentaAdapter extends ArrayAdapter<Evento> {
    /**
     * Same list handed to the superclass; getCount, getItem and getView all read from this
     * reference.
     */
    List<Evento> list;
    Context context;
    boolean isReporteHistorico;

    /**
     * Event rows show only the 24-hour time, such as 14:05, while headers show the day as
     * dd/MM/yyyy; Locale.US keeps the output digits independent of the device locale.
     */
    SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm", Locale.US);
    SimpleDateFormat formatDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    private static final int ITEM_VIEW_TYPE_SEPARATOR = 0;
    private static final int ITEM_VIEW_TYPE_REGULAR = 1;
    private static final int ITEM_VIEW_TYPE_COUNT = 2;

    public EventoCuentaAdapter(Context context, List<Evento> list, boolean isReporteHistorico) {
        super(context, R.layout.item_evento_cuenta, list);
        this.list = list;
        this.context = context;
        this.isReporteHistorico = isReporteHistorico;
    }

    @Override
    public int getItemViewType(int position) {
        // Header items become separators; every other item is a regular event row.
        if (list.get(position).isHeader()) {
            return ITEM_VIEW_TYPE_SEPARATOR;
        } else return ITEM_VIEW_TYPE_REGULAR;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled, so the list does not treat day separators as clickable rows.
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
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        Evento evento = list.get(position);

        String empty = "";

        // A view is inflated only when none is offered for recycling; because two view types are
        // declared, a recycled view already has the layout for this type.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (type == ITEM_VIEW_TYPE_SEPARATOR) {
                convertView = mInflater.inflate(R.layout.item_evento_header, null);
            } else {
                convertView = mInflater.inflate(isReporteHistorico ? R.layout.item_evento_historico_cuenta : R.layout.item_evento_cuenta, null);
            }
        }

        // Cabecera de grupo: muestra la fecha del dia
        if (type == ITEM_VIEW_TYPE_SEPARATOR) {
            TextView labelGroup = convertView
                    .findViewById(R.id.labelGroup);
            // A header with no timestamp shows an empty label instead of failing.
            labelGroup.setText((evento.getFechaHora() != null) ? formatDay.format(evento.getFechaHora()) : empty);
            labelGroup.setTextColor(Color.parseColor(context.getString(R.string.text_color)));
        } else {
            View viewColor = convertView.findViewById(R.id.viewColor);
            TextView labelName = convertView.findViewById(R.id.labelName);
            TextView labelDateTime = convertView
                    .findViewById(R.id.labelDateTime);
            TextView labelUser = convertView.findViewById(R.id.labelUser);
            TextView labelZona = convertView.findViewById(R.id.labelZona);

            // Se pasa el color del evento por hexadecimal y se le resta 0x01000000 para volverlo opaco
            viewColor.setBackgroundColor(Integer.parseInt(Integer.toHexString(evento.getBackgroundColor()), 16) - 16777216);

            // Evento: Descripcion
            labelName.setText(context.getString(R.string.event) + ": " + evento.getDescripcion().trim());

            labelDateTime.setText(context.getString(R.string.hour) + ": " + formatHour.format(evento.getFechaHora()));


            // Visibility is set in both branches because a recycled row may still be hidden or
            // shown from the event it displayed before.
            if (evento.getCnombreOrUsuarioNombre() != null && !evento.getCnombreOrUsuarioNombre().equals(empty)) {
                labelUser.setVisibility(View.VISIBLE);
                labelUser.setText(context.getString(R.string.user_2) + ": " + evento.getCnombreOrUsuarioNombre());
            } else
                labelUser.setVisibility(View.GONE);

            // Zona takes precedence over ZonaAlt; the zone line is hidden only when both are null
            // or empty.
            if (evento.getZona() != null && !evento.getZona().equals(empty)) {
                labelZona.setVisibility(View.VISIBLE);
                labelZona.setText(context.getString(R.string.zone) + ": " + evento.getZona());
            } else if (evento.getZonaAlt() != null && !evento.getZonaAlt().equals(empty)) {
                labelZona.setVisibility(View.VISIBLE);
                labelZona.setText(context.getString(R.string.zone) + ": " + evento.getZonaAlt());
            } else labelZona.setVisibility(View.GONE);

            // Only the historical layout is inflated in this mode, so labelOrigen is looked up
            // only when the flag is set.
            if (isReporteHistorico) {
                TextView labelOrigen = convertView.findViewById(R.id.labelOrigen);
                // If origin is null the label is cleared. With origin "A%B" and port 7 it shows "AB 7".
                try {
                    labelOrigen.setText(String.format("%s %s", evento.getOrigen().replace("%", ""), evento.getPuerto()));
                } catch (NullPointerException e) {
                    labelOrigen.setText(empty);
                }
            }
        }
        return convertView;
    }

}
