/*
 * Lists the event log in a ListView built in code, with no layout file. Each onResume asks
 * LogServiceImpl for up to MAX_ROWS_SHOWN entries. The callback replaces the shared rows list,
 * reverses it and notifies LogAdapter, which turns each entry into an item_log row. An error
 * empties the list.
 */
package com.renvatro.android.smartpanicsNG.features.log;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvatro.android.smartpanicsNG.databinding.ItemLogBinding;
import com.renvatro.android.smartpanicsNG.domain.log.Log;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.service.impl.LogServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the app's event log, newest first (opened from Settings, "viewLog"). Each row uses
 * item_log: the event (action, or the name when there is no action, with its code), its day and
 * hour; the alarm icon marks rows that carry an event code.
 */
public class LogActivity extends AppCompatActivity {
    /**
     * Passed as the limit to getLog, so each refresh reads at most 500 entries.
     */
    private static final int MAX_ROWS_SHOWN = 500;

    /**
     * Shared by the load callback and the adapter, which reads it directly; change it only
     * together with notifyDataSetChanged.
     */
    private final List<Log> rows = new ArrayList<>();
    private LogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new LogAdapter();
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so entries written while the screen was in the background
        // appear on return.
        new LogServiceImpl().getLog(new ServiceFinishedListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void finished(Object output) {
                rows.clear();
                rows.addAll((List<Log>) output);
                // Reversing puts the newest entry on top, which relies on the entries arriving
                // oldest first.
                Collections.reverse(rows);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error() {
                // Clearing on error keeps rows from an earlier load from staying on screen.
                rows.clear();
                adapter.notifyDataSetChanged();
            }
        }, MAX_ROWS_SHOWN);
    }

    private class LogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemLogBinding binding;
            // A new row stores its binding in the view's tag; a recycled row takes the binding
            // back from the tag instead of inflating again.
            if (convertView == null) {
                binding = ItemLogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.getRoot().setTag(binding);
            } else {
                binding = (ItemLogBinding) convertView.getTag();
            }
            Log log = rows.get(position);
            String action = text(log.getAction());
            String name = text(log.getName());
            String code = text(log.getCode());
            // Example: action "SENT", name "Panic", code "1120" and ack "42" give "SENT (Panic) -
            // 1120 [42]". With no action the title is "Panic - 1120 [42]", and the name is not
            // repeated.
            StringBuilder title = new StringBuilder(action.isEmpty() ? name : action);
            if (!action.isEmpty() && !name.isEmpty()) {
                title.append(" (").append(name).append(')');
            }
            if (!code.isEmpty()) {
                title.append(" - ").append(code);
            }
            String ack = text(log.getAck());
            if (!ack.isEmpty()) {
                title.append(" [").append(ack).append(']');
            }
            binding.labelAction.setText(title.toString());
            binding.labelDay.setText(formatDay(text(log.getDay())));
            binding.labelHour.setText(formatHour(text(log.getHour())));
            // The alarm icon appears only on rows that have a code.
            binding.alarmIcon.setVisibility(code.isEmpty() ? View.GONE : View.VISIBLE);
            // The map icon is hidden on every row.
            binding.mapIcon.setVisibility(View.GONE);
            return binding.getRoot();
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** yyyyMMdd -> dd/MM/yyyy */
    private static String formatDay(String day) {
        // Only 8-character text is rearranged: characters 6–7 become the day, 4–5 the month and
        // 0–3 the year. Any other length, including "", is shown as it is.
        return day.length() == 8 ? day.substring(6, 8) + "/" + day.substring(4, 6) + "/" + day.substring(0, 4) : day;
    }

    /** HHmmss -> HH:mm:ss */
    private static String formatHour(String hour) {
        // Only 6-character text is split: "093005" becomes "09:30:05". Any other length is shown
        // unchanged.
        return hour.length() == 6 ? hour.substring(0, 2) + ":" + hour.substring(2, 4) + ":" + hour.substring(4, 6) : hour;
    }
}
