/*
 * Binds a list of inbox messages to rows showing a name, a date and an icon that toggles
 * selection. The list is replaced as a whole through showItems. A row tap reports its position to
 * IOnClick.onEventoClick. An icon tap flips the MessageEntity's selected flag in place, then calls
 * IOnClick.selItem so the host can rebuild its selection from the same entity objects.
 */
package com.renvatro.android.smartpanicsNG.features.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.inbox.entity.MessageEntity;

import java.util.Collections;
import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty so getItemCount returns 0 before showItems is first called.
     */
    List<MessageEntity> items =  Collections.emptyList();
    IOnClick iOnClick;
    CardView btnBorrar;

    /**
     * The list reference is stored, not copied, so the host and the adapter share one list.
     * Removals the host makes show up after the next notifyDataSetChanged.
     */
    public void showItems(List<MessageEntity> items){
        this.items = items;
        this.notifyDataSetChanged();
    }
    public InboxAdapter(Context context, CardView btnBorrar, IOnClick iOnClick) {
        super();
        this.context = context;
        this.btnBorrar = btnBorrar;
        this.iOnClick = iOnClick;
    }

    public interface IOnClick{
        void onEventoClick(int position);
        void selItem();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_inbox, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageEntity item = items.get(position);
        // Recycling is disabled, so a holder is never rebound to another item. The green unread
        // colour set below therefore never needs clearing for read items.
        holder.setIsRecyclable(false);
        if (!item.getRead())
            holder.labelName.setTextColor(context.getColor(R.color.horarioGreen));
        if (!item.isSelected()) holder.icon.setImageResource(R.drawable.ic_message);
        else holder.icon.setImageResource(R.drawable.ic_message_sel);
        holder.labelName.setText(item.getName());
        holder.labelDate.setText(item.getFriendlyDateCreated());

        holder.itemView.setOnClickListener(v -> {
            // The position captured at bind time is passed on, and the host indexes its own list
            // with it. Both lists must stay in the same order.
            iOnClick.onEventoClick(position);
        });
        holder.icon.setOnClickListener(v -> {
            // Selection state lives on the MessageEntity itself, so it survives rebinding. The
            // icon is updated directly here rather than through a notify call.
            if (item.isSelected()) {
                item.setSelected(false);
                holder.icon.setImageResource(R.drawable.ic_message);
            }
            else {
                holder.icon.setImageResource(R.drawable.ic_message_sel);
                item.setSelected(true);
            }
            iOnClick.selItem();
        });
        
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView labelName;
        private TextView labelDate;
        private ImageView icon;

        public ViewHolder(View itemView){
            super(itemView);
            labelName = (TextView) itemView.findViewById(R.id.labelName);
            labelDate = (TextView) itemView.findViewById(R.id.labelDate);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
        }
    }
}
