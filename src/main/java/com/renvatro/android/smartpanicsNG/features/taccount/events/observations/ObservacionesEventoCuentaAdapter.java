/*
 * RecyclerView adapter that fills one observaciones_evento_item row per Observaciones, writing its
 * date, user and comment into three TextViews found once in each ViewHolder.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.events.observations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.Observaciones;

import java.util.List;

public class ObservacionesEventoCuentaAdapter extends RecyclerView.Adapter<ObservacionesEventoCuentaAdapter.ViewHolder>{

    /**
     * The adapter keeps the caller's list as given, so getItemCount and binding read whatever that
     * list holds at the time.
     */
    private List<Observaciones> data;

    public ObservacionesEventoCuentaAdapter(List<Observaciones> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.observaciones_evento_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,  int i) {
        // Each bind overwrites all three fields, so a recycled holder never shows text from an
        // earlier row.
        viewHolder.tvFecha.setText(data.get(i).getFecha());
        viewHolder.tvUsuario.setText(data.get(i).getUsuario());
        viewHolder.tvComentario.setText(data.get(i).getComentario());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvFecha;
        private TextView tvUsuario;
        private TextView tvComentario;


        public ViewHolder(View view) {
            super(view);
            tvFecha = view.findViewById(R.id.observaciones_fecha);
            tvUsuario =  view.findViewById(R.id.observaciones_usuario);
            tvComentario =  view.findViewById(R.id.observaciones_comentario);
        }
    }
}
