/*
 * Stand-in for SlideDateTimePicker (com.github.jjobes:slidedatetimepicker, which no Maven registry here serves). It
 * asks for the date, then the time, with Android's own DatePickerDialog and TimePickerDialog (hosted by
 * SlideDateTimeDialogFragment on the given FragmentManager), and hands the listener the chosen Date clamped within
 * the min and max dates; onDateTimeCancel when either dialog is cancelled.
 */
package com.github.jjobes.slidedatetimepicker;

import androidx.fragment.app.FragmentManager;

import java.util.Date;

public class SlideDateTimePicker {

    static final String TAG = "slideDateTimeDialogFragment";

    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;
    private final Date minDate;
    private final Date maxDate;

    private SlideDateTimePicker(Builder builder) {
        fragmentManager = builder.fragmentManager;
        listener = builder.listener;
        initialDate = builder.initialDate;
        minDate = builder.minDate;
        maxDate = builder.maxDate;
    }

    public void show() {
        if (fragmentManager == null) {
            throw new IllegalStateException("No FragmentManager to show the picker on");
        }
        if (listener == null) {
            throw new IllegalStateException("SlideDateTimePicker needs a listener");
        }
        SlideDateTimeDialogFragment fragment =
                SlideDateTimeDialogFragment.newInstance(listener, initialDate != null ? initialDate : new Date(), minDate, maxDate);
        fragment.show(fragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private Date minDate;
        private Date maxDate;

        public Builder(FragmentManager fm) {
            this.fragmentManager = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }
}
