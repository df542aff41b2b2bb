/*
 * Binds the group_list_fragment layout, whose root is a RelativeLayout, to an AppCompatButton, a
 * ListView, a child RelativeLayout and a TextView. It also exposes vieContentPage, which is the
 * root itself. inflate creates the tree, and bind resolves the four children by id. bind builds
 * the binding only if all four are present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class GroupListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdateList;

  @NonNull
  public final ListView listDispositivos;

  /**
   * A RelativeLayout found under its own id inside the root, distinct from vieContentPage, which
   * is the root.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView textviewMembers;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so only bind creates a binding, and every field comes from a successful lookup or
   * from the root.
   */
  private GroupListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnUpdateList, @NonNull ListView listDispositivos,
      @NonNull RelativeLayout loading, @NonNull TextView textviewMembers,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnUpdateList = btnUpdateList;
    this.listDispositivos = listDispositivos;
    this.loading = loading;
    this.textviewMembers = textviewMembers;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but never attached by the
    // inflater, so bind gets the layout root. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.group_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if it and any later view are both absent, the error names btnUpdateList.
      id = R.id.btnUpdateList;
      AppCompatButton btnUpdateList = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateList == null) {
        break missingId;
      }

      id = R.id.listDispositivos;
      ListView listDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (listDispositivos == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textview_members;
      TextView textviewMembers = ViewBindings.findChildViewById(rootView, id);
      if (textviewMembers == null) {
        break missingId;
      }

      // Reuses the root, so vieContentPage and getRoot return the same object. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new GroupListFragmentBinding((RelativeLayout) rootView, btnUpdateList,
          listDispositivos, loading, textviewMembers, vieContentPage);
    }
    // Reached only from a break inside the block above, with id still set to the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
