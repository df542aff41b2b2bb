/*
 * Binds the views of the novedad layout to typed fields so callers can reach them without repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated view to bind. Both paths end in bind, which looks up each required child by id
 * and passes them all to the private constructor. If any required child is absent, bind names the
 * first missing id and throws instead of returning a partial binding. The object holds only final
 * references to views and keeps no other state.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the view
 * objects it was built with. Inflating the layout again needs a new binding.
 */
public final class NovedadBinding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to RelativeLayout. getRoot returns it, and the same
     * object is also stored in vieContentPage.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public fields can be read directly by callers. None is null once bind has returned,
     * because bind only constructs a binding after every lookup has succeeded.
     */
    @NonNull
    public final RelativeLayout botonera;

    @NonNull
    public final Button buttonCamara;

    @NonNull
    public final Button buttonCancelarReporte;

    @NonNull
    public final Button buttonFinReporte;

    @NonNull
    public final Button buttonGallery;

    @NonNull
    public final Button buttonLlamada;

    @NonNull
    public final Button buttonMensaje;

    @NonNull
    public final Button buttonVideo;

    @NonNull
    public final Button buttonVoiceMessage;

    @NonNull
    public final Button buttonWriteMessage;

    @NonNull
    public final Button cancelPhotoButton;

    @NonNull
    public final RelativeLayout contenedorContacto;

    @NonNull
    public final RelativeLayout contenedorFlechas;

    @NonNull
    public final RelativeLayout contenedorSOS;

    @NonNull
    public final RelativeLayout contentButtons;

    @NonNull
    public final EditText editTextMessage;

    @NonNull
    public final RelativeLayout fraMovLayMain;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView imageSOS;

    @NonNull
    public final ImageView imageTel;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final TextView labelLength;

    @NonNull
    public final LinearLayout layoutFirstRow;

    @NonNull
    public final LinearLayout layoutRecording;

    @NonNull
    public final LinearLayout layoutSecondRow;

    @NonNull
    public final LinearLayout messageContent;

    @NonNull
    public final TextView noAlarmSendLabel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressStatus;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView sendingImage;

    @NonNull
    public final ImageView sep1;

    @NonNull
    public final TextView textRecording;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textViewAddress;

    /**
     * Same object as rootView. bind does not search for this view by id; it reuses the root, so
     * the layout's top-level view is the one behind this field.
     */
    @NonNull
    public final RelativeLayout vieContentPage;

    @NonNull
    public final RelativeLayout viewBackgroundApp;

    @NonNull
    public final RelativeLayout viewMapContent;

    /**
     * Private, so instances come only from bind, which checks every argument for null first. The
     * parameter order must match the argument order in bind. Many neighbouring parameters share a
     * type, so a swap would still compile and silently bind the wrong views.
     */
    private NovedadBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout botonera,
            @NonNull Button buttonCamara, @NonNull Button buttonCancelarReporte,
            @NonNull Button buttonFinReporte, @NonNull Button buttonGallery,
            @NonNull Button buttonLlamada, @NonNull Button buttonMensaje,
            @NonNull Button buttonVideo, @NonNull Button buttonVoiceMessage,
            @NonNull Button buttonWriteMessage, @NonNull Button cancelPhotoButton,
            @NonNull RelativeLayout contenedorContacto, @NonNull RelativeLayout contenedorFlechas,
            @NonNull RelativeLayout contenedorSOS, @NonNull RelativeLayout contentButtons,
            @NonNull EditText editTextMessage, @NonNull RelativeLayout fraMovLayMain,
            @NonNull RelativeLayout header, @NonNull ImageView imageSOS, @NonNull ImageView imageTel,
            @NonNull ImageView imageView5, @NonNull TextView labelLength,
            @NonNull LinearLayout layoutFirstRow, @NonNull LinearLayout layoutRecording,
            @NonNull LinearLayout layoutSecondRow, @NonNull LinearLayout messageContent,
            @NonNull TextView noAlarmSendLabel, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout progressStatus, @NonNull ScrollView scrollView,
            @NonNull TextView sendingImage, @NonNull ImageView sep1, @NonNull TextView textRecording,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView5,
            @NonNull TextView textViewAddress, @NonNull RelativeLayout vieContentPage,
            @NonNull RelativeLayout viewBackgroundApp, @NonNull RelativeLayout viewMapContent) {
        this.rootView = rootView;
        this.botonera = botonera;
        this.buttonCamara = buttonCamara;
        this.buttonCancelarReporte = buttonCancelarReporte;
        this.buttonFinReporte = buttonFinReporte;
        this.buttonGallery = buttonGallery;
        this.buttonLlamada = buttonLlamada;
        this.buttonMensaje = buttonMensaje;
        this.buttonVideo = buttonVideo;
        this.buttonVoiceMessage = buttonVoiceMessage;
        this.buttonWriteMessage = buttonWriteMessage;
        this.cancelPhotoButton = cancelPhotoButton;
        this.contenedorContacto = contenedorContacto;
        this.contenedorFlechas = contenedorFlechas;
        this.contenedorSOS = contenedorSOS;
        this.contentButtons = contentButtons;
        this.editTextMessage = editTextMessage;
        this.fraMovLayMain = fraMovLayMain;
        this.header = header;
        this.imageSOS = imageSOS;
        this.imageTel = imageTel;
        this.imageView5 = imageView5;
        this.labelLength = labelLength;
        this.layoutFirstRow = layoutFirstRow;
        this.layoutRecording = layoutRecording;
        this.layoutSecondRow = layoutSecondRow;
        this.messageContent = messageContent;
        this.noAlarmSendLabel = noAlarmSendLabel;
        this.progressBar = progressBar;
        this.progressStatus = progressStatus;
        this.scrollView = scrollView;
        this.sendingImage = sendingImage;
        this.sep1 = sep1;
        this.textRecording = textRecording;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView5 = textView5;
        this.textViewAddress = textViewAddress;
        this.vieContentPage = vieContentPage;
        this.viewBackgroundApp = viewBackgroundApp;
        this.viewMapContent = viewMapContent;
    }

    /**
     * Returns the top-level view for callers to display or attach. It is the same object as
     * vieContentPage.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left unattached and gets no layout params from a
     * container. The caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static NovedadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root from the layout's
     * attributes. Attaching is done separately, so the binding is built the same way in both
     * cases. When attachToParent is true, parent must be non-null, because addView is called on
     * it.
     */
    @NonNull
    public static NovedadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is needed here: attaching inside the inflater would make inflate return the parent
        // instead of the layout root, and bind must receive the layout root.
        View root = inflater.inflate(R.layout.novedad, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, but bind only searches under root, so attaching
            // does not change which views are found.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of rootView by id, in a fixed order, then builds the binding.
     * rootView must be a RelativeLayout, otherwise a cast throws ClassCastException. A child whose
     * id matches but whose class differs from the field type also throws ClassCastException when
     * it is assigned to its typed local.
     */
    @NonNull
    public static NovedadBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it holds the id of the view that was not
        // found.
        int id;
        // Labelled block: any missing view jumps past the return with break, so the code after the
        // block runs only on failure. For example, if the layout lacks buttonVideo, lookups stop
        // there with id equal to R.id.buttonVideo, no later views are searched, and the exception
        // names that resource.
        missingId: {
            id = R.id.botonera;
            // findChildViewById searches the views under rootView for this id and returns null
            // when none matches. Each later step follows the same set-id, look-up, check pattern.
            RelativeLayout botonera = ViewBindings.findChildViewById(rootView, id);
            if (botonera == null) {
                break missingId;
            }

            id = R.id.buttonCamara;
            Button buttonCamara = ViewBindings.findChildViewById(rootView, id);
            if (buttonCamara == null) {
                break missingId;
            }

            id = R.id.buttonCancelarReporte;
            Button buttonCancelarReporte = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelarReporte == null) {
                break missingId;
            }

            id = R.id.buttonFinReporte;
            Button buttonFinReporte = ViewBindings.findChildViewById(rootView, id);
            if (buttonFinReporte == null) {
                break missingId;
            }

            id = R.id.buttonGallery;
            Button buttonGallery = ViewBindings.findChildViewById(rootView, id);
            if (buttonGallery == null) {
                break missingId;
            }

            id = R.id.buttonLlamada;
            Button buttonLlamada = ViewBindings.findChildViewById(rootView, id);
            if (buttonLlamada == null) {
                break missingId;
            }

            id = R.id.buttonMensaje;
            Button buttonMensaje = ViewBindings.findChildViewById(rootView, id);
            if (buttonMensaje == null) {
                break missingId;
            }

            id = R.id.buttonVideo;
            Button buttonVideo = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideo == null) {
                break missingId;
            }

            id = R.id.buttonVoiceMessage;
            Button buttonVoiceMessage = ViewBindings.findChildViewById(rootView, id);
            if (buttonVoiceMessage == null) {
                break missingId;
            }

            id = R.id.buttonWriteMessage;
            Button buttonWriteMessage = ViewBindings.findChildViewById(rootView, id);
            if (buttonWriteMessage == null) {
                break missingId;
            }

            id = R.id.cancelPhotoButton;
            Button cancelPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelPhotoButton == null) {
                break missingId;
            }

            id = R.id.contenedorContacto;
            RelativeLayout contenedorContacto = ViewBindings.findChildViewById(rootView, id);
            if (contenedorContacto == null) {
                break missingId;
            }

            id = R.id.contenedorFlechas;
            RelativeLayout contenedorFlechas = ViewBindings.findChildViewById(rootView, id);
            if (contenedorFlechas == null) {
                break missingId;
            }

            id = R.id.contenedorSOS;
            RelativeLayout contenedorSOS = ViewBindings.findChildViewById(rootView, id);
            if (contenedorSOS == null) {
                break missingId;
            }

            id = R.id.contentButtons;
            RelativeLayout contentButtons = ViewBindings.findChildViewById(rootView, id);
            if (contentButtons == null) {
                break missingId;
            }

            id = R.id.editTextMessage;
            EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (editTextMessage == null) {
                break missingId;
            }

            // The layout id is written with underscores while the field uses camel case, so a
            // search for either name alone will not find both.
            id = R.id.fra_mov_lay_main;
            RelativeLayout fraMovLayMain = ViewBindings.findChildViewById(rootView, id);
            if (fraMovLayMain == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imageSOS;
            ImageView imageSOS = ViewBindings.findChildViewById(rootView, id);
            if (imageSOS == null) {
                break missingId;
            }

            id = R.id.imageTel;
            ImageView imageTel = ViewBindings.findChildViewById(rootView, id);
            if (imageTel == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.labelLength;
            TextView labelLength = ViewBindings.findChildViewById(rootView, id);
            if (labelLength == null) {
                break missingId;
            }

            id = R.id.layoutFirstRow;
            LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstRow == null) {
                break missingId;
            }

            id = R.id.layoutRecording;
            LinearLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecording == null) {
                break missingId;
            }

            // Like fra_mov_lay_main, this id uses underscores, unlike its neighbours. Renaming it
            // in the layout means changing the constant referenced here.
            id = R.id.layout_second_row;
            LinearLayout layoutSecondRow = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondRow == null) {
                break missingId;
            }

            id = R.id.messageContent;
            LinearLayout messageContent = ViewBindings.findChildViewById(rootView, id);
            if (messageContent == null) {
                break missingId;
            }

            id = R.id.noAlarmSendLabel;
            TextView noAlarmSendLabel = ViewBindings.findChildViewById(rootView, id);
            if (noAlarmSendLabel == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressStatus;
            LinearLayout progressStatus = ViewBindings.findChildViewById(rootView, id);
            if (progressStatus == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sendingImage;
            TextView sendingImage = ViewBindings.findChildViewById(rootView, id);
            if (sendingImage == null) {
                break missingId;
            }

            id = R.id.sep1;
            ImageView sep1 = ViewBindings.findChildViewById(rootView, id);
            if (sep1 == null) {
                break missingId;
            }

            id = R.id.textRecording;
            TextView textRecording = ViewBindings.findChildViewById(rootView, id);
            if (textRecording == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textViewAddress;
            TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddress == null) {
                break missingId;
            }

            // No lookup and no null check: the root itself is used, so this step can never produce
            // a missing-id error. If the root is not a RelativeLayout, the cast throws here, after
            // all earlier children were already found.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            id = R.id.viewBackgroundApp;
            RelativeLayout viewBackgroundApp = ViewBindings.findChildViewById(rootView, id);
            if (viewBackgroundApp == null) {
                break missingId;
            }

            // This is the last required lookup. Once it succeeds no further checks remain, and
            // construction cannot fail.
            id = R.id.viewMapContent;
            RelativeLayout viewMapContent = ViewBindings.findChildViewById(rootView, id);
            if (viewMapContent == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly. rootView is passed
            // twice, once as the root and once as vieContentPage, so both fields hold the same
            // object.
            return new NovedadBinding((RelativeLayout) rootView, botonera, buttonCamara,
                    buttonCancelarReporte, buttonFinReporte, buttonGallery, buttonLlamada,
                    buttonMensaje, buttonVideo, buttonVoiceMessage, buttonWriteMessage,
                    cancelPhotoButton, contenedorContacto, contenedorFlechas, contenedorSOS,
                    contentButtons, editTextMessage, fraMovLayMain, header, imageSOS, imageTel,
                    imageView5, labelLength, layoutFirstRow, layoutRecording, layoutSecondRow,
                    messageContent, noAlarmSendLabel, progressBar, progressStatus, scrollView,
                    sendingImage, sep1, textRecording, textView1, textView2, textView5,
                    textViewAddress, vieContentPage, viewBackgroundApp, viewMapContent);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full name in
        // package:type/entry form, so the message shows which layout view is missing rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception reports that the layout does not contain a view the binding requires. No
        // partial binding is ever returned to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
