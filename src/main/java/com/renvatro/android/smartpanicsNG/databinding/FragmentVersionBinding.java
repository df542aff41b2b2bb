/*
 * Binds the version screen's layout, a header with a close button, a card and a version text view,
 * to typed fields. inflate builds the view tree, and bind looks up the four children by id and
 * builds the binding only when all of them exist. vieContentPage is not a child but the
 * RelativeLayout root itself, the same object getRoot returns.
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

public final class FragmentVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView cvServer;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvVersion;

  /**
   * Filled by bind with the root view, so it always refers to the same object as getRoot.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private FragmentVersionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView cvServer, @NonNull LinearLayout llHeader, @NonNull TextView tvVersion,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.cvServer = cvServer;
    this.llHeader = llHeader;
    this.tvVersion = tvVersion;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller must add the returned root to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Breaking out skips the return; id then holds the lookup that failed, and the throw below
    // uses it.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.cvServer;
      CardView cvServer = ViewBindings.findChildViewById(rootView, id);
      if (cvServer == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, before any binding
      // is built.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentVersionBinding((RelativeLayout) rootView, btnCerrar, cvServer, llHeader,
          tvVersion, vieContentPage);
    }
    // Converts the failing id to its resource name, e.g. a message ending ":id/tvVersion" when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
