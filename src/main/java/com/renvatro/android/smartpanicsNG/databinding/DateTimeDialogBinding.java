/*
 * Binds the date_time_dialog layout, exposing its accept and cancel buttons, the LinearLayout that
 * contains them, a DatePicker and a TimePicker. inflate creates the view and delegates to bind,
 * which looks the five children up in a fixed order and builds the binding only when all are
 * found. The first missing child ends the search with a NullPointerException whose message names
 * its id. Fields are public and final, so callers read the pickers' values directly through the
 * binding.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * This class binds the root view with the custom dialog view date_time_dialog which
 * actually shows a date selector and a time selector
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class DateTimeDialogBinding implements ViewBinding{
    // bind casts the root to RelativeLayout, so the layout's top element has to be one.
    private final RelativeLayout rootView;
    // Both buttons are AppCompatButton; a view with these ids of another type would fail at the
    // assignment inside bind.
    public final AppCompatButton buttonAccept, buttonCancel;
    public final LinearLayout buttonsLayout;
    public final DatePicker datePicker;
    // Every field here is checked for null in bind before the constructor runs, so none can be
    // null in a constructed binding.
    public final TimePicker timePicker;
    private DateTimeDialogBinding(RelativeLayout rootView, AppCompatButton buttonAccept,
                                  AppCompatButton buttonCancel, LinearLayout buttonsLayout,
                                  DatePicker datePicker, TimePicker timePicker) {
        this.rootView       = rootView;
        this.buttonAccept   = buttonAccept;
        this.buttonCancel   = buttonCancel;
        this.buttonsLayout  = buttonsLayout;
        this.datePicker     = datePicker;
        this.timePicker     = timePicker;
    }
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    public static DateTimeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static DateTimeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // The third argument is always false; attaching is done separately below so it happens at
        // most once.
        View view = inflater.inflate(R.layout.date_time_dialog, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    public static DateTimeDialogBinding bind(View rootView) {
        // The body of this function is generated in a way
        // to have a single nullness check instead of two for every field.
        int id  = R.id.buttonAccept;
        // id is updated before each lookup, so on failure it holds the first view not found.
        // Example: if both buttons and buttons_layout are present but datePicker is missing, id
        // equals R.id.datePicker at the throw and the TimePicker is never searched.
        AppCompatButton buttonAccept = ViewBindings.findChildViewById(rootView, R.id.buttonAccept);
        if (buttonAccept != null) {
            id = R.id.buttonCancel;
            AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
            if (buttonCancel != null) {
                id = R.id.buttons_layout;
                LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.buttons_layout);
                if (buttonsLayout != null) {
                    id = R.id.datePicker;
                    DatePicker datePicker = ViewBindings.findChildViewById(rootView, R.id.datePicker);
                    if (datePicker != null) {
                        id = R.id.timePicker;
                        TimePicker timePicker = ViewBindings.findChildViewById(rootView, R.id.timePicker);
                        // All five children were found; only now is the root cast and the binding
                        // created.
                        if (timePicker != null) {
                            return new DateTimeDialogBinding(
                                    (RelativeLayout) rootView,
                                    buttonAccept,
                                    buttonCancel,
                                    buttonsLayout,
                                    datePicker,
                                    timePicker
                            );
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; converts the numeric id to its resource name for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
