/*
 * Holds typed references to the views of the on_my_way_mode layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each of the fourteen required children by id and either returns a fully populated
 * instance or throws, naming the first id it could not find. The constructor is private, so bind
 * is the only way to get an instance, and every public field is non-null once a caller holds one.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class OnMyWayModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actEventEstaquiTxtTitle;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonTimeMode;

  @NonNull
  public final AppCompatButton buttonTrackingMode;

  @NonNull
  public final RelativeLayout contentTimer;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutDistance;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTracking;

  @NonNull
  public final AppCompatSeekBar seekBarTimer;

  @NonNull
  public final ImageView sep;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private OnMyWayModeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actEventEstaquiTxtTitle, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatButton buttonTimeMode, @NonNull AppCompatButton buttonTrackingMode,
      @NonNull RelativeLayout contentTimer, @NonNull TextView labelTime,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout layoutDistance,
      @NonNull RelativeLayout layoutTime, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout layoutTracking, @NonNull AppCompatSeekBar seekBarTimer,
      @NonNull ImageView sep, @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.actEventEstaquiTxtTitle = actEventEstaquiTxtTitle;
    this.buttonCancel = buttonCancel;
    this.buttonTimeMode = buttonTimeMode;
    this.buttonTrackingMode = buttonTrackingMode;
    this.contentTimer = contentTimer;
    this.labelTime = labelTime;
    this.layoutBottom = layoutBottom;
    this.layoutDistance = layoutDistance;
    this.layoutTime = layoutTime;
    this.layoutTop = layoutTop;
    this.layoutTracking = layoutTracking;
    this.seekBarTimer = seekBarTimer;
    this.sep = sep;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnMyWayModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnMyWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params here.
    // Inflating with attach set to true would return the parent rather than the layout root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.on_my_way_mode, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnMyWayModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break the value left in id is the one
    // reported below. Checks run in this fixed order: if both buttonCancel and labelTime are
    // absent, only buttonCancel is named.
    missingId: {
      id = R.id.act_event_estaqui_txt_title;
      // findChildViewById searches below rootView and skips rootView itself. If a view with this
      // id exists but is not a TextView, the assignment throws ClassCastException instead of
      // reporting it as missing.
      TextView actEventEstaquiTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (actEventEstaquiTxtTitle == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonTimeMode;
      AppCompatButton buttonTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimeMode == null) {
        break missingId;
      }

      id = R.id.buttonTrackingMode;
      AppCompatButton buttonTrackingMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrackingMode == null) {
        break missingId;
      }

      id = R.id.contentTimer;
      RelativeLayout contentTimer = ViewBindings.findChildViewById(rootView, id);
      if (contentTimer == null) {
        break missingId;
      }

      id = R.id.labelTime;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutDistance;
      RelativeLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutTracking;
      LinearLayout layoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (layoutTracking == null) {
        break missingId;
      }

      id = R.id.seekBarTimer;
      AppCompatSeekBar seekBarTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTimer == null) {
        break missingId;
      }

      id = R.id.sep;
      ImageView sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Even with all fourteen children present, a root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new OnMyWayModeBinding((RelativeLayout) rootView, actEventEstaquiTxtTitle, buttonCancel,
          buttonTimeMode, buttonTrackingMode, contentTimer, labelTime, layoutBottom, layoutDistance,
          layoutTime, layoutTop, layoutTracking, seekBarTimer, sep, viewContent);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message points at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
