/*
 * Exposes five views of the item_servicio_tecnico_cuenta layout: four labels and an inner
 * LinearLayout row. Both inflate overloads build the tree and call bind. bind resolves each view
 * by id in a fixed order and builds the immutable holder. The first view that cannot be found ends
 * binding with an exception carrying its resource name, so a layout edit that drops or renames an
 * id shows up at bind time.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemServicioTecnicoCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelFechaAlta;

  @NonNull
  public final TextView labelFechaFin;

  @NonNull
  public final TextView labelHeader;

  @NonNull
  public final LinearLayout layoutFirstRow;

  private ItemServicioTecnicoCuentaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelDescription, @NonNull TextView labelFechaAlta,
      @NonNull TextView labelFechaFin, @NonNull TextView labelHeader,
      @NonNull LinearLayout layoutFirstRow) {
    this.rootView = rootView;
    this.labelDescription = labelDescription;
    this.labelFechaAlta = labelFechaAlta;
    this.labelFechaFin = labelFechaFin;
    this.labelHeader = labelHeader;
    this.layoutFirstRow = layoutFirstRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicioTecnicoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicioTecnicoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater create fitting layout params without attaching; the
    // explicit addView afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_servicio_tecnico_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicioTecnicoCuentaBinding bind(@NonNull View rootView) {
    int id;
    // Order is labelDescription, labelFechaAlta, labelFechaFin, labelHeader, layout_first_row; if
    // labelFechaFin and labelHeader are both absent, the exception names labelFechaFin because the
    // block is left at the first failure.
    missingId: {
      id = R.id.labelDescription;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelFechaAlta;
      TextView labelFechaAlta = ViewBindings.findChildViewById(rootView, id);
      if (labelFechaAlta == null) {
        break missingId;
      }

      id = R.id.labelFechaFin;
      TextView labelFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (labelFechaFin == null) {
        break missingId;
      }

      id = R.id.labelHeader;
      TextView labelHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelHeader == null) {
        break missingId;
      }

      // layoutFirstRow is a separate LinearLayout found by the layout_first_row id, distinct from
      // the root; a view of another type under that id throws ClassCastException at this
      // assignment.
      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      // All five children were found by this point, so only the cast of the root to LinearLayout
      // can still fail.
      return new ItemServicioTecnicoCuentaBinding((LinearLayout) rootView, labelDescription,
          labelFechaAlta, labelFechaFin, labelHeader, layoutFirstRow);
    }
    // The id left by the failed step is resolved to its package:type/entry name, and
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
