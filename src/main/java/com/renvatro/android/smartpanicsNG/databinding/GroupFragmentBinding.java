/*
 * Binds the group_fragment layout, rooted at a RelativeLayout, to fields for two CardViews, a
 * FrameLayout, two LinearLayouts, a child RelativeLayout, an ImageView and a TextView. The inflate
 * overloads build the view tree and pass it to bind, which finds the eight children by id in a
 * fixed order and throws on the first one that is absent. vieContentPage is taken from the root
 * itself rather than by id, so vieContentPage and getRoot refer to the same view.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class GroupFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnAddMember;

  @NonNull
  public final CardView btnGrupos;

  @NonNull
  public final FrameLayout flGroup;

  @NonNull
  public final LinearLayout fraMovLayMain;

  /**
   * A child RelativeLayout found under its own id; unlike vieContentPage, it is not the root.
   */
  @NonNull
  public final RelativeLayout fraMovLayModuledisabled;

  @NonNull
  public final ImageView ivImageButton;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvTitleButton;

  /**
   * Always the same object as rootView, because bind assigns it from the cast root; no lookup can
   * fail for it.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Three arguments share the RelativeLayout type: the root, fraMovLayModuledisabled and
   * vieContentPage. Swapping them in bind's call would still compile, so the order here must match
   * that call.
   */
  private GroupFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnAddMember,
      @NonNull CardView btnGrupos, @NonNull FrameLayout flGroup,
      @NonNull LinearLayout fraMovLayMain,
      @NonNull RelativeLayout fraMovLayModuledisabled, @NonNull ImageView ivImageButton,
      @NonNull LinearLayout llButtons, @NonNull TextView tvTitleButton,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnAddMember = btnAddMember;
    this.btnGrupos = btnGrupos;
    this.flGroup = flGroup;
    this.fraMovLayMain = fraMovLayMain;
    this.fraMovLayModuledisabled = fraMovLayModuledisabled;
    this.ivImageButton = ivImageButton;
    this.llButtons = llButtons;
    this.tvTitleButton = tvTitleButton;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the attach step follows separately, so bind always receives
    // the layout root. Passing attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first of eight lookups, and id is reassigned before each one, so after a break
      // it names the view that was missing. With btnGrupos and flGroup both absent, the lookups
      // stop at btnGrupos.
      id = R.id.btnAddMember;
      CardView btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.btnGrupos;
      CardView btnGrupos = ViewBindings.findChildViewById(rootView, id);
      if (btnGrupos == null) {
        break missingId;
      }

      id = R.id.flGroup;
      FrameLayout flGroup = ViewBindings.findChildViewById(rootView, id);
      if (flGroup == null) {
        break missingId;
      }

      id = R.id.fra_mov_lay_main;
      LinearLayout fraMovLayMain = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayMain == null) {
        break missingId;
      }

      id = R.id.fra_mov_lay_moduledisabled;
      RelativeLayout fraMovLayModuledisabled = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayModuledisabled == null) {
        break missingId;
      }

      id = R.id.ivImageButton;
      ImageView ivImageButton = ViewBindings.findChildViewById(rootView, id);
      if (ivImageButton == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvTitleButton;
      TextView tvTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view error. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new GroupFragmentBinding((RelativeLayout) rootView, btnAddMember, btnGrupos, flGroup,
          fraMovLayMain, fraMovLayModuledisabled, ivImageButton, llButtons, tvTitleButton,
          vieContentPage);
    }
    // Only reached by a break; getResourceName turns the stored id into the full resource name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
