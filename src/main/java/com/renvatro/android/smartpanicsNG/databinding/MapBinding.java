/*
 * Gives typed access to the views of the map layout. The inflate methods build the tree from
 * R.layout.map and hand its root to bind. bind finds each required child by id and passes them to
 * the private constructor, which stores them in public final fields. An instance can only come
 * from inflate or bind, so it always holds 41 non-null view fields: 40 found by id, plus
 * vieContentPage, which is the root itself. If any child is missing, bind throws instead of
 * returning a partial binding. Callers keep the binding, reach views through its fields, and use
 * getRoot to place the tree on screen.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/** 
    View Binding para el layout map
 **/

public final class MapBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, and it is the same
   * object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alarmNameLabel; // Etiqueta con el nombre de la alarma

  @NonNull
  public final ImageView backgroundLayout; // Imagen de fondo

  @NonNull
  public final CardView btnCancelar; // Botón de cancelar
  @NonNull
  public final CardView btnEnviar; // Botón de enviar

  @NonNull
  public final LinearLayout buttonCamara; // Botón hacia cámara
  /**
   * A separate view from btnCancelar: both are CardViews, but they are bound from distinct ids,
   * buttonCancel and btnCancelar.
   */
  @NonNull
  public final CardView buttonCancel;
  @NonNull
  public final LinearLayout buttonGallery; // Botón hacia la galería
  @NonNull
  public final LinearLayout buttonLlamada; // Botón de llamada
  @NonNull
  public final LinearLayout buttonVideo; // Botón de video
  @NonNull
  public final LinearLayout buttonVoiceMessage; // Botón de mensaje de voz
  @NonNull
  public final LinearLayout buttonWriteMessage; // Botón para escribir un mensaje

  @NonNull
  public final RelativeLayout contentButtons;
  @NonNull
  public final CardView cvContentButtons;
  @NonNull
  public final AppCompatEditText editTextMessage; // Campo de texto del mensaje

  /**
   * Bound from the id fra_mov_lay_main, whose underscores become camel case in the field name.
   * Here it is a CardView, while MapaEventosCuentaBinding binds the same id as a RelativeLayout,
   * so the type depends on which binding is used.
   */
  @NonNull
  public final CardView fraMovLayMain;
  @NonNull
  public final RelativeLayout header;
  @NonNull
  public final ImageView iconAlarm;

  @NonNull
  public final TextView labelLength;
  @NonNull
  public final TextView labelNoConnection; // Etiqueta que se muestra al no tener conexión

  @NonNull
  public final CardView layoutFirstRow;
  @NonNull
  public final LinearLayout layoutRecording;
  @NonNull
  public final LinearLayout layoutRecordingVideo;

  @NonNull
  public final CardView layoutSecondRow;
  
  @NonNull
  public final LinearLayout llBackTitle;
  @NonNull
  public final LinearLayout llMessage;
  @NonNull
  public final ImageView logo; // Logotipo

  @NonNull
  public final LinearLayout messageContent;
  @NonNull
  public final TextView noAlarmSendLabel;
  @NonNull
  public final ImageView packetStatusImage;

  @NonNull
  public final RelativeLayout rlMap; // Layout del mapa

  @NonNull
  public final TextView textRecording;
  @NonNull
  public final TextView textRecordingVideo;
  @NonNull
  public final TextView tvBtnCancel;
  @NonNull
  public final TextView tvDireccion;
  @NonNull
  public final TextView tvGrabar;
  @NonNull
  public final TextView tvGrabarVideo;
  @NonNull
  public final TextView tvState;

  @NonNull
  public final FrameLayout videoPreview;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it refers to the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout vieContentPage;
  @NonNull
  public final RelativeLayout viewBackgroundApp;
  @NonNull
  public final RelativeLayout viewMapContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * here the references are stored without further checks. Many parameters share a type (for
   * example, the TextViews), so the argument order in bind must match this list exactly. Swapping
   * two of them would still compile but would put views in the wrong fields.
   */
  private MapBinding(@NonNull RelativeLayout rootView, @NonNull TextView alarmNameLabel,
      @NonNull ImageView backgroundLayout, @NonNull CardView btnCancelar, @NonNull CardView btnEnviar,
      @NonNull LinearLayout buttonCamara, @NonNull CardView buttonCancel,
      @NonNull LinearLayout buttonGallery, @NonNull LinearLayout buttonLlamada,
      @NonNull LinearLayout buttonVideo, @NonNull LinearLayout buttonVoiceMessage,
      @NonNull LinearLayout buttonWriteMessage, @NonNull RelativeLayout contentButtons,
      @NonNull CardView cvContentButtons, @NonNull AppCompatEditText editTextMessage,
      @NonNull CardView fraMovLayMain, @NonNull RelativeLayout header, @NonNull ImageView iconAlarm,
      @NonNull TextView labelLength, @NonNull TextView labelNoConnection,
      @NonNull CardView layoutFirstRow, @NonNull LinearLayout layoutRecording,
      @NonNull LinearLayout layoutRecordingVideo, @NonNull CardView layoutSecondRow,
      @NonNull LinearLayout llBackTitle, @NonNull LinearLayout llMessage,
      @NonNull ImageView logo, @NonNull LinearLayout messageContent,
      @NonNull TextView noAlarmSendLabel, @NonNull ImageView packetStatusImage,
      @NonNull RelativeLayout rlMap, @NonNull TextView textRecording,
      @NonNull TextView textRecordingVideo, @NonNull TextView tvBtnCancel,
      @NonNull TextView tvDireccion, @NonNull TextView tvGrabar, @NonNull TextView tvGrabarVideo,
      @NonNull TextView tvState, @NonNull FrameLayout videoPreview,
      @NonNull RelativeLayout vieContentPage, @NonNull RelativeLayout viewBackgroundApp,
      @NonNull RelativeLayout viewMapContent) {
    this.rootView = rootView;
    this.alarmNameLabel = alarmNameLabel;
    this.backgroundLayout = backgroundLayout;
    this.btnCancelar = btnCancelar;
    this.btnEnviar = btnEnviar;
    this.buttonCamara = buttonCamara;
    this.buttonCancel = buttonCancel;
    this.buttonGallery = buttonGallery;
    this.buttonLlamada = buttonLlamada;
    this.buttonVideo = buttonVideo;
    this.buttonVoiceMessage = buttonVoiceMessage;
    this.buttonWriteMessage = buttonWriteMessage;
    this.contentButtons = contentButtons;
    this.cvContentButtons = cvContentButtons;
    this.editTextMessage = editTextMessage;
    this.fraMovLayMain = fraMovLayMain;
    this.header = header;
    this.iconAlarm = iconAlarm;
    this.labelLength = labelLength;
    this.labelNoConnection = labelNoConnection;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutRecording = layoutRecording;
    this.layoutRecordingVideo = layoutRecordingVideo;
    this.layoutSecondRow = layoutSecondRow;
    this.llBackTitle = llBackTitle;
    this.llMessage = llMessage;
    this.logo = logo;
    this.messageContent = messageContent;
    this.noAlarmSendLabel = noAlarmSendLabel;
    this.packetStatusImage = packetStatusImage;
    this.rlMap = rlMap;
    this.textRecording = textRecording;
    this.textRecordingVideo = textRecordingVideo;
    this.tvBtnCancel = tvBtnCancel;
    this.tvDireccion = tvDireccion;
    this.tvGrabar = tvGrabar;
    this.tvGrabarVideo = tvGrabarVideo;
    this.tvState = tvState;
    this.videoPreview = videoPreview;
    this.vieContentPage = vieContentPage;
    this.viewBackgroundApp = viewBackgroundApp;
    this.viewMapContent = viewMapContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, narrowing ViewBinding's View return type so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container and has no
    // parent. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout's own root rather
    // than parent; with true it would return parent, and bind would search the wrong tree.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with break. Only
    // the return at the end of the block leaves the method normally, and on the error path id
    // holds the id of the lookup that failed.
    missingId: {
      id = R.id.alarmNameLabel;
      // findChildViewById is generic, so the TextView type comes from this assignment. A view with
      // this id but of another class throws ClassCastException here instead of giving null.
      TextView alarmNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmNameLabel == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      CardView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      CardView btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.buttonCamara;
      LinearLayout buttonCamara = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamara == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      CardView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      LinearLayout buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonLlamada;
      LinearLayout buttonLlamada = ViewBindings.findChildViewById(rootView, id);
      if (buttonLlamada == null) {
        break missingId;
      }

      id = R.id.buttonVideo;
      LinearLayout buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.buttonVoiceMessage;
      LinearLayout buttonVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceMessage == null) {
        break missingId;
      }

      id = R.id.buttonWriteMessage;
      LinearLayout buttonWriteMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteMessage == null) {
        break missingId;
      }

      id = R.id.contentButtons;
      RelativeLayout contentButtons = ViewBindings.findChildViewById(rootView, id);
      if (contentButtons == null) {
        break missingId;
      }

      id = R.id.cvContentButtons;
      CardView cvContentButtons = ViewBindings.findChildViewById(rootView, id);
      if (cvContentButtons == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      AppCompatEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      // R.id is generated from the layout. If the layout id fra_mov_lay_main is renamed, this
      // constant disappears and the build fails until this line is changed too.
      id = R.id.fra_mov_lay_main;
      CardView fraMovLayMain = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayMain == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconAlarm;
      ImageView iconAlarm = ViewBindings.findChildViewById(rootView, id);
      if (iconAlarm == null) {
        break missingId;
      }

      id = R.id.labelLength;
      TextView labelLength = ViewBindings.findChildViewById(rootView, id);
      if (labelLength == null) {
        break missingId;
      }

      id = R.id.label_no_connection;
      TextView labelNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (labelNoConnection == null) {
        break missingId;
      }

      id = R.id.layoutFirstRow;
      CardView layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.layoutRecording;
      LinearLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecording == null) {
        break missingId;
      }

      id = R.id.layoutRecordingVideo;
      LinearLayout layoutRecordingVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordingVideo == null) {
        break missingId;
      }

      id = R.id.layout_second_row;
      CardView layoutSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondRow == null) {
        break missingId;
      }

      id = R.id.llBackTitle;
      LinearLayout llBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      id = R.id.packetStatusImage;
      ImageView packetStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (packetStatusImage == null) {
        break missingId;
      }

      id = R.id.rlMap;
      RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, id);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.textRecording;
      TextView textRecording = ViewBindings.findChildViewById(rootView, id);
      if (textRecording == null) {
        break missingId;
      }

      id = R.id.textRecordingVideo;
      TextView textRecordingVideo = ViewBindings.findChildViewById(rootView, id);
      if (textRecordingVideo == null) {
        break missingId;
      }

      id = R.id.tvBtnCancel;
      TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tvDireccion;
      TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tvGrabar;
      TextView tvGrabar = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabar == null) {
        break missingId;
      }

      id = R.id.tvGrabarVideo;
      TextView tvGrabarVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabarVideo == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.video_preview;
      FrameLayout videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches the root's children
      // and not the root itself. If the root is not a RelativeLayout, this throws
      // ClassCastException rather than the missing-view error, even though id still holds
      // video_preview.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewBackgroundApp;
      RelativeLayout viewBackgroundApp = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundApp == null) {
        break missingId;
      }

      id = R.id.viewMapContent;
      RelativeLayout viewMapContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMapContent == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside vieContentPage, so both fields point to
      // one view.
      return new MapBinding((RelativeLayout) rootView, alarmNameLabel, backgroundLayout, btnCancelar,
          btnEnviar, buttonCamara, buttonCancel, buttonGallery, buttonLlamada, buttonVideo,
          buttonVoiceMessage, buttonWriteMessage, contentButtons, cvContentButtons, editTextMessage,
          fraMovLayMain, header, iconAlarm, labelLength, labelNoConnection, layoutFirstRow,
          layoutRecording, layoutRecordingVideo, layoutSecondRow, llBackTitle, llMessage, logo,
          messageContent, noAlarmSendLabel, packetStatusImage, rlMap, textRecording,
          textRecordingVideo, tvBtnCancel, tvDireccion, tvGrabar, tvGrabarVideo, tvState,
          videoPreview, vieContentPage, viewBackgroundApp, viewMapContent);
    }
    // getResourceName turns the numeric id into the package:type/name form. For example, if header
    // was missing, the message ends in :id/header, naming the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it means the layout and this
    // class no longer agree on the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
