/*
 * Wraps the report_item layout and exposes its SquareImageView preview and its name TextView as
 * fields on a binding whose root is a RelativeLayout. inflate builds the view tree and hands it to
 * bind, which checks that both children exist before it constructs the object.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.view.SquareImageView;

public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView imagePreview;

  @NonNull
  public final TextView name;

  private ReportItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView imagePreview, @NonNull TextView name) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while keeping attach false lets the inflater size the root with the parent's
   * layout parameters; the view is added by hand afterwards only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // imagePreview is checked before name, so if both are missing the error names imagePreview
      // and the name lookup never runs.
      id = R.id.imagePreview;
      SquareImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new ReportItemBinding((RelativeLayout) rootView, imagePreview, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
