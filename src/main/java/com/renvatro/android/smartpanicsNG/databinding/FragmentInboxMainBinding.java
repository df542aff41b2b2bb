/*
 * Holds typed references to the views of the fragment_inbox_main layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands its root to bind, and bind can also wrap a
 * tree inflated elsewhere. bind resolves eight child views by id in a fixed order. It throws a
 * NullPointerException naming the first one absent, and otherwise passes every view with the root
 * to the private constructor. The fields are final, so an instance refers to one view tree for its
 * whole life.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentInboxMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final AppCompatButton buttonReintentarEventos;

  @NonNull
  public final CardView cvNoInbox;

  /**
   * Bound to the XML id inbox_button_archive, whose underscores become camel case in this field
   * name.
   */
  @NonNull
  public final CardView inboxButtonArchive;

  @NonNull
  public final RelativeLayout layoutReintentarEventos;

  @NonNull
  public final LinearLayout llBotones;

  @NonNull
  public final RecyclerView rvInbox;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so every instance comes from bind after all eight lookups have succeeded.
   */
  private FragmentInboxMainBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnVolver,
      @NonNull AppCompatButton buttonReintentarEventos, @NonNull CardView cvNoInbox,
      @NonNull CardView inboxButtonArchive, @NonNull RelativeLayout layoutReintentarEventos,
      @NonNull LinearLayout llBotones, @NonNull RecyclerView rvInbox,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.btnVolver = btnVolver;
    this.buttonReintentarEventos = buttonReintentarEventos;
    this.cvNoInbox = cvNoInbox;
    this.inboxButtonArchive = inboxButtonArchive;
    this.layoutReintentarEventos = layoutReintentarEventos;
    this.llBotones = llBotones;
    this.rvInbox = rvInbox;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root. Attaching happens by
    // hand below, and bind then receives the root and not the parent.
    View root = inflater.inflate(R.layout.fragment_inbox_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id set to the id just tried, so the error path
    // knows which view is missing. Only the first gap in this order is reported: with both rvInbox
    // and swipeContainer absent, the message names rvInbox.
    missingId: {
      id = R.id.btnVolver;
      // The cast to the declared type happens at this assignment, so a view of another class under
      // this id throws ClassCastException.
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.buttonReintentarEventos;
      AppCompatButton buttonReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarEventos == null) {
        break missingId;
      }

      id = R.id.cvNoInbox;
      CardView cvNoInbox = ViewBindings.findChildViewById(rootView, id);
      if (cvNoInbox == null) {
        break missingId;
      }

      // The XML id is inbox_button_archive, not the field's camel-case spelling. A search for that
      // id in the layout must use the underscore form.
      id = R.id.inbox_button_archive;
      CardView inboxButtonArchive = ViewBindings.findChildViewById(rootView, id);
      if (inboxButtonArchive == null) {
        break missingId;
      }

      id = R.id.layoutReintentarEventos;
      RelativeLayout layoutReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarEventos == null) {
        break missingId;
      }

      id = R.id.llBotones;
      LinearLayout llBotones = ViewBindings.findChildViewById(rootView, id);
      if (llBotones == null) {
        break missingId;
      }

      id = R.id.rvInbox;
      RecyclerView rvInbox = ViewBindings.findChildViewById(rootView, id);
      if (rvInbox == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; another root type throws ClassCastException
      // here.
      return new FragmentInboxMainBinding((RelativeLayout) rootView, btnVolver,
          buttonReintentarEventos, cvNoInbox, inboxButtonArchive, layoutReintentarEventos, llBotones,
          rvInbox, swipeContainer);
    }
    // getResourceName turns the numeric id into a readable name, ending in id/inbox_button_archive
    // for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
