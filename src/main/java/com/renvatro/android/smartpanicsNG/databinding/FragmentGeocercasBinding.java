/*
 * Holds typed references to the views of the fragment_geocercas layout, so callers need no
 * repeated id lookups or casts. A caller gets an instance from inflate, which builds the layout
 * and then calls bind, or from bind directly on a view tree that is already inflated. bind
 * resolves thirteen child views by id in a fixed order. It throws a NullPointerException naming
 * the first id it cannot find, and otherwise hands every view with the root to the private
 * constructor. All fields are final, so one instance stays tied to one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentGeocercasBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it typed as RelativeLayout, so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView buttonAgregarGeocerca;

  @NonNull
  public final LinearLayout fraGeocercasLayMain;

  @NonNull
  public final TextView fraGeocercasTxtNoavailable;

  @NonNull
  public final RecyclerView listGeocercas;

  @NonNull
  public final LinearLayout llDelGeo;

  @NonNull
  public final LinearLayout llEditGeo;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llMenuGeo;

  @NonNull
  public final LinearLayout llTypeGeo;

  @NonNull
  public final TextView tvConfigurarGeo;

  @NonNull
  public final TextView tvTitle;

  /**
   * This view is not looked up by id: bind fills it with the root view itself, so it is the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private so that instances come only through bind, which has already checked every view for
   * null.
   */
  private FragmentGeocercasBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView buttonAgregarGeocerca, @NonNull LinearLayout fraGeocercasLayMain,
      @NonNull TextView fraGeocercasTxtNoavailable, @NonNull RecyclerView listGeocercas,
      @NonNull LinearLayout llDelGeo, @NonNull LinearLayout llEditGeo,
      @NonNull LinearLayout llEditName, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llMenuGeo, @NonNull LinearLayout llTypeGeo,
      @NonNull TextView tvConfigurarGeo, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonAgregarGeocerca = buttonAgregarGeocerca;
    this.fraGeocercasLayMain = fraGeocercasLayMain;
    this.fraGeocercasTxtNoavailable = fraGeocercasTxtNoavailable;
    this.listGeocercas = listGeocercas;
    this.llDelGeo = llDelGeo;
    this.llEditGeo = llEditGeo;
    this.llEditName = llEditName;
    this.llHeader = llHeader;
    this.llMenuGeo = llMenuGeo;
    this.llTypeGeo = llTypeGeo;
    this.tvConfigurarGeo = tvConfigurarGeo;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeocercasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeocercasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the inflater returns the layout root and
    // not the parent, and bind receives the right view. Passing parent still lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_geocercas, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The one-argument overload avoids
      // this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeocercasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that was just tried. Because lookups run in order, only the first absent view
    // is reported. For example, if llDelGeo and llEditGeo are both missing, the message names
    // llDelGeo.
    missingId: {
      id = R.id.btnCerrar;
      // Looks under rootView for this id, and null means the layout lacks it. The result is cast
      // to the declared type at this assignment, so a view of another class under this id throws
      // ClassCastException here.
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonAgregarGeocerca;
      CardView buttonAgregarGeocerca = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgregarGeocerca == null) {
        break missingId;
      }

      id = R.id.fra_geocercas_lay_main;
      LinearLayout fraGeocercasLayMain = ViewBindings.findChildViewById(rootView, id);
      if (fraGeocercasLayMain == null) {
        break missingId;
      }

      id = R.id.fra_geocercas_txt_noavailable;
      TextView fraGeocercasTxtNoavailable = ViewBindings.findChildViewById(rootView, id);
      if (fraGeocercasTxtNoavailable == null) {
        break missingId;
      }

      id = R.id.listGeocercas;
      RecyclerView listGeocercas = ViewBindings.findChildViewById(rootView, id);
      if (listGeocercas == null) {
        break missingId;
      }

      id = R.id.llDelGeo;
      LinearLayout llDelGeo = ViewBindings.findChildViewById(rootView, id);
      if (llDelGeo == null) {
        break missingId;
      }

      id = R.id.llEditGeo;
      LinearLayout llEditGeo = ViewBindings.findChildViewById(rootView, id);
      if (llEditGeo == null) {
        break missingId;
      }

      id = R.id.llEditName;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llMenuGeo;
      LinearLayout llMenuGeo = ViewBindings.findChildViewById(rootView, id);
      if (llMenuGeo == null) {
        break missingId;
      }

      id = R.id.llTypeGeo;
      LinearLayout llTypeGeo = ViewBindings.findChildViewById(rootView, id);
      if (llTypeGeo == null) {
        break missingId;
      }

      id = R.id.tvConfigurarGeo;
      TextView tvConfigurarGeo = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurarGeo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout. Any other root type throws ClassCastException
      // here, because the lookups above only checked the root's children.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentGeocercasBinding((RelativeLayout) rootView, btnCerrar,
          buttonAgregarGeocerca, fraGeocercasLayMain, fraGeocercasTxtNoavailable, listGeocercas,
          llDelGeo, llEditGeo, llEditName, llHeader, llMenuGeo, llTypeGeo, tvConfigurarGeo, tvTitle,
          vieContentPage);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its readable
    // resource name, ending in id/btnCerrar for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it on to its caller without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
