/*
 * Gives typed access to the views of the fragment_connection_valrt layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands the root to bind. bind looks up the five
 * required children in order and either returns the filled object or throws, naming the first
 * absent ID.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * All five public fields are set once in the private constructor and stay non-null, because
 * construction happens only after every lookup has succeeded.
 */
public final class FragmentConnectionValrtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ScrollView scrollViewAsistente;

  @NonNull
  public final TextView textPairing;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewEstado;

  private FragmentConnectionValrtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView5, @NonNull ScrollView scrollViewAsistente,
      @NonNull TextView textPairing, @NonNull TextView textView5, @NonNull TextView textViewEstado) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.scrollViewAsistente = scrollViewAsistente;
    this.textPairing = textPairing;
    this.textView5 = textView5;
    this.textViewEstado = textViewEstado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionValrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionValrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that root is the inflated layout itself; when attachToParent is true the
    // layout is attached afterwards, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.fragment_connection_valrt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionValrtBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id set to the missing view's ID for the
    // message below.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.scrollViewAsistente;
      ScrollView scrollViewAsistente = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAsistente == null) {
        break missingId;
      }

      id = R.id.textPairing;
      TextView textPairing = ViewBindings.findChildViewById(rootView, id);
      if (textPairing == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewEstado;
      TextView textViewEstado = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstado == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a different root type gives a
      // ClassCastException, not the missing-view message.
      return new FragmentConnectionValrtBinding((RelativeLayout) rootView, imageView5,
          scrollViewAsistente, textPairing, textView5, textViewEstado);
    }
    // With the scroll view missing, for example, the name ends in id/scrollViewAsistente, because
    // the exception reports the layout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
