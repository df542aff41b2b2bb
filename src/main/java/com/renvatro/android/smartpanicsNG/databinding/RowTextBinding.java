/*
 * Wraps the row_text layout, a LinearLayout root holding one required text view, in a holder.
 * inflate builds the tree and bind finds the text view or throws.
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

public final class RowTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowTextTxt;

  private RowTextBinding(@NonNull LinearLayout rootView, @NonNull TextView rowTextTxt) {
    this.rootView = rootView;
    this.rowTextTxt = rowTextTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the row root comes back; addView below attaches it
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id an exception can name is row_text_txt.
    missingId: {
      id = R.id.row_text_txt;
      TextView rowTextTxt = ViewBindings.findChildViewById(rootView, id);
      if (rowTextTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowTextBinding((LinearLayout) rootView, rowTextTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
