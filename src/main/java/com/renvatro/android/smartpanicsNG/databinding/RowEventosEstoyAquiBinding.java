/*
 * Wraps the row_eventos_estoy_aqui layout, whose root is a RelativeLayout, with typed references
 * to an icon, a left LinearLayout and two text views. The inflate overloads build the view tree
 * and pass its root to bind. bind finds the four children in order and fails with the name of the
 * first absent id.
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

public final class RowEventosEstoyAquiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final TextView rowEventoTxtDatetime;

  @NonNull
  public final TextView rowEventoTxtName;

  /**
   * Private, so every instance comes from bind with all four views already resolved.
   */
  private RowEventosEstoyAquiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIcon,
      @NonNull LinearLayout layoutLeft, @NonNull TextView rowEventoTxtDatetime,
      @NonNull TextView rowEventoTxtName) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.layoutLeft = layoutLeft;
    this.rowEventoTxtDatetime = rowEventoTxtDatetime;
    this.rowEventoTxtName = rowEventoTxtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventosEstoyAquiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventosEstoyAquiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row root; the explicit addView then
    // attaches it if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_eventos_estoy_aqui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventosEstoyAquiBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it still holds the id that failed. For
    // example, if layoutLeft is absent, the datetime and name lookups are skipped and the message
    // ends in id/layoutLeft.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.row_evento_txt_datetime;
      TextView rowEventoTxtDatetime = ViewBindings.findChildViewById(rootView, id);
      if (rowEventoTxtDatetime == null) {
        break missingId;
      }

      id = R.id.row_evento_txt_name;
      TextView rowEventoTxtName = ViewBindings.findChildViewById(rootView, id);
      if (rowEventoTxtName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new RowEventosEstoyAquiBinding((RelativeLayout) rootView, itemIcon, layoutLeft,
          rowEventoTxtDatetime, rowEventoTxtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
