/*
 * Binds the views of the widget_button_assistance layout to typed final fields, so callers reach
 * them without doing their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the seven child IDs in a fixed order and calls the private
 * constructor only when every one is found. If a view is missing, bind throws a
 * NullPointerException naming the first missing ID, so a returned instance never holds a null
 * field.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class WidgetButtonAssistanceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private, and callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnHomeAssistance;

  @NonNull
  public final ImageView ivAsistencia;

  @NonNull
  public final ImageView ivAsistencia2;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView txtWidgetAssistance;

  /**
   * Private, so bind is the only caller, and only after every lookup has succeeded; each field is
   * set once and stays non-null.
   */
  private WidgetButtonAssistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnHomeAssistance, @NonNull ImageView ivAsistencia,
      @NonNull ImageView ivAsistencia2, @NonNull RelativeLayout layoutIcon,
      @NonNull RelativeLayout layoutText, @NonNull ImageView semiCirculo,
      @NonNull TextView txtWidgetAssistance) {
    this.rootView = rootView;
    this.btnHomeAssistance = btnHomeAssistance;
    this.ivAsistencia = ivAsistencia;
    this.ivAsistencia2 = ivAsistencia2;
    this.layoutIcon = layoutIcon;
    this.layoutText = layoutText;
    this.semiCirculo = semiCirculo;
    this.txtWidgetAssistance = txtWidgetAssistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static WidgetButtonAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit the parent's type
    // without attaching the root. Attaching is done by addView below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_button_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static WidgetButtonAssistanceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the reported ID is the first
      // missing one in this sequence.
      id = R.id.btnHomeAssistance;
      ImageView btnHomeAssistance = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeAssistance == null) {
        break missingId;
      }

      id = R.id.ivAsistencia;
      ImageView ivAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (ivAsistencia == null) {
        break missingId;
      }

      id = R.id.ivAsistencia2;
      ImageView ivAsistencia2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAsistencia2 == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layoutText;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.semi_circulo;
      ImageView semiCirculo = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculo == null) {
        break missingId;
      }

      id = R.id.txtWidgetAssistance;
      TextView txtWidgetAssistance = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetAssistance == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; a root of any other type fails
      // here with ClassCastException rather than the missing-ID message.
      return new WidgetButtonAssistanceBinding((RelativeLayout) rootView, btnHomeAssistance,
          ivAsistencia, ivAsistencia2, layoutIcon, layoutText, semiCirculo, txtWidgetAssistance);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
