/*
 * Shows each AwccModule as a tappable row with its label and an icon chosen from the module's view
 * key, and reports taps to a listener supplied by the caller. onCreateViewHolder inflates a row,
 * and the ViewHolder looks up its text, root and icon views once. onBindViewHolder then fills
 * those views for the module at that position and wires the click. The adapter reads the list it
 * was given directly, so the row count and the rows follow that same list instance.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccModule;

import java.util.List;

public class AwccModuleAdapter extends RecyclerView.Adapter<AwccModuleAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it on every call, so a
     * change made by the owner shows only after the adapter is notified.
     */
    List<AwccModule> list;
    AwccModuleAdapter.OnModuleSelectedListener listener;

    /**
     * Callback for a tap on a row; it receives the module that was bound to that row when the tap
     * happened.
     */
    public interface OnModuleSelectedListener {
        void onModuleSelected(AwccModule module);
    }


    public AwccModuleAdapter(Context context, List<AwccModule> list, AwccModuleAdapter.OnModuleSelectedListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public AwccModuleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_awcc_module, parent, false);
        return new AwccModuleAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AwccModuleAdapter.ViewHolder holder, int position) {
        AwccModule actual = list.get(position);
        holder.text.setText(actual.getText(context));
        // The color comes from a string resource and is parsed on each bind; a value
        // Color.parseColor cannot read throws IllegalArgumentException here.
        holder.text.setTextColor(Color.parseColor(context.getString(R.string.text_color)));
        // bind runs on every bind, so a recycled row's old click target is replaced by the current
        // module.
        holder.bind(actual, listener);


        // Recycled rows keep their previous icon unless it is overwritten, and setIcon overwrites
        // it on every branch.
        setIcon(actual.getView(), holder);

    }

    /**
     * The view keys here must match the ones CuentaFragment dispatches on. A key with no match
     * clears the icon. A null key throws NullPointerException.
     */
    private void setIcon(String view, ViewHolder holder) {

        if (view.equals("cuentaformview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_data_cuenta);
        } else if (view.equals("griduser")) {
            holder.ivIcon.setImageResource(R.drawable.ic_usuarios);
        } else if (view.equals("gridphones")) {
            holder.ivIcon.setImageResource(R.drawable.ic_contactos);
        } else if (view.equals("gridzone")) {
            holder.ivIcon.setImageResource(R.drawable.ic_zonas);
        } else if (view.equals("medicalinfoview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_informacion_medica);
        } else if (view.equals("smartpanicgridview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_smartpanics);
        } else if (view.equals("panelview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_panel_alarmas);
        } else if (view.equals("multicuentaserviciotecnicoextdelaersearchgridview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_servicio_tecnico);
        } else if (view.equals("recepcionview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_reporte_historico);
        } else if (view.equals("llamadagridview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_llamadas);
        } else if (view.equals("notificacionestabpanelview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_notificaciones);
        } else if (view.equals("horarioview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_horarios);
        } else if (view.equals("imagenesview")) {
            holder.ivIcon.setImageResource(R.drawable.ic_imagenes_eventos);
        } else {
            holder.ivIcon.setImageDrawable(null);
        }


    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public View root;
        public ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            root = itemView.findViewById(R.id.layout_module);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }

        /**
         * Sets a fresh click listener on the row root that captures this module; a null listener
         * makes taps do nothing instead of failing.
         */
        public void bind(final AwccModule module, final AwccModuleAdapter.OnModuleSelectedListener listener) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onModuleSelected(module);
                }
            });
        }
    }
}
