/*
 * Gives typed access to the views of the video_camera_views_4x_activity layout, so callers can
 * reach them without calling findViewById. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required id in turn and packs the results into one instance
 * whose fields cannot be reassigned. bind can also be called directly on a tree built elsewhere.
 * The root RelativeLayout is returned by getRoot and is also exposed as vieContentPage.
 * Twenty-four of the public fields form six numbered sets running from 1 to 4: retry buttons,
 * llView layouts, progress bars, surface stubs, tvVid labels and surface frames.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class VideoCameraViews4xActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and handed out only through getRoot, and it is the same
   * object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final AppCompatImageButton btnRetry1;

  @NonNull
  public final AppCompatImageButton btnRetry2;

  @NonNull
  public final AppCompatImageButton btnRetry3;

  @NonNull
  public final AppCompatImageButton btnRetry4;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llRaw1;

  @NonNull
  public final LinearLayout llRaw2;

  @NonNull
  public final LinearLayout llView1;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final LinearLayout llView3;

  @NonNull
  public final LinearLayout llView4;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ProgressBar progress3;

  @NonNull
  public final ProgressBar progress4;

  /**
   * ViewStub.inflate replaces a stub in its parent with the inflated view. After that, this field
   * still points at the detached stub, so the caller must keep the view that inflate returns. A
   * second inflate on the same stub throws IllegalStateException because the stub no longer has a
   * parent.
   */
  @NonNull
  public final ViewStub surfaceStub1;

  @NonNull
  public final ViewStub surfaceStub2;

  @NonNull
  public final ViewStub surfaceStub3;

  @NonNull
  public final ViewStub surfaceStub4;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvVid1;

  @NonNull
  public final TextView tvVid2;

  @NonNull
  public final TextView tvVid3;

  @NonNull
  public final TextView tvVid4;

  @NonNull
  public final FrameLayout videoSurfaceFrame1;

  @NonNull
  public final FrameLayout videoSurfaceFrame2;

  @NonNull
  public final FrameLayout videoSurfaceFrame3;

  @NonNull
  public final FrameLayout videoSurfaceFrame4;

  /**
   * This is not a separate child view: bind fills it with the root itself, so this field and
   * getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them and does no checks of its own.
   */
  private VideoCameraViews4xActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatImageButton btnRetry1,
      @NonNull AppCompatImageButton btnRetry2, @NonNull AppCompatImageButton btnRetry3,
      @NonNull AppCompatImageButton btnRetry4, @NonNull RelativeLayout header,
      @NonNull LinearLayout llGroupName, @NonNull LinearLayout llRaw1, @NonNull LinearLayout llRaw2,
      @NonNull LinearLayout llView1, @NonNull LinearLayout llView2, @NonNull LinearLayout llView3,
      @NonNull LinearLayout llView4, @NonNull ImageView logo, @NonNull ProgressBar progress1,
      @NonNull ProgressBar progress2, @NonNull ProgressBar progress3, @NonNull ProgressBar progress4,
      @NonNull ViewStub surfaceStub1, @NonNull ViewStub surfaceStub2,
      @NonNull ViewStub surfaceStub3, @NonNull ViewStub surfaceStub4, @NonNull TextView textTitle,
      @NonNull TextView tvGroupName, @NonNull TextView tvVid1, @NonNull TextView tvVid2,
      @NonNull TextView tvVid3, @NonNull TextView tvVid4, @NonNull FrameLayout videoSurfaceFrame1,
      @NonNull FrameLayout videoSurfaceFrame2, @NonNull FrameLayout videoSurfaceFrame3,
      @NonNull FrameLayout videoSurfaceFrame4, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnRetry1 = btnRetry1;
    this.btnRetry2 = btnRetry2;
    this.btnRetry3 = btnRetry3;
    this.btnRetry4 = btnRetry4;
    this.header = header;
    this.llGroupName = llGroupName;
    this.llRaw1 = llRaw1;
    this.llRaw2 = llRaw2;
    this.llView1 = llView1;
    this.llView2 = llView2;
    this.llView3 = llView3;
    this.llView4 = llView4;
    this.logo = logo;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.surfaceStub1 = surfaceStub1;
    this.surfaceStub2 = surfaceStub2;
    this.surfaceStub3 = surfaceStub3;
    this.surfaceStub4 = surfaceStub4;
    this.textTitle = textTitle;
    this.tvGroupName = tvGroupName;
    this.tvVid1 = tvVid1;
    this.tvVid2 = tvVid2;
    this.tvVid3 = tvVid3;
    this.tvVid4 = tvVid4;
    this.videoSurfaceFrame1 = videoSurfaceFrame1;
    this.videoSurfaceFrame2 = videoSurfaceFrame2;
    this.videoSurfaceFrame3 = videoSurfaceFrame3;
    this.videoSurfaceFrame4 = videoSurfaceFrame4;
    this.vieContentPage = vieContentPage;
  }

  /**
   * Returns the root stored at construction. bind alone attaches nothing, so this root must be
   * passed to setContentView or added to a parent before the bound views can be shown.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent and no attach. The root therefore gets no
   * layout params from a parent and must be attached by the caller.
   */
  @NonNull
  public static VideoCameraViews4xActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static VideoCameraViews4xActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false even when attachToParent is true. Passing parent still lets
    // the inflater build the root's layout params from it. Attaching here would make inflate
    // return parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.video_camera_views_4x_activity, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child, using the layout
      // params built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a tree whose root is a RelativeLayout containing all thirty-two looked-up ids; it
   * inflates nothing itself. Once every lookup succeeds, a root of another type makes the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static VideoCameraViews4xActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup. When a lookup returns null, the break leaves
    // this block with id naming that view, and control falls through to the throw after it. Only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.backgroundLayout;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the id. The result is cast to the declared type on assignment, so a view
      // with the right id but another class throws ClassCastException instead of breaking out.
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btn_retry_1;
      AppCompatImageButton btnRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry1 == null) {
        break missingId;
      }

      id = R.id.btn_retry_2;
      AppCompatImageButton btnRetry2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry2 == null) {
        break missingId;
      }

      id = R.id.btn_retry_3;
      AppCompatImageButton btnRetry3 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry3 == null) {
        break missingId;
      }

      id = R.id.btn_retry_4;
      AppCompatImageButton btnRetry4 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry4 == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.llGroupName;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.llRaw1;
      LinearLayout llRaw1 = ViewBindings.findChildViewById(rootView, id);
      if (llRaw1 == null) {
        break missingId;
      }

      id = R.id.llRaw2;
      LinearLayout llRaw2 = ViewBindings.findChildViewById(rootView, id);
      if (llRaw2 == null) {
        break missingId;
      }

      id = R.id.llView1;
      LinearLayout llView1 = ViewBindings.findChildViewById(rootView, id);
      if (llView1 == null) {
        break missingId;
      }

      id = R.id.llView2;
      LinearLayout llView2 = ViewBindings.findChildViewById(rootView, id);
      if (llView2 == null) {
        break missingId;
      }

      id = R.id.llView3;
      LinearLayout llView3 = ViewBindings.findChildViewById(rootView, id);
      if (llView3 == null) {
        break missingId;
      }

      id = R.id.llView4;
      LinearLayout llView4 = ViewBindings.findChildViewById(rootView, id);
      if (llView4 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress1;
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      ProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.surface_stub1;
      ViewStub surfaceStub1 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub1 == null) {
        break missingId;
      }

      id = R.id.surface_stub2;
      ViewStub surfaceStub2 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub2 == null) {
        break missingId;
      }

      id = R.id.surface_stub3;
      ViewStub surfaceStub3 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub3 == null) {
        break missingId;
      }

      id = R.id.surface_stub4;
      ViewStub surfaceStub4 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub4 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvVid1;
      TextView tvVid1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid1 == null) {
        break missingId;
      }

      id = R.id.tvVid2;
      TextView tvVid2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid2 == null) {
        break missingId;
      }

      id = R.id.tvVid3;
      TextView tvVid3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid3 == null) {
        break missingId;
      }

      id = R.id.tvVid4;
      TextView tvVid4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid4 == null) {
        break missingId;
      }

      id = R.id.video_surface_frame1;
      FrameLayout videoSurfaceFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame1 == null) {
        break missingId;
      }

      id = R.id.video_surface_frame2;
      FrameLayout videoSurfaceFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame2 == null) {
        break missingId;
      }

      id = R.id.video_surface_frame3;
      FrameLayout videoSurfaceFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame3 == null) {
        break missingId;
      }

      id = R.id.video_surface_frame4;
      FrameLayout videoSurfaceFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame4 == null) {
        break missingId;
      }

      // The root doubles as vieContentPage, so that field needs no lookup and can never be
      // missing.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Reached only after all thirty-two lookups succeed, so every argument is non-null, as the
      // field annotations require.
      return new VideoCameraViews4xActivityBinding((RelativeLayout) rootView, backgroundLayout,
          btnRetry1, btnRetry2, btnRetry3, btnRetry4, header, llGroupName, llRaw1, llRaw2, llView1,
          llView2, llView3, llView4, logo, progress1, progress2, progress3, progress4, surfaceStub1,
          surfaceStub2, surfaceStub3, surfaceStub4, textTitle, tvGroupName, tvVid1, tvVid2, tvVid3,
          tvVid4, videoSurfaceFrame1, videoSurfaceFrame2, videoSurfaceFrame3, videoSurfaceFrame4,
          vieContentPage);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message.
    // The throw ends binding, so a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
