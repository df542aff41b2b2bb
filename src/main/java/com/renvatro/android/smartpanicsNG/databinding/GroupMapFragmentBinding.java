/*
 * Holds direct references to the views of the group_map_fragment layout, so callers read fields
 * instead of searching the tree each time. The two inflate methods build the view tree and hand it
 * to bind. bind looks up fifteen required children by id in a fixed order and passes them, with
 * the root, to the private constructor. If any child cannot be found, bind throws a
 * NullPointerException naming the first missing id, so a returned object has every field set. The
 * root must be a RelativeLayout, and vieContentPage is that same root object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Instances come only from bind, because the constructor is private; an instance stores references
 * into one inflated tree and changes none of the views.
 */
public final class GroupMapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContentMap;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final AppCompatButton fraGroupMapBtnConfigMember;

  @NonNull
  public final RelativeLayout fraGroupMapLayMain;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivCerrar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llPerfil;

  @NonNull
  public final LinearLayout llUbi;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView tvNotPos;

  @NonNull
  public final TextView tvPhone;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final RelativeLayout viewLoading;

  /**
   * Only stores the references and checks none of them for null, relying on bind to have confirmed
   * every lookup first.
   */
  private GroupMapFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvContentMap,
      @NonNull CardView cvInfo, @NonNull AppCompatButton fraGroupMapBtnConfigMember,
      @NonNull RelativeLayout fraGroupMapLayMain, @NonNull ImageView ivAdmin,
      @NonNull ImageView ivCerrar, @NonNull ImageView ivImage, @NonNull LinearLayout llPerfil,
      @NonNull LinearLayout llUbi, @NonNull TextView tvDistance, @NonNull TextView tvFecha,
      @NonNull TextView tvNombre, @NonNull TextView tvNotPos, @NonNull TextView tvPhone,
      @NonNull RelativeLayout vieContentPage, @NonNull RelativeLayout viewLoading) {
    this.rootView = rootView;
    this.cvContentMap = cvContentMap;
    this.cvInfo = cvInfo;
    this.fraGroupMapBtnConfigMember = fraGroupMapBtnConfigMember;
    this.fraGroupMapLayMain = fraGroupMapLayMain;
    this.ivAdmin = ivAdmin;
    this.ivCerrar = ivCerrar;
    this.ivImage = ivImage;
    this.llPerfil = llPerfil;
    this.llUbi = llUbi;
    this.tvDistance = tvDistance;
    this.tvFecha = tvFecha;
    this.tvNombre = tvNombre;
    this.tvNotPos = tvNotPos;
    this.tvPhone = tvPhone;
    this.vieContentPage = vieContentPage;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params during
    // inflation; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.group_map_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMapFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run in this order, so when several views are missing the earliest one is reported;
    // for example, cvInfo is reported before tvPhone.
    missingId: {
      id = R.id.cvContentMap;
      // findChildViewById's result is taken as the declared type, so a view of another class under
      // this id makes the assignment throw ClassCastException rather than reach the null check.
      CardView cvContentMap = ViewBindings.findChildViewById(rootView, id);
      if (cvContentMap == null) {
        break missingId;
      }

      id = R.id.cvInfo;
      CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.fra_group_map_btn_config_member;
      AppCompatButton fraGroupMapBtnConfigMember = ViewBindings.findChildViewById(rootView, id);
      if (fraGroupMapBtnConfigMember == null) {
        break missingId;
      }

      id = R.id.fra_group_map_lay_main;
      RelativeLayout fraGroupMapLayMain = ViewBindings.findChildViewById(rootView, id);
      if (fraGroupMapLayMain == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.ivCerrar;
      ImageView ivCerrar = ViewBindings.findChildViewById(rootView, id);
      if (ivCerrar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llPerfil;
      LinearLayout llPerfil = ViewBindings.findChildViewById(rootView, id);
      if (llPerfil == null) {
        break missingId;
      }

      id = R.id.llUbi;
      LinearLayout llUbi = ViewBindings.findChildViewById(rootView, id);
      if (llUbi == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tvNombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tvNotPos;
      TextView tvNotPos = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPos == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a RelativeLayout throws
      // ClassCastException here, and only after every earlier lookup has succeeded.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // viewLoading is looked up after the root cast, so it is the last id that can appear in the
      // error message.
      id = R.id.view_loading;
      RelativeLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Reaching this line means all fifteen lookups returned a view, so none of the public fields
      // is null.
      return new GroupMapFragmentBinding((RelativeLayout) rootView, cvContentMap, cvInfo,
          fraGroupMapBtnConfigMember, fraGroupMapLayMain, ivAdmin, ivCerrar, ivImage, llPerfil,
          llUbi, tvDistance, tvFecha, tvNombre, tvNotPos, tvPhone, vieContentPage, viewLoading);
    }
    // Reached only through a break, so id holds the first missing view's id. For a missing tvPhone
    // the message ends with "com.renvatro.android.smartpanicsNG:id/tvPhone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
