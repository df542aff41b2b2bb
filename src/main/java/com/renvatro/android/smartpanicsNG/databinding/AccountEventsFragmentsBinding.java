/*
 * Binds the account_events_fragments layout to typed fields so callers can reach its views without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * hand an existing root view to bind, and both paths end in bind. bind looks up twenty-nine child
 * views by resource ID in a fixed order, treats the RelativeLayout root itself as a thirtieth
 * view, and passes them all to the private constructor. If any child is absent, bind throws a
 * NullPointerException that names the first missing ID, so a returned binding never holds a null
 * view.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Each public field is final and set once in the constructor, so a binding instance always
 * reflects the single view tree it was built from.
 */
public final class AccountEventsFragmentsBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot so that the ViewBinding contract can return the
     * layout's top-level view.
     */
    private final RelativeLayout rootView;
    
    public final ImageView btnCerrar;
    
    public final AppCompatButton buttonReintentarEventos;
    
    public final CardView cvAceptarEntreFechas;
    
    public final CardView cvFilter;
    
    public final TextView dateFrom;
    
    public final TextView dateTo;
    
    public final ImageView ivCerrarFiltro;
    
    public final ImageView ivEmergencia;
    
    public final ImageView ivFiltro;
    
    public final ImageView ivNoEmergencia;
    
    public final TextView labelAccount;
    
    public final TextView labelNoEvents;
    
    public final RelativeLayout layoutReintentarEventos;
    
    public final ListView listEventos;
    
    public final LinearLayout llEntreFechas;
    
    public final LinearLayout llFiltroEmergencia;
    
    public final LinearLayout llFiltroLista;
    
    public final LinearLayout llObservaciones;
    
    public final RelativeLayout loading;
    
    public final TextView observacionesIsEmpty;
    
    public final AppCompatRadioButton rb100eventos;
    
    public final AppCompatRadioButton rb20eventos;
    
    public final AppCompatRadioButton rbEntreFechas;
    
    public final AppCompatRadioButton rbMesCurso;
    
    public final RadioGroup rgFiltro;
    
    public final RelativeLayout rlEventos;
    
    public final RecyclerView rvObservacionesEvento;
    
    public final SwipeRefreshLayout swipeContainer;
    
    public final TextView tvTitle;
    
    /**
     * Refers to the same object as rootView, because bind takes it by casting the root rather than
     * by looking up a child.
     */
    public final RelativeLayout vieContentPage;
    
    /**
     * Private so that bind is the only way in, which guarantees that every argument has already
     * passed a null check.
     */
    private AccountEventsFragmentsBinding(RelativeLayout rootView, ImageView btnCerrar,
            AppCompatButton buttonReintentarEventos, CardView cvAceptarEntreFechas,
            CardView cvFilter, TextView dateFrom, TextView dateTo, ImageView ivCerrarFiltro,
            ImageView ivEmergencia, ImageView ivFiltro, ImageView ivNoEmergencia,
            TextView labelAccount, TextView labelNoEvents, RelativeLayout layoutReintentarEventos,
            ListView listEventos, LinearLayout llEntreFechas, LinearLayout llFiltroEmergencia,
            LinearLayout llFiltroLista, LinearLayout llObservaciones, RelativeLayout loading,
            TextView observacionesIsEmpty, AppCompatRadioButton rb100eventos,
            AppCompatRadioButton rb20eventos, AppCompatRadioButton rbEntreFechas,
            AppCompatRadioButton rbMesCurso, RadioGroup rgFiltro, RelativeLayout rlEventos,
            RecyclerView rvObservacionesEvento, SwipeRefreshLayout swipeContainer, TextView tvTitle,
            RelativeLayout vieContentPage) {
        this.rootView = rootView;
        this.btnCerrar = btnCerrar;
        this.buttonReintentarEventos = buttonReintentarEventos;
        this.cvAceptarEntreFechas = cvAceptarEntreFechas;
        this.cvFilter = cvFilter;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.ivCerrarFiltro = ivCerrarFiltro;
        this.ivEmergencia = ivEmergencia;
        this.ivFiltro = ivFiltro;
        this.ivNoEmergencia = ivNoEmergencia;
        this.labelAccount = labelAccount;
        this.labelNoEvents = labelNoEvents;
        this.layoutReintentarEventos = layoutReintentarEventos;
        this.listEventos = listEventos;
        this.llEntreFechas = llEntreFechas;
        this.llFiltroEmergencia = llFiltroEmergencia;
        this.llFiltroLista = llFiltroLista;
        this.llObservaciones = llObservaciones;
        this.loading = loading;
        this.observacionesIsEmpty = observacionesIsEmpty;
        this.rb100eventos = rb100eventos;
        this.rb20eventos = rb20eventos;
        this.rbEntreFechas = rbEntreFechas;
        this.rbMesCurso = rbMesCurso;
        this.rgFiltro = rgFiltro;
        this.rlEventos = rlEventos;
        this.rvObservacionesEvento = rvObservacionesEvento;
        this.swipeContainer = swipeContainer;
        this.tvTitle = tvTitle;
        this.vieContentPage = vieContentPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountEventsFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountEventsFragmentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment but still supplies the parent, so the root's layout
        // parameters come from that parent while the view stays detached until the next step.
        View root = inflater.inflate(R.layout.account_events_fragments, parent, false);
        if (attachToParent) {
            // Adds the view manually only when asked, so parent must be non-null whenever
            // attachToParent is true, or addView is called on null.
            parent.addView(root);
        }
        // Both inflate paths end here, so the same missing-view check applies however the tree was
        // created.
        return bind(root);
    }

    @NonNull
    public static AccountEventsFragmentsBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Leaving this labeled block with break skips the constructor call and falls through to
        // the error path, with id still holding the lookup that failed.
        missingId: {
            // id is assigned before each lookup so that, after a break, it names the view that was
            // not found.
            id = R.id.btnCerrar;
            // ViewBindings.findChildViewById searches the root's descendants, and a null result
            // here means the inflated layout has no view with this ID.
            ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrar == null) {
                break missingId;
            }

            id = R.id.buttonReintentarEventos;
            AppCompatButton buttonReintentarEventos = ViewBindings.findChildViewById(rootView, id);
            if (buttonReintentarEventos == null) {
                break missingId;
            }

            id = R.id.cvAceptarEntreFechas;
            CardView cvAceptarEntreFechas = ViewBindings.findChildViewById(rootView, id);
            if (cvAceptarEntreFechas == null) {
                break missingId;
            }

            id = R.id.cvFilter;
            CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
            if (cvFilter == null) {
                break missingId;
            }

            // The resource ID uses an underscore form while the field uses camel case, so a rename
            // must update both the layout ID and this lookup.
            id = R.id.date_from;
            TextView dateFrom = ViewBindings.findChildViewById(rootView, id);
            if (dateFrom == null) {
                break missingId;
            }

            id = R.id.date_to;
            TextView dateTo = ViewBindings.findChildViewById(rootView, id);
            if (dateTo == null) {
                break missingId;
            }

            id = R.id.ivCerrarFiltro;
            ImageView ivCerrarFiltro = ViewBindings.findChildViewById(rootView, id);
            if (ivCerrarFiltro == null) {
                break missingId;
            }

            id = R.id.ivEmergencia;
            ImageView ivEmergencia = ViewBindings.findChildViewById(rootView, id);
            if (ivEmergencia == null) {
                break missingId;
            }

            id = R.id.ivFiltro;
            ImageView ivFiltro = ViewBindings.findChildViewById(rootView, id);
            if (ivFiltro == null) {
                break missingId;
            }

            id = R.id.ivNoEmergencia;
            ImageView ivNoEmergencia = ViewBindings.findChildViewById(rootView, id);
            if (ivNoEmergencia == null) {
                break missingId;
            }

            id = R.id.labelAccount;
            TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
            if (labelAccount == null) {
                break missingId;
            }

            id = R.id.labelNoEvents;
            TextView labelNoEvents = ViewBindings.findChildViewById(rootView, id);
            if (labelNoEvents == null) {
                break missingId;
            }

            id = R.id.layoutReintentarEventos;
            RelativeLayout layoutReintentarEventos = ViewBindings.findChildViewById(rootView, id);
            if (layoutReintentarEventos == null) {
                break missingId;
            }

            id = R.id.listEventos;
            ListView listEventos = ViewBindings.findChildViewById(rootView, id);
            if (listEventos == null) {
                break missingId;
            }

            id = R.id.llEntreFechas;
            LinearLayout llEntreFechas = ViewBindings.findChildViewById(rootView, id);
            if (llEntreFechas == null) {
                break missingId;
            }

            id = R.id.llFiltroEmergencia;
            LinearLayout llFiltroEmergencia = ViewBindings.findChildViewById(rootView, id);
            if (llFiltroEmergencia == null) {
                break missingId;
            }

            id = R.id.llFiltroLista;
            LinearLayout llFiltroLista = ViewBindings.findChildViewById(rootView, id);
            if (llFiltroLista == null) {
                break missingId;
            }

            id = R.id.llObservaciones;
            LinearLayout llObservaciones = ViewBindings.findChildViewById(rootView, id);
            if (llObservaciones == null) {
                break missingId;
            }

            id = R.id.loading;
            RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.observaciones_is_empty;
            TextView observacionesIsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (observacionesIsEmpty == null) {
                break missingId;
            }

            id = R.id.rb100eventos;
            AppCompatRadioButton rb100eventos = ViewBindings.findChildViewById(rootView, id);
            if (rb100eventos == null) {
                break missingId;
            }

            id = R.id.rb20eventos;
            AppCompatRadioButton rb20eventos = ViewBindings.findChildViewById(rootView, id);
            if (rb20eventos == null) {
                break missingId;
            }

            id = R.id.rbEntreFechas;
            AppCompatRadioButton rbEntreFechas = ViewBindings.findChildViewById(rootView, id);
            if (rbEntreFechas == null) {
                break missingId;
            }

            id = R.id.rbMesCurso;
            AppCompatRadioButton rbMesCurso = ViewBindings.findChildViewById(rootView, id);
            if (rbMesCurso == null) {
                break missingId;
            }

            id = R.id.rgFiltro;
            RadioGroup rgFiltro = ViewBindings.findChildViewById(rootView, id);
            if (rgFiltro == null) {
                break missingId;
            }

            id = R.id.rlEventos;
            RelativeLayout rlEventos = ViewBindings.findChildViewById(rootView, id);
            if (rlEventos == null) {
                break missingId;
            }

            id = R.id.rv_observaciones_evento;
            RecyclerView rvObservacionesEvento = ViewBindings.findChildViewById(rootView, id);
            if (rvObservacionesEvento == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Not looked up like the others: the root view itself fills this field, so a layout
            // whose root is not a RelativeLayout fails here with a ClassCastException.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            // All lookups succeeded by this point, so every constructor argument is non-null, and
            // the same cast root becomes both rootView and vieContentPage.
            return new AccountEventsFragmentsBinding((RelativeLayout) rootView, btnCerrar,
                    buttonReintentarEventos, cvAceptarEntreFechas, cvFilter, dateFrom, dateTo,
                    ivCerrarFiltro, ivEmergencia, ivFiltro, ivNoEmergencia, labelAccount,
                    labelNoEvents, layoutReintentarEventos, listEventos, llEntreFechas,
                    llFiltroEmergencia, llFiltroLista, llObservaciones, loading,
                    observacionesIsEmpty, rb100eventos, rb20eventos, rbEntreFechas, rbMesCurso,
                    rgFiltro, rlEventos, rvObservacionesEvento, swipeContainer, tvTitle,
                    vieContentPage);
        }
        // Reached only through a break. For example, if the layout lacks date_to, the first five
        // lookups succeed, id is left as R.id.date_to, and getResourceName turns it into that ID's
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception reports only the first missing ID in lookup order, so if several views are
        // absent, each one surfaces in turn as the one before it is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
