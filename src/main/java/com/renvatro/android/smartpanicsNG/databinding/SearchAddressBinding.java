/*
 * Wraps the search_address layout, a RelativeLayout root with a card, an edit text and a list
 * view, in a holder with typed fields. inflate builds the tree and hands the root to bind. bind
 * finds the three children or throws naming the missing id. The fourth field is the root itself,
 * not a looked-up child.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class SearchAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvInputAddress;

  @NonNull
  public final AppCompatEditText inputAddress;

  @NonNull
  public final ListView listPredictions;

  /**
   * Refers to the same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private SearchAddressBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvInputAddress,
      @NonNull AppCompatEditText inputAddress, @NonNull ListView listPredictions,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.cvInputAddress = cvInputAddress;
    this.inputAddress = inputAddress;
    this.listPredictions = listPredictions;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is built detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the layout root comes back; the manual addView attaches it
    // when requested and fails if parent is null.
    View root = inflater.inflate(R.layout.search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so the first missing one among cvInputAddress,
    // inputAddress and listPredictions is the one named in the exception.
    missingId: {
      id = R.id.cvInputAddress;
      CardView cvInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvInputAddress == null) {
        break missingId;
      }

      id = R.id.inputAddress;
      AppCompatEditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.listPredictions;
      ListView listPredictions = ViewBindings.findChildViewById(rootView, id);
      if (listPredictions == null) {
        break missingId;
      }

      // No lookup is done here, because this id belongs to the root; the root is not its own
      // child, so a child search could not return it.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new SearchAddressBinding((RelativeLayout) rootView, cvInputAddress, inputAddress,
          listPredictions, vieContentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
