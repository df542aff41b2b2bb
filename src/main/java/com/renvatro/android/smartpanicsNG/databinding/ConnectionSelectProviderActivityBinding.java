/*
 * Binds the connection_select_provider_activity layout to typed fields. The inflate overloads
 * create the tree and pass its root to bind. bind looks up seven children by id, throws on the
 * first missing one, and then builds the immutable binding whose root is a RelativeLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Each field points into the bound tree, so a caller edits the displayed views through the fields
 * directly.
 */
public final class ConnectionSelectProviderActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backgroundLayout;

    @NonNull
    public final AppCompatEditText etFilter;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final ImageView logo;

    /**
     * Typed as androidx RecyclerView, so the layout must use that class for this id, and the view
     * can take an adapter once it is bound.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvAppVersion;

    @Nullable
    public final RelativeLayout vieContentPage;

    /**
     * Called only from bind; the parameter order must match the argument order there, because the
     * two ImageViews and two TextViews would still compile if swapped.
     */
    private ConnectionSelectProviderActivityBinding(@NonNull RelativeLayout rootView,
                                                    @NonNull ImageView backgroundLayout, @NonNull AppCompatEditText etFilter,
                                                    @NonNull LinearLayout linearLayout1, @NonNull ImageView logo,
                                                    @NonNull RecyclerView recyclerview, @NonNull TextView tv1,
                                                    @NonNull TextView tvAppVersion, @Nullable RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.etFilter = etFilter;
        this.linearLayout1 = linearLayout1;
        this.logo = logo;
        this.recyclerview = recyclerview;
        this.tv1 = tv1;
        this.tvAppVersion = tvAppVersion;
        this.vieContentPage = vieContentPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectionSelectProviderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionSelectProviderActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater; the root is added by hand only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.connection_select_provider_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectionSelectProviderActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The first lookup that returns null leaves this block with id naming that view, for
        // example a missing etFilter stops the lookups before linearLayout1 is tried.
        missingId:
        {
            id = R.id.backgroundLayout;
            ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.etFilter;
            AppCompatEditText etFilter = ViewBindings.findChildViewById(rootView, id);
            if (etFilter == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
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

            // The root doubles as this field through a cast, which throws if the layout's top view
            // is not a RelativeLayout.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            return new ConnectionSelectProviderActivityBinding((RelativeLayout) rootView, backgroundLayout,
                    etFilter, linearLayout1, logo, recyclerview, tv1, tvAppVersion, vieContentPage);
        }
        // Only reachable after a break, where id is the view that was not found; its resource name
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
