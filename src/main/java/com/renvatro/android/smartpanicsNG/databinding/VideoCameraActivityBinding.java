/*
 * Binds the video_camera_activity layout, giving typed, non-null access to fifteen child views
 * found by id, plus vieContentPage, which is the root itself. Among them are two ViewStubs, a
 * FrameLayout, and a TextureView that host the video surface, alongside the header, title, and
 * button views. inflate produces the view tree and hands the root to bind. bind checks each
 * required view in a fixed order and builds the binding only if all are found. The first absent
 * view stops the search and is reported by its resource name.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class VideoCameraActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final ImageView btnCloseCam;

  /**
   * camDivider and header are typed as plain View, so callers must cast them to use subclass
   * methods.
   */
  @NonNull
  public final View camDivider;

  @NonNull
  public final ConstraintLayout clCameras;

  @NonNull
  public final CardView cvCameras;

  @NonNull
  public final View header;

  @NonNull
  public final AppCompatImageButton ibSnapshot;

  @NonNull
  public final ImageView ivCamIcon;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final ImageView logo;

  /**
   * Inflating a ViewStub replaces it in the hierarchy. After that, this field and surfaceStub
   * still point at the stub, not at the view that took its place.
   */
  @NonNull
  public final ViewStub subtitlesSurfaceStub;

  @NonNull
  public final ViewStub surfaceStub;

  @NonNull
  public final TextView tvCamTitle;

  @NonNull
  public final FrameLayout videoSurfaceFrame;

  /**
   * This is the same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout vieContentPage;

  @NonNull
  public final TextureView vlcTextureView;

  /**
   * Private, so bind is the only caller. bind passes the same ConstraintLayout for both rootView
   * and vieContentPage.
   */
  private VideoCameraActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull ImageView btnCloseCam, @NonNull View camDivider,
      @NonNull ConstraintLayout clCameras, @NonNull CardView cvCameras, @NonNull View header,
      @NonNull AppCompatImageButton ibSnapshot, @NonNull ImageView ivCamIcon,
      @NonNull TextView labelDescription, @NonNull ImageView logo,
      @NonNull ViewStub subtitlesSurfaceStub, @NonNull ViewStub surfaceStub,
      @NonNull TextView tvCamTitle, @NonNull FrameLayout videoSurfaceFrame,
      @NonNull ConstraintLayout vieContentPage, @NonNull TextureView vlcTextureView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnCloseCam = btnCloseCam;
    this.camDivider = camDivider;
    this.clCameras = clCameras;
    this.cvCameras = cvCameras;
    this.header = header;
    this.ibSnapshot = ibSnapshot;
    this.ivCamIcon = ivCamIcon;
    this.labelDescription = labelDescription;
    this.logo = logo;
    this.subtitlesSurfaceStub = subtitlesSurfaceStub;
    this.surfaceStub = surfaceStub;
    this.tvCamTitle = tvCamTitle;
    this.videoSurfaceFrame = videoSurfaceFrame;
    this.vieContentPage = vieContentPage;
    this.vlcTextureView = vlcTextureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards makes bind receive the layout's
    // ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.video_camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCameraActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor with id set to the
    // failing view. Example: if both ibSnapshot and logo are absent, the search stops at
    // ibSnapshot, the message names it, and logo is never checked.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnCloseCam;
      ImageView btnCloseCam = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCam == null) {
        break missingId;
      }

      id = R.id.camDivider;
      View camDivider = ViewBindings.findChildViewById(rootView, id);
      if (camDivider == null) {
        break missingId;
      }

      id = R.id.clCameras;
      ConstraintLayout clCameras = ViewBindings.findChildViewById(rootView, id);
      if (clCameras == null) {
        break missingId;
      }

      id = R.id.cvCameras;
      CardView cvCameras = ViewBindings.findChildViewById(rootView, id);
      if (cvCameras == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ibSnapshot;
      AppCompatImageButton ibSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ibSnapshot == null) {
        break missingId;
      }

      id = R.id.ivCamIcon;
      ImageView ivCamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCamIcon == null) {
        break missingId;
      }

      id = R.id.labelDescription;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The resource ids here use underscore names while the fields use camel case, so search the
      // layout for subtitles_surface_stub, not subtitlesSurfaceStub.
      id = R.id.subtitles_surface_stub;
      ViewStub subtitlesSurfaceStub = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesSurfaceStub == null) {
        break missingId;
      }

      id = R.id.surface_stub;
      ViewStub surfaceStub = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub == null) {
        break missingId;
      }

      id = R.id.tvCamTitle;
      TextView tvCamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCamTitle == null) {
        break missingId;
      }

      id = R.id.video_surface_frame;
      FrameLayout videoSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here before vlc_texture_view is checked, so that view would not be
      // reported even if it were missing.
      ConstraintLayout vieContentPage = (ConstraintLayout) rootView;

      id = R.id.vlc_texture_view;
      TextureView vlcTextureView = ViewBindings.findChildViewById(rootView, id);
      if (vlcTextureView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts act on the same object, so the
      // second cannot fail once the first has passed.
      return new VideoCameraActivityBinding((ConstraintLayout) rootView, backgroundLayout,
          btnCloseCam, camDivider, clCameras, cvCameras, header, ibSnapshot, ivCamIcon,
          labelDescription, logo, subtitlesSurfaceStub, surfaceStub, tvCamTitle, videoSurfaceFrame,
          vieContentPage, vlcTextureView);
    }
    // Only reachable through a break. id holds the first view in lookup order that was not found,
    // and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
