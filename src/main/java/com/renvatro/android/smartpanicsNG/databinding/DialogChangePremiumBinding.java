/*
 * Binds the dialog_change_premium layout, which has a ConstraintLayout root, two CardViews and one
 * TextView. The inflate overloads create the view and delegate to bind, which finds the three
 * children in a fixed order and returns the binding only when every one is present. If any is
 * absent, it throws a NullPointerException naming the first missing id.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * This class binds the root view with the custom dialog view dialog_change_premium which
 * shows a go-premium text and an accept button
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class DialogChangePremiumBinding implements ViewBinding {
    // bind casts the root to ConstraintLayout, so the layout's top element has to be one.
    private final ConstraintLayout rootView;
    // Both CardViews are set once in the constructor and are non-null for any binding bind
    // returns.
    public final CardView btnAceptar, cvDialog;
    public final TextView textGoPremium;
    private DialogChangePremiumBinding(ConstraintLayout rootView, CardView btnAceptar, CardView cvDialog,
                                       TextView textGoPremium) {
        this.rootView       = rootView;
        this.btnAceptar     = btnAceptar;
        this.cvDialog       = cvDialog;
        this.textGoPremium  = textGoPremium;
    }
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    public static DialogChangePremiumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static DialogChangePremiumBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflation never attaches by itself; the branch below adds the view to parent only when
        // asked.
        View view = inflater.inflate(R.layout.dialog_change_premium, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    public static DialogChangePremiumBinding bind(View rootView) {
        // The body of this function is generated in a way to have a single nullness
        // check instead of two for every field.
        int id  = R.id.btnAceptar;
        // id is updated before each lookup, so it names the missing view when control leaves the
        // nested checks. Example: if btnAceptar exists but cvDialog does not, id equals
        // R.id.cvDialog and textGoPremium is never searched.
        CardView btnAceptar = ViewBindings.findChildViewById(rootView, R.id.btnAceptar);
        if (btnAceptar != null) {
            id          = R.id.cvDialog;
            CardView cvDialog   = ViewBindings.findChildViewById(rootView, R.id.cvDialog);
            if (cvDialog != null) {
                id              = R.id.textGoPremium;
                TextView textGoPremium  = ViewBindings.findChildViewById(rootView, R.id.textGoPremium);
                if (textGoPremium != null) {
                    // All three children were found; only here is the root cast and the binding
                    // created.
                    return new DialogChangePremiumBinding(
                            (ConstraintLayout)rootView,
                            btnAceptar,
                            cvDialog,
                            textGoPremium
                    );
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into the
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
