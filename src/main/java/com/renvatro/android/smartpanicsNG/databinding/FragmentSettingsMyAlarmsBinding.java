/*
 * Collects typed references to the thirty views of the fragment_settings_my_alarms layout. These
 * include two NumberPickers, five SwitchCompat toggles plus one framework Switch, three
 * RadioButtons with a RadioGroup, two Spinners, a seek bar, two CardViews, and assorted labels,
 * separators and containers. As in the other holders, inflate funnels into bind, which resolves
 * twenty-nine ids in declaration order and stops at the first missing one with a
 * NullPointerException. The thirtieth view, vieContentPage, is the root itself. It is obtained by
 * casting rather than by lookup, so it and getRoot() are the same object.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentSettingsMyAlarmsBinding implements ViewBinding {
  /**
   * This is the same object as vieContentPage. It is kept private and exposed through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id act_settings_my_alarm_numpick_hours. The minutes picker and
   * textviewHourMinuteSeparator are separate fields, and nothing in this holder links the two
   * pickers' values.
   */
  @NonNull
  public final NumberPicker actSettingsMyAlarmNumpickHours;

  @NonNull
  public final NumberPicker actSettingsMyAlarmNumpickMinutes;

  /**
   * btnAccept is a CardView, not a Button, so click handling goes through the plain View listener
   * methods on the card.
   */
  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final ImageView btnCerrar;

  /**
   * The five check fields are androidx SwitchCompat widgets, while switchShake is the framework
   * android.widget.Switch. Both extend CompoundButton, so isChecked and setOnCheckedChangeListener
   * work on each. They are still different classes and cannot be cast to one another.
   */
  @NonNull
  public final SwitchCompat checkBackground;

  @NonNull
  public final SwitchCompat checkBackgroundSosDelay;

  @NonNull
  public final SwitchCompat checkSMSBackup;

  @NonNull
  public final SwitchCompat checkSosOnPowerButton;

  @NonNull
  public final SwitchCompat checkSound;

  @NonNull
  public final LinearLayout contentTimerDemorado;

  @NonNull
  public final CardView cvSettingAlarm;

  @NonNull
  public final TextView labelSMSLegend;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView labelTimer;

  @NonNull
  public final LinearLayout layoutRepeticionAlarma;

  @NonNull
  public final TextView lblReportingFreq;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RadioGroup radioGroupShake;

  /**
   * AppCompatSeekBar extends the framework SeekBar, so SeekBar change listeners and progress
   * methods apply to it.
   */
  @NonNull
  public final AppCompatSeekBar seekBarTimer;

  @NonNull
  public final ImageView sep1;

  @NonNull
  public final ImageView sepPowerButton;

  @NonNull
  public final ImageView sepShakeSwitch;

  /**
   * Each of the three radio buttons is held on its own, apart from radioGroupShake, so code can
   * check or set one button without a further lookup.
   */
  @NonNull
  public final RadioButton shakeRadioButton1;

  @NonNull
  public final RadioButton shakeRadioButton2;

  @NonNull
  public final RadioButton shakeRadioButton3;

  @NonNull
  public final Spinner spinnerRepeticionAlarma;

  @NonNull
  public final Spinner spinnerTimerDemorado;

  /**
   * This is the only framework Switch in the holder. Code that handles all toggles through one
   * typed variable must use CompoundButton, not SwitchCompat.
   */
  @NonNull
  public final Switch switchShake;

  @NonNull
  public final TextView textviewHourMinuteSeparator;

  /**
   * This field is not looked up. bind fills it by casting the root, so it is identical to
   * getRoot() and no id for it is searched.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * The constructor's thirty view parameters match the public fields one to one, in the order bind
   * looks them up. Adding a view means changing the field, this parameter list, the assignment and
   * the bind call together.
   */
  private FragmentSettingsMyAlarmsBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker actSettingsMyAlarmNumpickHours,
      @NonNull NumberPicker actSettingsMyAlarmNumpickMinutes, @NonNull CardView btnAccept,
      @NonNull ImageView btnCerrar, @NonNull SwitchCompat checkBackground,
      @NonNull SwitchCompat checkBackgroundSosDelay, @NonNull SwitchCompat checkSMSBackup,
      @NonNull SwitchCompat checkSosOnPowerButton, @NonNull SwitchCompat checkSound,
      @NonNull LinearLayout contentTimerDemorado, @NonNull CardView cvSettingAlarm,
      @NonNull TextView labelSMSLegend, @NonNull TextView labelTime, @NonNull TextView labelTimer,
      @NonNull LinearLayout layoutRepeticionAlarma, @NonNull TextView lblReportingFreq,
      @NonNull LinearLayout llHeader, @NonNull RadioGroup radioGroupShake,
      @NonNull AppCompatSeekBar seekBarTimer, @NonNull ImageView sep1,
      @NonNull ImageView sepPowerButton, @NonNull ImageView sepShakeSwitch,
      @NonNull RadioButton shakeRadioButton1, @NonNull RadioButton shakeRadioButton2,
      @NonNull RadioButton shakeRadioButton3, @NonNull Spinner spinnerRepeticionAlarma,
      @NonNull Spinner spinnerTimerDemorado, @NonNull Switch switchShake,
      @NonNull TextView textviewHourMinuteSeparator, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actSettingsMyAlarmNumpickHours = actSettingsMyAlarmNumpickHours;
    this.actSettingsMyAlarmNumpickMinutes = actSettingsMyAlarmNumpickMinutes;
    this.btnAccept = btnAccept;
    this.btnCerrar = btnCerrar;
    this.checkBackground = checkBackground;
    this.checkBackgroundSosDelay = checkBackgroundSosDelay;
    this.checkSMSBackup = checkSMSBackup;
    this.checkSosOnPowerButton = checkSosOnPowerButton;
    this.checkSound = checkSound;
    this.contentTimerDemorado = contentTimerDemorado;
    this.cvSettingAlarm = cvSettingAlarm;
    this.labelSMSLegend = labelSMSLegend;
    this.labelTime = labelTime;
    this.labelTimer = labelTimer;
    this.layoutRepeticionAlarma = layoutRepeticionAlarma;
    this.lblReportingFreq = lblReportingFreq;
    this.llHeader = llHeader;
    this.radioGroupShake = radioGroupShake;
    this.seekBarTimer = seekBarTimer;
    this.sep1 = sep1;
    this.sepPowerButton = sepPowerButton;
    this.sepShakeSwitch = sepShakeSwitch;
    this.shakeRadioButton1 = shakeRadioButton1;
    this.shakeRadioButton2 = shakeRadioButton2;
    this.shakeRadioButton3 = shakeRadioButton3;
    this.spinnerRepeticionAlarma = spinnerRepeticionAlarma;
    this.spinnerTimerDemorado = spinnerTimerDemorado;
    this.switchShake = switchShake;
    this.textviewHourMinuteSeparator = textviewHourMinuteSeparator;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout rather than View, which narrows the return type of the ViewBinding
    // contract for callers.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMyAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root gets no layout params from a parent
    // and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMyAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, so the parent is used for layout
    // params only, and addView below performs the single attach. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_my_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMyAlarmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twenty-nine lookups run in the order the fields are declared, and id is reassigned before
    // each one, so the value left on a break names the view that failed. For example, if only
    // seekBarTimer is absent, the eighteen lookups before it succeed and the message names its id.
    missingId: {
      id = R.id.act_settings_my_alarm_numpick_hours;
      // The result is cast to NumberPicker at this assignment, so a view with this id but another
      // class throws ClassCastException here instead of breaking out of the block.
      NumberPicker actSettingsMyAlarmNumpickHours = ViewBindings.findChildViewById(rootView, id);
      if (actSettingsMyAlarmNumpickHours == null) {
        break missingId;
      }

      id = R.id.act_settings_my_alarm_numpick_minutes;
      NumberPicker actSettingsMyAlarmNumpickMinutes = ViewBindings.findChildViewById(rootView, id);
      if (actSettingsMyAlarmNumpickMinutes == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      CardView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.checkBackground;
      SwitchCompat checkBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkBackground == null) {
        break missingId;
      }

      id = R.id.checkBackgroundSosDelay;
      SwitchCompat checkBackgroundSosDelay = ViewBindings.findChildViewById(rootView, id);
      if (checkBackgroundSosDelay == null) {
        break missingId;
      }

      id = R.id.checkSMSBackup;
      SwitchCompat checkSMSBackup = ViewBindings.findChildViewById(rootView, id);
      if (checkSMSBackup == null) {
        break missingId;
      }

      id = R.id.checkSosOnPowerButton;
      SwitchCompat checkSosOnPowerButton = ViewBindings.findChildViewById(rootView, id);
      if (checkSosOnPowerButton == null) {
        break missingId;
      }

      id = R.id.checkSound;
      SwitchCompat checkSound = ViewBindings.findChildViewById(rootView, id);
      if (checkSound == null) {
        break missingId;
      }

      id = R.id.contentTimerDemorado;
      LinearLayout contentTimerDemorado = ViewBindings.findChildViewById(rootView, id);
      if (contentTimerDemorado == null) {
        break missingId;
      }

      id = R.id.cvSettingAlarm;
      CardView cvSettingAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cvSettingAlarm == null) {
        break missingId;
      }

      id = R.id.labelSMSLegend;
      TextView labelSMSLegend = ViewBindings.findChildViewById(rootView, id);
      if (labelSMSLegend == null) {
        break missingId;
      }

      id = R.id.labelTime;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.labelTimer;
      TextView labelTimer = ViewBindings.findChildViewById(rootView, id);
      if (labelTimer == null) {
        break missingId;
      }

      id = R.id.layoutRepeticionAlarma;
      LinearLayout layoutRepeticionAlarma = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeticionAlarma == null) {
        break missingId;
      }

      // The id lbl_reporting_freq is snake_case while its neighbours are camelCase; the field is
      // still named lblReportingFreq.
      id = R.id.lbl_reporting_freq;
      TextView lblReportingFreq = ViewBindings.findChildViewById(rootView, id);
      if (lblReportingFreq == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.radioGroupShake;
      RadioGroup radioGroupShake = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupShake == null) {
        break missingId;
      }

      id = R.id.seekBarTimer;
      AppCompatSeekBar seekBarTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTimer == null) {
        break missingId;
      }

      id = R.id.sep1;
      ImageView sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sepPowerButton;
      ImageView sepPowerButton = ViewBindings.findChildViewById(rootView, id);
      if (sepPowerButton == null) {
        break missingId;
      }

      id = R.id.sepShakeSwitch;
      ImageView sepShakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sepShakeSwitch == null) {
        break missingId;
      }

      id = R.id.shakeRadioButton1;
      RadioButton shakeRadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (shakeRadioButton1 == null) {
        break missingId;
      }

      id = R.id.shakeRadioButton2;
      RadioButton shakeRadioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (shakeRadioButton2 == null) {
        break missingId;
      }

      id = R.id.shakeRadioButton3;
      RadioButton shakeRadioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (shakeRadioButton3 == null) {
        break missingId;
      }

      id = R.id.spinnerRepeticionAlarma;
      Spinner spinnerRepeticionAlarma = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRepeticionAlarma == null) {
        break missingId;
      }

      id = R.id.spinnerTimerDemorado;
      Spinner spinnerTimerDemorado = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimerDemorado == null) {
        break missingId;
      }

      id = R.id.switchShake;
      Switch switchShake = ViewBindings.findChildViewById(rootView, id);
      if (switchShake == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, no id can fail, and only the root cast below
      // can still throw.
      id = R.id.textview_hour_minute_separator;
      TextView textviewHourMinuteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textviewHourMinuteSeparator == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so this view comes from a cast instead. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The same root object is passed twice: once as rootView and once as vieContentPage.
      return new FragmentSettingsMyAlarmsBinding((RelativeLayout) rootView,
          actSettingsMyAlarmNumpickHours, actSettingsMyAlarmNumpickMinutes, btnAccept, btnCerrar,
          checkBackground, checkBackgroundSosDelay, checkSMSBackup, checkSosOnPowerButton,
          checkSound, contentTimerDemorado, cvSettingAlarm, labelSMSLegend, labelTime, labelTimer,
          layoutRepeticionAlarma, lblReportingFreq, llHeader, radioGroupShake, seekBarTimer, sep1,
          sepPowerButton, sepShakeSwitch, shakeRadioButton1, shakeRadioButton2, shakeRadioButton3,
          spinnerRepeticionAlarma, spinnerTimerDemorado, switchShake, textviewHourMinuteSeparator,
          vieContentPage);
    }
    // Only the first missing id reaches this message. Lookups after it were never run, so other
    // missing views surface one at a time on later runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
