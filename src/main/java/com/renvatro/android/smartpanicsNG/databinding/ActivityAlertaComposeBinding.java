/*
 * Binds the activity_alerta_compose layout, the largest of these screens, into one object of typed
 * view references. inflate creates the tree without attaching it, attaches by hand if asked, and
 * passes the root to bind. bind looks up 26 children in a fixed order and then casts the root for
 * vieContentPage. It reaches the constructor only if every lookup succeeds; otherwise it throws,
 * naming the first missing id. The fields are final and set once, so callers can use the views but
 * cannot replace them, and one binding always matches one inflated tree.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivityAlertaComposeBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as vieContentPage, so both names reach the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null for any instance, because bind aborts before construction when
   * a lookup fails.
   */
  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final CardView btnCancelar;

  @NonNull
  public final LinearLayout buttonCamara;

  @NonNull
  public final LinearLayout buttonVideo;

  @NonNull
  public final LinearLayout buttonVoiceMessage;

  @NonNull
  public final CardView cvContentButtons;

  @NonNull
  public final CardView fraMovLayMain;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView labelLength;

  @NonNull
  public final CardView layoutFirstRow;

  @NonNull
  public final LinearLayout layoutRecording;

  @NonNull
  public final LinearLayout layoutRecordingVideo;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout messageContent;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final CardView sendButton;

  @NonNull
  public final TextView textRecording;

  @NonNull
  public final TextView textRecordingVideo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvDireccion;

  @NonNull
  public final TextView tvGrabar;

  @NonNull
  public final TextView tvGrabarVideo;

  @NonNull
  public final FrameLayout videoPreview;

  /**
   * Filled from the root view itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * The 28 parameters include long runs of the same type (LinearLayout, TextView, CardView). The
   * call in bind must list them in exactly this order, because a swap between two views of one
   * type compiles and silently binds the wrong views.
   */
  private ActivityAlertaComposeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView btnCancelar,
      @NonNull LinearLayout buttonCamara, @NonNull LinearLayout buttonVideo,
      @NonNull LinearLayout buttonVoiceMessage, @NonNull CardView cvContentButtons,
      @NonNull CardView fraMovLayMain, @NonNull RelativeLayout header,
      @NonNull TextView labelLength, @NonNull CardView layoutFirstRow,
      @NonNull LinearLayout layoutRecording, @NonNull LinearLayout layoutRecordingVideo,
      @NonNull LinearLayout llBackTitle, @NonNull LinearLayout llMessage, @NonNull ImageView logo,
      @NonNull LinearLayout messageContent, @NonNull EditText messageEditText,
      @NonNull RelativeLayout rlMap, @NonNull CardView sendButton, @NonNull TextView textRecording,
      @NonNull TextView textRecordingVideo, @NonNull TextView textTitle,
      @NonNull TextView tvDireccion, @NonNull TextView tvGrabar, @NonNull TextView tvGrabarVideo,
      @NonNull FrameLayout videoPreview, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnCancelar = btnCancelar;
    this.buttonCamara = buttonCamara;
    this.buttonVideo = buttonVideo;
    this.buttonVoiceMessage = buttonVoiceMessage;
    this.cvContentButtons = cvContentButtons;
    this.fraMovLayMain = fraMovLayMain;
    this.header = header;
    this.labelLength = labelLength;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutRecording = layoutRecording;
    this.layoutRecordingVideo = layoutRecordingVideo;
    this.llBackTitle = llBackTitle;
    this.llMessage = llMessage;
    this.logo = logo;
    this.messageContent = messageContent;
    this.messageEditText = messageEditText;
    this.rlMap = rlMap;
    this.sendButton = sendButton;
    this.textRecording = textRecording;
    this.textRecordingVideo = textRecordingVideo;
    this.textTitle = textTitle;
    this.tvDireccion = tvDireccion;
    this.tvGrabar = tvGrabar;
    this.tvGrabarVideo = tvGrabarVideo;
    this.videoPreview = videoPreview;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertaComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertaComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the layout root. Passing true would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_alerta_compose, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertaComposeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: the first null lookup breaks out to the code after the block, skipping the
    // constructor, with id left at the failed view's id.
    missingId: {
      id = R.id.backgroundLayout;
      // The lookup's result type is taken from the declared variable. A view of another class at
      // this id throws ClassCastException on assignment, which is a different failure from the
      // missing-view exception below.
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      CardView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.buttonCamara;
      LinearLayout buttonCamara = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamara == null) {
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

      id = R.id.cvContentButtons;
      CardView cvContentButtons = ViewBindings.findChildViewById(rootView, id);
      if (cvContentButtons == null) {
        break missingId;
      }

      // The id is written with underscores in the layout, while the field uses camelCase. The
      // reported name on failure is fra_mov_lay_main, not fraMovLayMain.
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

      id = R.id.labelLength;
      TextView labelLength = ViewBindings.findChildViewById(rootView, id);
      if (labelLength == null) {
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

      id = R.id.messageEditText;
      // This is the only EditText in the binding. Like the others, it is found by id anywhere
      // beneath the root, not only among direct children.
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.rlMap;
      RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, id);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.sendButton;
      CardView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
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

      // The layout id is text_title, which becomes the field textTitle. The same id is looked up
      // in the account zone binding, because each binding searches only its own tree.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // The last child lookup. Its layout id video_preview maps to the field videoPreview.
      id = R.id.video_preview;
      FrameLayout videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The root is cast only after all 26 lookups succeed. A root of the wrong type therefore
      // surfaces as ClassCastException only when no child is missing.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The argument order here must stay aligned with the constructor's parameter order, which
      // runs alphabetically by field name with the root first and vieContentPage last.
      return new ActivityAlertaComposeBinding((RelativeLayout) rootView, backgroundLayout,
          btnCancelar, buttonCamara, buttonVideo, buttonVoiceMessage, cvContentButtons,
          fraMovLayMain, header, labelLength, layoutFirstRow, layoutRecording,
          layoutRecordingVideo, llBackTitle, llMessage, logo, messageContent, messageEditText,
          rlMap, sendButton, textRecording, textRecordingVideo, textTitle, tvDireccion, tvGrabar,
          tvGrabarVideo, videoPreview, vieContentPage);
    }
    // Only the first missing view in lookup order is reported. For example, if every view up to
    // labelLength is present but layoutFirstRow is absent, id is R.id.layoutFirstRow and the
    // message ends in ":id/layoutFirstRow", even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
