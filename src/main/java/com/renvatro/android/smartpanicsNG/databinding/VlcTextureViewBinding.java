/*
 * Wraps the vlc_texture_view layout, whose root is a single TextureView, and returns it from
 * getRoot with that type. The inflate overloads inflate detached, attach only on request, and pass
 * the root to bind, which checks for null and casts.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvatro.android.smartpanicsNG.R;

public final class VlcTextureViewBinding implements ViewBinding {
  @NonNull
  private final TextureView rootView;

  private VlcTextureViewBinding(@NonNull TextureView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static VlcTextureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VlcTextureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vlc_texture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VlcTextureViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is looked up below the root. Passing a view that is not a TextureView throws
    // ClassCastException here.
    TextureView view = (TextureView) rootView;
    return new VlcTextureViewBinding(view);
  }
}
