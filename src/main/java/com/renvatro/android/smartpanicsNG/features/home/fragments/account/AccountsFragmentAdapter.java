/*
 * Shows accounts as cards with their name, street, last alarm time and a locked or unlocked
 * status, and passes a tapped account to the ItemClickAccount callback. Two lists are kept. buList
 * holds the full set given to the constructor, and list holds the rows on screen. filter rebuilds
 * list from buList by status, and filterOrder sorts both lists, so a later filter keeps the chosen
 * order. Every change ends with notifyDataSetChanged, so the RecyclerView rebinds all rows.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AccountsFragmentAdapter extends RecyclerView.Adapter<AccountsFragmentAdapter.ViewHolder> {

    /**
     * Rows currently shown; getItemCount and onBindViewHolder read from it, and filter replaces it
     * with a new list or with buList.
     */
    private List<InfoCuenta> list;

    private Context context;
    private ItemClickAccount itemClickAccount;
    /**
     * Full set of accounts that filter reads from; it starts as the same list object given to the
     * constructor, so sorting one sorts the other until filter builds a separate list.
     */
    private List<InfoCuenta> buList;

    public AccountsFragmentAdapter(Context context,
                                   List<InfoCuenta> list,
                                   ItemClickAccount itemClickAccount) {
        this.context = context;
        this.list = list;
        this.buList = list;
        this.itemClickAccount = itemClickAccount;
    }

    @NonNull
    @Override
    public AccountsFragmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cuenta, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountsFragmentAdapter.ViewHolder viewHolder, int i) {

        // Keeps this holder from being reused for another position; the alarm label and status
        // views below are only written in some branches.
        viewHolder.setIsRecyclable(false);

        InfoCuenta infoCuenta = list.get(i);
        viewHolder.labelName.setText(infoCuenta.getNombre());
        viewHolder.labelAdress.setText(infoCuenta.getCalle());

        // The alarm line is only written when getAlarma is non-empty; the time is shown day first
        // on a 24-hour clock.
        if (!infoCuenta.getAlarma().isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
            viewHolder.labelAlarm.setText(context.getString(R.string.last_event_android) + ": " + sdf.format(infoCuenta.getFechaAlarmaDate()));
        }

        // Estado "1" gets the locked color, the unlocked icon and the desactivado text, and "0"
        // gets the opposite set; any other value leaves those views as inflated.
        if (infoCuenta.getEstado().equals("1")) {
            viewHolder.cvLocking.setCardBackgroundColor(context.getColor(R.color.lockedColor));
            viewHolder.ivLocking.setImageResource(R.drawable.ic_unlocked);
            viewHolder.labelStatus.setText(R.string.desactivado);
        } else if (infoCuenta.getEstado().equals("0")) {
            viewHolder.cvLocking.setCardBackgroundColor(context.getColor(R.color.unlockedColor));
            viewHolder.ivLocking.setImageResource(R.drawable.ic_locked);
            viewHolder.labelStatus.setText(R.string.activado);
        }


        // The click hands the bound InfoCuenta itself to the callback, not its position.
        viewHolder.itemView.setOnClickListener(
                (view) -> itemClickAccount.onItemClick(infoCuenta));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds the displayed list from buList: disabled takes precedence and keeps accounts with
     * estado "0", otherwise enabled keeps estado "1", and with both false the full buList is shown
     * again.
     */
    public void filter(boolean disabled,
                       boolean enabled
                       ) {

        list = new ArrayList<>();

        if(disabled) {
            for (InfoCuenta infoCuenta : buList) {
                if(infoCuenta.getEstado().equals("0"))
                    list.add(infoCuenta);
            }
        }
        else if (enabled) {
            for (InfoCuenta infoCuenta : buList) {
                if(infoCuenta.getEstado().equals("1"))
                    list.add(infoCuenta);
            }
        }
        else {
            list = buList;
        }
        notifyDataSetChanged();
    }

    /**
     * Order 1 sorts by line and account number joined into one string and compared as text, so
     * "A"+"10" comes before "A"+"9"; order 2 puts the newest alarm first; any other value keeps
     * the order but still refreshes.
     */
    public void filterOrder (int order) {
        switch (order) {
            case 1:
                Collections.sort(list, (o1, o2) ->
                        (o1.getLinea() + o1.getNumeroCuenta()).compareTo(o2.getLinea() + o2.getNumeroCuenta()));

                // buList is sorted as well so a later filter keeps this order; when both fields
                // point to the same list, this second sort runs over data that is already sorted.
                Collections.sort(buList, (o1, o2) ->
                        (o1.getLinea() + o1.getNumeroCuenta()).compareTo(o2.getLinea() + o2.getNumeroCuenta()));
                break;
            case 2:
                Collections.sort(list, (c1, c2) -> {
                    String date1 = c1.getFechaAlarma();
                    String date2 = c2.getFechaAlarma();

                    // Accounts with no alarm date go after every dated one, and two undated ones
                    // compare equal.
                    if(date1.isEmpty() && date2.isEmpty())
                        return 0;
                    if(date1.isEmpty())
                        return 1;
                    if(date2.isEmpty())
                        return -1;

                    // The stored alarm text is parsed month first on a 12-hour clock with an AM/PM
                    // marker, unlike the day-first display format; d2.compareTo(d1) puts later
                    // dates first.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                    try {
                        Date d1 = sdf.parse(date1);
                        Date d2 = sdf.parse(date2);
                        return d2.compareTo(d1);
                    } catch (ParseException e) {
                        // If either date fails to parse, the pair is treated as equal.
                        e.printStackTrace();
                    }

                    return 0;
                });

                Collections.sort(buList, (c1, c2) -> {
                    String date1 = c1.getFechaAlarma();
                    String date2 = c2.getFechaAlarma();

                    if(date1.isEmpty() && date2.isEmpty())
                        return 0;
                    if(date1.isEmpty())
                        return 1;
                    if(date2.isEmpty())
                        return -1;

                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                    try {
                        Date d1 = sdf.parse(date1);
                        Date d2 = sdf.parse(date2);
                        return d2.compareTo(d1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    return 0;
                });
                break;
        }
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView labelName, labelAdress, labelAlarm, labelStatus;
        RelativeLayout backgroundLayout;
        ImageView ivLocking;
        CardView cvLocking;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            labelName = itemView.findViewById(R.id.labelName);
            labelAlarm = itemView.findViewById(R.id.labelEvent);
            labelAdress = itemView.findViewById(R.id.labelAdress);
            labelStatus = itemView.findViewById(R.id.labelStatus);
            backgroundLayout = itemView.findViewById(R.id.layoutLeft);
            ivLocking = itemView.findViewById(R.id.ivLocking);
            cvLocking = itemView.findViewById(R.id.cvLocking);
        }
    }
}
