/*
 * Binds the item_contacto layout so callers reach its eleven child views as typed final fields
 * instead of repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind resolves every child in a fixed order and
 * builds the instance only when all are present, so a constructed binding has no null field.
 * getRoot returns the RelativeLayout the lookups ran against.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemContactoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; every public field is a view found among its
   * descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox buttonAsistance;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final CheckBox buttonFire;

  @NonNull
  public final CheckBox buttonOnMyWay;

  @NonNull
  public final CheckBox buttonSos;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelNumber;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RelativeLayout numerosUtilesItem;

  @NonNull
  public final LinearLayout viewActionContent;

  @NonNull
  public final RelativeLayout viewUserContent;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check.
   */
  private ItemContactoBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox buttonAsistance,
      @NonNull ImageButton buttonDelete, @NonNull CheckBox buttonFire,
      @NonNull CheckBox buttonOnMyWay, @NonNull CheckBox buttonSos, @NonNull TextView labelName,
      @NonNull TextView labelNumber, @NonNull ImageView line,
      @NonNull RelativeLayout numerosUtilesItem, @NonNull LinearLayout viewActionContent,
      @NonNull RelativeLayout viewUserContent) {
    this.rootView = rootView;
    this.buttonAsistance = buttonAsistance;
    this.buttonDelete = buttonDelete;
    this.buttonFire = buttonFire;
    this.buttonOnMyWay = buttonOnMyWay;
    this.buttonSos = buttonSos;
    this.labelName = labelName;
    this.labelNumber = labelNumber;
    this.line = line;
    this.numerosUtilesItem = numerosUtilesItem;
    this.viewActionContent = viewActionContent;
    this.viewUserContent = viewUserContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container builds layout parameters for the root, so its layout_
    // attributes are not applied; use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout parameters suited to parent
    // without adding it; the explicit addView below attaches it, and bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.item_contacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first null lookup leaves this labeled block early and falls through to the throw; a
    // successful run returns from inside, so code after the block runs only on failure.
    missingId: {
      // Example: if buttonAsistance and buttonDelete resolve but buttonFire does not, the third
      // check breaks with id equal to R.id.buttonFire, the message names that entry, and the later
      // children are never searched.
      id = R.id.buttonAsistance;
      CheckBox buttonAsistance = ViewBindings.findChildViewById(rootView, id);
      if (buttonAsistance == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonFire;
      CheckBox buttonFire = ViewBindings.findChildViewById(rootView, id);
      if (buttonFire == null) {
        break missingId;
      }

      id = R.id.buttonOnMyWay;
      CheckBox buttonOnMyWay = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnMyWay == null) {
        break missingId;
      }

      id = R.id.buttonSos;
      CheckBox buttonSos = ViewBindings.findChildViewById(rootView, id);
      if (buttonSos == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelNumber;
      TextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.numerosUtilesItem;
      RelativeLayout numerosUtilesItem = ViewBindings.findChildViewById(rootView, id);
      if (numerosUtilesItem == null) {
        break missingId;
      }

      id = R.id.viewActionContent;
      LinearLayout viewActionContent = ViewBindings.findChildViewById(rootView, id);
      if (viewActionContent == null) {
        break missingId;
      }

      id = R.id.viewUserContent;
      RelativeLayout viewUserContent = ViewBindings.findChildViewById(rootView, id);
      if (viewUserContent == null) {
        break missingId;
      }

      // The cast requires item_contacto's root to be a RelativeLayout; a view of another type that
      // still holds these ids fails here with ClassCastException.
      return new ItemContactoBinding((RelativeLayout) rootView, buttonAsistance, buttonDelete,
          buttonFire, buttonOnMyWay, buttonSos, labelName, labelNumber, line, numerosUtilesItem,
          viewActionContent, viewUserContent);
    }
    // getResourceName turns the recorded numeric id back into its package:type/entry name, so the
    // message shows the layout's entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
