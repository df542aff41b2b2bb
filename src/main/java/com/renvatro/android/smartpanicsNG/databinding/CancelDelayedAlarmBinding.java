/*
 * Binds the cancel_delayed_alarm screen to twenty-one typed view fields under a RelativeLayout
 * root. These include cancel and fire-now cards, camera and five-minute rows, timer and progress
 * views, and header and logo images. inflate creates the hierarchy, optionally attaches it, and
 * passes its root to bind. bind looks up twenty children in a fixed order, failing on the first
 * one missing. It takes the remaining field, vieContentPage, from the root itself, then fills the
 * holder through the private constructor. Every field is final and non-null once a holder exists.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class CancelDelayedAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actEventEstaquiTxtTitleDel;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final LinearLayout buttonCamara;

  @NonNull
  public final CardView buttonCancel;

  @NonNull
  public final CardView buttonFireNow;

  @NonNull
  public final LinearLayout buttonFiveMin;

  @NonNull
  public final AppCompatButton cancelPhotoButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivSos;

  @NonNull
  public final TextView labelTimer;

  @NonNull
  public final LinearLayout layoutFirstRow;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressStatus;

  @NonNull
  public final TextView sendingImage;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvSos;

  /**
   * Refers to the same object as rootView; bind assigns it from the root by cast instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument can be null.
   */
  private CancelDelayedAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actEventEstaquiTxtTitleDel, @NonNull ImageView backgroundLayout,
      @NonNull LinearLayout buttonCamara, @NonNull CardView buttonCancel,
      @NonNull CardView buttonFireNow, @NonNull LinearLayout buttonFiveMin,
      @NonNull AppCompatButton cancelPhotoButton, @NonNull RelativeLayout header,
      @NonNull ImageView ivSos, @NonNull TextView labelTimer, @NonNull LinearLayout layoutFirstRow,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout llBackTitle, @NonNull ImageView logo,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressStatus,
      @NonNull TextView sendingImage, @NonNull TextView tvBtnCancel, @NonNull TextView tvSos,
      @NonNull RelativeLayout vieContentPage, @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.actEventEstaquiTxtTitleDel = actEventEstaquiTxtTitleDel;
    this.backgroundLayout = backgroundLayout;
    this.buttonCamara = buttonCamara;
    this.buttonCancel = buttonCancel;
    this.buttonFireNow = buttonFireNow;
    this.buttonFiveMin = buttonFiveMin;
    this.cancelPhotoButton = cancelPhotoButton;
    this.header = header;
    this.ivSos = ivSos;
    this.labelTimer = labelTimer;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutImage = layoutImage;
    this.llBackTitle = llBackTitle;
    this.logo = logo;
    this.progressBar = progressBar;
    this.progressStatus = progressStatus;
    this.sendingImage = sendingImage;
    this.tvBtnCancel = tvBtnCancel;
    this.tvSos = tvSos;
    this.vieContentPage = vieContentPage;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that is also exposed as vieContentPage.
    return rootView;
  }

  @NonNull
  public static CancelDelayedAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelDelayedAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the screen's own root, which bind casts
    // below. attachToParent true therefore relies on a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.cancel_delayed_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelDelayedAlarmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first absent id wins: a layout lacking both
      // labelTimer and logo reports labelTimer.
      id = R.id.act_event_estaqui_txt_title_del;
      TextView actEventEstaquiTxtTitleDel = ViewBindings.findChildViewById(rootView, id);
      if (actEventEstaquiTxtTitleDel == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonCamara;
      LinearLayout buttonCamara = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamara == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      CardView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonFireNow;
      CardView buttonFireNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFireNow == null) {
        break missingId;
      }

      id = R.id.buttonFiveMin;
      LinearLayout buttonFiveMin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFiveMin == null) {
        break missingId;
      }

      id = R.id.cancelPhotoButton;
      // The declared type must match the view in the layout. A different widget under this id
      // surfaces as a ClassCastException rather than the missing-view error.
      AppCompatButton cancelPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPhotoButton == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivSos;
      ImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      id = R.id.labelTimer;
      TextView labelTimer = ViewBindings.findChildViewById(rootView, id);
      if (labelTimer == null) {
        break missingId;
      }

      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.llBackTitle;
      LinearLayout llBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressStatus;
      RelativeLayout progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.sendingImage;
      TextView sendingImage = ViewBindings.findChildViewById(rootView, id);
      if (sendingImage == null) {
        break missingId;
      }

      id = R.id.tvBtnCancel;
      TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tvSos;
      TextView tvSos = ViewBindings.findChildViewById(rootView, id);
      if (tvSos == null) {
        break missingId;
      }

      // No search and no null check here: the root is always present, so this step can never reach
      // the error path.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // id is reassigned before the last lookup, so a missing viewContent is reported under its
      // own name rather than tvSos.
      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The (RelativeLayout) cast requires that root type; the same cast was already applied to
      // vieContentPage above.
      return new CancelDelayedAlarmBinding((RelativeLayout) rootView, actEventEstaquiTxtTitleDel,
          backgroundLayout, buttonCamara, buttonCancel, buttonFireNow, buttonFiveMin,
          cancelPhotoButton, header, ivSos, labelTimer, layoutFirstRow, layoutImage, llBackTitle,
          logo, progressBar, progressStatus, sendingImage, tvBtnCancel, tvSos, vieContentPage,
          viewContent);
    }
    // getResourceName maps the numeric id to its full resource name for the message. The exception
    // aborts the bind, so callers never see a partial holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
