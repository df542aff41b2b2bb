/*
 * Binds the views of the map_dialog layout. inflate builds the tree from R.layout.map_dialog and
 * passes its root to bind, which looks up six children by id, including an osmdroid MapView, and
 * feeds them to the private constructor. A missing child makes bind throw, so a returned binding
 * always has every field set.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

import org.osmdroid.views.MapView;

/** View Binding para vista Map Dialog  **/

public final class MapDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;
  /**
   * An osmdroid MapView. The binding only holds the reference; any map setup or lifecycle calls on
   * it are left to the code that uses the binding.
   */
  @NonNull
  public final MapView fraMovMapview;

  @NonNull
  public final ImageView iconMap;
  @NonNull
  public final RelativeLayout layoutBottom;
  @NonNull
  public final RelativeLayout layoutTop;
  @NonNull
  public final RelativeLayout viewContent;

  private MapDialogBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton buttonCancel,
      @NonNull MapView fraMovMapview, @NonNull ImageView iconMap,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.fraMovMapview = fraMovMapview;
    this.iconMap = iconMap;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so the returned root stays the layout's own root.
    // Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.map_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.fra_mov_mapview;
      MapView fraMovMapview = ViewBindings.findChildViewById(rootView, id);
      if (fraMovMapview == null) {
        break missingId;
      }

      id = R.id.iconMap;
      ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // No field here aliases the root, which is reachable only through getRoot. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new MapDialogBinding((RelativeLayout) rootView, buttonCancel, fraMovMapview, iconMap,
          layoutBottom, layoutTop, viewContent);
    }
    // Reached only by a break; id names the first of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
