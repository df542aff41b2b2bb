/*
 * Holds references to the views of the custom_location_dialog layout: three CardViews, two
 * ImageViews, one LinearLayoutCompat and eleven TextViews, all as public final fields. The inflate
 * overloads create the layout and pass it to bind, which resolves each child by id in a fixed
 * order and builds the binding only when all seventeen are found. A missing child stops the
 * process with a NullPointerException whose message names that id. Since the constructor is
 * private, every instance comes from bind and holds only non-null views.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * This class binds the root view with the custom dialog view custom_location_dialog which
 * shows numbered steps and a button to open the configuration
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class CustomLocationDialogBinding implements ViewBinding {                                   // Variables
    // Typed as ConstraintLayout; bind casts the root to this type, so a layout with a different
    // top element throws ClassCastException, and only after all child lookups succeed.
    private final ConstraintLayout rootView;
    // Public and final so callers read the views directly; each is assigned once in the
    // constructor and cannot be replaced afterwards.
    public final CardView btnConfig, btnDone, cvDialog;
    public final ImageView ivArrow, ivIcon;
    public final LinearLayoutCompat linearBtncConfig;
    // Eleven TextViews share one type, so their positions in the constructor call are the only
    // thing matching each field to its lookup.
    public final TextView tvConfig,tvConfirm,
            tvExplanation, tvIndication1, tvIndication2, tvIndication3, tvNumber1, tvNumber2,
            tvNumber3, tvStepstitle, tvTitle;
    // Private, so only bind creates instances. Argument order must match the order bind passes the
    // views in; swapping two TextView arguments still compiles but binds each field to the wrong
    // view.
    private CustomLocationDialogBinding(ConstraintLayout rootView, CardView btnConfig, CardView btnDone,
                                        CardView cvDialog, ImageView ivArrow, ImageView ivIcon,
                                        LinearLayoutCompat linearBtncConfig, TextView tvConfig,
                                        TextView tvConfirm, TextView tvExplanation,
                                        TextView tvIndication1, TextView tvIndication2, TextView tvIndication3,
                                        TextView tvNumber1, TextView tvNumber2, TextView tvNumber3,
                                        TextView tvStepstitle, TextView tvTitle) {
        this.rootView           = rootView;
        this.btnConfig          = btnConfig;
        this.btnDone            = btnDone;
        this.cvDialog           = cvDialog;
        this.ivArrow            = ivArrow;
        this.ivIcon             = ivIcon;
        this.linearBtncConfig   = linearBtncConfig;
        this.tvConfig           = tvConfig;
        this.tvConfirm          = tvConfirm;
        this.tvExplanation      = tvExplanation;
        this.tvIndication1      = tvIndication1;
        this.tvIndication2      = tvIndication2;
        this.tvIndication3      = tvIndication3;
        this.tvNumber1          = tvNumber1;
        this.tvNumber2          = tvNumber2;
        this.tvNumber3          = tvNumber3;
        this.tvStepstitle       = tvStepstitle;
        this.tvTitle            = tvTitle;
    }
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    public static CustomLocationDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }
    public static CustomLocationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so attaching happens at most once, in the branch
        // below.
        View view = inflater.inflate(R.layout.custom_location_dialog, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    public static CustomLocationDialogBinding bind(View rootView) {
        // The body of this function is generated in a way
        // to have a single nullness check instead of two for every field.
        int id = R.id.btnConfig;
        // Each lookup is nested inside the previous success, and id is updated before every
        // search, so leaving any level leaves id pointing at the first missing view. Example: if
        // every view up to tvIndication2 exists but tvIndication3 does not, the remaining lookups
        // are skipped and id equals R.id.tvIndication3 at the throw.
        CardView btnConfig  = (CardView) ViewBindings.findChildViewById(rootView, R.id.btnConfig);
        if (btnConfig != null) {
            id = R.id.btnDone;
            CardView btnDone    = (CardView)ViewBindings.findChildViewById(rootView, R.id.btnDone);
            if (btnDone != null) {
                id = R.id.cvDialog;
                CardView cvDialog   = (CardView)ViewBindings.findChildViewById(rootView, R.id.cvDialog);
                if (cvDialog != null) {
                    id = R.id.ivArrow;
                    ImageView ivArrow   = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivArrow);
                    if (ivArrow != null) {
                        // ivIcon takes its id from the R class of package
                        // com.smartpanics.android.codigovioleta rather than this package's R; the
                        // value stored in id and the one searched for come from the same constant,
                        // so the error message matches the lookup.
                        id = com.smartpanics.android.codigovioleta.R.id.ivIcon;
                        ImageView ivIcon    = (ImageView)ViewBindings.findChildViewById(rootView,
                                com.smartpanics.android.codigovioleta.R.id.ivIcon);
                        if (ivIcon != null) {
                            id = R.id.linearBtncConfig;
                            // The view with this id must be a LinearLayoutCompat, otherwise the
                            // cast throws ClassCastException instead of the missing-view error.
                            LinearLayoutCompat linearBtncConfig  = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.linearBtncConfig);
                            if (linearBtncConfig != null) {
                                id = R.id.tvConfig;
                                TextView tvConfig   = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvConfig);
                                if (tvConfig != null) {
                                    id = R.id.tvConfirm;
                                    TextView tvConfirm  = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvConfirm);
                                    if (tvConfirm != null) {
                                        id = R.id.tvExplanation;
                                        TextView tvExplanation  = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvExplanation);
                                        if (tvExplanation != null) {
                                            id = R.id.tvIndication1;
                                            TextView tvIndication1  = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvIndication1);
                                            if (tvIndication1 != null) {
                                                id = R.id.tvIndication2;
                                                TextView tvIndication2  = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvIndication2);
                                                if (tvIndication2 != null) {
                                                    id = R.id.tvIndication3;
                                                    TextView tvIndication3  = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvIndication3);
                                                    if (tvIndication3 != null) {
                                                        id = R.id.tvNumber1;
                                                        TextView tvNumber1  = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvNumber1);
                                                        if (tvNumber1 != null) {
                                                            id = R.id.tvNumber2;
                                                            TextView tvNumber2  = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvNumber2);
                                                            if (tvNumber2 != null) {
                                                                id = R.id.tvNumber3;
                                                                TextView tvNumber3  = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvNumber3);
                                                                if (tvNumber3 != null) {
                                                                    id = R.id.tvStepstitle;
                                                                    TextView tvStepstitle   = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvStepstitle);
                                                                    if (tvStepstitle != null) {
                                                                        id = R.id.tvTitle;
                                                                        TextView tvTitle    = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                        if (tvTitle != null) {
                                                                            // All seventeen lookups have succeeded at this
                                                                            // depth; the root cast to ConstraintLayout happens
                                                                            // only here.
                                                                            return new CustomLocationDialogBinding(
                                                                                    (ConstraintLayout)rootView,
                                                                                    btnConfig,
                                                                                    btnDone,
                                                                                    cvDialog,
                                                                                    ivArrow,
                                                                                    ivIcon,
                                                                                    linearBtncConfig,
                                                                                    tvConfig,
                                                                                    tvConfirm,
                                                                                    tvExplanation,
                                                                                    tvIndication1,
                                                                                    tvIndication2,
                                                                                    tvIndication3,
                                                                                    tvNumber1,
                                                                                    tvNumber2,
                                                                                    tvNumber3,
                                                                                    tvStepstitle,
                                                                                    tvTitle
                                                                            );
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the numeric id in id
        // into its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
