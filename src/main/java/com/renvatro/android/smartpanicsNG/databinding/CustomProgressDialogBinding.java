/*
 * Binds the custom_progress_dialog layout, whose LinearLayout root holds a single required
 * TextView. inflate creates the view and calls bind, which either builds the binding or throws a
 * NullPointerException naming the missing txt_progress id.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * This class binds the root view with the custom dialog view custom_progress_dialog which
 * shows a progress text
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class CustomProgressDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    // Filled in by bind from the child with id R.id.txt_progress; it is never null once a binding
    // exists.
    public final TextView txtProgress;
    private CustomProgressDialogBinding(LinearLayout rootView, TextView txtProgress) {
        this.rootView   = rootView;
        this.txtProgress= txtProgress;
    }
    @Override public LinearLayout getRoot() {
        return this.rootView;
    }
    public static CustomProgressDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static CustomProgressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; the branch below attaches it only when asked, and parent must
        // then be non-null.
        View view = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    public static CustomProgressDialogBinding bind(View rootView) {
        // With a single required view, one null check covers everything, so there is no running id
        // variable.
        TextView txtProgress = ViewBindings.findChildViewById(rootView, R.id.txt_progress);
        if (txtProgress == null) {
            int id = R.id.txt_progress;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root cast requires the layout's top element to be a LinearLayout, or
            // ClassCastException is thrown.
            return new CustomProgressDialogBinding((LinearLayout)rootView, txtProgress);
        }
    }
}
