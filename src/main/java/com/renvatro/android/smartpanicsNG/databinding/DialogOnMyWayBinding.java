/*
 * Binds the views of the dialog_on_my_way layout to typed fields, so callers can reach the cancel
 * and mode buttons, the hour and minute pickers and the header without repeating lookups. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child in a fixed
 * order. It returns a fully populated instance, or throws naming the first id it could not find.
 * All fields are final and set once, so a binding keeps the tree it was built from.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class DialogOnMyWayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final CardView buttonCancel;

  @NonNull
  public final CardView buttonTimeMode;

  @NonNull
  public final CardView buttonTrackingMode;

  @NonNull
  public final NumberPicker diaOnMyWayNumpickHours;

  @NonNull
  public final NumberPicker diaOnMyWayNumpickMinutes;

  @NonNull
  public final TextView dialogOnmywayTxt;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textviewHourMinuteSeparator;

  /**
   * This view is not looked up by id: bind assigns the root itself here, so this field and
   * getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a returned
   * binding is null.
   */
  private DialogOnMyWayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView buttonCancel,
      @NonNull CardView buttonTimeMode, @NonNull CardView buttonTrackingMode,
      @NonNull NumberPicker diaOnMyWayNumpickHours, @NonNull NumberPicker diaOnMyWayNumpickMinutes,
      @NonNull TextView dialogOnmywayTxt, @NonNull RelativeLayout header,
      @NonNull LinearLayout llBackTitle, @NonNull ImageView logo,
      @NonNull TextView textviewHourMinuteSeparator, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonCancel = buttonCancel;
    this.buttonTimeMode = buttonTimeMode;
    this.buttonTrackingMode = buttonTrackingMode;
    this.diaOnMyWayNumpickHours = diaOnMyWayNumpickHours;
    this.diaOnMyWayNumpickMinutes = diaOnMyWayNumpickMinutes;
    this.dialogOnmywayTxt = dialogOnmywayTxt;
    this.header = header;
    this.llBackTitle = llBackTitle;
    this.logo = logo;
    this.textviewHourMinuteSeparator = textviewHourMinuteSeparator;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnMyWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnMyWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for parent
    // and still return the layout's own root rather than parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_on_my_way, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnMyWayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw while id still holds that lookup's id.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      CardView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonTimeMode;
      CardView buttonTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimeMode == null) {
        break missingId;
      }

      id = R.id.buttonTrackingMode;
      CardView buttonTrackingMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrackingMode == null) {
        break missingId;
      }

      // Lookups run in this order, so if both pickers are absent only the hours picker's id is
      // reported.
      id = R.id.dia_on_my_way_numpick_hours;
      NumberPicker diaOnMyWayNumpickHours = ViewBindings.findChildViewById(rootView, id);
      if (diaOnMyWayNumpickHours == null) {
        break missingId;
      }

      id = R.id.dia_on_my_way_numpick_minutes;
      NumberPicker diaOnMyWayNumpickMinutes = ViewBindings.findChildViewById(rootView, id);
      if (diaOnMyWayNumpickMinutes == null) {
        break missingId;
      }

      id = R.id.dialog_onmyway_txt;
      TextView dialogOnmywayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogOnmywayTxt == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.textview_hour_minute_separator;
      TextView textviewHourMinuteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textviewHourMinuteSeparator == null) {
        break missingId;
      }

      // The child search looks only below rootView, so the content page, which is the root itself,
      // is taken by casting. A root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view message.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new DialogOnMyWayBinding((RelativeLayout) rootView, backgroundLayout, buttonCancel,
          buttonTimeMode, buttonTrackingMode, diaOnMyWayNumpickHours, diaOnMyWayNumpickMinutes,
          dialogOnmywayTxt, header, llBackTitle, logo, textviewHourMinuteSeparator, vieContentPage);
    }
    // getResourceName gives the package:type/entry form. For example, if header is missing after
    // the seven earlier lookups succeed, the message ends with that package's id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
