package com.renvatro.android.smartpanicsNG.features.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Filter choice "between dates" (layout filter_option_date): while selected it shows a from and a
 * to field, each opening a date picker. The range runs from the start of the from day to the end
 * of the to day (now, when the to day is today).
 */
public class FilterOptionDate extends FilterOption {

    private static final long UNSET = -1;

    private final View dateLayout;
    private final TextView dateFromView;
    private final TextView dateToView;
    private long dateFrom = UNSET;
    private long dateTo = UNSET;

    public FilterOptionDate(Context context, String title, int filterId) {
        super(context, title, filterId, R.layout.filter_option_date);
        dateLayout = findViewById(R.id.date_layout);
        dateFromView = findViewById(R.id.date_from);
        dateToView = findViewById(R.id.date_to);

        dateFromView.setText(context.getString(R.string.from));
        dateToView.setText(context.getString(R.string.to));
        dateFromView.setOnClickListener(v -> pickDate(true));
        dateToView.setOnClickListener(v -> pickDate(false));
        showDates(false);
    }

    /**
     * Start of the chosen from day in milliseconds, or -1 when none is chosen.
     */
    public long getDateFrom() {
        return dateFrom;
    }

    /**
     * End of the chosen to day in milliseconds (capped at now), or -1 when none is chosen.
     */
    public long getDateTo() {
        return dateTo;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The view's own constructor runs before the date views are found.
        if (dateFromView != null) {
            showDates(selected);
        }
    }

    private void showDates(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        dateLayout.setVisibility(visibility);
        dateFromView.setVisibility(visibility);
        dateToView.setVisibility(visibility);
    }

    private void pickDate(final boolean from) {
        Calendar initial = Calendar.getInstance();
        long current = from ? dateFrom : dateTo;
        if (current != UNSET) {
            initial.setTimeInMillis(current);
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar day0 = Calendar.getInstance();
            day0.clear();
            day0.set(year, month, day, 0, 0, 0);
            if (from) {
                dateFrom = day0.getTimeInMillis();
                dateFromView.setText(getContext().getString(R.string.from) + ": " + format(dateFrom));
            } else {
                Calendar end = (Calendar) day0.clone();
                end.add(Calendar.DAY_OF_MONTH, 1);
                dateTo = Math.min(end.getTimeInMillis() - 1, System.currentTimeMillis());
                dateToView.setText(getContext().getString(R.string.to) + ": " + format(dateTo));
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private static String format(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(millis));
    }
}
