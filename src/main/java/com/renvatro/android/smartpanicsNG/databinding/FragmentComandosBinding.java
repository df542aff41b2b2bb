/*
 * Binds the fragment_comandos layout, whose root is a CardView, to eight public view fields.
 * inflate creates the tree and passes its root to bind. bind finds seven of the views by id and
 * fills the eighth, contentCommand, with the root itself. The private constructor only stores what
 * bind supplies, so a returned instance holds no null view.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentComandosBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCerrar;

  /**
   * Same object as getRoot(), not a child; it is never looked up, so it cannot cause the
   * missing-view error.
   */
  @NonNull
  public final CardView contentCommand;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final RecyclerView listComandos;

  @NonNull
  public final LinearLayout llComandoEnviado;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  private FragmentComandosBinding(@NonNull CardView rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView contentCommand, @NonNull TextView labelAccount,
      @NonNull RecyclerView listComandos, @NonNull LinearLayout llComandoEnviado,
      @NonNull LinearLayout llContent, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.contentCommand = contentCommand;
    this.labelAccount = labelAccount;
    this.listComandos = listComandos;
    this.llComandoEnviado = llComandoEnviado;
    this.llContent = llContent;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComandosBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root has no LayoutParams from a container
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComandosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the CardView root and not parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.fragment_comandos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComandosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      // Assigned without a lookup or null check because it is the root. The cast runs before the
      // remaining lookups, so a root that is not a CardView fails here with ClassCastException
      // rather than with a missing-view error.
      CardView contentCommand = (CardView) rootView;

      id = R.id.labelAccount;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      // The XML ids list_comandos and swipe_refresh differ from their field names, and the error
      // message reports the XML name.
      id = R.id.list_comandos;
      RecyclerView listComandos = ViewBindings.findChildViewById(rootView, id);
      if (listComandos == null) {
        break missingId;
      }

      id = R.id.llComandoEnviado;
      LinearLayout llComandoEnviado = ViewBindings.findChildViewById(rootView, id);
      if (llComandoEnviado == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentComandosBinding((CardView) rootView, btnCerrar, contentCommand,
          labelAccount, listComandos, llComandoEnviado, llContent, swipeRefresh, tvTitle);
    }
    // Only a break reaches here, leaving id at the first view that was not found; e.g. if
    // labelAccount and list_comandos are both absent, only labelAccount is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
