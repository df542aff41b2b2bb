/*
 * Binds the gallery layout, a RelativeLayout root holding five required child views, into one
 * object. Both inflate overloads inflate the layout and hand the root to bind, which finds each
 * child by id in order and throws on the first one missing. The root is stored twice, as the
 * private rootView behind getRoot and as the public vieContentPage field, since bind reuses the
 * root for that field instead of searching for it.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvatro.android.smartpanicsNG.R;

public final class GalleryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final GridView list;

    @NonNull
    public final TextView textView5;

    /**
     * Same object as rootView, set from the view given to bind rather than found by a lookup.
     */
    @NonNull
    public final RelativeLayout vieContentPage;

    /**
     * Private and called only from bind once all five children have been found.
     */
    private GalleryBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull RelativeLayout header, @NonNull ImageView imageView5, @NonNull GridView list,
            @NonNull TextView textView5, @NonNull RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.fab = fab;
        this.header = header;
        this.imageView5 = imageView5;
        this.list = list;
        this.textView5 = textView5;
        this.vieContentPage = vieContentPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated root rather than the parent;
        // attaching happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        // Set before each search so that, after a break, it names the missing child.
        int id;
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.list;
            // Typed as GridView, so the layout's list element must be a GridView; a view of
            // another class throws ClassCastException at this assignment.
            GridView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // The root is used directly because findChildViewById searches only the root's
            // descendants. This cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            return new GalleryBinding((RelativeLayout) rootView, fab, header, imageView5, list,
                    textView5, vieContentPage);
        }
        // Example: if fab and header are found but imageView5 is not, id is R.id.imageView5 here
        // and the message ends with id/imageView5, while list and textView5 are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
