/*
 * Binds a list of poll entities to rows that show a possibly shortened name and a formatted
 * creation date, and passes row clicks to a listener registered through setOnPollsSelected. The
 * list is kept as the same reference passed to the constructor and returned by getPolls, and a
 * null list gives zero rows.
 */
package com.renvatro.android.smartpanicsNG.features.polls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.polls.entity.PollEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PollsAdapter extends RecyclerView.Adapter<PollsAdapter.MyViewHolder> {

    private ArrayList<PollEntity> polls;
    private OnPollsSelected mInterface;

    public PollsAdapter(ArrayList<PollEntity> polls) {
        this.polls = polls;
    }

    /**
     * Caches the two text views of a row and registers itself as the click listener for the whole
     * row view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public TextView date;

        public MyViewHolder(View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.text1);
            date = (TextView) view.findViewById(R.id.text3);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set are dropped, and the position is read at
            // click time rather than bind time.
            if (mInterface != null) {
                mInterface.onSelect(getAdapterPosition(), v);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.polls_main_item, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // A null list or an out-of-range position skips the bind entirely.
        if (polls != null && i < polls.size()) {
            PollEntity p = polls.get(i);
            String nombreEncuesta = p.getEnrEncName();
            // Names longer than 50 characters are cut to 46 characters plus "...", so a
            // 60-character name becomes 49 characters, while names of 47 to 50 characters stay
            // whole.
            if (nombreEncuesta.length() > 50) {
                nombreEncuesta = nombreEncuesta.substring(0, 46);
                nombreEncuesta += "...";
            }
            myViewHolder.name.setText(nombreEncuesta);

            // A new formatter is built on each bind and uses the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            String fecha = sdf.format(p.getEnrFechaAlta());
            myViewHolder.date.setText(fecha);
        }
    }

    @Override
    public int getItemCount() {
        if (polls != null) {
            return polls.size();
        } else {
            return 0;
        }
    }

    public ArrayList<PollEntity> getPolls() {
        return polls;
    }

    /**
     * Para clicks en el item
     *
     * @param mInterface interface
     */
    public void setOnPollsSelected(OnPollsSelected mInterface) {
        this.mInterface = mInterface;
    }

}
