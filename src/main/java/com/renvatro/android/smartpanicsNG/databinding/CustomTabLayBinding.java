/*
 * Binds the custom_tab_lay layout, a RelativeLayout root holding one required ImageView. inflate
 * builds the view and passes it to bind, which returns the binding or throws a
 * NullPointerException naming the icon id when that child is absent.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * This class binds the root view with the custom view custom_tab_lay which
 * shows a tab icon
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class CustomTabLayBinding implements ViewBinding {
    private final RelativeLayout rootView;
    // Set once by bind from R.id.icon and never null for a constructed binding.
    public final ImageView icon;
    private CustomTabLayBinding(RelativeLayout rootView, ImageView icon) {
        this.rootView   = rootView;
        this.icon       = icon;
    }
    @Override public RelativeLayout getRoot() {
        return this.rootView;
    }
    public static CustomTabLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static CustomTabLayBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached every time; attaching happens only in the branch below and needs a
        // non-null parent.
        View view   = inflater.inflate(R.layout.custom_tab_lay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    public static CustomTabLayBinding bind(View rootView) {
        // Only one child is required, so a single null check decides between the error and the
        // binding.
        ImageView icon  = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            int id = R.id.icon;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CustomTabLayBinding((RelativeLayout)rootView, icon);
        }
    }
}
