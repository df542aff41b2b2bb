/*
 * Binds the alarmas_fragment layout, a RelativeLayout root with a header, a title and four
 * included button views, each wrapped in its own binding. bind walks the required IDs in a fixed
 * order. For each include it finds the included view first and then binds inside it, so IDs that
 * repeat across buttons, such as layoutIcon and semi_circulo in the assistance and fire buttons,
 * resolve within the right button. The first absent ID ends the walk with a NullPointerException
 * naming it.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AlarmasFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Refers to the same object as the root, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final ButtonAssistanceBinding viewEmergency;

  @NonNull
  public final ButtonFireBinding viewFireEmer;

  @NonNull
  public final ButtonSosBinding viewSos;

  @NonNull
  public final ButtonSosDemoradoBinding viewSosDemorado;

  private AlarmasFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
      @NonNull TextView textViewTitle, @NonNull RelativeLayout vieContentPage,
      @NonNull ButtonAssistanceBinding viewEmergency, @NonNull ButtonFireBinding viewFireEmer,
      @NonNull ButtonSosBinding viewSos, @NonNull ButtonSosDemoradoBinding viewSosDemorado) {
    this.rootView = rootView;
    this.header = header;
    this.textViewTitle = textViewTitle;
    this.vieContentPage = vieContentPage;
    this.viewEmergency = viewEmergency;
    this.viewFireEmer = viewFireEmer;
    this.viewSos = viewSos;
    this.viewSosDemorado = viewSosDemorado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmasFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmasFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarmas_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside inflate, so a null parent with attachToParent
      // true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmasFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root itself serves as vieContentPage, so no lookup is done and id is left unchanged; a
      // root that is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewEmergency;
      View viewEmergency = ViewBindings.findChildViewById(rootView, id);
      if (viewEmergency == null) {
        break missingId;
      }
      // The nested bind searches only inside viewEmergency and can throw its own
      // NullPointerException, for example when labelEmergency is missing from that view.
      ButtonAssistanceBinding binding_viewEmergency = ButtonAssistanceBinding.bind(viewEmergency);

      id = R.id.viewFireEmer;
      View viewFireEmer = ViewBindings.findChildViewById(rootView, id);
      if (viewFireEmer == null) {
        break missingId;
      }
      // The same happens for the fire button: a missing imageFireButton inside it is reported
      // under that ID, not under viewFireEmer.
      ButtonFireBinding binding_viewFireEmer = ButtonFireBinding.bind(viewFireEmer);

      id = R.id.viewSos;
      View viewSos = ViewBindings.findChildViewById(rootView, id);
      if (viewSos == null) {
        break missingId;
      }
      ButtonSosBinding binding_viewSos = ButtonSosBinding.bind(viewSos);

      id = R.id.viewSosDemorado;
      View viewSosDemorado = ViewBindings.findChildViewById(rootView, id);
      if (viewSosDemorado == null) {
        break missingId;
      }
      ButtonSosDemoradoBinding binding_viewSosDemorado = ButtonSosDemoradoBinding.bind(viewSosDemorado);

      return new AlarmasFragmentBinding((RelativeLayout) rootView, header, textViewTitle,
          vieContentPage, binding_viewEmergency, binding_viewFireEmer, binding_viewSos,
          binding_viewSosDemorado);
    }
    // id holds the last ID tried. For example, when the viewSos include is absent it is
    // R.id.viewSos, even though the header, the title and the first two buttons were already
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
