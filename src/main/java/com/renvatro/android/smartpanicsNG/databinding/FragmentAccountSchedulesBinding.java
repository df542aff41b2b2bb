/*
 * Inflates or binds the fragment_account_schedules layout and keeps typed references to its views.
 * These include a close image, a retry button inside a retry section, an account label, two
 * schedule sections, a header, a loading section, a SwipeRefreshLayout and three text views.
 * inflate creates the hierarchy and always finishes in bind, which resolves twelve child ids in a
 * fixed order and casts the root for vieContentPage. The first id that cannot be found stops the
 * process with an exception naming it, so a returned binding has every field set. Showing or
 * hiding these views is left to the caller.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentAccountSchedulesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentar;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final RelativeLayout layoutHorario;

  @NonNull
  public final RelativeLayout layoutHorarioAlternativo;

  @NonNull
  public final RelativeLayout layoutReintentar;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * A RelativeLayout, so callers switch it on or off through its visibility. This class itself
   * never changes any visibility.
   */
  @NonNull
  public final RelativeLayout loading;

  /**
   * Stored as found in the layout. Refresh listeners and the refreshing state are not set here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textviewAlternatives;

  @NonNull
  public final TextView textviewWeekly;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, and called only at the end of bind after all twelve lookups succeed, so none of its
   * arguments are null.
   */
  private FragmentAccountSchedulesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull AppCompatButton buttonReintentar,
      @NonNull TextView labelAccount, @NonNull RelativeLayout layoutHorario,
      @NonNull RelativeLayout layoutHorarioAlternativo, @NonNull RelativeLayout layoutReintentar,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout loading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textTitle,
      @NonNull TextView textviewAlternatives, @NonNull TextView textviewWeekly,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.labelAccount = labelAccount;
    this.layoutHorario = layoutHorario;
    this.layoutHorarioAlternativo = layoutHorarioAlternativo;
    this.layoutReintentar = layoutReintentar;
    this.llHeader = llHeader;
    this.loading = loading;
    this.swipeContainer = swipeContainer;
    this.textTitle = textTitle;
    this.textviewAlternatives = textviewAlternatives;
    this.textviewWeekly = textviewWeekly;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is not attached, and the inflater has no
    // parent to build root LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false. With true, inflate would return the parent and bind would search
    // it, not this layout's root.
    View root = inflater.inflate(R.layout.fragment_account_schedules, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSchedulesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If any lookup below returns null, control breaks to the error lines with id still set to
    // that view's id. For example, if swipeContainer is missing, the eight views found earlier are
    // discarded and the message names swipeContainer.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentar;
      AppCompatButton buttonReintentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentar == null) {
        break missingId;
      }

      id = R.id.labelAccount;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.layout_horario;
      RelativeLayout layoutHorario = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorario == null) {
        break missingId;
      }

      id = R.id.layout_horario_alternativo;
      RelativeLayout layoutHorarioAlternativo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorarioAlternativo == null) {
        break missingId;
      }

      id = R.id.layoutReintentar;
      RelativeLayout layoutReintentar = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentar == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textview_alternatives;
      TextView textviewAlternatives = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlternatives == null) {
        break missingId;
      }

      id = R.id.textview_weekly;
      TextView textviewWeekly = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeekly == null) {
        break missingId;
      }

      // Done after every lookup, so a missing child is reported before a wrong root type. If the
      // root is not a RelativeLayout, this cast throws ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The root is cast a second time for the rootView field; both fields end up as the same
      // object.
      return new FragmentAccountSchedulesBinding((RelativeLayout) rootView, btnCerrar,
          buttonReintentar, labelAccount, layoutHorario, layoutHorarioAlternativo,
          layoutReintentar, llHeader, loading, swipeContainer, textTitle, textviewAlternatives,
          textviewWeekly, vieContentPage);
    }
    // Reached only through a break. getResourceName maps the stored id to its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a fragment that inflates a layout lacking
    // one of these ids fails at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
