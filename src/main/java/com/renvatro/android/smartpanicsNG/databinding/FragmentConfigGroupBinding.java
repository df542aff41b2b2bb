/*
 * Gives typed access to the views of the fragment_config_group layout, so callers use a final
 * field instead of looking each child up by ID. Both inflate methods build the layout from its
 * resource and pass the new root to bind. bind looks up every required child in a fixed order. It
 * either builds the object from the views it found or throws, naming the first ID it could not
 * find. After construction the object only hands out those references, and getRoot returns the
 * top-level layout for the caller to display.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Each public field is assigned once in the constructor and is never null, because bind stops
 * before construction if any lookup fails.
 */
public final class FragmentConfigGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseCam;

  @NonNull
  public final View camDivider;

  @NonNull
  public final ConstraintLayout clCamSelection;

  @NonNull
  public final ConstraintLayout clCameras;

  @NonNull
  public final ConstraintLayout clDeleteGroup;

  @NonNull
  public final ConstraintLayout clEditName;

  @NonNull
  public final ConstraintLayout clViewType;

  @NonNull
  public final CardView cvCameras;

  @NonNull
  public final ImageView ivCamSelection;

  @NonNull
  public final ImageView ivDeleteGroup;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivViewType;

  @NonNull
  public final TextView tvCamSelection;

  @NonNull
  public final TextView tvDeleteGroup;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvViewType;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentConfigGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseCam, @NonNull View camDivider,
      @NonNull ConstraintLayout clCamSelection, @NonNull ConstraintLayout clCameras,
      @NonNull ConstraintLayout clDeleteGroup, @NonNull ConstraintLayout clEditName,
      @NonNull ConstraintLayout clViewType, @NonNull CardView cvCameras,
      @NonNull ImageView ivCamSelection, @NonNull ImageView ivDeleteGroup,
      @NonNull ImageView ivEditName, @NonNull ImageView ivViewType,
      @NonNull TextView tvCamSelection, @NonNull TextView tvDeleteGroup,
      @NonNull TextView tvEditName, @NonNull TextView tvGroupTitle, @NonNull TextView tvViewType) {
    this.rootView = rootView;
    this.btnCloseCam = btnCloseCam;
    this.camDivider = camDivider;
    this.clCamSelection = clCamSelection;
    this.clCameras = clCameras;
    this.clDeleteGroup = clDeleteGroup;
    this.clEditName = clEditName;
    this.clViewType = clViewType;
    this.cvCameras = cvCameras;
    this.ivCamSelection = ivCamSelection;
    this.ivDeleteGroup = ivDeleteGroup;
    this.ivEditName = ivEditName;
    this.ivViewType = ivViewType;
    this.tvCamSelection = tvCamSelection;
    this.tvDeleteGroup = tvDeleteGroup;
    this.tvEditName = tvEditName;
    this.tvGroupTitle = tvGroupTitle;
    this.tvViewType = tvViewType;
  }

  /**
   * Returns the same root object that bind received, not a copy, so changes made through it affect
   * the displayed layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no parent to build the root's
   * layout params from.
   */
  @NonNull
  public static FragmentConfigGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root gets layout
    // params suited to it. Attaching is done separately below so that root stays the inflated
    // layout, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_config_group, parent, false);
    // parent.addView is called here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView contains every required child with its expected ID; otherwise
   * nothing is built.
   */
  @NonNull
  public static FragmentConfigGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error path below reports.
    int id;
    // The labeled block has a single way out on failure: any missing view breaks past the
    // constructor call straight to the exception.
    missingId: {
      id = R.id.btnCloseCam;
      // The check order only decides which ID gets reported: if btnCloseCam and tvViewType are
      // both absent, btnCloseCam is named because it is checked first.
      ImageView btnCloseCam = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCam == null) {
        break missingId;
      }

      id = R.id.camDivider;
      View camDivider = ViewBindings.findChildViewById(rootView, id);
      if (camDivider == null) {
        break missingId;
      }

      id = R.id.clCamSelection;
      ConstraintLayout clCamSelection = ViewBindings.findChildViewById(rootView, id);
      if (clCamSelection == null) {
        break missingId;
      }

      id = R.id.clCameras;
      ConstraintLayout clCameras = ViewBindings.findChildViewById(rootView, id);
      if (clCameras == null) {
        break missingId;
      }

      id = R.id.clDeleteGroup;
      ConstraintLayout clDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteGroup == null) {
        break missingId;
      }

      id = R.id.clEditName;
      ConstraintLayout clEditName = ViewBindings.findChildViewById(rootView, id);
      if (clEditName == null) {
        break missingId;
      }

      id = R.id.clViewType;
      ConstraintLayout clViewType = ViewBindings.findChildViewById(rootView, id);
      if (clViewType == null) {
        break missingId;
      }

      id = R.id.cvCameras;
      CardView cvCameras = ViewBindings.findChildViewById(rootView, id);
      if (cvCameras == null) {
        break missingId;
      }

      id = R.id.ivCamSelection;
      ImageView ivCamSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivCamSelection == null) {
        break missingId;
      }

      id = R.id.ivDeleteGroup;
      ImageView ivDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteGroup == null) {
        break missingId;
      }

      id = R.id.ivEditName;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.ivViewType;
      ImageView ivViewType = ViewBindings.findChildViewById(rootView, id);
      if (ivViewType == null) {
        break missingId;
      }

      id = R.id.tvCamSelection;
      TextView tvCamSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvCamSelection == null) {
        break missingId;
      }

      id = R.id.tvDeleteGroup;
      TextView tvDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteGroup == null) {
        break missingId;
      }

      id = R.id.tvEditName;
      TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvViewType;
      TextView tvViewType = ViewBindings.findChildViewById(rootView, id);
      if (tvViewType == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other type fails here with a
      // ClassCastException instead of the missing-view error.
      return new FragmentConfigGroupBinding((ConstraintLayout) rootView, btnCloseCam, camDivider,
          clCamSelection, clCameras, clDeleteGroup, clEditName, clViewType, cvCameras,
          ivCamSelection, ivDeleteGroup, ivEditName, ivViewType, tvCamSelection, tvDeleteGroup,
          tvEditName, tvGroupTitle, tvViewType);
    }
    // getResourceName turns the int ID into its full name of the form package:type/entry, so a
    // missing tvGroupTitle is reported with a name ending in id/tvGroupTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the ID of a view that was really absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
