/*
 * Binds the control_parking_mode_activity layout to typed fields. bind looks up five children by
 * id and throws on the first absent one, and the inflate overloads create the tree and delegate to
 * bind. The bind method is placed before the inflate overloads here, which changes nothing in how
 * the methods behave.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ControlParkingModeActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backgroundLayout;

    /**
     * A RelativeLayout here, so code written against this field expects that layout type for the
     * header id.
     */
    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final RecyclerView listMoviles;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Filled in bind with the root cast to RelativeLayout, so it is the same object getRoot
     * returns.
     */
    @Nullable
    public final RelativeLayout vieContentPage;

    private ControlParkingModeActivityBinding(@NonNull RelativeLayout rootView,
                                              @NonNull ImageView backgroundLayout, @NonNull RelativeLayout header,
                                              @NonNull RecyclerView listMoviles, @NonNull ImageView logo,
                                              @NonNull TextView textViewTitle, @Nullable RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.header = header;
        this.listMoviles = listMoviles;
        this.logo = logo;
        this.textViewTitle = textViewTitle;
        this.vieContentPage = vieContentPage;
    }

    /**
     * rootView must be a RelativeLayout, and each id must resolve under it, or the method throws
     * before any binding object exists.
     */
    @NonNull
    public static ControlParkingModeActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out with id naming that view, so only the first absent view in
        // this order is reported.
        missingId:
        {
            id = R.id.backgroundLayout;
            ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }
            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.listMoviles;
            RecyclerView listMoviles = ViewBindings.findChildViewById(rootView, id);
            if (listMoviles == null) {
                break missingId;
            }
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }
            // Casting the root can throw ClassCastException, which is separate from the
            // missing-view error.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            return new ControlParkingModeActivityBinding((RelativeLayout) rootView, backgroundLayout, header,
                    listMoviles, logo, textViewTitle, vieContentPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ControlParkingModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes null for parent, although that parameter of the overload
        // below carries no @Nullable marking.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlParkingModeActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Attachment happens only through the explicit addView, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.control_parking_mode_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same instance that vieContentPage holds.
        return this.rootView;
    }
}
