/*
 * Wraps the config_bt_action_activity layout in a binding whose final fields point at its views.
 * Callers inflate it through either inflate overload, which both hand the tree to bind, or pass an
 * inflated root straight to bind. bind checks the required children one by one, sets the root as
 * vieContentPage, and then checks viewBtActions last. Any missing view stops the checks and raises
 * an exception carrying that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Represents the layout for the Bluetooth action configuration activity. This layout contains
 * views for managing Bluetooth actions, including buttons for testing and deleting actions.
 */
public final class ConfigBtActionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final AppCompatButton buttonPanicEliminar;

  @NonNull
  public final AppCompatButton buttonPanicTest;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutPanicBtnNext;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textViewBtAction;

  @NonNull
  public final TextView textViewPanicBtn;

  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final RelativeLayout viewBtActions;

  private ConfigBtActionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton buttonPanicEliminar,
      @NonNull AppCompatButton buttonPanicTest, @NonNull RelativeLayout header,
      @NonNull ImageView imageView1, @NonNull LinearLayout layoutPanicBtnNext,
      @NonNull ImageView logo, @NonNull TextView textViewBtAction,
      @NonNull TextView textViewPanicBtn, @NonNull RelativeLayout vieContentPage,
      @NonNull RelativeLayout viewBtActions) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonPanicEliminar = buttonPanicEliminar;
    this.buttonPanicTest = buttonPanicTest;
    this.header = header;
    this.imageView1 = imageView1;
    this.layoutPanicBtnNext = layoutPanicBtnNext;
    this.logo = logo;
    this.textViewBtAction = textViewBtAction;
    this.textViewPanicBtn = textViewPanicBtn;
    this.vieContentPage = vieContentPage;
    this.viewBtActions = viewBtActions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigBtActionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigBtActionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater only borrows parent for layout params. The
    // explicit addView then attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.config_bt_action_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigBtActionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still naming the view that failed, which the code after
    // the block turns into the message.
    missingId: {
      id = R.id.backgroundLayout;
      // The result is cast to the field's widget type, so a view with this ID but of another class
      // fails with ClassCastException rather than the missing-view exception.
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonPanicEliminar;
      AppCompatButton buttonPanicEliminar = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanicEliminar == null) {
        break missingId;
      }

      id = R.id.buttonPanicTest;
      AppCompatButton buttonPanicTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanicTest == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layoutPanicBtnNext;
      LinearLayout layoutPanicBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanicBtnNext == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textViewBtAction;
      TextView textViewBtAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewBtAction == null) {
        break missingId;
      }

      id = R.id.textViewPanicBtn;
      TextView textViewPanicBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewPanicBtn == null) {
        break missingId;
      }

      // The cast runs before viewBtActions is checked. If rootView is not a RelativeLayout, it
      // throws ClassCastException here, before a missing viewBtActions could be reported.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewBtActions;
      // Unlike the other layouts, one lookup comes after the root cast. A null here still breaks
      // out with id set to R.id.viewBtActions.
      RelativeLayout viewBtActions = ViewBindings.findChildViewById(rootView, id);
      if (viewBtActions == null) {
        break missingId;
      }

      return new ConfigBtActionActivityBinding((RelativeLayout) rootView, backgroundLayout,
          buttonPanicEliminar, buttonPanicTest, header, imageView1, layoutPanicBtnNext, logo,
          textViewBtAction, textViewPanicBtn, vieContentPage, viewBtActions);
    }
    // getResourceName turns the numeric ID into its full name, for example
    // package:id/viewBtActions when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
