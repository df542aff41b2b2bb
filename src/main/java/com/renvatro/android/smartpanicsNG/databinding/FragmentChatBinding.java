/*
 * Binds the fragment_chat layout, a RelativeLayout root plus eight children found by id, to public
 * final fields. inflate builds the view tree and hands its root to bind, and bind may also wrap a
 * view inflated elsewhere. The root is stored twice, as the private rootView and as the public
 * vieContentPage, so both refer to one object.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView btnSend;

  @NonNull
  public final AppCompatEditText editMessage;

  @NonNull
  public final GridView gvMessages;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout llTexto;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView btnSend, @NonNull AppCompatEditText editMessage,
      @NonNull GridView gvMessages, @NonNull ImageView itemIcon, @NonNull TextView labelDate,
      @NonNull TextView labelTitle, @NonNull LinearLayout llTexto,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnSend = btnSend;
    this.editMessage = editMessage;
    this.gvMessages = gvMessages;
    this.itemIcon = itemIcon;
    this.labelDate = labelDate;
    this.labelTitle = labelTitle;
    this.llTexto = llTexto;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, since there
    // is no container to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is what
    // bind expects; parent, when given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnSend;
      CardView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editMessage;
      AppCompatEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.gvMessages;
      GridView gvMessages = ViewBindings.findChildViewById(rootView, id);
      if (gvMessages == null) {
        break missingId;
      }

      // If this lookup fails, the message built below reports the resource name item_icon, not the
      // field name itemIcon.
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.llTexto;
      LinearLayout llTexto = ViewBindings.findChildViewById(rootView, id);
      if (llTexto == null) {
        break missingId;
      }

      // The root is taken as is rather than searched for, and the cast requires it to be a
      // RelativeLayout; any other root type throws ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentChatBinding((RelativeLayout) rootView, btnCerrar, btnSend, editMessage,
          gvMessages, itemIcon, labelDate, labelTitle, llTexto, vieContentPage);
    }
    // Reached only by a break; id still holds the last id tried, which is the missing one, and
    // getResourceName renders it as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
