/*
 * Shows one radio button per vehicle, labelled with the vehicle's name and checked when its
 * entry's visibility is VISIBLE. Tapping a button flips that entry between VISIBLE and INVISIBLE
 * in the shared list, redraws the list and calls the refresh callback.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.tvehicles.model.MovilSeleccionado;

import java.util.List;

public class MovilCuentaAdapter extends RecyclerView.Adapter<MovilCuentaAdapter.MovilViewHolder> {

    List<MovilSeleccionado> list;
    Context context;
    IRefreshMoviles refreshMoviles;

    /**
     * VISIBLE becomes INVISIBLE, and any other value, including GONE, becomes VISIBLE.
     */
    public void setSelectedIndex(int pos){
        //setear objeto con info

        int visibility = list.get(pos).getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;

        //update object
        list.get(pos).setVisibility(visibility);

        notifyDataSetChanged();
    }

    public MovilCuentaAdapter(Context context, List<MovilSeleccionado> list, IRefreshMoviles refreshMoviles) {
        this.list = list;
        this.context = context;
        this.refreshMoviles = refreshMoviles;
    }

    @NonNull
    @Override
    public MovilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movil, parent, false);

        return new MovilViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final @NonNull MovilViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();

        final MovilSeleccionado seleccionado = list.get(pos);

        holder.itemStatus.setText(seleccionado.getMovil().getNombre());

        holder.itemStatus.setChecked(getVisibility(seleccionado));

        // setSelectedIndex has already toggled the entry, so the button is set from the entry
        // instead of being flipped. This keeps it in step, since a radio button does not uncheck
        // itself when clicked.
        holder.itemStatus.setOnClickListener(view -> {
            setSelectedIndex(pos);
            holder.itemStatus.setChecked(getVisibility(seleccionado));
            refreshMoviles.refresh();
        });

    }

    /**
     * Maps the stored View visibility to a checked state: true only for VISIBLE, false for
     * INVISIBLE, GONE or any other value.
     */
    private Boolean getVisibility(final MovilSeleccionado seleccionado){
        if(seleccionado.getVisibility() == View.VISIBLE)
            return true;
        else return false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MovilViewHolder extends RecyclerView.ViewHolder {

        AppCompatRadioButton itemStatus;


        public MovilViewHolder(@NonNull View itemView) {
            super(itemView);
            itemStatus = itemView.findViewById((R.id.itemStatus));
        }
    }

    public interface IRefreshMoviles{

        void refresh();
    }
}
