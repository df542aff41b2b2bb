/*
 * Binds the chat list item layout to typed fields. inflate builds the view tree from its layout
 * resource, optionally adds it to a parent, then hands the root to bind. bind looks up four
 * required child views by id and stores them, with the root, in a new immutable instance. bind
 * throws if any of the four is absent, so every field is non-null once an instance exists.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemAdapterChatBinding implements ViewBinding {
  /**
   * Layout root as returned by getRoot; the cast in bind means the layout's top element must be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final TextView textViewChsLastModification;

  @NonNull
  public final TextView textViewChsName;

  private ItemAdapterChatBinding(@NonNull CardView rootView, @NonNull ImageView itemIcon,
      @NonNull LinearLayout layoutLeft, @NonNull TextView textViewChsLastModification,
      @NonNull TextView textViewChsName) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.layoutLeft = layoutLeft;
    this.textViewChsLastModification = textViewChsLastModification;
    this.textViewChsName = textViewChsName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is left unattached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent;
    // parent only supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_adapter_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the error.
    int id;
    // Labelled block: any null lookup breaks out to the error path with id still holding the
    // failing id, and only the path where all lookups succeed returns.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = com.smartpanics.android.codigovioleta.R.id.textViewChsLastModification;
      TextView textViewChsLastModification = ViewBindings.findChildViewById(rootView, id);
      if (textViewChsLastModification == null) {
        break missingId;
      }

      id = com.smartpanics.android.codigovioleta.R.id.textViewChsName;
      TextView textViewChsName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChsName == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a CardView fails
      // here with ClassCastException.
      return new ItemAdapterChatBinding((CardView) rootView, itemIcon, layoutLeft,
          textViewChsLastModification, textViewChsName);
    }
    // Converts the numeric id to its package:type/name resource name, so a missing icon is
    // reported by its item_icon name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
