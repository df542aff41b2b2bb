/*
 * Gives typed access to the views of the fragment_delete_group layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes the root to bind. bind looks up the eight
 * required children in a fixed order and either constructs the object or throws a
 * NullPointerException naming the first missing ID. Beyond these final references the object keeps
 * no state.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * The public fields are final and non-null; the private constructor can only be reached through
 * bind after every lookup has succeeded.
 */
public final class FragmentDeleteGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout clGroupName;

  @NonNull
  public final CardView cvDeleteGroup;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentDeleteGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout clGroupName, @NonNull CardView cvDeleteGroup, @NonNull View divider,
      @NonNull ImageView ivDelete, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
    this.clGroupName = clGroupName;
    this.cvDeleteGroup = cvDeleteGroup;
    this.divider = divider;
    this.ivDelete = ivDelete;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; if attachToParent is true it
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_delete_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteGroupBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that a break leaves it holding the ID that was not found.
    int id;
    // Each missing view breaks out of this block to the exception, so construction happens only
    // when all eight were found.
    missingId: {
      // Lookups run in a fixed order; if btnAccept and tvTitle are both absent, only btnAccept is
      // reported.
      id = R.id.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.clGroupName;
      ConstraintLayout clGroupName = ViewBindings.findChildViewById(rootView, id);
      if (clGroupName == null) {
        break missingId;
      }

      id = R.id.cvDeleteGroup;
      CardView cvDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (cvDeleteGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails with a
      // ClassCastException instead of the missing-view error.
      return new FragmentDeleteGroupBinding((ConstraintLayout) rootView, btnAccept, btnClose,
          clGroupName, cvDeleteGroup, divider, ivDelete, tvSubtitle, tvTitle);
    }
    // Converts the int ID to its full resource name, for example one ending in id/divider when the
    // divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
