/*
 * Holds typed references to the views of the connection_second_step_activity layout, so callers
 * reach each view through a field instead of repeated id lookups. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind looks up each required child by id in
 * a fixed order and stops at the first one that is absent, throwing an exception that names it.
 * When every lookup succeeds, bind hands all the views to the private constructor. Every field is
 * final and set once, and getRoot returns the RelativeLayout at the top of the layout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Each public field refers to a view inside the tree under rootView, and the constructor stores
 * those references as given, so changes made through a field act on the displayed views.
 */
public final class ConnectionSecondStepActivityBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot, which narrows the
     * ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backgroundLayout;

    @NonNull
    public final CardView btnComenzar;

    @NonNull
    public final CardView buttonReadQR;

    @NonNull
    public final CardView buttonTest;

    @NonNull
    public final CardView cv1;

    @NonNull
    public final LinearLayout header;

    /**
     * Typed as plain View, so a caller only gets View methods here and must cast to use anything
     * more specific.
     */
    @NonNull
    public final View initialSetup;

    @NonNull
    public final AppCompatEditText inputName;

    @NonNull
    public final AppCompatEditText inputTelefono;

    @NonNull
    public final ImageView ivFlecha;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout llConnManual;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llPermInfo;

    @NonNull
    public final LinearLayout llQrSignature;

    @NonNull
    public final LinearLayout llSteps;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ScrollView svStep1;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvNombre;

    @NonNull
    public final TextView txNoAccount;

    @Nullable
    public final RelativeLayout vieContentPage;

    /**
     * Private, so bind is the only caller, and it calls only after every lookup succeeded; many
     * parameters share a type (four CardViews, seven LinearLayouts), so arguments passed in the
     * wrong order would still compile and would bind fields to the wrong views.
     */
    private ConnectionSecondStepActivityBinding(@NonNull RelativeLayout rootView,
                                                @NonNull ImageView backgroundLayout, @NonNull CardView btnComenzar,
                                                @NonNull CardView buttonReadQR, @NonNull CardView buttonTest,
                                                @NonNull CardView cv1, @NonNull LinearLayout header,
                                                @NonNull View initialSetup, @NonNull AppCompatEditText inputName,
                                                @NonNull AppCompatEditText inputTelefono, @NonNull ImageView ivFlecha,
                                                @NonNull LinearLayout linearLayout1, @NonNull LinearLayout llConnManual,
                                                @NonNull LinearLayout llInfo, @NonNull LinearLayout llPermInfo,
                                                @NonNull LinearLayout llQrSignature, @NonNull LinearLayout llSteps,
                                                @NonNull ImageView logo, @NonNull ScrollView svStep1,
                                                @NonNull TextView tv1, @NonNull TextView tvAppVersion,
                                                @NonNull TextView tvNombre, @NonNull TextView txNoAccount,
                                                @Nullable RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.btnComenzar = btnComenzar;
        this.buttonReadQR = buttonReadQR;
        this.buttonTest = buttonTest;
        this.cv1 = cv1;
        this.header = header;
        this.initialSetup = initialSetup;
        this.inputName = inputName;
        this.inputTelefono = inputTelefono;
        this.ivFlecha = ivFlecha;
        this.linearLayout1 = linearLayout1;
        this.llConnManual = llConnManual;
        this.llInfo = llInfo;
        this.llPermInfo = llPermInfo;
        this.llQrSignature = llQrSignature;
        this.llSteps = llSteps;
        this.logo = logo;
        this.svStep1 = svStep1;
        this.tv1 = tv1;
        this.tvAppVersion = tvAppVersion;
        this.tvNombre = tvNombre;
        this.txNoAccount = txNoAccount;
        this.vieContentPage = vieContentPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectionSecondStepActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters that the root's XML sets relative to a
        // parent are not applied, and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionSecondStepActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below; the
        // parent, when given, still supplies layout params for the root, and if attachToParent is
        // true the parent must be non-null for addView to work.
        View root = inflater.inflate(R.layout.connection_second_step_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups happen after any addView, so a missing view throws even though the root may
        // already sit inside parent.
        return bind(root);
    }

    @NonNull
    public static ConnectionSecondStepActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, so
        // the code after the block reports exactly that view; reaching the return inside means
        // every lookup succeeded.
        missingId:
        {
            // Only the first missing view in this order is reported, for example with both logo
            // and tv1 absent the message names logo, since logo's lookup runs first.
            id = R.id.backgroundLayout;
            ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.btn_comenzar;
            CardView btnComenzar = ViewBindings.findChildViewById(rootView, id);
            if (btnComenzar == null) {
                break missingId;
            }

            id = R.id.buttonReadQR;
            CardView buttonReadQR = ViewBindings.findChildViewById(rootView, id);
            if (buttonReadQR == null) {
                break missingId;
            }

            id = R.id.buttonTest;
            CardView buttonTest = ViewBindings.findChildViewById(rootView, id);
            if (buttonTest == null) {
                break missingId;
            }

            id = R.id.cv1;
            CardView cv1 = ViewBindings.findChildViewById(rootView, id);
            if (cv1 == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.initialSetup;
            // Fetched as a plain View, so a view of any type carrying this id satisfies the check.
            View initialSetup = ViewBindings.findChildViewById(rootView, id);
            if (initialSetup == null) {
                break missingId;
            }

            id = R.id.inputName;
            AppCompatEditText inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }

            id = R.id.inputTelefono;
            AppCompatEditText inputTelefono = ViewBindings.findChildViewById(rootView, id);
            if (inputTelefono == null) {
                break missingId;
            }

            id = R.id.ivFlecha;
            ImageView ivFlecha = ViewBindings.findChildViewById(rootView, id);
            if (ivFlecha == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.ll_conn_manual;
            LinearLayout llConnManual = ViewBindings.findChildViewById(rootView, id);
            if (llConnManual == null) {
                break missingId;
            }

            id = R.id.llInfo;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_perm_info;
            LinearLayout llPermInfo = ViewBindings.findChildViewById(rootView, id);
            if (llPermInfo == null) {
                break missingId;
            }

            id = R.id.llQrSignature;
            LinearLayout llQrSignature = ViewBindings.findChildViewById(rootView, id);
            if (llQrSignature == null) {
                break missingId;
            }

            id = R.id.llSteps;
            LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
            if (llSteps == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.svStep1;
            ScrollView svStep1 = ViewBindings.findChildViewById(rootView, id);
            if (svStep1 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tvNombre;
            TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
            if (tvNombre == null) {
                break missingId;
            }

            id = R.id.txNoAccount;
            TextView txNoAccount = ViewBindings.findChildViewById(rootView, id);
            if (txNoAccount == null) {
                break missingId;
            }

            // Not looked up by id but taken from the root directly, so this cast fails with a
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            return new ConnectionSecondStepActivityBinding((RelativeLayout) rootView, backgroundLayout,
                    btnComenzar, buttonReadQR, buttonTest, cv1, header, initialSetup, inputName, inputTelefono,
                    ivFlecha, linearLayout1, llConnManual, llInfo, llPermInfo, llQrSignature, llSteps, logo,
                    svStep1, tv1, tvAppVersion, tvNombre, txNoAccount, vieContentPage);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
