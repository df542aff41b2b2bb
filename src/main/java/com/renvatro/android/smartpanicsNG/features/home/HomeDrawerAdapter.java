/*
 * A RecyclerView adapter that fills the navigation drawer with menu options and forwards taps to a
 * listener. Each row shows a camel-cased label and an icon, which is either downloaded from the
 * option's URL with Picasso or taken from a local resource. One index tracks which row is shown as
 * selected.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.MainMenuOption;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeDrawerAdapter extends RecyclerView.Adapter<HomeDrawerAdapter.MenuOptionViewHolder> {

    ArrayList<MainMenuOption> list;
    Context context;
    OnMenuOptionSelectedListener listener;
    /**
     * -1 means no row is selected, so no position matches it in onBindViewHolder.
     */
    int selected = -1;
    int enabledColor;
    int disabledColor;

    public HomeDrawerAdapter(ArrayList<MainMenuOption> list, Context context, OnMenuOptionSelectedListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        this.enabledColor = ContextCompat.getColor(context, R.color.black);
        this.disabledColor = ContextCompat.getColor(context, R.color.darkGrayRenvaTro);

    }


    /**
     * Both the old and the new position are rebound so the old row loses its highlight and the new
     * one gains it. For example, going from 2 to 5 refreshes rows 2 and 5 only.
     */
    public void setSelectedIndex(int index){
        int prev = selected;
        selected = index;
        notifyItemChanged(prev);
        notifyItemChanged(index);
    }


    @NonNull
    @Override
    public MenuOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.drawer_main_item, parent, false);
        return new MenuOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuOptionViewHolder holder, int position) {
        MainMenuOption c = list.get(position);
        String description = c.getDescription();
        // Option 8 is the extras entry, whose label comes from the app configuration
        if (c.getId() == MainMenuOption.MIS_ALERTAS_INDEX){
            description = RenvaTroApplication.getAppConfigData().getBtnExtrasNombre();
        }
        holder.text1.setText(PhotoDeviceFragment.camelCase(description));
        // Both branches are needed because holders are recycled. Without the false branch, a
        // reused view could keep a previous row's highlight.
        if (position == selected ){
            holder.root.setSelected(true);
        } else{
            holder.root.setSelected(false);
        }

        // A null or empty URL falls back to the local icon. Cancelling first stops a still-pending
        // download started for this recycled ImageView from overwriting the local icon after it is
        // set.
        if (c.getUrl() != null && !c.getUrl().isEmpty()){
            Picasso.with(context)
                    .load(c.getUrl())
                    .into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(c.getIconResId());
        }
        holder.bind(c, listener);

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }

    public static class MenuOptionViewHolder extends  RecyclerView.ViewHolder  {

        TextView text1, text2;
        ImageView image;
        LinearLayout root;
        View rlMain;

        public MenuOptionViewHolder(@NonNull View itemView) {
            super(itemView);

            text2 = itemView.findViewById(R.id.text2);
            text1 = itemView.findViewById(R.id.text1);
            root = itemView.findViewById(R.id.root);
            image = itemView.findViewById(R.id.icon);
            rlMain = itemView.findViewById(R.id.rlMain);
        }


        /**
         * Called on every bind, replacing the click listener so a recycled row reports the option
         * it currently shows, not one it showed before. A null listener makes taps do nothing.
         */
        public void bind(final MainMenuOption c, OnMenuOptionSelectedListener listener) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuOptionSelected(c);
                    }
                }
            });
        }


    }

    public interface OnMenuOptionSelectedListener {
        void onMenuOptionSelected(MainMenuOption option);
    }

}
