/*
 * Stand-in for SlideDateTimePicker's dialog fragment (com.github.jjobes.slidedatetimepicker): shows a
 * DatePickerDialog, then a TimePickerDialog, and reports to the SlideDateTimeListener (see SlideDateTimePicker).
 * The listener is not kept across re-creation; a re-created fragment closes itself.
 */
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Asks for the date and then the time in two platform dialogs, a date dialog whose choice opens a
 * time dialog, unlike SlideDateTimePicker, which shows both on sliding tabs of one dialog. The
 * listener is held only in fields, so a re-created fragment closes at once.
 */
public class SlideDateTimeDialogFragment extends DialogFragment {

    private SlideDateTimeListener listener;
    private Date initialDate;
    private Date minDate;
    private Date maxDate;

    static SlideDateTimeDialogFragment newInstance(SlideDateTimeListener listener, Date initialDate, Date minDate, Date maxDate) {
        SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();
        fragment.listener = listener;
        fragment.initialDate = initialDate;
        fragment.minDate = minDate;
        fragment.maxDate = maxDate;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null) {
            // Re-created by the system without its listener: nothing to report to.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Calendar initial = Calendar.getInstance();
        initial.setTime(clamp(initialDate));
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.setTime(initial.getTime());
            chosen.set(year, month, dayOfMonth);
            showTimePicker(chosen);
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (minDate != null && (maxDate == null || !minDate.after(maxDate))) {
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null && (minDate == null || !minDate.after(maxDate))) {
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        return dialog;
    }

    private void showTimePicker(Calendar day) {
        SlideDateTimeListener l = listener;
        TimePickerDialog timeDialog = new TimePickerDialog(requireActivity(), (view, hourOfDay, minute) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.setTime(day.getTime());
            chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
            chosen.set(Calendar.MINUTE, minute);
            chosen.set(Calendar.SECOND, 0);
            chosen.set(Calendar.MILLISECOND, 0);
            l.onDateTimeSet(clamp(chosen.getTime()));
        }, day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext()));
        timeDialog.setOnCancelListener(d -> l.onDateTimeCancel());
        timeDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDateTimeCancel();
        }
    }

    private Date clamp(Date date) {
        Date d = date != null ? date : new Date();
        if (minDate != null && d.before(minDate)) d = minDate;
        if (maxDate != null && d.after(maxDate)) d = maxDate;
        return new Date(d.getTime());
    }
}
