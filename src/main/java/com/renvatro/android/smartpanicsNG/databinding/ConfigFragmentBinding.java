/*
 * Binds the config_fragment layout by looking up each required image, text and linear-layout child
 * of its root once and keeping them as public final fields, so callers reach them without their
 * own lookups. Both inflate overloads end in bind, which checks the children one at a time in a
 * fixed order. It builds the binding only when every child is present; otherwise it throws a
 * NullPointerException that names the first absent id. The root must be a RelativeLayout, because
 * bind casts it and getRoot returns it as one.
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

/**
 * Instances come only from bind, since the constructor is private, and bind calls it only after
 * every lookup succeeded, so no field of an existing binding is null.
 */
public final class ConfigFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind stores the same object in
   * vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageViewPanicBtn;

  @NonNull
  public final TextView textViewAlarms;

  @NonNull
  public final TextView textViewConnection;

  @NonNull
  public final TextView textViewLanguage;

  @NonNull
  public final TextView textViewLog;

  @NonNull
  public final TextView textViewPanicBtn;

  @NonNull
  public final TextView textViewSecurity;

  @NonNull
  public final TextView textViewSuggestClient;

  @NonNull
  public final TextView textViewTerms;

  @NonNull
  public final TextView textViewTest;

  @NonNull
  public final TextView textViewTracking;

  @NonNull
  public final TextView textViewVersion;

  /**
   * Not found among the children: bind fills it with the root itself cast to RelativeLayout, so it
   * and getRoot() are one view.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final LinearLayout viewAlarms;

  @NonNull
  public final LinearLayout viewConexion;

  @NonNull
  public final LinearLayout viewLenguaje;

  @NonNull
  public final LinearLayout viewLog;

  @NonNull
  public final LinearLayout viewPanicBtn;

  @NonNull
  public final LinearLayout viewSeguimiento;

  @NonNull
  public final LinearLayout viewSeguridad;

  @NonNull
  public final LinearLayout viewSuggestClient;

  @NonNull
  public final LinearLayout viewTerms;

  @NonNull
  public final LinearLayout viewTest;

  @NonNull
  public final LinearLayout viewVersion;

  /**
   * Only stores what bind hands in, with no checks of its own; the non-null guarantee comes from
   * the lookups in bind.
   */
  private ConfigFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull ImageView imageViewPanicBtn,
      @NonNull TextView textViewAlarms, @NonNull TextView textViewConnection,
      @NonNull TextView textViewLanguage, @NonNull TextView textViewLog,
      @NonNull TextView textViewPanicBtn, @NonNull TextView textViewSecurity,
      @NonNull TextView textViewSuggestClient, @NonNull TextView textViewTerms,
      @NonNull TextView textViewTest, @NonNull TextView textViewTracking,
      @NonNull TextView textViewVersion, @NonNull RelativeLayout vieContentPage,
      @NonNull LinearLayout viewAlarms, @NonNull LinearLayout viewConexion,
      @NonNull LinearLayout viewLenguaje, @NonNull LinearLayout viewLog,
      @NonNull LinearLayout viewPanicBtn, @NonNull LinearLayout viewSeguimiento,
      @NonNull LinearLayout viewSeguridad, @NonNull LinearLayout viewSuggestClient,
      @NonNull LinearLayout viewTerms, @NonNull LinearLayout viewTest,
      @NonNull LinearLayout viewVersion) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageViewPanicBtn = imageViewPanicBtn;
    this.textViewAlarms = textViewAlarms;
    this.textViewConnection = textViewConnection;
    this.textViewLanguage = textViewLanguage;
    this.textViewLog = textViewLog;
    this.textViewPanicBtn = textViewPanicBtn;
    this.textViewSecurity = textViewSecurity;
    this.textViewSuggestClient = textViewSuggestClient;
    this.textViewTerms = textViewTerms;
    this.textViewTest = textViewTest;
    this.textViewTracking = textViewTracking;
    this.textViewVersion = textViewVersion;
    this.vieContentPage = vieContentPage;
    this.viewAlarms = viewAlarms;
    this.viewConexion = viewConexion;
    this.viewLenguaje = viewLenguaje;
    this.viewLog = viewLog;
    this.viewPanicBtn = viewPanicBtn;
    this.viewSeguimiento = viewSeguimiento;
    this.viewSeguridad = viewSeguridad;
    this.viewSuggestClient = viewSuggestClient;
    this.viewTerms = viewTerms;
    this.viewTest = viewTest;
    this.viewVersion = viewVersion;
  }

  /**
   * Returns the root that was inflated or passed to bind, typed as RelativeLayout rather than the
   * plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no parent
   * to apply to; the caller must place the returned root in a hierarchy itself.
   */
  @NonNull
  public static ConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so the root can take layout params from it, while
   * attaching happens separately below. parent may be null only when attachToParent is false, or
   * parent.addView would be called on null.
   */
  @NonNull
  public static ConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, because with true the inflater returns the
    // parent instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.config_fragment, parent, false);
    // Adding the root here, after inflation, places it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is assigned to a typed local, so a view that has the right id but a different
   * class fails with ClassCastException rather than the missing-id error. A view that is not a
   * ViewGroup has no children to search, so every lookup on it finds nothing.
   */
  @NonNull
  public static ConfigFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found, which the code after the block turns into the error message.
    int id;
    // A break here skips the return and lands on the throw, so the block ends either with a
    // complete binding or with id naming the absent view.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Example: if imageView1 is found but imageView11 is not, the break leaves id equal to the
      // imageView11 id, the message names imageView11, and no later view is looked up.
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imageViewPanicBtn;
      ImageView imageViewPanicBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPanicBtn == null) {
        break missingId;
      }

      id = R.id.textViewAlarms;
      TextView textViewAlarms = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlarms == null) {
        break missingId;
      }

      id = R.id.textViewConnection;
      TextView textViewConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnection == null) {
        break missingId;
      }

      id = R.id.textViewLanguage;
      TextView textViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguage == null) {
        break missingId;
      }

      id = R.id.textViewLog;
      TextView textViewLog = ViewBindings.findChildViewById(rootView, id);
      if (textViewLog == null) {
        break missingId;
      }

      id = R.id.textViewPanicBtn;
      TextView textViewPanicBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewPanicBtn == null) {
        break missingId;
      }

      id = R.id.textViewSecurity;
      TextView textViewSecurity = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecurity == null) {
        break missingId;
      }

      id = R.id.textViewSuggestClient;
      TextView textViewSuggestClient = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuggestClient == null) {
        break missingId;
      }

      id = R.id.textViewTerms;
      TextView textViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerms == null) {
        break missingId;
      }

      id = R.id.textViewTest;
      TextView textViewTest = ViewBindings.findChildViewById(rootView, id);
      if (textViewTest == null) {
        break missingId;
      }

      id = R.id.textViewTracking;
      TextView textViewTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewTracking == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // The root itself is used here instead of a child lookup; a root that is not a
      // RelativeLayout fails at this cast with ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewAlarms;
      LinearLayout viewAlarms = ViewBindings.findChildViewById(rootView, id);
      if (viewAlarms == null) {
        break missingId;
      }

      id = R.id.viewConexion;
      LinearLayout viewConexion = ViewBindings.findChildViewById(rootView, id);
      if (viewConexion == null) {
        break missingId;
      }

      id = R.id.viewLenguaje;
      LinearLayout viewLenguaje = ViewBindings.findChildViewById(rootView, id);
      if (viewLenguaje == null) {
        break missingId;
      }

      id = R.id.viewLog;
      LinearLayout viewLog = ViewBindings.findChildViewById(rootView, id);
      if (viewLog == null) {
        break missingId;
      }

      id = R.id.viewPanicBtn;
      LinearLayout viewPanicBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPanicBtn == null) {
        break missingId;
      }

      id = R.id.viewSeguimiento;
      LinearLayout viewSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (viewSeguimiento == null) {
        break missingId;
      }

      id = R.id.viewSeguridad;
      LinearLayout viewSeguridad = ViewBindings.findChildViewById(rootView, id);
      if (viewSeguridad == null) {
        break missingId;
      }

      id = R.id.viewSuggestClient;
      LinearLayout viewSuggestClient = ViewBindings.findChildViewById(rootView, id);
      if (viewSuggestClient == null) {
        break missingId;
      }

      id = R.id.viewTerms;
      LinearLayout viewTerms = ViewBindings.findChildViewById(rootView, id);
      if (viewTerms == null) {
        break missingId;
      }

      id = R.id.viewTest;
      LinearLayout viewTest = ViewBindings.findChildViewById(rootView, id);
      if (viewTest == null) {
        break missingId;
      }

      id = R.id.viewVersion;
      LinearLayout viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // field, so rootView and vieContentPage hold the same object.
      return new ConfigFragmentBinding((RelativeLayout) rootView, imageView1, imageView11,
          imageView12, imageView13, imageView2, imageView3, imageView8, imageView9, imageViewPanicBtn,
          textViewAlarms, textViewConnection, textViewLanguage, textViewLog, textViewPanicBtn,
          textViewSecurity, textViewSuggestClient, textViewTerms, textViewTest, textViewTracking,
          textViewVersion, vieContentPage, viewAlarms, viewConexion, viewLenguaje, viewLog,
          viewPanicBtn, viewSeguimiento, viewSeguridad, viewSuggestClient, viewTerms, viewTest,
          viewVersion);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends binding here; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
