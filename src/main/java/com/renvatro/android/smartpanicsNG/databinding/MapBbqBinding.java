/*
 * Turns the map_bbq layout into one object with a typed, non-null field for each button, icon,
 * label and container, so callers need no ID lookups. Both inflate overloads end in bind, which
 * searches the inflated tree for each required ID in a fixed order and only then calls the private
 * constructor. The root view fills two fields, rootView and vieContentPage. Any missing ID stops
 * binding with an exception that names it, so a returned instance never holds a null view.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Instances come only from bind (directly or through inflate), because the constructor is private;
 * every field is final and set once, so a binding always points at the same view tree.
 */
public final class MapBbqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCamara;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonGallery;

  @NonNull
  public final AppCompatButton buttonLlamada;

  @NonNull
  public final AppCompatButton buttonMensaje;

  @NonNull
  public final AppCompatButton buttonVideo;

  @NonNull
  public final AppCompatButton buttonVoiceMessage;

  @NonNull
  public final AppCompatButton buttonWriteMessage;

  @NonNull
  public final AppCompatButton cancelPhotoButton;

  @NonNull
  public final LinearLayout contentButtons;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView iconAlarm;

  @NonNull
  public final ImageView iconMap;

  @NonNull
  public final LinearLayout layoutRecording;

  @NonNull
  public final TextView noAlarmSendLabel;

  @NonNull
  public final ImageView packetStatusImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressStatus;

  @NonNull
  public final TextView sendingImage;

  @NonNull
  public final TextView textRecording;

  /**
   * Not a child lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final RelativeLayout viewBackgroundApp;

  @NonNull
  public final RelativeLayout viewMap;

  @NonNull
  public final RelativeLayout viewMapContent;

  /**
   * Only stores references; bind has already checked each one for null before this runs.
   */
  private MapBbqBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton buttonCamara,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonGallery,
      @NonNull AppCompatButton buttonLlamada, @NonNull AppCompatButton buttonMensaje,
      @NonNull AppCompatButton buttonVideo, @NonNull AppCompatButton buttonVoiceMessage,
      @NonNull AppCompatButton buttonWriteMessage, @NonNull AppCompatButton cancelPhotoButton,
      @NonNull LinearLayout contentButtons, @NonNull RelativeLayout header,
      @NonNull ImageView iconAlarm, @NonNull ImageView iconMap,
      @NonNull LinearLayout layoutRecording, @NonNull TextView noAlarmSendLabel,
      @NonNull ImageView packetStatusImage, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressStatus, @NonNull TextView sendingImage,
      @NonNull TextView textRecording, @NonNull RelativeLayout vieContentPage,
      @NonNull RelativeLayout viewBackgroundApp, @NonNull RelativeLayout viewMap,
      @NonNull RelativeLayout viewMapContent) {
    this.rootView = rootView;
    this.buttonCamara = buttonCamara;
    this.buttonCancel = buttonCancel;
    this.buttonGallery = buttonGallery;
    this.buttonLlamada = buttonLlamada;
    this.buttonMensaje = buttonMensaje;
    this.buttonVideo = buttonVideo;
    this.buttonVoiceMessage = buttonVoiceMessage;
    this.buttonWriteMessage = buttonWriteMessage;
    this.cancelPhotoButton = cancelPhotoButton;
    this.contentButtons = contentButtons;
    this.header = header;
    this.iconAlarm = iconAlarm;
    this.iconMap = iconMap;
    this.layoutRecording = layoutRecording;
    this.noAlarmSendLabel = noAlarmSendLabel;
    this.packetStatusImage = packetStatusImage;
    this.progressBar = progressBar;
    this.progressStatus = progressStatus;
    this.sendingImage = sendingImage;
    this.textRecording = textRecording;
    this.vieContentPage = vieContentPage;
    this.viewBackgroundApp = viewBackgroundApp;
    this.viewMap = viewMap;
    this.viewMapContent = viewMapContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBbqBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is inflated without layout params taken from a
    // parent; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBbqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater so that root is the layout's own root view, not the
    // parent; passing parent still lets the inflater build layout params that fit that parent.
    View root = inflater.inflate(R.layout.map_bbq, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static MapBbqBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so the code after the labeled block can name the one that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the return inside is reached
    // only when all lookups succeed.
    missingId: {
      id = R.id.buttonCamara;
      // The result is cast to the field's type on assignment, so a view with this ID but a
      // different class fails with ClassCastException instead of the missing-ID error.
      AppCompatButton buttonCamara = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamara == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first failure: if buttonGallery and header
      // were both absent, the error would name only buttonGallery.
      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      AppCompatButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonLlamada;
      AppCompatButton buttonLlamada = ViewBindings.findChildViewById(rootView, id);
      if (buttonLlamada == null) {
        break missingId;
      }

      id = R.id.buttonMensaje;
      AppCompatButton buttonMensaje = ViewBindings.findChildViewById(rootView, id);
      if (buttonMensaje == null) {
        break missingId;
      }

      id = R.id.buttonVideo;
      AppCompatButton buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.buttonVoiceMessage;
      AppCompatButton buttonVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceMessage == null) {
        break missingId;
      }

      id = R.id.buttonWriteMessage;
      AppCompatButton buttonWriteMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteMessage == null) {
        break missingId;
      }

      id = R.id.cancelPhotoButton;
      AppCompatButton cancelPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPhotoButton == null) {
        break missingId;
      }

      id = R.id.contentButtons;
      LinearLayout contentButtons = ViewBindings.findChildViewById(rootView, id);
      if (contentButtons == null) {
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

      id = R.id.iconMap;
      ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
        break missingId;
      }

      id = R.id.layoutRecording;
      LinearLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecording == null) {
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

      id = R.id.sendingImage;
      TextView sendingImage = ViewBindings.findChildViewById(rootView, id);
      if (sendingImage == null) {
        break missingId;
      }

      id = R.id.textRecording;
      TextView textRecording = ViewBindings.findChildViewById(rootView, id);
      if (textRecording == null) {
        break missingId;
      }

      // The root is cast directly and not looked up by ID; a root that is not a RelativeLayout
      // fails here with ClassCastException, before the remaining checks run.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // These three lookups run after the root cast, so they are reached only when the root really
      // is a RelativeLayout.
      id = R.id.viewBackgroundApp;
      RelativeLayout viewBackgroundApp = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundApp == null) {
        break missingId;
      }

      id = R.id.viewMap;
      RelativeLayout viewMap = ViewBindings.findChildViewById(rootView, id);
      if (viewMap == null) {
        break missingId;
      }

      id = R.id.viewMapContent;
      RelativeLayout viewMapContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMapContent == null) {
        break missingId;
      }

      // rootView is passed twice, as the binding's root and as vieContentPage, so both fields
      // point at the same layout.
      return new MapBbqBinding((RelativeLayout) rootView, buttonCamara, buttonCancel, buttonGallery,
          buttonLlamada, buttonMensaje, buttonVideo, buttonVoiceMessage, buttonWriteMessage,
          cancelPhotoButton, contentButtons, header, iconAlarm, iconMap, layoutRecording,
          noAlarmSendLabel, packetStatusImage, progressBar, progressStatus, sendingImage,
          textRecording, vieContentPage, viewBackgroundApp, viewMap, viewMapContent);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a required view that is absent, and binding stops with no
    // partial instance returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
