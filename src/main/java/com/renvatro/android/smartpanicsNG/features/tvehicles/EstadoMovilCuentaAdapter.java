/*
 * Lists vehicle-state filters, each row showing a name, a matching icon and a radio button, and
 * records the ticked rows as a set of positions. Tapping either the row or its radio button
 * toggles that position in selectedIndexes, redraws the list and calls the refresh callback.
 * getSelectedIndexes returns the ticked positions in ascending order so the calling screen can
 * pass them back. Because ticks are stored by position, they refer to rows in the current order of
 * list.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.MovilFiltroEstado;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EstadoMovilCuentaAdapter extends RecyclerView.Adapter<EstadoMovilCuentaAdapter.EstadoMovilViewHolder> {

    List<MovilFiltroEstado> list;
    Context context;

    /**
     * Positions of the ticked rows. Being a set, it keeps a single entry when the same row is
     * ticked twice.
     */
    Set<Integer> selectedIndexes = new HashSet<>();

    public IRefreshMoviles refreshMoviles;

    /**
     * Adding an index that is already present, or removing one that is absent, changes nothing,
     * but every call still redraws all rows.
     */
    public void setSelectedIndex(int index, boolean check){
        // To set checked at the position:
        if(check) selectedIndexes.add(index); // row marked as checked.
        else selectedIndexes.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Copies the set into a list backed by a fixed-size array and sorts it, so {5, 0, 2} becomes
     * [0, 2, 5]. The returned list can be sorted but not resized.
     */
    public List<Integer> getSelectedIndexes(){
        // Change the set to a list:
        List<Integer> list = Arrays.asList(selectedIndexes.toArray(new Integer[selectedIndexes.size()]));
        Collections.sort(list); // Sort to get the order.
        return list;
    }

    public EstadoMovilCuentaAdapter(Context context, List<MovilFiltroEstado> list, IRefreshMoviles refreshMoviles) {
        this.list = list;
        this.context = context;
        this.refreshMoviles = refreshMoviles;
    }

    @NonNull
    @Override
    public EstadoMovilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movil_estado_icon, parent, false);

        return new EstadoMovilViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EstadoMovilViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        final MovilFiltroEstado estado = list.get(pos);
        holder.tvEstado.setText(estado.getName());
        // The icon is chosen by comparing the name with the localized state strings. A name that
        // matches none of them leaves whatever icon the view already shows.
        if(estado.getName().equals(context.getString(R.string.state_moving)))
            holder.ivIcon.setImageResource(R.drawable.icon_moving);
        else if(estado.getName().equals(context.getString(R.string.state_stopped)))
            holder.ivIcon.setImageResource(R.drawable.icon_stopped);
        else if(estado.getName().equals(context.getString(R.string.state_old)))
            holder.ivIcon.setImageResource(R.drawable.icon_old);
        else if(estado.getName().equals(context.getString(R.string.state_alarm)))
            holder.ivIcon.setImageResource(R.drawable.icon_alarm);


        // Restore the checked state of the row when it is rebound:
        holder.radioButton.setChecked(selectedIndexes.contains(position)); // set check mode.

        // A row click flips the radio button from its own current state, while a button click
        // below reads the state back from the set. Both first toggle the same position through
        // setSelectedIndex.
        holder.itemView.setOnClickListener(v -> {
            setSelectedIndex(pos, !selectedIndexes.contains(pos));
            holder.radioButton.setChecked(!holder.radioButton.isChecked());
            refreshMoviles.refresh();
        });
        holder.radioButton.setOnClickListener(v -> {
            setSelectedIndex(pos, !selectedIndexes.contains(pos));
            holder.radioButton.setChecked(selectedIndexes.contains(pos));
            refreshMoviles.refresh();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class EstadoMovilViewHolder extends RecyclerView.ViewHolder {

        AppCompatRadioButton radioButton;
        ImageView ivIcon;
        TextView tvEstado;

        public EstadoMovilViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById((R.id.radioButton));
            ivIcon = itemView.findViewById((com.smartpanics.android.codigovioleta.R.id.ivIcon));
            tvEstado = itemView.findViewById((R.id.tvEstado));
        }
    }

    /**
     * Called after every tick change so the owner can react.
     */
    public interface IRefreshMoviles{

        void refresh();
    }

}
