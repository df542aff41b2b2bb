/*
 * Binds the destination_address_name_dialog layout, giving callers its accept button, its
 * AppCompatEditText input and a hint TextView. The inflate overloads create the view and pass it
 * to bind, which resolves the three children in order and returns the binding only when all exist.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * This class binds the root view with the custom dialog view destination_address_name_dialog which
 * actually shows an input where you can write the name of a destination
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class DestinationAddressNameDialogBinding implements ViewBinding {
    // bind casts the root to RelativeLayout, so the layout has to use that as its top element.
    private final RelativeLayout rootView;
    public final AppCompatButton buttonAccept;
    // Text entered by the user is read from this field; it is guaranteed non-null because bind
    // checks it before construction.
    public final AppCompatEditText inputName;
    public final TextView labelHint;
    private DestinationAddressNameDialogBinding(RelativeLayout rootView, AppCompatButton buttonAccept,
                                                AppCompatEditText inputName, TextView labelHint) {
        this.rootView   = rootView;
        this.buttonAccept   = buttonAccept;
        this.inputName      = inputName;
        this.labelHint      = labelHint;
    }
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DestinationAddressNameDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DestinationAddressNameDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                              boolean attachToParent) {
        // Always inflated without attaching; the branch below adds it to parent when requested.
        View view = inflater.inflate(R.layout.destination_address_name_dialog, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DestinationAddressNameDialogBinding bind(View rootView) {
        // The body of this function is generated in a way
        // to have a single nullness check instead of two for every field.
        int id = R.id.buttonAccept;
        // id is set before each lookup, so falling out of the nested checks leaves it at the
        // missing view. Example: if buttonAccept and inputName are found but labelHint is not, id
        // equals R.id.labelHint at the throw.
        AppCompatButton buttonAccept = ViewBindings.findChildViewById(rootView, R.id.buttonAccept);
        if (buttonAccept != null) {
            id  = R.id.inputName;
            AppCompatEditText inputName = ViewBindings.findChildViewById(rootView, R.id.inputName);
            if (inputName != null) {
                id          = R.id.labelHint;
                TextView labelHint  = ViewBindings.findChildViewById(rootView, R.id.labelHint);
                if (labelHint != null) {
                    // Built only after all three lookups succeed; the root cast happens here.
                    return new DestinationAddressNameDialogBinding((RelativeLayout)rootView, buttonAccept,
                            inputName, labelHint);
                }
            }
        }
        // Resolves the numeric id that failed into its resource name so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
