/*
 * Binds the account_fragment layout to four typed child views under a LinearLayout root. Both
 * inflate methods lead to bind, which looks up each child in a fixed order and passes them to the
 * private constructor. It throws a NullPointerException naming the first ID it cannot find, so a
 * returned binding holds no null views.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AccountFragmentBinding implements ViewBinding {
    /**
     * The layout's top-level view, which getRoot returns; bind casts to LinearLayout, so a root of
     * any other type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;
    
    public final ImageView btnCerrarDatos;
    
    public final TextView labelAccount;
    
    public final RecyclerView listModules;
    
    public final NestedScrollView scrollview;
    
    private AccountFragmentBinding(LinearLayout rootView, ImageView btnCerrarDatos,
            TextView labelAccount, RecyclerView listModules, NestedScrollView scrollview) {
        this.rootView = rootView;
        this.btnCerrarDatos = btnCerrarDatos;
        this.labelAccount = labelAccount;
        this.listModules = listModules;
        this.scrollview = scrollview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies the parent only for layout parameters, with attachment done manually below, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.account_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.btnCerrarDatos;
            ImageView btnCerrarDatos = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrarDatos == null) {
                break missingId;
            }

            id = R.id.labelAccount;
            TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
            if (labelAccount == null) {
                break missingId;
            }

            id = R.id.listModules;
            RecyclerView listModules = ViewBindings.findChildViewById(rootView, id);
            if (listModules == null) {
                break missingId;
            }

            id = R.id.scrollview;
            NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            // Reached only after all four lookups return non-null views, so every field of the new
            // binding is set.
            return new AccountFragmentBinding((LinearLayout) rootView, btnCerrarDatos, labelAccount,
                    listModules, scrollview);
        }
        // For example, if scrollview is absent, the first three lookups pass, id stays
        // R.id.scrollview, and its resource name becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
