/*
 * Holds typed references to the views of the activity_select_address layout so callers never look
 * ids up themselves. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or hands an already inflated root straight to bind. bind searches for
 * twenty-six descendant views by id in a fixed order and builds an instance only when every one is
 * found; otherwise it throws, naming the first id it could not find. The fields are final and set
 * once, so views added or replaced in the tree afterwards are not reflected here.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field of a
 * live instance points to a view that was actually found.
 */
public final class ActivitySelectAddressBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final ImageView btnCerrarFavOptions;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final CardView buttonAccept;

  @NonNull
  public final ImageView buttonCenter;

  @NonNull
  public final TextView dialogOnmywayTxt;

  /**
   * The only EditText among the bound views.
   */
  @NonNull
  public final EditText etNameFav;

  @NonNull
  public final ImageView favButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final RelativeLayout layoutMap;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final LinearLayout llBtnFav;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFav;

  @NonNull
  public final LinearLayout llFavOptions;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ImageView logo;

  /**
   * Only located by bind; nothing is configured on it here, so any adapter or other setup is left
   * to the caller.
   */
  @NonNull
  public final RecyclerView rvFav;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewEstimate;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Only stores references; bind has already checked every argument, so none arrives null.
   */
  private ActivitySelectAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull ImageView backgroundLayout,
      @NonNull ImageView btnCerrar, @NonNull ImageView btnCerrarFavOptions,
      @NonNull CardView btnVolver, @NonNull CardView buttonAccept, @NonNull ImageView buttonCenter,
      @NonNull TextView dialogOnmywayTxt, @NonNull EditText etNameFav, @NonNull ImageView favButton,
      @NonNull RelativeLayout header, @NonNull ImageView ivMarker,
      @NonNull RelativeLayout layoutMap, @NonNull LinearLayout llBackTitle,
      @NonNull LinearLayout llBtnFav, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llFav,
      @NonNull LinearLayout llFavOptions, @NonNull LinearLayout llHeader,
      @NonNull ImageView logo, @NonNull RecyclerView rvFav, @NonNull TextView textViewAddress,
      @NonNull TextView textViewEstimate, @NonNull TextView tvAccept, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.backgroundLayout = backgroundLayout;
    this.btnCerrar = btnCerrar;
    this.btnCerrarFavOptions = btnCerrarFavOptions;
    this.btnVolver = btnVolver;
    this.buttonAccept = buttonAccept;
    this.buttonCenter = buttonCenter;
    this.dialogOnmywayTxt = dialogOnmywayTxt;
    this.etNameFav = etNameFav;
    this.favButton = favButton;
    this.header = header;
    this.ivMarker = ivMarker;
    this.layoutMap = layoutMap;
    this.llBackTitle = llBackTitle;
    this.llBtnFav = llBtnFav;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.llFav = llFav;
    this.llFavOptions = llFavOptions;
    this.llHeader = llHeader;
    this.logo = logo;
    this.rvFav = rvFav;
    this.textViewAddress = textViewAddress;
    this.textViewEstimate = textViewEstimate;
    this.tvAccept = tvAccept;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top of the inflated tree, the view a caller gives to setContentView or adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the result stands alone and nothing is added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, because LayoutInflater
    // would otherwise return the parent rather than the new root, and bind needs the root; the
    // parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every route to an instance ends here, so inflating and binding an existing view demand the
    // same required views.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, such as a root inflated elsewhere; the
   * root must be a RelativeLayout or the later cast throws ClassCastException.
   */
  @NonNull
  public static ActivitySelectAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both etNameFav and rvFav were absent the exception
      // would name etNameFav and rvFav would never be searched.
      id = R.id.addressLayout;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // returning null when nothing carries the id; a root that is not a ViewGroup fails at this
      // first lookup.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnCerrarFavOptions;
      ImageView btnCerrarFavOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarFavOptions == null) {
        break missingId;
      }

      id = R.id.btnVolver;
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      CardView buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonCenter;
      ImageView buttonCenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCenter == null) {
        break missingId;
      }

      id = R.id.dialog_onmyway_txt;
      TextView dialogOnmywayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogOnmywayTxt == null) {
        break missingId;
      }

      id = R.id.etNameFav;
      EditText etNameFav = ViewBindings.findChildViewById(rootView, id);
      if (etNameFav == null) {
        break missingId;
      }

      id = R.id.favButton;
      ImageView favButton = ViewBindings.findChildViewById(rootView, id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivMarker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      RelativeLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.llBackTitle;
      LinearLayout llBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = R.id.llBtnFav;
      LinearLayout llBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (llBtnFav == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llFav;
      LinearLayout llFav = ViewBindings.findChildViewById(rootView, id);
      if (llFav == null) {
        break missingId;
      }

      id = R.id.llFavOptions;
      LinearLayout llFavOptions = ViewBindings.findChildViewById(rootView, id);
      if (llFavOptions == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rvFav;
      RecyclerView rvFav = ViewBindings.findChildViewById(rootView, id);
      if (rvFav == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewEstimate;
      TextView textViewEstimate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstimate == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is used directly because it is not a child and so cannot be found by
      // findChildViewById.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The root is cast again for rootView, so both fields reference the same object.
      return new ActivitySelectAddressBinding((RelativeLayout) rootView, addressLayout,
          backgroundLayout, btnCerrar, btnCerrarFavOptions, btnVolver, buttonAccept, buttonCenter,
          dialogOnmywayTxt, etNameFav, favButton, header, ivMarker, layoutMap, llBackTitle, llBtnFav,
          llButtons, llContent, llFav, llFavOptions, llHeader, logo, rvFav, textViewAddress,
          textViewEstimate, tvAccept, tvTitle, vieContentPage);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into the package:type/entry form, for example a name ending in id/etNameFav.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and both inflate
    // methods, so a missing view surfaces at binding time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
