/*
 * Wraps the view tree of the fragment_videogroup_manager layout in one object whose final fields
 * hold its seventeen child views, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and pass the new root to bind, and callers that already hold an
 * inflated view can call bind directly. bind looks up each required id in a fixed order under the
 * root and throws on the first one it cannot find, so it never returns a partly filled object. The
 * private constructor only stores references, and getRoot hands back the same RelativeLayout that
 * was given to bind.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvatro.android.smartpanicsNG.R;

public final class FragmentVideogroupManagerBinding implements ViewBinding {
    /**
     * Private top of the tree, exposed only through getRoot; it is the view passed to bind itself,
     * not a child looked up by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnNewGroup;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageButton ib1Col;

    @NonNull
    public final ImageButton ib2Col;

    @NonNull
    public final ImageButton ib3Col;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final RecyclerView listVideos;

    @NonNull
    public final LinearLayout llButtonsAction;

    @NonNull
    public final LinearLayout llGroupName;

    @NonNull
    public final LinearLayout llHintText;

    @NonNull
    public final LinearLayout llViewType;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextInputEditText tietGroupName;

    @NonNull
    public final TextInputLayout tilGroupName;

    @NonNull
    public final TextView tvHintText;

    @NonNull
    public final TextView tvViewType;

    private FragmentVideogroupManagerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnNewGroup, @NonNull RelativeLayout header, @NonNull ImageButton ib1Col,
            @NonNull ImageButton ib2Col, @NonNull ImageButton ib3Col, @NonNull ImageView imageView5,
            @NonNull RecyclerView listVideos, @NonNull LinearLayout llButtonsAction,
            @NonNull LinearLayout llGroupName, @NonNull LinearLayout llHintText,
            @NonNull LinearLayout llViewType, @NonNull TextView textViewTitle,
            @NonNull TextInputEditText tietGroupName, @NonNull TextInputLayout tilGroupName,
            @NonNull TextView tvHintText, @NonNull TextView tvViewType) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNewGroup = btnNewGroup;
        this.header = header;
        this.ib1Col = ib1Col;
        this.ib2Col = ib2Col;
        this.ib3Col = ib3Col;
        this.imageView5 = imageView5;
        this.listVideos = listVideos;
        this.llButtonsAction = llButtonsAction;
        this.llGroupName = llGroupName;
        this.llHintText = llHintText;
        this.llViewType = llViewType;
        this.textViewTitle = textViewTitle;
        this.tietGroupName = tietGroupName;
        this.tilGroupName = tilGroupName;
        this.tvHintText = tvHintText;
        this.tvViewType = tvViewType;
    }

    /**
     * Returns the root stored at bind time, already typed as RelativeLayout so callers need no
     * cast; each call returns the same object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentVideogroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideogroupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true, because inflating
        // with true would return the parent instead of the new root; the parent, if any, only
        // supplies layout params, and attaching is done by hand below so that bind receives the
        // inflated root.
        View root = inflater.inflate(R.layout.fragment_videogroup_manager, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, so callers
        // that pass true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideogroupManagerBinding bind(@NonNull View rootView) {
        // Each step assigns this before searching, so when a lookup fails and control breaks out
        // of the block, id still holds the view that was missing.
        int id;
        // Labeled block used as a forward jump: any missing view breaks to the error path after
        // it, and the block cannot fall through normally because its last statement returns.
        missingId: {
            id = R.id.btnCancel;
            // findChildViewById searches the root's descendants and returns null when the id is
            // absent. Its result is cast to the declared type at the assignment, so a view of the
            // wrong class throws ClassCastException instead of reaching the missing-id path.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnNewGroup;
            Button btnNewGroup = ViewBindings.findChildViewById(rootView, id);
            if (btnNewGroup == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ib1Col;
            ImageButton ib1Col = ViewBindings.findChildViewById(rootView, id);
            if (ib1Col == null) {
                break missingId;
            }

            id = R.id.ib2Col;
            ImageButton ib2Col = ViewBindings.findChildViewById(rootView, id);
            if (ib2Col == null) {
                break missingId;
            }

            id = R.id.ib3Col;
            ImageButton ib3Col = ViewBindings.findChildViewById(rootView, id);
            if (ib3Col == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.listVideos;
            RecyclerView listVideos = ViewBindings.findChildViewById(rootView, id);
            if (listVideos == null) {
                break missingId;
            }

            id = R.id.llButtonsAction;
            LinearLayout llButtonsAction = ViewBindings.findChildViewById(rootView, id);
            if (llButtonsAction == null) {
                break missingId;
            }

            id = R.id.llGroupName;
            LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
            if (llGroupName == null) {
                break missingId;
            }

            id = R.id.llHintText;
            LinearLayout llHintText = ViewBindings.findChildViewById(rootView, id);
            if (llHintText == null) {
                break missingId;
            }

            id = R.id.llViewType;
            LinearLayout llViewType = ViewBindings.findChildViewById(rootView, id);
            if (llViewType == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.tietGroupName;
            TextInputEditText tietGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tietGroupName == null) {
                break missingId;
            }

            id = R.id.tilGroupName;
            TextInputLayout tilGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tilGroupName == null) {
                break missingId;
            }

            id = R.id.tvHintText;
            TextView tvHintText = ViewBindings.findChildViewById(rootView, id);
            if (tvHintText == null) {
                break missingId;
            }

            id = R.id.tvViewType;
            TextView tvViewType = ViewBindings.findChildViewById(rootView, id);
            if (tvViewType == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, so a root of another type passes every
            // lookup and then throws ClassCastException at this point.
            return new FragmentVideogroupManagerBinding((RelativeLayout) rootView, btnCancel,
                    btnNewGroup, header, ib1Col, ib2Col, ib3Col, imageView5, listVideos,
                    llButtonsAction, llGroupName, llHintText, llViewType, textViewTitle,
                    tietGroupName, tilGroupName, tvHintText, tvViewType);
        }
        // Example: if btnCancel and btnNewGroup are found but header is not, the break leaves id
        // equal to R.id.header, and getResourceName turns it into the package:type/entry form
        // ending in id/header. No later lookups run, so only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
