/*
 * Binds the alarm item card layout to typed fields. inflate builds the tree unattached, optionally
 * adds it to a parent, then calls bind. bind treats the root as a CardView and finds six required
 * descendants in a fixed order. A missing descendant ends binding with a NullPointerException
 * naming its resource id, so callers never receive a partly filled instance. The root is exposed
 * twice, through getRoot and through cardView.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemAlarmFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root card itself rather than a child; bind assigns it from the same cast view as
   * rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox checkboxAlarm;

  @NonNull
  public final ImageView imgItemAlarm;

  @NonNull
  public final FrameLayout itemAlarmPressedBackground;

  @NonNull
  public final LinearLayout layImgText;

  @NonNull
  public final RelativeLayout layItemAlarm;

  @NonNull
  public final TextView txtItemAlarm;

  private ItemAlarmFragmentBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CheckBox checkboxAlarm, @NonNull ImageView imgItemAlarm,
      @NonNull FrameLayout itemAlarmPressedBackground, @NonNull LinearLayout layImgText,
      @NonNull RelativeLayout layItemAlarm, @NonNull TextView txtItemAlarm) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkboxAlarm = checkboxAlarm;
    this.imgItemAlarm = imgItemAlarm;
    this.itemAlarmPressedBackground = itemAlarmPressedBackground;
    this.layImgText = layImgText;
    this.layItemAlarm = layItemAlarm;
    this.txtItemAlarm = txtItemAlarm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout params are derived from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; parent, when given, only shapes its
    // layout params until the addView below. A null parent with attachToParent set to true throws
    // at addView.
    View root = inflater.inflate(R.layout.item_alarm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the error.
    int id;
    missingId: {
      // The root is cast first, so a layout whose top element is not a CardView throws
      // ClassCastException before any child is checked.
      CardView cardView = (CardView) rootView;

      // Checks run in declaration order. If both the checkbox and the image are absent, only
      // checkbox_alarm is reported, because the first null breaks out immediately.
      id = R.id.checkbox_alarm;
      CheckBox checkboxAlarm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAlarm == null) {
        break missingId;
      }

      id = R.id.img_item_alarm;
      ImageView imgItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAlarm == null) {
        break missingId;
      }

      id = R.id.item_alarm_pressed_background;
      FrameLayout itemAlarmPressedBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmPressedBackground == null) {
        break missingId;
      }

      id = R.id.lay_img_text;
      LinearLayout layImgText = ViewBindings.findChildViewById(rootView, id);
      if (layImgText == null) {
        break missingId;
      }

      id = R.id.lay_item_alarm;
      RelativeLayout layItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layItemAlarm == null) {
        break missingId;
      }

      id = R.id.txt_item_alarm;
      TextView txtItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (txtItemAlarm == null) {
        break missingId;
      }

      // All six children were found, so every constructor argument is non-null.
      return new ItemAlarmFragmentBinding((CardView) rootView, cardView, checkboxAlarm,
          imgItemAlarm, itemAlarmPressedBackground, layImgText, layItemAlarm, txtItemAlarm);
    }
    // id still holds the value set just before the failed lookup, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
