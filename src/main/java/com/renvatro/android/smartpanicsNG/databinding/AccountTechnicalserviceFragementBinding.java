/*
 * Binds the views of the account_technicalservice_fragement layout: a RelativeLayout root with a
 * header, a close image, a swipe-refresh container around a contact ListView, a filter panel made
 * of card views, images and a RecyclerView, and loading and retry layouts. Both inflate overloads
 * end in bind, which finds each child by ID in a fixed order. It then either passes every view to
 * the private constructor or throws with the resource name of the first ID it could not find.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * All fields are final and non-null. Visibility of panels such as loading, layoutReintentar and
 * llFiltro is not touched here and is left to whoever holds the binding.
 */
public final class AccountTechnicalserviceFragementBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentar;

  @NonNull
  public final CardView cvAceptarFiltroEstado;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final TextView fragUbiTxtFilter;

  @NonNull
  public final ImageView ivCerrarFiltro;

  @NonNull
  public final ImageView ivFiltro;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final RelativeLayout layoutReintentar;

  /**
   * The two lists use different widget types and so need different adapter kinds: a ListAdapter
   * for listContactos and a RecyclerView.Adapter for listFilters.
   */
  @NonNull
  public final ListView listContactos;

  @NonNull
  public final RecyclerView listFilters;

  @NonNull
  public final LinearLayout llFiltro;

  @NonNull
  public final LinearLayout llFiltroLista;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textTitle;

  /**
   * Not looked up as a child: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so the only way to build one is through bind, after every view has been found.
   */
  private AccountTechnicalserviceFragementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull AppCompatButton buttonReintentar,
      @NonNull CardView cvAceptarFiltroEstado, @NonNull CardView cvFilter,
      @NonNull TextView fragUbiTxtFilter, @NonNull ImageView ivCerrarFiltro,
      @NonNull ImageView ivFiltro, @NonNull TextView labelAccount,
      @NonNull RelativeLayout layoutReintentar, @NonNull ListView listContactos,
      @NonNull RecyclerView listFilters, @NonNull LinearLayout llFiltro,
      @NonNull LinearLayout llFiltroLista, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout loading, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.cvAceptarFiltroEstado = cvAceptarFiltroEstado;
    this.cvFilter = cvFilter;
    this.fragUbiTxtFilter = fragUbiTxtFilter;
    this.ivCerrarFiltro = ivCerrarFiltro;
    this.ivFiltro = ivFiltro;
    this.labelAccount = labelAccount;
    this.layoutReintentar = layoutReintentar;
    this.listContactos = listContactos;
    this.listFilters = listFilters;
    this.llFiltro = llFiltro;
    this.llFiltroLista = llFiltroLista;
    this.llHeader = llHeader;
    this.loading = loading;
    this.swipeContainer = swipeContainer;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTechnicalserviceFragementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountTechnicalserviceFragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_technicalservice_fragement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static AccountTechnicalserviceFragementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block on the first
    // null leaves the failing ID for the error message.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentar;
      // The found view is cast to AppCompatButton at this assignment, so a view of another type
      // under this ID throws ClassCastException instead of the missing-view error.
      AppCompatButton buttonReintentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentar == null) {
        break missingId;
      }

      id = R.id.cvAceptarFiltroEstado;
      CardView cvAceptarFiltroEstado = ViewBindings.findChildViewById(rootView, id);
      if (cvAceptarFiltroEstado == null) {
        break missingId;
      }

      id = R.id.cvFilter;
      CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvFilter == null) {
        break missingId;
      }

      // Resource IDs with underscores map to camel-case names, so frag_ubi_txt_filter becomes
      // fragUbiTxtFilter.
      id = R.id.frag_ubi_txt_filter;
      TextView fragUbiTxtFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragUbiTxtFilter == null) {
        break missingId;
      }

      id = R.id.ivCerrarFiltro;
      ImageView ivCerrarFiltro = ViewBindings.findChildViewById(rootView, id);
      if (ivCerrarFiltro == null) {
        break missingId;
      }

      id = R.id.ivFiltro;
      ImageView ivFiltro = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltro == null) {
        break missingId;
      }

      id = R.id.labelAccount;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.layoutReintentar;
      RelativeLayout layoutReintentar = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentar == null) {
        break missingId;
      }

      id = R.id.listContactos;
      ListView listContactos = ViewBindings.findChildViewById(rootView, id);
      if (listContactos == null) {
        break missingId;
      }

      id = R.id.listFilters;
      RecyclerView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      id = R.id.llFiltro;
      LinearLayout llFiltro = ViewBindings.findChildViewById(rootView, id);
      if (llFiltro == null) {
        break missingId;
      }

      id = R.id.llFiltroLista;
      LinearLayout llFiltroLista = ViewBindings.findChildViewById(rootView, id);
      if (llFiltroLista == null) {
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

      // The child search only walks descendants and never matches the root, so the root is cast
      // and used directly.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountTechnicalserviceFragementBinding((RelativeLayout) rootView, btnCerrar,
          buttonReintentar, cvAceptarFiltroEstado, cvFilter, fragUbiTxtFilter, ivCerrarFiltro,
          ivFiltro, labelAccount, layoutReintentar, listContactos, listFilters, llFiltro,
          llFiltroLista, llHeader, loading, swipeContainer, textTitle, vieContentPage);
    }
    // The numeric ID is resolved to its full resource name, so the exception names the absent view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
