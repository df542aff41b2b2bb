/*
 * Binds one item of the drawer_main_item layout: an icon, two text views and an inner
 * LinearLayout, plus the RelativeLayout root under the name rlMain. inflate builds the tree and
 * passes its root to bind. bind looks up each child in turn and returns a complete binding, or
 * throws naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class DrawerMainItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * This is a child LinearLayout with id root. It is distinct from getRoot(), which returns the
   * RelativeLayout held in both rootView and rlMain.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private DrawerMainItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout rlMain, @NonNull LinearLayout root, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.icon = icon;
    this.rlMain = rlMain;
    this.root = root;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters. addView below does the attaching, so bind receives the
    // item's own root rather than parent, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.drawer_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // rlMain is the root itself, which the child search cannot return, so it is cast. The cast
      // sits after the icon lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once icon has been found.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new DrawerMainItemBinding((RelativeLayout) rootView, icon, rlMain, root, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
