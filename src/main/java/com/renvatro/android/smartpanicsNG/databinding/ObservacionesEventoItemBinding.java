/*
 * Binds the six text views of the observaciones_evento_item layout, whose root is a LinearLayout,
 * into final fields. Both inflate methods create the view and pass it to bind. bind looks up each
 * text view by id and either builds the binding or throws, naming the first id it could not find.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ObservacionesEventoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView observacionesComentario;

    @NonNull
    public final TextView observacionesFecha;

    @NonNull
    public final TextView observacionesTituloComentario;

    @NonNull
    public final TextView observacionesTituloFecha;

    @NonNull
    public final TextView observacionesTituloUsuario;

    @NonNull
    public final TextView observacionesUsuario;

    /**
     * Only bind calls this, after checking all six views for null. Every argument is a TextView,
     * so a swapped argument would compile and silently mix up titles and values.
     */
    private ObservacionesEventoItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView observacionesComentario, @NonNull TextView observacionesFecha,
            @NonNull TextView observacionesTituloComentario,
            @NonNull TextView observacionesTituloFecha,
            @NonNull TextView observacionesTituloUsuario, @NonNull TextView observacionesUsuario) {
        this.rootView = rootView;
        this.observacionesComentario = observacionesComentario;
        this.observacionesFecha = observacionesFecha;
        this.observacionesTituloComentario = observacionesTituloComentario;
        this.observacionesTituloFecha = observacionesTituloFecha;
        this.observacionesTituloUsuario = observacionesTituloUsuario;
        this.observacionesUsuario = observacionesUsuario;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root unattached and without container layout params;
     * the caller must add it to a hierarchy.
     */
    @NonNull
    public static ObservacionesEventoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it. The
     * inflater is told not to attach, so it returns the item root rather than the parent, which is
     * what bind needs.
     */
    @NonNull
    public static ObservacionesEventoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.observaciones_evento_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObservacionesEventoItemBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the first missing view. For example,
        // if observaciones_fecha is absent, the search stops there and observaciones_usuario is
        // never looked up.
        int id;
        missingId: {
            id = R.id.observaciones_comentario;
            TextView observacionesComentario = ViewBindings.findChildViewById(rootView, id);
            if (observacionesComentario == null) {
                break missingId;
            }

            id = R.id.observaciones_fecha;
            TextView observacionesFecha = ViewBindings.findChildViewById(rootView, id);
            if (observacionesFecha == null) {
                break missingId;
            }

            id = R.id.observaciones_titulo_comentario;
            TextView observacionesTituloComentario = ViewBindings.findChildViewById(rootView, id);
            if (observacionesTituloComentario == null) {
                break missingId;
            }

            id = R.id.observaciones_titulo_fecha;
            TextView observacionesTituloFecha = ViewBindings.findChildViewById(rootView, id);
            if (observacionesTituloFecha == null) {
                break missingId;
            }

            id = R.id.observaciones_titulo_usuario;
            TextView observacionesTituloUsuario = ViewBindings.findChildViewById(rootView, id);
            if (observacionesTituloUsuario == null) {
                break missingId;
            }

            id = R.id.observaciones_usuario;
            TextView observacionesUsuario = ViewBindings.findChildViewById(rootView, id);
            if (observacionesUsuario == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. A different root type throws
            // ClassCastException here, after all six lookups have succeeded.
            return new ObservacionesEventoItemBinding((LinearLayout) rootView,
                    observacionesComentario, observacionesFecha, observacionesTituloComentario,
                    observacionesTituloFecha, observacionesTituloUsuario, observacionesUsuario);
        }
        // Reached only through break. getResourceName gives the readable package:type/entry name
        // used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
