/*
 * Backs a checkable list of filter entries in which each row is a radio button whose checked state
 * comes from a set of selected positions. Clicking a row toggles its position in that set through
 * setSelectedIndex, which rebinds every row. getSelectedIndexes returns the positions in ascending
 * order so the caller can map them back onto the same list.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.technicalservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.ServicioTecnicoFiltro;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FiltroServicioTecnicoCuentaAdapter extends RecyclerView.Adapter<FiltroServicioTecnicoCuentaAdapter.FiltroServicioTecnicoViewHolder> {

    List<ServicioTecnicoFiltro> list;
    Context context;
    /**
     * Because this is a HashSet, adding a position twice keeps one copy and insertion order is
     * lost, which is why getSelectedIndexes sorts.
     */
    Set<Integer> selectedIndexes = new HashSet<>();

    public FiltroServicioTecnicoCuentaAdapter(Context context, List<ServicioTecnicoFiltro> list) {
        this.list = list;
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex, boolean isChecked) {
        if (isChecked) {
            selectedIndexes.add(selectedIndex);
        } else {
            // The int is boxed and removed as an object, and removing a position that is not in
            // the set leaves it unchanged.
            selectedIndexes.remove(selectedIndex);
        }
        // Each call rebinds all rows, so a loop that sets every position triggers one full refresh
        // per position.
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedIndexes() {
        // Arrays.asList returns a fixed-size view over the array, so callers can read or sort it
        // but add or remove throws; for example the set {3, 0, 1} comes back as [0, 1, 3].
        List<Integer> items = Arrays.asList(selectedIndexes.toArray(new Integer[selectedIndexes.size()]));
        Collections.sort(items);
        return items;
    }

    @NonNull
    @Override
    public FiltroServicioTecnicoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movil_estado, parent, false);
        return new FiltroServicioTecnicoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FiltroServicioTecnicoViewHolder holder, int position) {
        final int realPos = holder.getAdapterPosition();

        ServicioTecnicoFiltro item = list.get(realPos);
        holder.itemStatus.setText(item.getName());
        holder.itemStatus.setChecked(selectedIndexes.contains(position));
        // The position is captured as a final value, so the click works on the position the row
        // had when it was bound.
        holder.itemStatus.setOnClickListener(v -> {
            // Passes false when the position is already selected, so a click on a checked row
            // unchecks it and a click on an unchecked row checks it.
            setSelectedIndex(realPos, !selectedIndexes.contains(realPos));
            holder.itemStatus.setChecked(selectedIndexes.contains(realPos));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class FiltroServicioTecnicoViewHolder extends RecyclerView.ViewHolder {

        AppCompatRadioButton itemStatus;

        public FiltroServicioTecnicoViewHolder(@NonNull View itemView) {
            super(itemView);

            itemStatus = itemView.findViewById(R.id.itemStatus);
        }
    }
}
