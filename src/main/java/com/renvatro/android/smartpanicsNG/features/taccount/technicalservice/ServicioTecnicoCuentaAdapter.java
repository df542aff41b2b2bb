/*
 * Feeds a list view with the account's technical service orders, filtered by state. The full list
 * is kept in all and the visible subset in shown. filter rebuilds shown from the given filters and
 * notifies the view, and the constructor runs it once. The filters are also kept to name each
 * order's state in its header and to build getFilterNames. A null filter list shows every order,
 * and a non-null list with no enabled match shows none.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.technicalservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.databinding.ItemServicioTecnicoCuentaBinding;
import com.renvatro.android.smartpanicsNG.domain.awcc.ServicioTecnico;
import com.renvatro.android.smartpanicsNG.domain.awcc.ServicioTecnicoFiltro;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the account's technical service orders, showing only the orders whose state is enabled
 * in the filters: a header with the order number and state, the service type and observations,
 * and the creation and end dates.
 */
public class ServicioTecnicoCuentaAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A null list at construction becomes an empty list, so filter can iterate it.
     */
    private final List<ServicioTecnico> all;
    /**
     * Rebuilt on every filter call. The count, the items and the rows come only from this list.
     */
    private final List<ServicioTecnico> shown = new ArrayList<>();
    /**
     * Null means no filtering, and stateName then shows the raw state.
     */
    private List<ServicioTecnicoFiltro> filtros;

    public ServicioTecnicoCuentaAdapter(Context context, List<ServicioTecnico> list, List<ServicioTecnicoFiltro> filtros) {
        this.context = context;
        this.all = list != null ? list : new ArrayList<>();
        filter(filtros);
    }

    /**
     * Keeps the orders whose state id matches an enabled filter; without filters every order is
     * shown.
     */
    public void filter(List<ServicioTecnicoFiltro> filtros) {
        this.filtros = filtros;
        shown.clear();
        for (ServicioTecnico item : all) {
            // Example: with filters {id "1" enabled, id "2" disabled}, orders in states " 1" and
            // "2" leave only the first one shown.
            if (filtros == null || isEnabled(item.getEstado())) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    private boolean isEnabled(String estado) {
        for (ServicioTecnicoFiltro filtro : filtros) {
            // The state is trimmed before comparing, and a null state compares as an empty string.
            if (filtro.getEnabled() == 1 && filtro.getId().equals(estado != null ? estado.trim() : "")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Names of the enabled filters, comma separated ("Pending, Assigned").
     */
    public String getFilterNames() {
        // Disabled filters are skipped. With no filters, or none enabled, the result is an empty
        // string.
        StringBuilder names = new StringBuilder();
        if (filtros != null) {
            for (ServicioTecnicoFiltro filtro : filtros) {
                if (filtro.getEnabled() == 1) {
                    if (names.length() > 0) {
                        names.append(", ");
                    }
                    names.append(filtro.getName());
                }
            }
        }
        return names.toString();
    }

    private String stateName(String estado) {
        if (filtros != null && estado != null) {
            for (ServicioTecnicoFiltro filtro : filtros) {
                // Looks at every filter, enabled or not, and takes the first whose id equals the
                // trimmed state.
                if (filtro.getId().equals(estado.trim())) {
                    return filtro.getName();
                }
            }
        }
        // When no filter matches, the state is shown as it came, untrimmed.
        return estado != null ? estado : "";
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public ServicioTecnico getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions index shown, so the ids change whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemServicioTecnicoCuentaBinding row;
        if (convertView == null) {
            row = ItemServicioTecnicoCuentaBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = row.getRoot();
            convertView.setTag(row);
        } else {
            row = (ItemServicioTecnicoCuentaBinding) convertView.getTag();
        }
        ServicioTecnico item = shown.get(position);
        // Example: id "15" with state "2", where filter "2" is named "Assigned", gives "#15 -
        // Assigned".
        row.labelHeader.setText("#" + nonNull(item.getId()) + " - " + stateName(item.getEstado()));
        String tipo = nonNull(item.getTipo());
        String observaciones = nonNull(item.getObservaciones());
        // The observations follow a colon only when present; otherwise the type stands alone.
        row.labelDescription.setText(observaciones.isEmpty() ? tipo : tipo + ": " + observaciones);
        row.labelFechaAlta.setText(context.getString(R.string.from) + ": " + nonNull(item.getFechaAlta()));
        String fin = nonNull(item.getFechaFin());
        row.labelFechaFin.setText(fin.isEmpty() ? "" : context.getString(R.string.to) + ": " + fin);
        // Hidden when there is no end date, so a recycled row does not keep an old one visible.
        row.labelFechaFin.setVisibility(fin.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }
}
