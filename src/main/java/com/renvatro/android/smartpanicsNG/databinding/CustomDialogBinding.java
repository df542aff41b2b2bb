/*
 * Binds the custom_dialog layout to typed fields for a dialog with a title, a message label,
 * confirm and cancel cards, and a confirm text. inflate builds the tree and passes its root to
 * bind. bind looks up five children by id, throws naming the first missing one, and otherwise
 * constructs the immutable binding. Unlike the other bindings in this document, it keeps no extra
 * field for the root, which is reached only through getRoot.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class CustomDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView btnCancelDialog;

    @NonNull
    public final CardView btnConfirmDialog;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private; called only from bind after every lookup succeeded, and the three TextViews are
     * distinguished only by position.
     */
    private CustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnCancelDialog,
                                @NonNull CardView btnConfirmDialog, @NonNull TextView label,
                                @NonNull TextView titleLabel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.btnCancelDialog = btnCancelDialog;
        this.btnConfirmDialog = btnConfirmDialog;
        this.label = label;
        this.titleLabel = titleLabel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The root is attached by hand only when attachToParent is true, and that case needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.custom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any null lookup breaks out with id holding that view's id; for example if titleLabel and
        // tvConfirm are both absent only titleLabel is reported.
        missingId:
        {
            id = R.id.btnCancelDialog;
            CardView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelDialog == null) {
                break missingId;
            }

            id = R.id.btnConfirmDialog;
            CardView btnConfirmDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmDialog == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, so a layout with a different top view type
            // throws ClassCastException instead of the missing-view error.
            return new CustomDialogBinding((RelativeLayout) rootView, btnCancelDialog, btnConfirmDialog, label,
                    titleLabel, tvConfirm);
        }
        // Reached only after a break, where id holds the id that failed; it is converted to its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
