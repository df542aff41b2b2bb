/*
 * Binds the views of the video_camera_views_9x_activity layout to typed fields so that callers can
 * reach each widget without their own id lookups. Both inflate overloads go through
 * inflate(inflater, parent, attach), which builds the view tree and passes its root to bind. bind
 * resolves every required child by resource id and only then calls the private constructor, so an
 * instance exists only when all lookups have succeeded. The fields are final and set once, and
 * they hold the views in the tree itself, so changes made through them show on screen. The
 * numbered widgets come in nine parallel sets that share the suffixes 1 to 9.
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

/**
 * Implements ViewBinding so that generic code can ask for getRoot. Every public field points into
 * the single tree whose root was handed to bind, so one binding instance belongs to exactly one
 * root view.
 */
public final class VideoCameraViews9xActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that is later stored in
   * vieContentPage, because bind passes the root cast to RelativeLayout for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  /**
   * The nine retry buttons are separate fields, with no array or list grouping them, so code that
   * handles them by index has to map each number to its field itself. The same holds for the
   * progress, surfaceStub, tvVid, videoSurfaceFrame and llView sets.
   */
  @NonNull
  public final AppCompatImageButton btnRetry1;

  @NonNull
  public final AppCompatImageButton btnRetry2;

  @NonNull
  public final AppCompatImageButton btnRetry3;

  @NonNull
  public final AppCompatImageButton btnRetry4;

  @NonNull
  public final AppCompatImageButton btnRetry5;

  @NonNull
  public final AppCompatImageButton btnRetry6;

  @NonNull
  public final AppCompatImageButton btnRetry7;

  @NonNull
  public final AppCompatImageButton btnRetry8;

  @NonNull
  public final AppCompatImageButton btnRetry9;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llRaw1;

  @NonNull
  public final LinearLayout llRaw2;

  @NonNull
  public final LinearLayout llRaw3;

  @NonNull
  public final LinearLayout llView1;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final LinearLayout llView3;

  @NonNull
  public final LinearLayout llView4;

  @NonNull
  public final LinearLayout llView5;

  @NonNull
  public final LinearLayout llView6;

  @NonNull
  public final LinearLayout llView7;

  @NonNull
  public final LinearLayout llView8;

  @NonNull
  public final LinearLayout llView9;

  @NonNull
  public final ImageView logo;

  /**
   * The progress bars are plain references to the views in the tree. Their visibility and progress
   * start as the layout sets them, and this class changes none of them.
   */
  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ProgressBar progress3;

  @NonNull
  public final ProgressBar progress4;

  @NonNull
  public final ProgressBar progress5;

  @NonNull
  public final ProgressBar progress6;

  @NonNull
  public final ProgressBar progress7;

  @NonNull
  public final ProgressBar progress8;

  @NonNull
  public final ProgressBar progress9;

  /**
   * A ViewStub is a placeholder. Once its inflate method runs, the stub removes itself from the
   * hierarchy and puts the inflated view in its place. This field then keeps pointing at a
   * detached stub, and a second inflate call on it fails with IllegalStateException.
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
  public final ViewStub surfaceStub5;

  @NonNull
  public final ViewStub surfaceStub6;

  @NonNull
  public final ViewStub surfaceStub7;

  @NonNull
  public final ViewStub surfaceStub8;

  @NonNull
  public final ViewStub surfaceStub9;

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
  public final TextView tvVid5;

  @NonNull
  public final TextView tvVid6;

  @NonNull
  public final TextView tvVid7;

  @NonNull
  public final TextView tvVid8;

  @NonNull
  public final TextView tvVid9;

  @NonNull
  public final FrameLayout videoSurfaceFrame1;

  @NonNull
  public final FrameLayout videoSurfaceFrame2;

  @NonNull
  public final FrameLayout videoSurfaceFrame3;

  @NonNull
  public final FrameLayout videoSurfaceFrame4;

  @NonNull
  public final FrameLayout videoSurfaceFrame5;

  @NonNull
  public final FrameLayout videoSurfaceFrame6;

  @NonNull
  public final FrameLayout videoSurfaceFrame7;

  @NonNull
  public final FrameLayout videoSurfaceFrame8;

  @NonNull
  public final FrameLayout videoSurfaceFrame9;

  /**
   * Unlike the other fields, this one is not looked up by id. bind fills it with the root view
   * itself, so it and getRoot return the identical RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private VideoCameraViews9xActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatImageButton btnRetry1,
      @NonNull AppCompatImageButton btnRetry2, @NonNull AppCompatImageButton btnRetry3,
      @NonNull AppCompatImageButton btnRetry4, @NonNull AppCompatImageButton btnRetry5,
      @NonNull AppCompatImageButton btnRetry6, @NonNull AppCompatImageButton btnRetry7,
      @NonNull AppCompatImageButton btnRetry8, @NonNull AppCompatImageButton btnRetry9,
      @NonNull RelativeLayout header, @NonNull LinearLayout llGroupName,
      @NonNull LinearLayout llRaw1, @NonNull LinearLayout llRaw2, @NonNull LinearLayout llRaw3,
      @NonNull LinearLayout llView1, @NonNull LinearLayout llView2, @NonNull LinearLayout llView3,
      @NonNull LinearLayout llView4, @NonNull LinearLayout llView5, @NonNull LinearLayout llView6,
      @NonNull LinearLayout llView7, @NonNull LinearLayout llView8, @NonNull LinearLayout llView9,
      @NonNull ImageView logo, @NonNull ProgressBar progress1, @NonNull ProgressBar progress2,
      @NonNull ProgressBar progress3, @NonNull ProgressBar progress4,
      @NonNull ProgressBar progress5, @NonNull ProgressBar progress6,
      @NonNull ProgressBar progress7, @NonNull ProgressBar progress8,
      @NonNull ProgressBar progress9, @NonNull ViewStub surfaceStub1, @NonNull ViewStub surfaceStub2,
      @NonNull ViewStub surfaceStub3, @NonNull ViewStub surfaceStub4, @NonNull ViewStub surfaceStub5,
      @NonNull ViewStub surfaceStub6, @NonNull ViewStub surfaceStub7, @NonNull ViewStub surfaceStub8,
      @NonNull ViewStub surfaceStub9, @NonNull TextView textTitle, @NonNull TextView tvGroupName,
      @NonNull TextView tvVid1, @NonNull TextView tvVid2, @NonNull TextView tvVid3,
      @NonNull TextView tvVid4, @NonNull TextView tvVid5, @NonNull TextView tvVid6,
      @NonNull TextView tvVid7, @NonNull TextView tvVid8, @NonNull TextView tvVid9,
      @NonNull FrameLayout videoSurfaceFrame1, @NonNull FrameLayout videoSurfaceFrame2,
      @NonNull FrameLayout videoSurfaceFrame3, @NonNull FrameLayout videoSurfaceFrame4,
      @NonNull FrameLayout videoSurfaceFrame5, @NonNull FrameLayout videoSurfaceFrame6,
      @NonNull FrameLayout videoSurfaceFrame7, @NonNull FrameLayout videoSurfaceFrame8,
      @NonNull FrameLayout videoSurfaceFrame9, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnRetry1 = btnRetry1;
    this.btnRetry2 = btnRetry2;
    this.btnRetry3 = btnRetry3;
    this.btnRetry4 = btnRetry4;
    this.btnRetry5 = btnRetry5;
    this.btnRetry6 = btnRetry6;
    this.btnRetry7 = btnRetry7;
    this.btnRetry8 = btnRetry8;
    this.btnRetry9 = btnRetry9;
    this.header = header;
    this.llGroupName = llGroupName;
    this.llRaw1 = llRaw1;
    this.llRaw2 = llRaw2;
    this.llRaw3 = llRaw3;
    this.llView1 = llView1;
    this.llView2 = llView2;
    this.llView3 = llView3;
    this.llView4 = llView4;
    this.llView5 = llView5;
    this.llView6 = llView6;
    this.llView7 = llView7;
    this.llView8 = llView8;
    this.llView9 = llView9;
    this.logo = logo;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.progress6 = progress6;
    this.progress7 = progress7;
    this.progress8 = progress8;
    this.progress9 = progress9;
    this.surfaceStub1 = surfaceStub1;
    this.surfaceStub2 = surfaceStub2;
    this.surfaceStub3 = surfaceStub3;
    this.surfaceStub4 = surfaceStub4;
    this.surfaceStub5 = surfaceStub5;
    this.surfaceStub6 = surfaceStub6;
    this.surfaceStub7 = surfaceStub7;
    this.surfaceStub8 = surfaceStub8;
    this.surfaceStub9 = surfaceStub9;
    this.textTitle = textTitle;
    this.tvGroupName = tvGroupName;
    this.tvVid1 = tvVid1;
    this.tvVid2 = tvVid2;
    this.tvVid3 = tvVid3;
    this.tvVid4 = tvVid4;
    this.tvVid5 = tvVid5;
    this.tvVid6 = tvVid6;
    this.tvVid7 = tvVid7;
    this.tvVid8 = tvVid8;
    this.tvVid9 = tvVid9;
    this.videoSurfaceFrame1 = videoSurfaceFrame1;
    this.videoSurfaceFrame2 = videoSurfaceFrame2;
    this.videoSurfaceFrame3 = videoSurfaceFrame3;
    this.videoSurfaceFrame4 = videoSurfaceFrame4;
    this.videoSurfaceFrame5 = videoSurfaceFrame5;
    this.videoSurfaceFrame6 = videoSurfaceFrame6;
    this.videoSurfaceFrame7 = videoSurfaceFrame7;
    this.videoSurfaceFrame8 = videoSurfaceFrame8;
    this.videoSurfaceFrame9 = videoSurfaceFrame9;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was handed to bind. The return type is narrowed from View to
    // RelativeLayout through a covariant override of the ViewBinding method.
    return rootView;
  }

  @NonNull
  public static VideoCameraViews9xActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes have no
    // parent to generate LayoutParams from. This suits a caller such as setContentView, which
    // supplies its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCameraViews9xActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams from
    // the parent's type and still return the inflated root. With true it would return the parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.video_camera_views_9x_activity, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException before bind runs. The @Nullable mark only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a required child is missing, the root is already inside
    // parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Works on any view tree built from a matching layout and inflates nothing itself. The root must
   * be a RelativeLayout, or the casts at the end throw ClassCastException after all the child
   * lookups have passed.
   */
  @NonNull
  public static VideoCameraViews9xActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // The labeled block works as a forward jump. A break missingId leaves it and lands on the
    // error path below, while full success returns from inside, so the code after the block runs
    // only on failure. id is declared outside the block so that it still holds the id that failed.
    missingId: {
      // Example: if backgroundLayout and btn_retry_1 are found but btn_retry_2 is not, id equals
      // R.id.btn_retry_2 at the break. The message names btn_retry_2 even if later views are
      // missing too; those are reported only once the earlier ones exist.
      id = R.id.backgroundLayout;
      // The typed local makes the generic result get cast at assignment. A child whose id matches
      // but whose class is not an ImageView therefore throws ClassCastException here rather than
      // being treated as missing.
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

      id = R.id.btn_retry_5;
      AppCompatImageButton btnRetry5 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry5 == null) {
        break missingId;
      }

      id = R.id.btn_retry_6;
      AppCompatImageButton btnRetry6 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry6 == null) {
        break missingId;
      }

      id = R.id.btn_retry_7;
      AppCompatImageButton btnRetry7 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry7 == null) {
        break missingId;
      }

      id = R.id.btn_retry_8;
      AppCompatImageButton btnRetry8 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry8 == null) {
        break missingId;
      }

      id = R.id.btn_retry_9;
      AppCompatImageButton btnRetry9 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry9 == null) {
        break missingId;
      }

      // Each lookup returns a single view for an id. If an id repeats within the tree, only one of
      // those views is reachable through this binding.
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

      id = R.id.llRaw3;
      LinearLayout llRaw3 = ViewBindings.findChildViewById(rootView, id);
      if (llRaw3 == null) {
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

      id = R.id.llView5;
      LinearLayout llView5 = ViewBindings.findChildViewById(rootView, id);
      if (llView5 == null) {
        break missingId;
      }

      id = R.id.llView6;
      LinearLayout llView6 = ViewBindings.findChildViewById(rootView, id);
      if (llView6 == null) {
        break missingId;
      }

      id = R.id.llView7;
      LinearLayout llView7 = ViewBindings.findChildViewById(rootView, id);
      if (llView7 == null) {
        break missingId;
      }

      id = R.id.llView8;
      LinearLayout llView8 = ViewBindings.findChildViewById(rootView, id);
      if (llView8 == null) {
        break missingId;
      }

      id = R.id.llView9;
      LinearLayout llView9 = ViewBindings.findChildViewById(rootView, id);
      if (llView9 == null) {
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

      id = R.id.progress5;
      ProgressBar progress5 = ViewBindings.findChildViewById(rootView, id);
      if (progress5 == null) {
        break missingId;
      }

      id = R.id.progress6;
      ProgressBar progress6 = ViewBindings.findChildViewById(rootView, id);
      if (progress6 == null) {
        break missingId;
      }

      id = R.id.progress7;
      ProgressBar progress7 = ViewBindings.findChildViewById(rootView, id);
      if (progress7 == null) {
        break missingId;
      }

      id = R.id.progress8;
      ProgressBar progress8 = ViewBindings.findChildViewById(rootView, id);
      if (progress8 == null) {
        break missingId;
      }

      id = R.id.progress9;
      ProgressBar progress9 = ViewBindings.findChildViewById(rootView, id);
      if (progress9 == null) {
        break missingId;
      }

      // The stubs must still be in the tree when bind runs. Once a stub has been inflated it has
      // left the hierarchy, so binding the same root again afterwards would not find the stub
      // itself.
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

      id = R.id.surface_stub5;
      ViewStub surfaceStub5 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub5 == null) {
        break missingId;
      }

      id = R.id.surface_stub6;
      ViewStub surfaceStub6 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub6 == null) {
        break missingId;
      }

      id = R.id.surface_stub7;
      ViewStub surfaceStub7 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub7 == null) {
        break missingId;
      }

      id = R.id.surface_stub8;
      ViewStub surfaceStub8 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub8 == null) {
        break missingId;
      }

      id = R.id.surface_stub9;
      ViewStub surfaceStub9 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub9 == null) {
        break missingId;
      }

      // Every lookup starts again from the root, so bind performs one tree search per field.
      // Keeping the returned binding avoids repeating that work.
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

      id = R.id.tvVid5;
      TextView tvVid5 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid5 == null) {
        break missingId;
      }

      id = R.id.tvVid6;
      TextView tvVid6 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid6 == null) {
        break missingId;
      }

      id = R.id.tvVid7;
      TextView tvVid7 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid7 == null) {
        break missingId;
      }

      id = R.id.tvVid8;
      TextView tvVid8 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid8 == null) {
        break missingId;
      }

      id = R.id.tvVid9;
      TextView tvVid9 = ViewBindings.findChildViewById(rootView, id);
      if (tvVid9 == null) {
        break missingId;
      }

      // The frames are looked up independently of the stubs. Nothing here checks that a frame and
      // a stub with the same number sit together, so how they relate is set by the layout alone.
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

      id = R.id.video_surface_frame5;
      FrameLayout videoSurfaceFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame5 == null) {
        break missingId;
      }

      id = R.id.video_surface_frame6;
      FrameLayout videoSurfaceFrame6 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame6 == null) {
        break missingId;
      }

      id = R.id.video_surface_frame7;
      FrameLayout videoSurfaceFrame7 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame7 == null) {
        break missingId;
      }

      id = R.id.video_surface_frame8;
      FrameLayout videoSurfaceFrame8 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame8 == null) {
        break missingId;
      }

      // This is the last child lookup. Getting past it means every required child was found with
      // the expected type.
      id = R.id.video_surface_frame9;
      FrameLayout videoSurfaceFrame9 = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceFrame9 == null) {
        break missingId;
      }

      // The root is never searched for by id, because the child search covers only views below it.
      // Instead the root itself fills vieContentPage, and the cast throws ClassCastException if
      // the root is some other type.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The same root is passed twice: once as rootView, for getRoot, and once as vieContentPage.
      // The arguments must follow the constructor's parameter order one for one.
      return new VideoCameraViews9xActivityBinding((RelativeLayout) rootView, backgroundLayout,
          btnRetry1, btnRetry2, btnRetry3, btnRetry4, btnRetry5, btnRetry6, btnRetry7, btnRetry8,
          btnRetry9, header, llGroupName, llRaw1, llRaw2, llRaw3, llView1, llView2, llView3, llView4,
          llView5, llView6, llView7, llView8, llView9, logo, progress1, progress2, progress3,
          progress4, progress5, progress6, progress7, progress8, progress9, surfaceStub1,
          surfaceStub2, surfaceStub3, surfaceStub4, surfaceStub5, surfaceStub6, surfaceStub7,
          surfaceStub8, surfaceStub9, textTitle, tvGroupName, tvVid1, tvVid2, tvVid3, tvVid4, tvVid5,
          tvVid6, tvVid7, tvVid8, tvVid9, videoSurfaceFrame1, videoSurfaceFrame2, videoSurfaceFrame3,
          videoSurfaceFrame4, videoSurfaceFrame5, videoSurfaceFrame6, videoSurfaceFrame7,
          videoSurfaceFrame8, videoSurfaceFrame9, vieContentPage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:type/entry, for example one ending in id/btn_retry_2, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers of bind and of both
    // inflate overloads need no throws clause. Nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
