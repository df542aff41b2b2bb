/*
 * Screen that lets the user pick one event type and one range option, then returns them to the
 * caller as an activity result. findAndInitViews builds both option groups in code, and each group
 * has a listener that keeps a single selection in typeSelected or dateSelected. The filter button
 * calls setFilter only once both groups have a choice. setFilter turns the two option ids into
 * alert, limit, type and date extras under the FILTER_* keys, sets RESULT_OK and finishes.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.events;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.view.FilterOption;
import com.renvatro.android.smartpanicsNG.features.view.FilterOptionDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FiltroEventosCuentaActivity extends RenvaTroActivity {

    /**
     * Extra keys under which the result Intent carries the chosen filter; all six are filled in
     * setFilter.
     */
    public static final String FILTER_ALERT = "FILTER_ALERT";
    public static final String FILTER_LIMIT = "FILTER_LIMIT";
    public static final String FILTER_TYPE = "FILTER_TYPE";
    public static final String FILTER_NAME = "FILTER_NAME";
    public static final String FILTER_DATE_FROM = "FILTER_DATE_FROM";
    public static final String FILTER_DATE_TO = "FILTER_DATE_TO";

    // Option IDs
    private final int OPTION_TODOS = 1;
    /**
     * Ids are matched in setFilter's two switches, so each must differ from every other id.
     */
    private final int OPTION_EMERGENCIA = 2;
    private final int OPTION_NO_EMERGENCIA = 3;
    private final int OPTION_APERTURAS = 4;
    private final int OPTION_CIERRES = 5;
    private final int OPTION_APERTURAS_Y_CIERRES = 6;
    private final int OPTION_20_EVENTOS = 10;
    private final int OPTION_100_EVENTOS = 7;
    private final int OPTION_1_MONTH = 8;
    private final int OPTION_ENTRE_FECHAS = 9;

    LinearLayout typeLayout, dateLayout;

    List<FilterOption> typeList, dateList;

    FilterOption dateSelected, typeSelected;

    AppCompatButton filterButton;

    static final String TAG = FiltroEventosCuentaActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findAndInitViews looks up its views, otherwise
        // findViewById finds nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filtro_eventos_cuenta);
        Log.d(TAG, "onCreate");
        setBackgroundImage();
        findAndInitViews();
    }

    @Override
    protected void findAndInitViews() {
        typeLayout = findViewById(R.id.layout_type);
        dateLayout = findViewById(R.id.layout_date);

        filterButton = findViewById(R.id.button_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both groups need a choice; otherwise only a toast is shown and the screen stays
                // open.
                if (typeSelected != null && dateSelected != null)
                    setFilter(typeSelected, dateSelected);
                else
                    Toast.makeText(FiltroEventosCuentaActivity.this, R.string.filter_incomplete_android, Toast.LENGTH_LONG).show();
            }
        });

        typeList = new ArrayList<>();

        View.OnClickListener typeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterOption clickedOption = (FilterOption) view;
                // Clicking the already selected option does nothing; otherwise the previous option
                // is cleared first, so exactly one type stays selected.
                if (typeSelected != clickedOption) {
                    if (typeSelected != null)
                        typeSelected.setSelected(false);
                    typeSelected = clickedOption;
                    typeSelected.setSelected(true);
                }
            }
        };

        View.OnClickListener dateListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterOption clickedOption = (FilterOption) view;
                // Same single-selection rule as the type group, tracked in dateSelected.
                if (dateSelected != clickedOption) {
                    if (dateSelected != null)
                        dateSelected.setSelected(false);
                    dateSelected = clickedOption;
                    dateSelected.setSelected(true);
                }
            }
        };

        FilterOption typeOption = new FilterOption(this, getString(R.string.all), OPTION_TODOS);
        typeList.add(typeOption);
        typeLayout.addView(typeOption);

        typeOption = new FilterOption(this, getString(R.string.emergency), OPTION_EMERGENCIA);
        typeList.add(typeOption);
        typeLayout.addView(typeOption);

        typeOption = new FilterOption(this, getString(R.string.non_emergency), OPTION_NO_EMERGENCIA);
        typeList.add(typeOption);
        typeLayout.addView(typeOption);

        dateList = new ArrayList<>();

        FilterOption dateOption = new FilterOption(this, getString(R.string.events_20_android), OPTION_20_EVENTOS);
        dateList.add(dateOption);
        dateLayout.addView(dateOption);

        dateOption = new FilterOption(this, getString(R.string.events_100), OPTION_100_EVENTOS);
        dateList.add(dateOption);
        dateLayout.addView(dateOption);

        dateOption = new FilterOption(this, getString(R.string.month_up_today), OPTION_1_MONTH);
        dateList.add(dateOption);
        dateLayout.addView(dateOption);

        // The between-dates option is a FilterOptionDate, which setFilter casts back to read its
        // start and end.
        dateOption = new FilterOptionDate(this, getString(R.string.between_dates), OPTION_ENTRE_FECHAS);
        dateList.add(dateOption);
        dateLayout.addView(dateOption);

        // Listeners are attached after every option exists; the handlers cast the clicked view
        // back to FilterOption.
        for (FilterOption tOption : typeList) {
            tOption.setOnClickListener(typeListener);
        }

        for (FilterOption dOption : dateList) {
            dOption.setOnClickListener(dateListener);
        }


        ((TextView) findViewById(R.id.textView5)).setTextColor(Color.parseColor(getString(R.string.text_color)));
        ((TextView) findViewById(R.id.textViewEventType)).setTextColor(Color.parseColor(getString(R.string.text_color)));
        ((TextView) findViewById(R.id.textViewEvent)).setTextColor(Color.parseColor(getString(R.string.text_color)));

        findViewById(R.id.view_separador).setBackgroundColor(Color.parseColor(getString(R.string.text_color)));

    }

    private void setFilter(FilterOption typeOption, FilterOption dateOption) {
        // -1 and the empty string stay in the result for any key the chosen options leave unset.
        // For example, choosing All with 20 events sends alert -1, limit 20, type "" and both
        // dates -1.
        int alert = -1;
        int limit = -1;
        String type = "";
        long dateFrom = -1;
        long dateTo = -1;
        switch (typeOption.getFilterId()) {
            case OPTION_TODOS:
                break;
            case OPTION_EMERGENCIA:
                // Emergency sends alert 1 and non-emergency sends alert 0, while All leaves it at
                // -1.
                alert = 1;
                break;
            case OPTION_NO_EMERGENCIA:
                alert = 0;
                break;
            case OPTION_APERTURAS:
                type = "1";
                break;
            case OPTION_CIERRES:
                type = "2";
                break;
            case OPTION_APERTURAS_Y_CIERRES:
                type = "1,2";
                break;
        }

        switch (dateOption.getFilterId()) {
            case OPTION_20_EVENTOS:
                limit = 20;
                break;
            case OPTION_100_EVENTOS:
                limit = 100;
                break;
            case OPTION_1_MONTH:
                // The range runs from the first day of the current month at 00:00:00 up to now.
                // Milliseconds are not reset, so on day 17 at 14:30:15.250 it gives day 1 at
                // 00:00:00.250 through the current instant.
                Calendar n = Calendar.getInstance();
                dateTo = n.getTimeInMillis();
                n.set(Calendar.DAY_OF_MONTH, 1);
                n.set(Calendar.HOUR_OF_DAY, 0);
                n.set(Calendar.MINUTE, 0);
                n.set(Calendar.SECOND, 0);
                dateFrom = n.getTimeInMillis();
                break;
            case OPTION_ENTRE_FECHAS:
                FilterOptionDate opt = (FilterOptionDate) dateOption;
                dateFrom = opt.getDateFrom();
                dateTo = opt.getDateTo();
                // An unset bound, an end before the start, or an end later than now shows a toast
                // and returns without a result, leaving the screen open for another try.
                if (dateFrom == -1 || dateTo == -1 || dateTo < dateFrom || dateTo > (new Date()).getTime()) {
                    Toast.makeText(this, R.string.range_invalid_android, Toast.LENGTH_LONG).show();
                    return;
                }
                break;
        }

        Intent data = new Intent();

        // The name is the type title followed by a comma. For a custom range, start and end are
        // then written as dd-MM-yyyy joined by " - "; any other choice appends the date option's
        // own title.
        if (dateOption.getFilterId() == OPTION_ENTRE_FECHAS) {
            SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String dateString = formatoDeFecha.format(new Date(dateFrom)) + " - " + formatoDeFecha.format(new Date(dateTo));
            data.putExtra(FILTER_NAME, typeOption.getTitle() + ", " + dateString);
        } else {
            data.putExtra(FILTER_NAME, typeOption.getTitle() + ", " + dateOption.getTitle());
        }
        data.putExtra(FILTER_ALERT, alert);
        data.putExtra(FILTER_LIMIT, limit);
        data.putExtra(FILTER_TYPE, type);
        data.putExtra(FILTER_DATE_FROM, dateFrom);
        data.putExtra(FILTER_DATE_TO, dateTo);
        // RESULT_OK with these extras goes back to the caller, and finish closes this screen.
        setResult(RESULT_OK, data);
        finish();
    }
}
