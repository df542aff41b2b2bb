/*
 * Binds the children of the fragment_alerts layout to typed final fields: twelve numbered
 * IconButton views, twelve numbered option LinearLayouts, a close image, a card, a scroll view, a
 * title and a WebView. inflate builds the view tree and hands its root to bind. bind finds each
 * required child by id, casts the root to RelativeLayout and passes all references to the private
 * constructor. The result is either a binding with every field non-null or a NullPointerException
 * naming the first missing id.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.view.IconButton;

public final class FragmentAlertsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; unlike the children, it is cast from the view given to
   * bind rather than looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * IconButton is an app class, so the layout must declare this id on that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final IconButton alertaButton1;

  @NonNull
  public final IconButton alertaButton10;

  @NonNull
  public final IconButton alertaButton11;

  @NonNull
  public final IconButton alertaButton12;

  @NonNull
  public final IconButton alertaButton2;

  @NonNull
  public final IconButton alertaButton3;

  @NonNull
  public final IconButton alertaButton4;

  @NonNull
  public final IconButton alertaButton5;

  @NonNull
  public final IconButton alertaButton6;

  @NonNull
  public final IconButton alertaButton7;

  @NonNull
  public final IconButton alertaButton8;

  @NonNull
  public final IconButton alertaButton9;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView cvWv;

  /**
   * Looked up by the underscored id fra_alerts_view_alerts, so the field name and the id text
   * differ in form.
   */
  @NonNull
  public final ScrollView fraAlertsViewAlerts;

  @NonNull
  public final LinearLayout option1;

  @NonNull
  public final LinearLayout option10;

  @NonNull
  public final LinearLayout option11;

  @NonNull
  public final LinearLayout option12;

  @NonNull
  public final LinearLayout option2;

  @NonNull
  public final LinearLayout option3;

  @NonNull
  public final LinearLayout option4;

  @NonNull
  public final LinearLayout option5;

  @NonNull
  public final LinearLayout option6;

  @NonNull
  public final LinearLayout option7;

  @NonNull
  public final LinearLayout option8;

  @NonNull
  public final LinearLayout option9;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvPage;

  /**
   * Private, so bind is the only entry point. Most parameters share IconButton or LinearLayout as
   * their type, so bind must pass arguments in exactly this order; a swap would compile and bind
   * the wrong view.
   */
  private FragmentAlertsBinding(@NonNull RelativeLayout rootView,
      @NonNull IconButton alertaButton1, @NonNull IconButton alertaButton10,
      @NonNull IconButton alertaButton11, @NonNull IconButton alertaButton12,
      @NonNull IconButton alertaButton2, @NonNull IconButton alertaButton3,
      @NonNull IconButton alertaButton4, @NonNull IconButton alertaButton5,
      @NonNull IconButton alertaButton6, @NonNull IconButton alertaButton7,
      @NonNull IconButton alertaButton8, @NonNull IconButton alertaButton9,
      @NonNull ImageView btnCerrar, @NonNull CardView cvWv,
      @NonNull ScrollView fraAlertsViewAlerts, @NonNull LinearLayout option1,
      @NonNull LinearLayout option10, @NonNull LinearLayout option11, @NonNull LinearLayout option12,
      @NonNull LinearLayout option2, @NonNull LinearLayout option3, @NonNull LinearLayout option4,
      @NonNull LinearLayout option5, @NonNull LinearLayout option6, @NonNull LinearLayout option7,
      @NonNull LinearLayout option8, @NonNull LinearLayout option9, @NonNull TextView tvTitle,
      @NonNull WebView wvPage) {
    this.rootView = rootView;
    this.alertaButton1 = alertaButton1;
    this.alertaButton10 = alertaButton10;
    this.alertaButton11 = alertaButton11;
    this.alertaButton12 = alertaButton12;
    this.alertaButton2 = alertaButton2;
    this.alertaButton3 = alertaButton3;
    this.alertaButton4 = alertaButton4;
    this.alertaButton5 = alertaButton5;
    this.alertaButton6 = alertaButton6;
    this.alertaButton7 = alertaButton7;
    this.alertaButton8 = alertaButton8;
    this.alertaButton9 = alertaButton9;
    this.btnCerrar = btnCerrar;
    this.cvWv = cvWv;
    this.fraAlertsViewAlerts = fraAlertsViewAlerts;
    this.option1 = option1;
    this.option10 = option10;
    this.option11 = option11;
    this.option12 = option12;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.option8 = option8;
    this.option9 = option9;
    this.tvTitle = tvTitle;
    this.wvPage = wvPage;
  }

  /**
   * Returns the root stored at construction; every other field is a view inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached; the caller must
   * add it to a hierarchy.
   */
  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the new root rather than
    // the parent, which keeps the RelativeLayout cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source; it must be a RelativeLayout holding every id below, or a
   * ClassCastException or NullPointerException follows.
   */
  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this labeled block with id still set to the id being tried, and the code
    // after the block reports that id.
    missingId: {
      // Lookups run in text order of the ids, so alerta_button10 to alerta_button12 are checked
      // before alerta_button2. If both alerta_button2 and alerta_button10 were absent, the message
      // would name alerta_button10.
      id = R.id.alerta_button1;
      // findChildViewById returns null when nothing below rootView carries the id; the result is
      // cast to the declared type without a check.
      IconButton alertaButton1 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton1 == null) {
        break missingId;
      }

      id = R.id.alerta_button10;
      IconButton alertaButton10 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton10 == null) {
        break missingId;
      }

      id = R.id.alerta_button11;
      IconButton alertaButton11 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton11 == null) {
        break missingId;
      }

      id = R.id.alerta_button12;
      IconButton alertaButton12 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton12 == null) {
        break missingId;
      }

      id = R.id.alerta_button2;
      IconButton alertaButton2 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton2 == null) {
        break missingId;
      }

      id = R.id.alerta_button3;
      IconButton alertaButton3 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton3 == null) {
        break missingId;
      }

      id = R.id.alerta_button4;
      IconButton alertaButton4 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton4 == null) {
        break missingId;
      }

      id = R.id.alerta_button5;
      IconButton alertaButton5 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton5 == null) {
        break missingId;
      }

      id = R.id.alerta_button6;
      IconButton alertaButton6 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton6 == null) {
        break missingId;
      }

      id = R.id.alerta_button7;
      IconButton alertaButton7 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton7 == null) {
        break missingId;
      }

      id = R.id.alerta_button8;
      IconButton alertaButton8 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton8 == null) {
        break missingId;
      }

      id = R.id.alerta_button9;
      IconButton alertaButton9 = ViewBindings.findChildViewById(rootView, id);
      if (alertaButton9 == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.cvWv;
      CardView cvWv = ViewBindings.findChildViewById(rootView, id);
      if (cvWv == null) {
        break missingId;
      }

      id = R.id.fra_alerts_view_alerts;
      ScrollView fraAlertsViewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (fraAlertsViewAlerts == null) {
        break missingId;
      }

      // The options follow the same text order: option10 to option12 come before option2.
      id = R.id.option1;
      LinearLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option10;
      LinearLayout option10 = ViewBindings.findChildViewById(rootView, id);
      if (option10 == null) {
        break missingId;
      }

      id = R.id.option11;
      LinearLayout option11 = ViewBindings.findChildViewById(rootView, id);
      if (option11 == null) {
        break missingId;
      }

      id = R.id.option12;
      LinearLayout option12 = ViewBindings.findChildViewById(rootView, id);
      if (option12 == null) {
        break missingId;
      }

      id = R.id.option2;
      LinearLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      LinearLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      LinearLayout option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      LinearLayout option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option6;
      LinearLayout option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = R.id.option7;
      LinearLayout option7 = ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      id = R.id.option8;
      LinearLayout option8 = ViewBindings.findChildViewById(rootView, id);
      if (option8 == null) {
        break missingId;
      }

      id = R.id.option9;
      LinearLayout option9 = ViewBindings.findChildViewById(rootView, id);
      if (option9 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvPage;
      WebView wvPage = ViewBindings.findChildViewById(rootView, id);
      if (wvPage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one, including the 1, 10, 11,
      // 12, 2 sequence.
      return new FragmentAlertsBinding((RelativeLayout) rootView, alertaButton1, alertaButton10,
          alertaButton11, alertaButton12, alertaButton2, alertaButton3, alertaButton4, alertaButton5,
          alertaButton6, alertaButton7, alertaButton8, alertaButton9, btnCerrar, cvWv,
          fraAlertsViewAlerts, option1, option10, option11, option12, option2, option3, option4,
          option5, option6, option7, option8, option9, tvTitle, wvPage);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry name of
    // the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
