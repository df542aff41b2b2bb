/*
 * Holds typed references to the views of the fragment_holder_activity layout. inflate builds that
 * layout and calls bind, and bind can also be used alone on an inflated tree. bind looks up four
 * child views by id, throws a NullPointerException naming the first id it cannot find, and passes
 * the root twice: once as rootView and once as vieContentPage.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentHolderActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView logo;

  /**
   * Filled by bind with the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private FragmentHolderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull FrameLayout container,
      @NonNull RelativeLayout header, @NonNull ImageView logo,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.container = container;
    this.header = header;
    this.logo = logo;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root. A non-null parent
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_holder_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolderActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent view and jump past the return, with id holding that view's
    // id. For example, if container is missing, header and logo are never searched for.
    missingId: {
      id = R.id.backgroundLayout;
      // The result is cast to the declared type at this assignment, so a view of another class
      // under this id throws ClassCastException.
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout. The lookups above only searched its children,
      // so a different root type fails here with ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentHolderActivityBinding((RelativeLayout) rootView, backgroundLayout,
          container, header, logo, vieContentPage);
    }
    // Turns the numeric id into its resource name, ending in id/logo for example, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
