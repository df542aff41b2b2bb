/*
 * Gives typed references to the views of the fragment_notification_center layout. The inflate
 * methods inflate the layout and then call bind. bind looks up the eleven child views by id in a
 * fixed order, throws naming the first missing one, and otherwise builds the binding. The root
 * must be a RelativeLayout and is exposed twice, through getRoot and through vieContentPage.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentNotificationCenterBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is the same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llEstoyAqui;

  @NonNull
  public final LinearLayout llEstoyAquiD;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llSurveys;

  @NonNull
  public final TextView tvChat;

  /**
   * Declared as ImageView despite its tv prefix. The same holds for tvMessageAvailable and
   * tvSurveyAvailable, so text methods are not available on them.
   */
  @NonNull
  public final ImageView tvChatAvailable;

  @NonNull
  public final TextView tvEstoyAqui;

  @NonNull
  public final TextView tvEstoyAquiD;

  @NonNull
  public final ImageView tvMessageAvailable;

  @NonNull
  public final ImageView tvSurveyAvailable;

  /**
   * Filled by bind with the root cast to RelativeLayout, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Reachable only through bind, which ensures every argument was found. Parameter order must
   * match the call in bind.
   */
  private FragmentNotificationCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llChat, @NonNull LinearLayout llEstoyAqui,
      @NonNull LinearLayout llEstoyAquiD, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llSurveys, @NonNull TextView tvChat, @NonNull ImageView tvChatAvailable,
      @NonNull TextView tvEstoyAqui, @NonNull TextView tvEstoyAquiD,
      @NonNull ImageView tvMessageAvailable, @NonNull ImageView tvSurveyAvailable,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.llChat = llChat;
    this.llEstoyAqui = llEstoyAqui;
    this.llEstoyAquiD = llEstoyAquiD;
    this.llMessage = llMessage;
    this.llSurveys = llSurveys;
    this.tvChat = tvChat;
    this.tvChatAvailable = tvChatAvailable;
    this.tvEstoyAqui = tvEstoyAqui;
    this.tvEstoyAquiD = tvEstoyAquiD;
    this.tvMessageAvailable = tvMessageAvailable;
    this.tvSurveyAvailable = tvSurveyAvailable;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call. When attachToParent is true, the root is
    // added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate methods end here, so lookup checks happen the same way as for a root bound
    // directly.
    return bind(root);
  }

  /**
   * Throws NullPointerException when a child id is missing, and ClassCastException when rootView
   * is not a RelativeLayout.
   */
  @NonNull
  public static FragmentNotificationCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves the id of the first absent view. If
      // llChat and llEstoyAqui are found but llEstoyAquiD is not, the error names llEstoyAquiD.
      id = R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.llEstoyAqui;
      LinearLayout llEstoyAqui = ViewBindings.findChildViewById(rootView, id);
      if (llEstoyAqui == null) {
        break missingId;
      }

      id = R.id.llEstoyAquiD;
      LinearLayout llEstoyAquiD = ViewBindings.findChildViewById(rootView, id);
      if (llEstoyAquiD == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llSurveys;
      LinearLayout llSurveys = ViewBindings.findChildViewById(rootView, id);
      if (llSurveys == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvChatAvailable;
      ImageView tvChatAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAvailable == null) {
        break missingId;
      }

      id = R.id.tvEstoyAqui;
      TextView tvEstoyAqui = ViewBindings.findChildViewById(rootView, id);
      if (tvEstoyAqui == null) {
        break missingId;
      }

      id = R.id.tvEstoyAquiD;
      TextView tvEstoyAquiD = ViewBindings.findChildViewById(rootView, id);
      if (tvEstoyAquiD == null) {
        break missingId;
      }

      id = R.id.tvMessageAvailable;
      ImageView tvMessageAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAvailable == null) {
        break missingId;
      }

      id = R.id.tvSurveyAvailable;
      ImageView tvSurveyAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyAvailable == null) {
        break missingId;
      }

      // The root is cast, not looked up. It is passed twice to the constructor: once as rootView
      // and once as vieContentPage.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentNotificationCenterBinding((RelativeLayout) rootView, llChat, llEstoyAqui,
          llEstoyAquiD, llMessage, llSurveys, tvChat, tvChatAvailable, tvEstoyAqui, tvEstoyAquiD,
          tvMessageAvailable, tvSurveyAvailable, vieContentPage);
    }
    // Turns the id left by the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
