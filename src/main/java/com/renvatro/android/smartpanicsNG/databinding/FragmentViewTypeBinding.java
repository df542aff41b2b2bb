/*
 * Binds the fragment_view_type layout, whose root is a ConstraintLayout, into one object with
 * twenty final fields for its child views. Both inflate overloads inflate the layout without
 * attaching it through the inflater, optionally add it to the parent by hand, and pass the root to
 * bind. bind searches for each id in declaration order, stops at the first one absent, and throws
 * with that id's resource name. Because the constructor is private and called only from bind after
 * every check passes, a returned binding always has every field filled. The class holds only view
 * references and no selection state of its own.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentViewTypeBinding implements ViewBinding {
    /**
     * Private top of the tree, returned by getRoot; bind casts the view it was given to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAccept;

    @NonNull
    public final AppCompatButton btnBack;

    /**
     * Declared as ImageView rather than a button type, so only View-level methods such as click
     * listeners are available on it without a cast.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final AppCompatButton btnNext;

    /**
     * Shares its suffix pattern (Column, ColumnFour, ColumnSix) with the iv, rb and tv fields
     * below. Each of these views is a separate field, so code that changes one of a matching set
     * must change the others itself.
     */
    @NonNull
    public final ConstraintLayout clColumn;

    @NonNull
    public final ConstraintLayout clColumnFour;

    @NonNull
    public final ConstraintLayout clColumnSix;

    @NonNull
    public final ConstraintLayout clGroupName;

    @NonNull
    public final CardView cvGroupName;

    /**
     * Bound as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivColumn;

    @NonNull
    public final ImageView ivColumnFour;

    @NonNull
    public final ImageView ivColumnSix;

    /**
     * Nothing in this class ties the three RadioButtons together; any exclusive selection among
     * them must come from the layout or from caller code.
     */
    @NonNull
    public final RadioButton rbColumn;

    @NonNull
    public final RadioButton rbColumnFour;

    @NonNull
    public final RadioButton rbColumnSix;

    @NonNull
    public final TextView tvColumn;

    @NonNull
    public final TextView tvColumnFour;

    @NonNull
    public final TextView tvColumnSix;

    @NonNull
    public final TextView tvTitle;

    private FragmentViewTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnBack,
            @NonNull ImageView btnClose, @NonNull AppCompatButton btnNext,
            @NonNull ConstraintLayout clColumn, @NonNull ConstraintLayout clColumnFour,
            @NonNull ConstraintLayout clColumnSix, @NonNull ConstraintLayout clGroupName,
            @NonNull CardView cvGroupName, @NonNull View divider, @NonNull ImageView ivColumn,
            @NonNull ImageView ivColumnFour, @NonNull ImageView ivColumnSix,
            @NonNull RadioButton rbColumn, @NonNull RadioButton rbColumnFour,
            @NonNull RadioButton rbColumnSix, @NonNull TextView tvColumn,
            @NonNull TextView tvColumnFour, @NonNull TextView tvColumnSix, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.clColumn = clColumn;
        this.clColumnFour = clColumnFour;
        this.clColumnSix = clColumnSix;
        this.clGroupName = clGroupName;
        this.cvGroupName = cvGroupName;
        this.divider = divider;
        this.ivColumn = ivColumn;
        this.ivColumnFour = ivColumnFour;
        this.ivColumnSix = ivColumnSix;
        this.rbColumn = rbColumn;
        this.rbColumnFour = rbColumnFour;
        this.rbColumnSix = rbColumnSix;
        this.tvColumn = tvColumn;
        this.tvColumnFour = tvColumnFour;
        this.tvColumnSix = tvColumnSix;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same ConstraintLayout on every call, namely the view passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static FragmentViewTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that this call returns the inflated root rather than the
        // parent. The parent, when given, only supplies layout params until the explicit addView
        // below.
        View root = inflater.inflate(R.layout.fragment_view_type, parent, false);
        // Passing true with a null parent throws NullPointerException at addView, so true requires
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewTypeBinding bind(@NonNull View rootView) {
        // Assigned before each search, so after a break it still names the view that was not
        // found.
        int id;
        // Labeled block: a missing view breaks out to the error path, and a complete set returns
        // from inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.btnAccept;
            // findChildViewById looks under the root and returns null if the id is absent. The
            // assignment casts to the declared type, so a view of the wrong class throws
            // ClassCastException rather than a missing-id error.
            AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btnBack;
            AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.clColumn;
            ConstraintLayout clColumn = ViewBindings.findChildViewById(rootView, id);
            if (clColumn == null) {
                break missingId;
            }

            id = R.id.clColumnFour;
            ConstraintLayout clColumnFour = ViewBindings.findChildViewById(rootView, id);
            if (clColumnFour == null) {
                break missingId;
            }

            id = R.id.clColumnSix;
            ConstraintLayout clColumnSix = ViewBindings.findChildViewById(rootView, id);
            if (clColumnSix == null) {
                break missingId;
            }

            id = R.id.clGroupName;
            ConstraintLayout clGroupName = ViewBindings.findChildViewById(rootView, id);
            if (clGroupName == null) {
                break missingId;
            }

            id = R.id.cvGroupName;
            CardView cvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (cvGroupName == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivColumn;
            ImageView ivColumn = ViewBindings.findChildViewById(rootView, id);
            if (ivColumn == null) {
                break missingId;
            }

            id = R.id.ivColumnFour;
            ImageView ivColumnFour = ViewBindings.findChildViewById(rootView, id);
            if (ivColumnFour == null) {
                break missingId;
            }

            id = R.id.ivColumnSix;
            ImageView ivColumnSix = ViewBindings.findChildViewById(rootView, id);
            if (ivColumnSix == null) {
                break missingId;
            }

            id = R.id.rbColumn;
            RadioButton rbColumn = ViewBindings.findChildViewById(rootView, id);
            if (rbColumn == null) {
                break missingId;
            }

            id = R.id.rbColumnFour;
            RadioButton rbColumnFour = ViewBindings.findChildViewById(rootView, id);
            if (rbColumnFour == null) {
                break missingId;
            }

            id = R.id.rbColumnSix;
            RadioButton rbColumnSix = ViewBindings.findChildViewById(rootView, id);
            if (rbColumnSix == null) {
                break missingId;
            }

            id = R.id.tvColumn;
            TextView tvColumn = ViewBindings.findChildViewById(rootView, id);
            if (tvColumn == null) {
                break missingId;
            }

            id = R.id.tvColumnFour;
            TextView tvColumnFour = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnFour == null) {
                break missingId;
            }

            id = R.id.tvColumnSix;
            TextView tvColumnSix = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnSix == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast here, after all lookups, so a root that is not a ConstraintLayout
            // fails only once every child has been found.
            return new FragmentViewTypeBinding((ConstraintLayout) rootView, btnAccept, btnBack,
                    btnClose, btnNext, clColumn, clColumnFour, clColumnSix, clGroupName,
                    cvGroupName, divider, ivColumn, ivColumnFour, ivColumnSix, rbColumn,
                    rbColumnFour, rbColumnSix, tvColumn, tvColumnFour, tvColumnSix, tvTitle);
        }
        // Example: if btnAccept, btnBack and btnClose are found but btnNext is not, id is
        // R.id.btnNext at the break. getResourceName gives the package:type/entry name ending in
        // id/btnNext, and the lookups for clColumn onward never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
