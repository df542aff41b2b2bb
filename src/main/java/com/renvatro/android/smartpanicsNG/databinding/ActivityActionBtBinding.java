/*
 * Binds the activity_action_bt layout. inflate builds the tree, and bind resolves ten child views
 * by id, casts the root for vieContentPage, and hands everything to the private constructor, which
 * stores them as public final fields. A missing child makes bind throw with that view's resource
 * name before any binding exists. Callers therefore get either an object whose references are all
 * non-null or an exception, never a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ActivityActionBtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView buttonPanicEliminar;

  @NonNull
  public final CardView buttonPanicTest;

  @NonNull
  public final CardView cvBt;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutPanicBtnNext;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView textViewBtAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the root view itself, cast by bind, not a separate child.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final LinearLayout viewBtActions;

  /**
   * Private, so instances come only from bind. The argument order must match the field order,
   * because several neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityActionBtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView buttonPanicEliminar, @NonNull CardView buttonPanicTest,
      @NonNull CardView cvBt, @NonNull ImageView imageView1,
      @NonNull LinearLayout layoutPanicBtnNext, @NonNull LinearLayout llHeader,
      @NonNull TextView textViewBtAction, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vieContentPage, @NonNull LinearLayout viewBtActions) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonPanicEliminar = buttonPanicEliminar;
    this.buttonPanicTest = buttonPanicTest;
    this.cvBt = cvBt;
    this.imageView1 = imageView1;
    this.layoutPanicBtnNext = layoutPanicBtnNext;
    this.llHeader = llHeader;
    this.textViewBtAction = textViewBtAction;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
    this.viewBtActions = viewBtActions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionBtBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_action_bt, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionBtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path after the block, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.btnCerrar;
      // findChildViewById returns whatever type the variable declares. A view of a different class
      // under this id therefore fails with ClassCastException on assignment instead of producing
      // null.
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonPanicEliminar;
      CardView buttonPanicEliminar = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanicEliminar == null) {
        break missingId;
      }

      id = R.id.buttonPanicTest;
      CardView buttonPanicTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanicTest == null) {
        break missingId;
      }

      id = R.id.cvBt;
      CardView cvBt = ViewBindings.findChildViewById(rootView, id);
      if (cvBt == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layoutPanicBtnNext;
      LinearLayout layoutPanicBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanicBtnNext == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.textViewBtAction;
      TextView textViewBtAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewBtAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast between the tvTitle and viewBtActions lookups. A root that is not a
      // RelativeLayout throws ClassCastException here, so a missing viewBtActions would not be
      // reported in that case.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewBtActions;
      LinearLayout viewBtActions = ViewBindings.findChildViewById(rootView, id);
      if (viewBtActions == null) {
        break missingId;
      }

      return new ActivityActionBtBinding((RelativeLayout) rootView, btnCerrar, buttonPanicEliminar,
          buttonPanicTest, cvBt, imageView1, layoutPanicBtnNext, llHeader, textViewBtAction, tvTitle,
          vieContentPage, viewBtActions);
    }
    // If btnCerrar through textViewBtAction are found but tvTitle is not, id is R.id.tvTitle and
    // the message ends with ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
