/*
 * Binds the views of the video_group_activity layout, whose root is a ConstraintLayout, into one
 * object of final fields. The inflate overloads create the tree and pass its root to bind. bind
 * looks up eleven required ids in a fixed order and throws NullPointerException naming the first
 * one absent. Otherwise it builds the binding, storing the root also as vieContentPage. Besides
 * images and a text label, it exposes a Button, a CardView, a LinearLayoutCompat and a
 * RecyclerView.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class VideoGroupActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  /**
   * Bound as an ImageView, not a Button, so only ImageView methods are available on it without a
   * cast.
   */
  @NonNull
  public final ImageView btnCloseView;

  @NonNull
  public final Button btnConfiguration;

  @NonNull
  public final LinearLayoutCompat clCameras;

  @NonNull
  public final CardView cvCameras;

  @NonNull
  public final FrameLayout frameCard;

  /**
   * Typed only as View, so any layout-specific method needs a cast by the caller.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivViewIcon;

  @NonNull
  public final ImageView logo;

  /**
   * A RecyclerView shows nothing until it has both an adapter and a layout manager. This class
   * sets neither, so the caller or the layout must supply them.
   */
  @NonNull
  public final RecyclerView rvVideoViews;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final ConstraintLayout vieContentPage;

  private VideoGroupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull ImageView btnCloseView,
      @NonNull Button btnConfiguration, @NonNull LinearLayoutCompat clCameras,
      @NonNull CardView cvCameras, @NonNull FrameLayout frameCard, @NonNull View header,
      @NonNull ImageView ivViewIcon, @NonNull ImageView logo, @NonNull RecyclerView rvVideoViews,
      @NonNull TextView tvGroupName, @NonNull ConstraintLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnCloseView = btnCloseView;
    this.btnConfiguration = btnConfiguration;
    this.clCameras = clCameras;
    this.cvCameras = cvCameras;
    this.frameCard = frameCard;
    this.header = header;
    this.ivViewIcon = ivViewIcon;
    this.logo = logo;
    this.rvVideoViews = rvVideoViews;
    this.tvGroupName = tvGroupName;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params. Attaching is left to addView so
    // that bind receives the layout's ConstraintLayout root rather than parent.
    View root = inflater.inflate(R.layout.video_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root. Lookups run in the same order as the fields, and the first null
   * stops the search.
   */
  @NonNull
  public static VideoGroupActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnCloseView;
      ImageView btnCloseView = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseView == null) {
        break missingId;
      }

      id = R.id.btnConfiguration;
      Button btnConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguration == null) {
        break missingId;
      }

      id = R.id.clCameras;
      LinearLayoutCompat clCameras = ViewBindings.findChildViewById(rootView, id);
      if (clCameras == null) {
        break missingId;
      }

      id = R.id.cvCameras;
      CardView cvCameras = ViewBindings.findChildViewById(rootView, id);
      if (cvCameras == null) {
        break missingId;
      }

      id = R.id.frameCard;
      FrameLayout frameCard = ViewBindings.findChildViewById(rootView, id);
      if (frameCard == null) {
        break missingId;
      }

      id = R.id.header;
      // Declared as plain View, so this lookup succeeds whatever class the header view has. The
      // typed lookups around it throw ClassCastException on a type mismatch.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivViewIcon;
      ImageView ivViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivViewIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rv_video_views;
      RecyclerView rvVideoViews = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoViews == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root needs no lookup; it is cast once here and once for rootView, and both give the
      // same object.
      ConstraintLayout vieContentPage = (ConstraintLayout) rootView;

      return new VideoGroupActivityBinding((ConstraintLayout) rootView, backgroundLayout,
          btnCloseView, btnConfiguration, clCameras, cvCameras, frameCard, header, ivViewIcon, logo,
          rvVideoViews, tvGroupName, vieContentPage);
    }
    // getResourceName yields the full package:type/entry name of the missing id, so the message
    // points to the exact layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
