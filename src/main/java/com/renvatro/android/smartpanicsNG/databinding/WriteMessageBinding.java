/*
 * Holds typed references to the views of the write_message layout. Either inflate overload
 * inflates that layout and hands its root to bind. bind looks up six child views by id and wraps
 * them, with the root, in one immutable instance, and callers then reach the views through the
 * public final fields and getRoot. A missing child stops binding with a NullPointerException that
 * names the missing id, so the layout file and these fields must be changed together.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class WriteMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final AppCompatButton buttonAccept;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatEditText editTextMessage;

  @NonNull
  public final TextView labelLength;

  @NonNull
  public final LinearLayout messageContent;

  private WriteMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundLayout, @NonNull AppCompatButton buttonAccept,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatEditText editTextMessage,
      @NonNull TextView labelLength, @NonNull LinearLayout messageContent) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonAccept = buttonAccept;
    this.buttonCancel = buttonCancel;
    this.editTextMessage = editTextMessage;
    this.labelLength = labelLength;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so parent only supplies
    // layout parameters here; calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.write_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the first missing view's id for the message below.
    missingId: {
      id = R.id.backgroundLayout;
      RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      AppCompatButton buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      AppCompatEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.labelLength;
      TextView labelLength = ViewBindings.findChildViewById(rootView, id);
      if (labelLength == null) {
        break missingId;
      }

      id = R.id.messageContent;
      LinearLayout messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must be given the root of this layout, not one
      // of its children.
      return new WriteMessageBinding((RelativeLayout) rootView, backgroundLayout, buttonAccept,
          buttonCancel, editTextMessage, labelLength, messageContent);
    }
    // getResourceName gives the package:type/entry form of the id, for example one ending in
    // id/buttonCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
