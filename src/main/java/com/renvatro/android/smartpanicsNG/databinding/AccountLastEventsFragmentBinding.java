/*
 * Binds the account_last_events_fragment layout to typed references for a scroll view and two text
 * views that hold the last signal's name and date. inflate loads the layout and passes its root to
 * bind. bind checks the three children in order and throws, naming the first one that is absent;
 * otherwise the root itself serves as both getRoot and vieContentPage.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AccountLastEventsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewLastSignalDate;

  @NonNull
  public final TextView textViewLastSignalName;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it by id.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private AccountLastEventsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView textViewLastSignalDate,
      @NonNull TextView textViewLastSignalName, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.textViewLastSignalDate = textViewLastSignalDate;
    this.textViewLastSignalName = textViewLastSignalName;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLastEventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLastEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the parent only supplies layout params; adding the view to it happens
    // explicitly below.
    View root = inflater.inflate(R.layout.account_last_events_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLastEventsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search, so breaking out leaves it on the missing view. For
    // example, a layout without textViewLastSignalName exits at the third check with id equal to
    // R.id.textViewLastSignalName.
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewLastSignalDate;
      TextView textViewLastSignalDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastSignalDate == null) {
        break missingId;
      }

      id = R.id.textViewLastSignalName;
      TextView textViewLastSignalName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastSignalName == null) {
        break missingId;
      }

      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountLastEventsFragmentBinding((RelativeLayout) rootView, scrollView,
          textViewLastSignalDate, textViewLastSignalName, vieContentPage);
    }
    // getResourceName turns the numeric id into its resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
