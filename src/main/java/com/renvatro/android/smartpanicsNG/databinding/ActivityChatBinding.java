/*
 * Holds typed references to the chat screen layout's views. inflate builds the tree and passes it
 * to bind, which finds each required child by id and returns an instance only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. The root must be a RelativeLayout.
 * The same root object backs both getRoot and the vieContentPage field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView: the layout's root carries this id, so it is taken directly rather
   * than looked up.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Fields are final and set only here, so a binding never changes which views it points to.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull FrameLayout flChat,
      @NonNull RelativeLayout header, @NonNull LinearLayout llLogo, @NonNull ImageView logo,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.flChat = flChat;
    this.header = header;
    this.llLogo = llLogo;
    this.logo = logo;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses the parent only for layout params.
    // Adding the view to the parent is left to the flag below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Setting the flag to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the exception below.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the view that failed.
    missingId: {
      id = R.id.backgroundLayout;
      // findChildViewById searches the root's descendants, not the root itself, which is why
      // vieContentPage is not fetched this way.
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.flChat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.llLogo;
      LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No null check is needed because the root is passed in non-null and is itself the content
      // page.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityChatBinding((RelativeLayout) rootView, backgroundLayout, flChat, header,
          llLogo, logo, tvTitle, vieContentPage);
    }
    // Reached only through a break, before any binding exists; views found before the failure are
    // discarded, so the result is all or nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
