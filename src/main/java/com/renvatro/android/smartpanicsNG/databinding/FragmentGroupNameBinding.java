/*
 * Holds typed references to the views of the fragment_group_name layout, whose root is a
 * ConstraintLayout. inflate builds the layout and calls bind, or callers use bind on a tree they
 * already have. bind finds nine child views by id in order, throws a NullPointerException naming
 * the first one missing, and otherwise passes them all with the root to the private constructor.
 * The final fields keep each instance tied to one view tree.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentGroupNameBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout clGroupName;

  @NonNull
  public final CardView cvGroupName;

  /**
   * Typed only as View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that the only way in is bind, which has already rejected null views.
   */
  private FragmentGroupNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnNext, @NonNull ConstraintLayout clGroupName,
      @NonNull CardView cvGroupName, @NonNull View divider, @NonNull EditText etGroupName,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.clGroupName = clGroupName;
    this.cvGroupName = cvGroupName;
    this.divider = divider;
    this.etGroupName = etGroupName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the layout root itself. Attaching is done by
    // hand below, after which bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_group_name, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id holding the id that was just tried. With
    // several views missing, only the first in this order is reported: with btnNext and
    // etGroupName both absent, the message names btnNext.
    missingId: {
      id = R.id.btnAccept;
      // Searches under rootView. The cast to the declared type happens at this assignment, so a
      // view of the wrong class under this id throws ClassCastException here.
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clGroupName;
      ConstraintLayout clGroupName = ViewBindings.findChildViewById(rootView, id);
      if (clGroupName == null) {
        break missingId;
      }

      id = R.id.cvGroupName;
      CardView cvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cvGroupName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etGroupName;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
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

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGroupNameBinding((ConstraintLayout) rootView, btnAccept, btnClose, btnNext,
          clGroupName, cvGroupName, divider, etGroupName, tvSubtitle, tvTitle);
    }
    // getResourceName turns the failing numeric id into a readable name, ending in id/btnAccept
    // for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
