/*
 * Draws a week of schedule windows as a chart. onMeasure fixes the height from a header strip and
 * seven rows, and onDraw draws an hour scale, a grid and the day labels, then one bar per window.
 * Each AwccHorario gives its row through getDia, where 1 is the top (Monday) row. Its start and
 * end are text that toMinutes turns into minutes of the day. An entry whose day or times cannot be
 * read is skipped.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.renvatro.android.smartpanicsNG.domain.awcc.AwccHorario;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Weekly schedule chart of an account: one row per day (Monday to Sunday), a 24-hour scale, and a
 * bar for every window of the schedule. A window that ends before it starts runs past midnight
 * and goes on at the start of the next day.
 */
public class ReporteGrafico extends View {

    private static final int DAYS = 7;
    private static final int MINUTES_PER_DAY = 24 * 60;

    private final List<AwccHorario> horarios;
    private final String[] dayNames = new String[DAYS];
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint barPaint = new Paint();
    private final float density;

    public ReporteGrafico(Context context, List<AwccHorario> horarios) {
        super(context);
        // A null list is drawn as an empty chart, with only the grid and labels.
        this.horarios = horarios != null ? horarios : new ArrayList<>();
        density = context.getResources().getDisplayMetrics().density;

        // Short weekday names in the current language, Monday first.
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        // getShortWeekdays is indexed by the Calendar day constants, where SUNDAY is 1, so this
        // order lists the names Monday first to match rows 0 to 6.
        int[] order = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
        for (int i = 0; i < DAYS; i++) {
            dayNames[i] = shortWeekdays[order[i]];
        }

        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        barPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    private float rowHeight() {
        return 24 * density;
    }

    private float headerHeight() {
        return 18 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, such as inside a horizontal scroller, or a zero width, the screen
        // width is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // The height comes from the content. At density 2, a 36 px header plus 7 rows of 48 px is
        // 372 px, plus padding; resolveSize lets a smaller parent limit win.
        int height = (int) Math.ceil(headerHeight() + DAYS * rowHeight() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelWidth = 0;
        for (String name : dayNames) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(name));
        }
        float left = getPaddingLeft() + labelWidth + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float top = getPaddingTop() + headerHeight();
        float row = rowHeight();
        // Kept at least 1 px so a view narrower than its labels still gets a positive scale.
        float chartWidth = Math.max(right - left, 1);

        // Hour scale every 6 hours, with a vertical line across the rows.
        for (int hour = 0; hour <= 24; hour += 6) {
            // Hour 6 lands a quarter of the way across the chart and hour 24 on its right edge.
            float x = left + chartWidth * hour / 24f;
            String label = String.valueOf(hour);
            canvas.drawText(label, x - textPaint.measureText(label) / 2, top - 4 * density, textPaint);
            canvas.drawLine(x, top, x, top + DAYS * row, gridPaint);
        }

        for (int day = 0; day < DAYS; day++) {
            float y = top + day * row;
            canvas.drawLine(left, y, right, y, gridPaint);
            canvas.drawText(dayNames[day], getPaddingLeft(), y + row * 0.7f, textPaint);
        }
        canvas.drawLine(left, top + DAYS * row, right, top + DAYS * row, gridPaint);

        for (AwccHorario horario : horarios) {
            // getDia 1 maps to row 0 (Monday); a value outside 1 to 7 is skipped just below.
            int day = horario.getDia() - 1;
            int from = toMinutes(horario.getDesde());
            int to = toMinutes(horario.getHasta());
            if (day < 0 || day >= DAYS || from < 0 || to < 0) {
                continue;
            }
            // Equal start and end take the else branch and fill a whole day: 08:00 to 08:00 draws
            // 08:00 to 24:00, then 00:00 to 08:00 on the next row.
            if (to > from) {
                drawBar(canvas, day, from, to, left, chartWidth, top, row);
            } else {
                // Past midnight: the rest of the day, then the start of the next one.
                drawBar(canvas, day, from, MINUTES_PER_DAY, left, chartWidth, top, row);
                // Sunday wraps to the Monday row. An end of 00:00 makes this bar empty, and
                // drawBar skips it.
                drawBar(canvas, (day + 1) % DAYS, 0, to, left, chartWidth, top, row);
            }
        }
    }

    private void drawBar(Canvas canvas, int day, int fromMinutes, int toMinutes, float left, float chartWidth,
                         float top, float row) {
        if (toMinutes <= fromMinutes) {
            return;
        }
        // 09:00 to 17:30 is minute 540 to 1050; with chartWidth 720 the bar runs from left + 270
        // to left + 525, over the middle 60% of the row.
        float x1 = left + chartWidth * fromMinutes / MINUTES_PER_DAY;
        float x2 = left + chartWidth * toMinutes / MINUTES_PER_DAY;
        float y = top + day * row;
        canvas.drawRect(x1, y + row * 0.2f, x2, y + row * 0.8f, barPaint);
    }

    /**
     * "HH:mm" (or "HH:mm:ss") as minutes of the day; -1 when it cannot be read.
     */
    private static int toMinutes(String time) {
        if (time == null) {
            return -1;
        }
        try {
            String[] parts = time.trim().split(":");
            int hours = Integer.parseInt(parts[0].trim());
            int minutes = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            int total = hours * 60 + minutes;
            // Seconds are ignored, and 24:00 (1440) is accepted as the end of a day. 25:00 or a
            // negative total gives -1, as does an empty or non-numeric hour.
            return total >= 0 && total <= MINUTES_PER_DAY ? total : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
