/*
 * Inflates or binds the filtro_moviles_cuenta layout and keeps typed references to its background
 * image, header, logo, title, a first-row section, a RecyclerView and three buttons (accept, all,
 * none). inflate creates the view hierarchy and passes its root to bind, which checks the nine
 * child ids in order. bind then casts the root for vieContentPage and builds the binding. If any
 * id is absent, no binding is created and the missing id is reported by name.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FiltroMovilesCuentaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final AppCompatButton buttonAccept;

  @NonNull
  public final AppCompatButton buttonAll;

  @NonNull
  public final AppCompatButton buttonNone;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layoutFirstRow;

  /**
   * Only the RecyclerView is stored here. Its adapter and layout manager are not set by this
   * class, so a caller has to supply them before it shows items.
   */
  @NonNull
  public final RecyclerView listMoviles;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  private FiltroMovilesCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton buttonAccept,
      @NonNull AppCompatButton buttonAll, @NonNull AppCompatButton buttonNone,
      @NonNull RelativeLayout header, @NonNull LinearLayout layoutFirstRow,
      @NonNull RecyclerView listMoviles, @NonNull ImageView logo, @NonNull TextView textViewTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonAccept = buttonAccept;
    this.buttonAll = buttonAll;
    this.buttonNone = buttonNone;
    this.header = header;
    this.layoutFirstRow = layoutFirstRow;
    this.listMoviles = listMoviles;
    this.logo = logo;
    this.textViewTitle = textViewTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltroMovilesCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a view that is not placed in any container yet; it is the same as
    // passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltroMovilesCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from it. Attaching stays
    // false here, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.filtro_moviles_cuenta, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltroMovilesCuentaBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Breaking out of this block skips the constructor and lands on the error lines. id is set
    // just before each lookup, so it names the first view that came back null.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      AppCompatButton buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonAll;
      AppCompatButton buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.buttonNone;
      AppCompatButton buttonNone = ViewBindings.findChildViewById(rootView, id);
      if (buttonNone == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.listMoviles;
      RecyclerView listMoviles = ViewBindings.findChildViewById(rootView, id);
      if (listMoviles == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is used directly, with no lookup. A layout whose root is another ViewGroup fails
      // here with ClassCastException rather than with the missing-id message.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FiltroMovilesCuentaBinding((RelativeLayout) rootView, backgroundLayout,
          buttonAccept, buttonAll, buttonNone, header, layoutFirstRow, listMoviles, logo,
          textViewTitle, vieContentPage);
    }
    // Resolves the id saved before the failed lookup into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
