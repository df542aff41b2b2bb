/*
 * Gives typed access to the three text views of the item_message_other layout so callers can set
 * them without repeated lookups. Both inflate overloads create the view tree and pass it to bind.
 * bind can also wrap a view inflated elsewhere: it finds each child by id and builds the immutable
 * holder. A missing child stops binding with an exception that names it.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemMessageOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMessageContent;

  @NonNull
  public final TextView txtMessageOwner;

  @NonNull
  public final TextView txtMessageOwnerTime;

  private ItemMessageOtherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMessageContent, @NonNull TextView txtMessageOwner,
      @NonNull TextView txtMessageOwnerTime) {
    this.rootView = rootView;
    this.txtMessageContent = txtMessageContent;
    this.txtMessageOwner = txtMessageOwner;
    this.txtMessageOwnerTime = txtMessageOwnerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching
    // happens separately below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_message_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOtherBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child not
    // found; if txtMessageOwner is absent, the message names txtMessageOwner even though
    // txtMessageContent was found.
    missingId: {
      id = R.id.txtMessageContent;
      TextView txtMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageContent == null) {
        break missingId;
      }

      id = R.id.txtMessageOwner;
      TextView txtMessageOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageOwner == null) {
        break missingId;
      }

      id = R.id.txtMessageOwnerTime;
      TextView txtMessageOwnerTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageOwnerTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMessageOtherBinding((LinearLayout) rootView, txtMessageContent,
          txtMessageOwner, txtMessageOwnerTime);
    }
    // getResourceName turns the remembered id into its full package:type/entry name for the
    // message, and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
