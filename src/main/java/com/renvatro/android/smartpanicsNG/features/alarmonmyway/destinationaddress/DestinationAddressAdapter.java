/*
 * Shows each DestinationAddress's name in a row built from the item_fav layout. Taps on the row,
 * its edit icon and its delete icon go to one OnItemClickListener as a position index. The adapter
 * keeps the list reference it is given, not a copy, so whoever changes that list must also notify
 * the adapter.
 */
package com.renvatro.android.smartpanicsNG.features.alarmonmyway.destinationaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.DestinationAddress;

import java.util.List;

public class DestinationAddressAdapter extends RecyclerView.Adapter<DestinationAddressAdapter.ViewHolder> {

    private List<DestinationAddress> list;
    private Context context;

    private DestinationAddressAdapter.OnItemClickListener onItemClickListener;

    public DestinationAddressAdapter(List<DestinationAddress> list, Context context, DestinationAddressAdapter.OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public DestinationAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav, parent, false);

        return new DestinationAddressAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each holder is marked non-recyclable, so RecyclerView drops it once it leaves the screen
        // instead of rebinding it to another row.
        holder.setIsRecyclable(false);
        final DestinationAddress item = list.get(position);
        holder.tvNameFav.setText(item.getName());

        // All three listeners report the position value passed to this bind call, and the receiver
        // maps it back to an entry in its own list.
        holder.llFav.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        holder.ivEditFav.setOnClickListener(v -> onItemClickListener.onEditItemClick(position));
        holder.ivDeleteFav.setOnClickListener(v -> onItemClickListener.onDeleteItemClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llFav;
        TextView tvNameFav;
        ImageView ivEditFav, ivDeleteFav;

        public ViewHolder(View itemView) {
            super(itemView);

            llFav = itemView.findViewById(R.id.llFav);
            tvNameFav = itemView.findViewById(R.id.tvNameFav);
            ivEditFav = itemView.findViewById(R.id.ivEditFav);
            ivDeleteFav = itemView.findViewById(R.id.ivDeleteFav);
        }
    }

    /**
     * Callback for the three tap targets of a row; each method receives the adapter position of
     * the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onEditItemClick(int position);
        void onDeleteItemClick(int position);
    }
}
