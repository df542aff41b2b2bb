/*
 * Binds the connection_server_configure_fragment layout to typed fields. inflate builds the tree
 * from that layout, and bind looks up nine required children by id. bind stops at the first
 * missing child and throws with its resource name; otherwise it passes every view to the private
 * constructor. Every field is final, and getRoot returns the RelativeLayout root.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Each public field refers to a view in the bound tree and is fixed once construction finishes, so
 * the binding stays tied to that single inflated tree.
 */
public final class ConnectionServerConfigureFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * An ImageView rather than a CardView like buttonTest, so any click handling set through this
     * field acts on an image.
     */
    @NonNull
    public final ImageView btnCerrar;

    @NonNull
    public final CardView buttonTest;

    @NonNull
    public final CardView cvServer;

    /**
     * labelIp, labelName, labelPuerto and labelTelefono are all TextViews, and the constructor
     * tells them apart only by position, so their argument order in bind matters.
     */
    @NonNull
    public final TextView labelIp;

    @NonNull
    public final TextView labelName;

    @NonNull
    public final TextView labelPuerto;

    @NonNull
    public final TextView labelTelefono;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final TextView tvTitleButton;

    @Nullable
    public final RelativeLayout vieContentPage;

    /**
     * Private; bind is the only caller, and it calls only once every lookup has found its view.
     */
    private ConnectionServerConfigureFragmentBinding(@NonNull RelativeLayout rootView,
                                                     @NonNull ImageView btnCerrar, @NonNull CardView buttonTest,
                                                     @NonNull CardView cvServer, @NonNull TextView labelIp,
                                                     @NonNull TextView labelName, @NonNull TextView labelPuerto,
                                                     @NonNull TextView labelTelefono, @NonNull LinearLayout llHeader,
                                                     @NonNull TextView tvTitleButton, @Nullable RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.btnCerrar = btnCerrar;
        this.buttonTest = buttonTest;
        this.cvServer = cvServer;
        this.labelIp = labelIp;
        this.labelName = labelName;
        this.labelPuerto = labelPuerto;
        this.labelTelefono = labelTelefono;
        this.llHeader = llHeader;
        this.tvTitleButton = tvTitleButton;
        this.vieContentPage = vieContentPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectionServerConfigureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is created standalone for the caller
        // to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionServerConfigureFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a true attachToParent adds the root by hand, and a null
        // parent in that case would make addView fail.
        View root = inflater.inflate(R.layout.connection_server_configure_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view makes bind throw here even after the root was added to parent.
        return bind(root);
    }

    @NonNull
    public static ConnectionServerConfigureFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Leaving this block by break means a lookup failed, and id still holds the id of that
        // view; the return inside is reached only when all nine lookups succeed.
        missingId:
        {
            // The order of lookups decides which id is reported when more than one view is absent,
            // for example if btnCerrar and cvServer are both missing only btnCerrar is named.
            id = R.id.btnCerrar;
            ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrar == null) {
                break missingId;
            }

            id = R.id.buttonTest;
            CardView buttonTest = ViewBindings.findChildViewById(rootView, id);
            if (buttonTest == null) {
                break missingId;
            }

            id = R.id.cvServer;
            CardView cvServer = ViewBindings.findChildViewById(rootView, id);
            if (cvServer == null) {
                break missingId;
            }

            id = R.id.labelIp;
            TextView labelIp = ViewBindings.findChildViewById(rootView, id);
            if (labelIp == null) {
                break missingId;
            }

            id = R.id.labelName;
            TextView labelName = ViewBindings.findChildViewById(rootView, id);
            if (labelName == null) {
                break missingId;
            }

            id = R.id.labelPuerto;
            TextView labelPuerto = ViewBindings.findChildViewById(rootView, id);
            if (labelPuerto == null) {
                break missingId;
            }

            id = R.id.labelTelefono;
            TextView labelTelefono = ViewBindings.findChildViewById(rootView, id);
            if (labelTelefono == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.tvTitleButton;
            TextView tvTitleButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleButton == null) {
                break missingId;
            }

            // Cast rather than looked up, so a root that is not a RelativeLayout throws a
            // ClassCastException here, not the missing-view error below.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            return new ConnectionServerConfigureFragmentBinding((RelativeLayout) rootView, btnCerrar,
                    buttonTest, cvServer, labelIp, labelName, labelPuerto, labelTelefono, llHeader, tvTitleButton,
                    vieContentPage);
        }
        // The numeric id from the failed lookup is turned into its package:type/name form so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
