/*
 * Wraps the views of the fragment_eventos_estoy_aqui layout: two CardViews, a RecyclerView and the
 * root LinearLayout, reachable through public final fields. Both inflate overloads end in bind,
 * and a caller may also pass an already inflated view straight to bind. bind looks up each child
 * by id and either returns a binding with every field set or throws, so no caller ever holds a
 * binding with a null field.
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

public final class FragmentEventosEstoyAquiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final CardView cvList;

  @NonNull
  public final RecyclerView listEventosAqui;

  /**
   * Not a child lookup: bind stores the root itself here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout vieContentPage;

  private FragmentEventosEstoyAquiBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnVolver, @NonNull CardView cvList,
      @NonNull RecyclerView listEventosAqui, @NonNull LinearLayout vieContentPage) {
    this.rootView = rootView;
    this.btnVolver = btnVolver;
    this.cvList = cvList;
    this.listEventosAqui = listEventosAqui;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventosEstoyAquiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventosEstoyAquiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so bind gets
    // the layout's own root rather than the parent; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_eventos_estoy_aqui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventosEstoyAquiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnVolver;
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.cvList;
      CardView cvList = ViewBindings.findChildViewById(rootView, id);
      if (cvList == null) {
        break missingId;
      }

      id = R.id.list_eventos_aqui;
      RecyclerView listEventosAqui = ViewBindings.findChildViewById(rootView, id);
      if (listEventosAqui == null) {
        break missingId;
      }

      // This cast, and the one passed to the constructor, throw ClassCastException if bind is
      // handed a root that is not a LinearLayout.
      LinearLayout vieContentPage = (LinearLayout) rootView;

      return new FragmentEventosEstoyAquiBinding((LinearLayout) rootView, btnVolver, cvList,
          listEventosAqui, vieContentPage);
    }
    // Reached only by a break, when id holds the id whose lookup returned null; e.g. if btnVolver
    // is found but cvList is not, the message names cvList's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
