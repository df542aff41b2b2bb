/*
 * Shows geofences as rows, each with a name and an on/off switch, and passes row taps and switch
 * changes to a listener as list positions. When the isMovil flag is set, every switch shows on.
 * Otherwise a switch shows off only when the item's enabled value is 0. The listener has to be set
 * before the user interacts, because both handlers call it without checking.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.geofence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.Geocerca;

import java.util.List;

public class GeocercaAdapter extends RecyclerView.Adapter<GeocercaAdapter.ViewHolder> {
    Context context;
    List<Geocerca> list;
    GeocercaAdapterListener listener;
    /**
     * When true, every switch is shown checked, whatever the item's enabled value is.
     */
    private boolean isMovil;

    public GeocercaAdapter(Context context, List<Geocerca> list, boolean isMovil) {
        this.list = list;
        this.context = context;
        this.isMovil = isMovil;
    }

    public void setGeocercaAdapterListener(GeocercaAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GeocercaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_geocerca, parent, false);
        return new GeocercaAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GeocercaAdapter.ViewHolder holder, final int position) {
        Geocerca geocerca = list.get(position);
        holder.labelName.setText(geocerca.getNombre());
        // The previous listener is removed before setChecked, so a recycled holder does not report
        // its new bound state to the listener as a user change.
        holder.scEnabled.setOnCheckedChangeListener(null);
        // For example, enabled 0 with isMovil false shows off, while enabled 0 with isMovil true
        // shows on.
        if(!isMovil && geocerca.getEnabled()==0){
            holder.scEnabled.setChecked(false);
        }else{
            holder.scEnabled.setChecked(true);
        }

        // Both handlers pass the position captured when the row was bound.
        holder.itemView.setOnClickListener(view -> listener.onClickListener(position));
        holder.scEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onChecked(position, isChecked));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface GeocercaAdapterListener {
        public void onClickListener(int pos);
        public void onChecked(int pos, boolean isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelName;
        SwitchCompat scEnabled;

        public ViewHolder(View itemView) {
            super(itemView);
            labelName = itemView.findViewById(R.id.labelName);
            scEnabled = itemView.findViewById(R.id.scEnabled);
        }
    }
}
