/*
 * Wraps the vlc_surface_view layout, whose root is a lone SurfaceView with no children to look up.
 * Inflating or binding yields an object whose getRoot returns that SurfaceView typed as such.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvatro.android.smartpanicsNG.R;

public final class VlcSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  private VlcSurfaceViewBinding(@NonNull SurfaceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static VlcSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VlcSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vlc_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VlcSurfaceViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with an exception naming the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the surface. The cast throws ClassCastException if the bound view is any
    // other kind of view.
    SurfaceView surface = (SurfaceView) rootView;
    return new VlcSurfaceViewBinding(surface);
  }
}
