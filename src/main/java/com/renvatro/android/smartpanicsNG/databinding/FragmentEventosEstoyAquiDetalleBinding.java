/*
 * Binds the fragment_eventos_estoy_aqui_detalle layout, whose RelativeLayout root holds a WebView,
 * three ImageButtons, image and text views, a CardView and several nested layouts. inflate
 * inflates the layout without attaching, optionally adds it to a parent, and hands the root to
 * bind. bind resolves thirteen children by id, one after another, then reuses the root as
 * vieContentPage. If any lookup comes back null, bind stops there and throws. Otherwise the
 * private constructor stores the views, so each public field refers to a real view for the
 * binding's whole life.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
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

public final class FragmentEventosEstoyAquiDetalleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView actEventEstaquiWebMsg;

  @NonNull
  public final ImageButton btnAudio;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final ImageButton btnImg;

  @NonNull
  public final ImageButton btnVideo;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout layButtonsMulti;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final LinearLayout layMulti;

  @NonNull
  public final TextView tvUbicacion;

  /**
   * Holds the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentEventosEstoyAquiDetalleBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView actEventEstaquiWebMsg, @NonNull ImageButton btnAudio,
      @NonNull ImageView btnCerrar, @NonNull ImageButton btnImg, @NonNull ImageButton btnVideo,
      @NonNull CardView cvIcon, @NonNull ImageView ivIcon, @NonNull TextView labelDate,
      @NonNull TextView labelTitle, @NonNull LinearLayout layButtonsMulti,
      @NonNull RelativeLayout layMain, @NonNull LinearLayout layMulti, @NonNull TextView tvUbicacion,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actEventEstaquiWebMsg = actEventEstaquiWebMsg;
    this.btnAudio = btnAudio;
    this.btnCerrar = btnCerrar;
    this.btnImg = btnImg;
    this.btnVideo = btnVideo;
    this.cvIcon = cvIcon;
    this.ivIcon = ivIcon;
    this.labelDate = labelDate;
    this.labelTitle = labelTitle;
    this.layButtonsMulti = layButtonsMulti;
    this.layMain = layMain;
    this.layMulti = layMulti;
    this.tvUbicacion = tvUbicacion;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventosEstoyAquiDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventosEstoyAquiDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root even when a parent is given; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_eventos_estoy_aqui_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the thirteen ids, so a view inflated elsewhere can be
   * bound too, as long as its root is a RelativeLayout.
   */
  @NonNull
  public static FragmentEventosEstoyAquiDetalleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break always leaves id naming the view just
    // searched for.
    missingId: {
      id = R.id.act_event_estaqui_web_msg;
      WebView actEventEstaquiWebMsg = ViewBindings.findChildViewById(rootView, id);
      if (actEventEstaquiWebMsg == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      ImageButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btn_img;
      ImageButton btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.btn_video;
      ImageButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.cvIcon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = com.smartpanics.android.codigovioleta.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.lay_buttons_multi;
      LinearLayout layButtonsMulti = ViewBindings.findChildViewById(rootView, id);
      if (layButtonsMulti == null) {
        break missingId;
      }

      id = R.id.lay_main;
      RelativeLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_multi;
      LinearLayout layMulti = ViewBindings.findChildViewById(rootView, id);
      if (layMulti == null) {
        break missingId;
      }

      id = R.id.tvUbicacion;
      TextView tvUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (tvUbicacion == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout ends in
      // ClassCastException instead of the missing-view exception.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentEventosEstoyAquiDetalleBinding((RelativeLayout) rootView,
          actEventEstaquiWebMsg, btnAudio, btnCerrar, btnImg, btnVideo, cvIcon, ivIcon, labelDate,
          labelTitle, layButtonsMulti, layMain, layMulti, tvUbicacion, vieContentPage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; e.g. a
    // layout lacking btn_video but holding the five earlier views yields a message naming
    // btn_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
