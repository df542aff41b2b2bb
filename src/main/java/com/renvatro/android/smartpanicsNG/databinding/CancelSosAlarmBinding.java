/*
 * Maps the cancel_sos_alarm screen onto twelve typed view fields under a RelativeLayout root.
 * These include cancel and fire-now cards, a timer label, top and bottom sections, a header and a
 * logo. The inflate overloads build the hierarchy and pass it to bind. bind looks up eleven
 * children in a set order and throws on the first one missing. It takes vieContentPage from the
 * root itself before building the holder. Every field is final, so the holder is a fixed snapshot
 * of this view tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class CancelSosAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actEventEstaquiTxtTitle;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final CardView buttonCancel;

  @NonNull
  public final CardView buttonFireNow;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView labelTimer;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final ImageView logo;

  /**
   * The same object as rootView, taken directly from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * Reached only from bind after all eleven lookups returned views, so each field is non-null.
   */
  private CancelSosAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actEventEstaquiTxtTitle, @NonNull ImageView backgroundLayout,
      @NonNull CardView buttonCancel, @NonNull CardView buttonFireNow,
      @NonNull RelativeLayout header, @NonNull TextView labelTimer,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout llBackTitle, @NonNull ImageView logo,
      @NonNull RelativeLayout vieContentPage, @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.actEventEstaquiTxtTitle = actEventEstaquiTxtTitle;
    this.backgroundLayout = backgroundLayout;
    this.buttonCancel = buttonCancel;
    this.buttonFireNow = buttonFireNow;
    this.header = header;
    this.labelTimer = labelTimer;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llBackTitle = llBackTitle;
    this.logo = logo;
    this.vieContentPage = vieContentPage;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelSosAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is detached and its layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelSosAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false returns the inflated root, which bind needs, while the parent still
    // supplies layout parameters. Attaching by hand means attachToParent true must come with a
    // non-null parent.
    View root = inflater.inflate(R.layout.cancel_sos_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelSosAlarmBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is the failed one whenever control
    // breaks out of the block.
    int id;
    missingId: {
      // The order of these lookups decides which missing view is reported when several are absent.
      id = R.id.act_event_estaqui_txt_title;
      TextView actEventEstaquiTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (actEventEstaquiTxtTitle == null) {
        break missingId;
      }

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

      id = R.id.buttonFireNow;
      CardView buttonFireNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFireNow == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.labelTimer;
      TextView labelTimer = ViewBindings.findChildViewById(rootView, id);
      if (labelTimer == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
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

      // This step has no null check because the root itself is the value, so it cannot fail and
      // leaves id unchanged.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Reassigning id here makes a missing viewContent report its own name rather than logo.
      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails the cast even though every lookup
      // succeeded.
      return new CancelSosAlarmBinding((RelativeLayout) rootView, actEventEstaquiTxtTitle,
          backgroundLayout, buttonCancel, buttonFireNow, header, labelTimer, layoutBottom,
          layoutTop, llBackTitle, logo, vieContentPage, viewContent);
    }
    // The message carries the full resource name from getResourceName, and throwing ensures no
    // incomplete holder escapes bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
