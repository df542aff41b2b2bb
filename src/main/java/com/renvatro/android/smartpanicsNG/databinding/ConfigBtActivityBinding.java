/*
 * Gives typed access to the config_bt_activity layout, including a ViewPager and two CardView
 * children, through final fields that are set once. inflate builds the view tree and passes it to
 * bind. bind fetches the children in a fixed order and constructs the object only if each one is
 * found. A missing child raises an exception that names its ID.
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
import androidx.viewpager.widget.ViewPager;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Represents the layout binding for the Bluetooth configuration activity in the application.
 *
 * This class provides a structured way to access and interact with the views defined
 * in the activity's layout XML file.
 */
public final class ConfigBtActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView buttonSettingsNext;

  @NonNull
  public final ViewPager configPager;

  @NonNull
  public final CardView cvBt;

  @NonNull
  public final LinearLayout layoutSettingsBtns;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleButton;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ConfigBtActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView buttonSettingsNext, @NonNull ViewPager configPager,
      @NonNull CardView cvBt, @NonNull LinearLayout layoutSettingsBtns,
      @NonNull LinearLayout llHeader, @NonNull TextView tvTitle, @NonNull TextView tvTitleButton,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonSettingsNext = buttonSettingsNext;
    this.configPager = configPager;
    this.cvBt = cvBt;
    this.layoutSettingsBtns = layoutSettingsBtns;
    this.llHeader = llHeader;
    this.tvTitle = tvTitle;
    this.tvTitleButton = tvTitleButton;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigBtActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigBtActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params. Attaching goes through addView
    // instead, so when attachToParent is true, parent cannot be null.
    View root = inflater.inflate(R.layout.config_bt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigBtActivityBinding bind(@NonNull View rootView) {
    int id;
    // Reassigning id before every lookup keeps the ID of the most recent attempt. A break
    // therefore always leaves it naming the child that was absent.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonSettingsNext;
      CardView buttonSettingsNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsNext == null) {
        break missingId;
      }

      id = R.id.configPager;
      // Unlike the other fields, the pager is typed as ViewPager, so the view found under this ID
      // must be that class or a subclass, or the assignment fails on its cast.
      ViewPager configPager = ViewBindings.findChildViewById(rootView, id);
      if (configPager == null) {
        break missingId;
      }

      id = R.id.cvBt;
      CardView cvBt = ViewBindings.findChildViewById(rootView, id);
      if (cvBt == null) {
        break missingId;
      }

      id = R.id.layoutSettingsBtns;
      LinearLayout layoutSettingsBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsBtns == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleButton;
      TextView tvTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleButton == null) {
        break missingId;
      }

      // vieContentPage is the root itself, not a child, so findChildViewById would not find it;
      // the cast needs no null check.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ConfigBtActivityBinding((RelativeLayout) rootView, btnCerrar, buttonSettingsNext,
          configPager, cvBt, layoutSettingsBtns, llHeader, tvTitle, tvTitleButton, vieContentPage);
    }
    // Runs only after a break. For example, if configPager is absent, the message ends with
    // package:id/configPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
