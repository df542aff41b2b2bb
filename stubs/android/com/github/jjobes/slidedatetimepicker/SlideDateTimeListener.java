/*
 * Stand-in for SlideDateTimePicker's listener (com.github.jjobes:slidedatetimepicker, which no Maven registry here
 * serves).
 */
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    /** The chosen date and time, within the picker's min and max dates. */
    public abstract void onDateTimeSet(Date date);

    /** The user cancelled the date or the time dialog. */
    public void onDateTimeCancel() {
    }
}
