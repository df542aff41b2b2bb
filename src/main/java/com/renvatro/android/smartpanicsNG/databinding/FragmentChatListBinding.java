/*
 * Exposes the fragment_chat_list layout's LinearLayout root and three child views as fields.
 * Callers inflate through either inflate overload or call bind on an existing view. bind returns
 * an instance only after finding all three children, otherwise it throws with the name of the
 * first one missing.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final CardView cvNoChats;

  @NonNull
  public final RecyclerView rvChatsList;

  private FragmentChatListBinding(@NonNull LinearLayout rootView, @NonNull CardView btnVolver,
      @NonNull CardView cvNoChats, @NonNull RecyclerView rvChatsList) {
    this.rootView = rootView;
    this.btnVolver = btnVolver;
    this.cvNoChats = cvNoChats;
    this.rvChatsList = rvChatsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, then
    // attaches it by hand only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnVolver;
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.cvNoChats;
      CardView cvNoChats = ViewBindings.findChildViewById(rootView, id);
      if (cvNoChats == null) {
        break missingId;
      }

      id = com.smartpanics.android.codigovioleta.R.id.rv_chats_list;
      RecyclerView rvChatsList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatsList == null) {
        break missingId;
      }

      return new FragmentChatListBinding((LinearLayout) rootView, btnVolver, cvNoChats,
          rvChatsList);
    }
    // id is the first id whose lookup returned null, e.g. cvNoChats when btnVolver was found and
    // cvNoChats was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
