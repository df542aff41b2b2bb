/*
 * Binds the account_infomedica_detail_fragment layout to typed fields: fifteen child views found
 * by ID, plus the RelativeLayout root, which also fills vieContentPage. Callers get an instance
 * from an inflate method or by passing an existing root to bind, and every path runs bind's
 * checks. bind looks up the children in a fixed order, stops at the first one that is absent, and
 * throws a NullPointerException carrying that view's resource name. The private constructor
 * therefore only ever receives non-null views, and the public final fields stay fixed to one view
 * tree for the binding's lifetime.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AccountInfomedicaDetailFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot as the ViewBinding root, and the same object as vieContentPage.
     */
    private final RelativeLayout rootView;
    
    public final ImageView btnCerrar;
    
    public final TextView labelAccount;
    
    public final LinearLayout llHeader;
    
    public final ScrollView scrollView;
    
    public final TextView textTitle;
    
    public final TextView textViewAmbulancia;
    
    public final TextView textViewAsociado;
    
    public final TextView textViewDiscapacitado;
    
    public final TextView textViewEdad;
    
    public final TextView textViewFechaNac;
    
    public final TextView textViewGenero;
    
    public final TextView textViewMedico;
    
    public final TextView textViewObraSocial;
    
    public final TextView textViewObservations;
    
    public final TextView textViewViveSolo;
    
    /**
     * Not a separate child: bind assigns the root view itself here, so this field and getRoot
     * return the same object.
     */
    public final RelativeLayout vieContentPage;
    
    private AccountInfomedicaDetailFragmentBinding(RelativeLayout rootView, ImageView btnCerrar,
            TextView labelAccount, LinearLayout llHeader, ScrollView scrollView, TextView textTitle,
            TextView textViewAmbulancia, TextView textViewAsociado, TextView textViewDiscapacitado,
            TextView textViewEdad, TextView textViewFechaNac, TextView textViewGenero,
            TextView textViewMedico, TextView textViewObraSocial, TextView textViewObservations,
            TextView textViewViveSolo, RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.btnCerrar = btnCerrar;
        this.labelAccount = labelAccount;
        this.llHeader = llHeader;
        this.scrollView = scrollView;
        this.textTitle = textTitle;
        this.textViewAmbulancia = textViewAmbulancia;
        this.textViewAsociado = textViewAsociado;
        this.textViewDiscapacitado = textViewDiscapacitado;
        this.textViewEdad = textViewEdad;
        this.textViewFechaNac = textViewFechaNac;
        this.textViewGenero = textViewGenero;
        this.textViewMedico = textViewMedico;
        this.textViewObraSocial = textViewObraSocial;
        this.textViewObservations = textViewObservations;
        this.textViewViveSolo = textViewViveSolo;
        this.vieContentPage = vieContentPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountInfomedicaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root keeps whatever layout
        // parameters inflation gives it without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountInfomedicaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches the view itself, while the parent still
        // shapes the root's layout parameters, and attachment happens only in the next step.
        View root = inflater.inflate(R.layout.account_infomedica_detail_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountInfomedicaDetailFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // A break out of this block jumps past the constructor call to the exception path, with id
        // left holding the ID that was not found.
        missingId: {
            id = R.id.btnCerrar;
            ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrar == null) {
                break missingId;
            }

            id = R.id.labelAccount;
            TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
            if (labelAccount == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The resource ID is text_title while the field is textTitle, so renaming either side
            // means changing this lookup too.
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Every one of these text fields is required: a layout variant that leaves any of them
            // out makes bind throw instead of returning a partial binding.
            id = R.id.textViewAmbulancia;
            TextView textViewAmbulancia = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmbulancia == null) {
                break missingId;
            }

            id = R.id.textViewAsociado;
            TextView textViewAsociado = ViewBindings.findChildViewById(rootView, id);
            if (textViewAsociado == null) {
                break missingId;
            }

            id = R.id.textViewDiscapacitado;
            TextView textViewDiscapacitado = ViewBindings.findChildViewById(rootView, id);
            if (textViewDiscapacitado == null) {
                break missingId;
            }

            id = R.id.textViewEdad;
            TextView textViewEdad = ViewBindings.findChildViewById(rootView, id);
            if (textViewEdad == null) {
                break missingId;
            }

            id = R.id.textViewFechaNac;
            TextView textViewFechaNac = ViewBindings.findChildViewById(rootView, id);
            if (textViewFechaNac == null) {
                break missingId;
            }

            id = R.id.textViewGenero;
            TextView textViewGenero = ViewBindings.findChildViewById(rootView, id);
            if (textViewGenero == null) {
                break missingId;
            }

            id = R.id.textViewMedico;
            TextView textViewMedico = ViewBindings.findChildViewById(rootView, id);
            if (textViewMedico == null) {
                break missingId;
            }

            id = R.id.textViewObraSocial;
            TextView textViewObraSocial = ViewBindings.findChildViewById(rootView, id);
            if (textViewObraSocial == null) {
                break missingId;
            }

            id = R.id.textViewObservations;
            TextView textViewObservations = ViewBindings.findChildViewById(rootView, id);
            if (textViewObservations == null) {
                break missingId;
            }

            id = R.id.textViewViveSolo;
            TextView textViewViveSolo = ViewBindings.findChildViewById(rootView, id);
            if (textViewViveSolo == null) {
                break missingId;
            }

            // Taken by casting the root rather than by a child lookup, so a layout whose root is
            // not a RelativeLayout raises a ClassCastException here instead of the missing-view
            // error.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            // Reached only when all fifteen lookups found their views, so every argument passed
            // here is non-null.
            return new AccountInfomedicaDetailFragmentBinding((RelativeLayout) rootView, btnCerrar,
                    labelAccount, llHeader, scrollView, textTitle, textViewAmbulancia,
                    textViewAsociado, textViewDiscapacitado, textViewEdad, textViewFechaNac,
                    textViewGenero, textViewMedico, textViewObraSocial, textViewObservations,
                    textViewViveSolo, vieContentPage);
        }
        // For example, if textViewEdad is missing, the eight lookups before it succeed, id stays
        // R.id.textViewEdad, and getResourceName turns it into that ID's full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even when later IDs are also
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
