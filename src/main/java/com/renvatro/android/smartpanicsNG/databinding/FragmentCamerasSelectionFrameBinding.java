/*
 * Gives typed, non-null handles to the FrameLayout root and eight child views of the
 * fragment_cameras_selection_frame layout. Both inflate overloads funnel into bind, which can also
 * be called on a view inflated elsewhere. bind resolves each child by id and builds the object
 * only when every one is present. Fields are final and set once, so one instance always points at
 * the views of a single inflation.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentCamerasSelectionFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout clGroupName;

  @NonNull
  public final CardView cvCamSelection;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvCameras;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentCamerasSelectionFrameBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnBack,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout clGroupName,
      @NonNull CardView cvCamSelection, @NonNull View divider, @NonNull RecyclerView rvCameras,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.clGroupName = clGroupName;
    this.cvCamSelection = cvCamSelection;
    this.divider = divider;
    this.rvCameras = rvCameras;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamerasSelectionFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamerasSelectionFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only to build the root's LayoutParams
    // and returns the layout's own root, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_cameras_selection_frame, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever attaching
    // is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamerasSelectionFrameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the first child not found;
      // e.g. with btnAccept and btnBack present but btnClose absent, the exception reports
      // btnClose.
      id = R.id.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.cvCamSelection;
      CardView cvCamSelection = ViewBindings.findChildViewById(rootView, id);
      if (cvCamSelection == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvCameras;
      RecyclerView rvCameras = ViewBindings.findChildViewById(rootView, id);
      if (rvCameras == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException here even after every child was found.
      return new FragmentCamerasSelectionFrameBinding((FrameLayout) rootView, btnAccept, btnBack,
          btnClose, clGroupName, cvCamSelection, divider, rvCameras, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
