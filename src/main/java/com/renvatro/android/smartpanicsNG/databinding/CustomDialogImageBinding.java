/*
 * Wraps the inflated custom_dialog_image layout and exposes its close image and its two
 * LinearLayout option rows as public final fields. Callers either use an inflate overload, which
 * creates the view and hands it to bind, or call bind directly on a view they already hold. bind
 * looks up each required child by id and throws a NullPointerException naming the first one it
 * cannot find. Once built, the fields cannot change.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * This class binds the root view with the custom dialog view customDialogImage which
 * actually shows camera options
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class CustomDialogImageBinding implements ViewBinding{                                // Variables
    // Root of the layout; bind casts the passed view to RelativeLayout, so the layout's top
    // element has to be one.
    private final RelativeLayout rootView;
    public final ImageView  btnCerrar;
    public final LinearLayout  llCamara, llGaleria;
    private CustomDialogImageBinding(RelativeLayout rootView, ImageView btnCerrar, LinearLayout llCamara,
                                     LinearLayout llGaleria) {
        this.rootView   = rootView;
        this.btnCerrar  = btnCerrar;
        this.llCamara   = llCamara;
        this.llGaleria  = llGaleria;
    }
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    public static CustomDialogImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static CustomDialogImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The third argument is always false, so the view is added at most once, below; a non-null
        // parent still supplies layout params.
        View view = inflater.inflate(R.layout.custom_dialog_image, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws; the one-argument
        // overload passes null with false, so it never gets here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    public static CustomDialogImageBinding bind(View rootView) {
        // The body of this function is generated in a way
        // to have a single nullness check instead of two for every field.
        int id = R.id.btnCerrar;
        // Before each lookup, id is set to the view about to be searched, so on failure it names
        // the missing view. Example: if btnCerrar is found but llCamara is null, control falls to
        // the throw with id equal to R.id.llCamara.
        ImageView btnCerrar = ViewBindings.findChildViewById(rootView, R.id.btnCerrar);
        if (btnCerrar != null) {
            id = R.id.llCamara;
            LinearLayout llCamara   = ViewBindings.findChildViewById(rootView, R.id.llCamara);
            if (llCamara != null) {
                id = R.id.llGaleria;
                LinearLayout llGaleria  = ViewBindings.findChildViewById(rootView, R.id.llGaleria);
                if (llGaleria != null) {
                    return new CustomDialogImageBinding(
                            (RelativeLayout) rootView,
                            btnCerrar,
                            llCamara,
                            llGaleria
                    );
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
