/*
 * Shows the settings screen for one panic device. The screen has its name, phone, group image, an
 * admin switch and a spinner for automatic audio or video sending. Views are bound in
 * onCreateView, and the fragment is handed to a SettingsDevicePresenter in onViewCreated, which
 * fills those views through the view contract. Save builds a bit mask of what changed and passes
 * it, with the spinner choice, to the presenter. The presenter reports back through
 * setLoadingIndicator, setTextResult, showTextResult and the setters. The device object travels in
 * the arguments and in the saved state, so it survives recreation.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.settingsdevice;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class SettingsDeviceFragment extends Fragment implements SettingsDeviceViewContract {

    private static final String TAG = SettingsDeviceFragment.class.getSimpleName();
    private static final String EXTRA_DEVICE_OBJECT = "EXTRA_DEVICE_OBJECT";

    private ImageView btnCerrar;
    private LinearLayout llSelImage;
    private ImageView ivAdmin;
    private ImageView ivGroup;
    private LinearLayout llOptions;
    private LinearLayout llAudioVideo;
    private Spinner sAudioVideo;
    /**
     * Pending Snackbar text: setTextResult appends to it and showTextResult shows and clears it.
     */
    private String toastmsg;
    private SmartPanic item;
    private LinearLayout llAudioVideoOption;
    private TextView labelName;
    private TextView labelPhone;
    SettingsDevicePresenter presenter;
    SwitchCompat switchAdmin;
    RelativeLayout layProgress;
    CardView btnSave;
    ArrayAdapter adapterAudioVideo;
    /**
     * Last values pushed by the presenter: a habilitarMultimedia of 2 hides the spinner, and
     * enviarAudioVideoAuto is the spinner position that counts as unchanged when saving.
     */
    private int habilitarMultimedia = 2, enviarAudioVideoAuto = 0;


    /**
     * Packs the device as a Parcelable and the image url as a string into the arguments read back
     * in onCreate.
     */
    public static SettingsDeviceFragment newInstance(SmartPanic device, String url)
    {
        SettingsDeviceFragment settingsDeviceFragment = new SettingsDeviceFragment();
        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_DEVICE_OBJECT, device);
        extras.putString("URL", url);
        settingsDeviceFragment.setArguments(extras);
        return settingsDeviceFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // After recreation the saved item is used, which may already carry an admin flag set by a
        // successful save; the url always comes from the arguments.
        if (savedInstanceState != null) {
            item = savedInstanceState.getParcelable(EXTRA_DEVICE_OBJECT);
        } else {
            item = this.getArguments().getParcelable(EXTRA_DEVICE_OBJECT);
        }
        presenter = new SettingsDevicePresenter(item, getArguments().getString("URL"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable(EXTRA_DEVICE_OBJECT, presenter.getItem());
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_device_fragment, container, false);
        // Without a context the adapter stays null, and setAudioVideoAuto then leaves the spinner
        // untouched.
        if(getContext()!=null)
            adapterAudioVideo = ArrayAdapter.createFromResource(getContext(), R.array.auto_audio_video, R.layout.spinner_item);
        labelName = view.findViewById(R.id.labelName);
        labelPhone = view.findViewById(R.id.labelPhone);
        ivAdmin = view.findViewById(R.id.ivAdmin);
        ivGroup = view.findViewById(R.id.ivGroup);
        switchAdmin = view.findViewById(R.id.btn_admin);
        layProgress = view.findViewById(R.id.view_loading);
        btnSave = view.findViewById(R.id.btnSave);
        sAudioVideo = view.findViewById(R.id.sAudioVideo);
        llAudioVideoOption = view.findViewById(R.id.llAudioVideoOption);
        llAudioVideo = view.findViewById(R.id.llAudioVideo);
        llOptions = view.findViewById(R.id.llOptions);
        btnCerrar = view.findViewById(R.id.btnCerrar);
        llSelImage = view.findViewById(R.id.llSelImage);
        // Close first leaves the audio/video panel for the options list, and only pops the back
        // stack when that panel is not shown.
        btnCerrar.setOnClickListener(v -> {
            if(llAudioVideo.isShown()) {
                llAudioVideo.setVisibility(View.GONE);
                llOptions.setVisibility(View.VISIBLE);
            }
            else {
                getParentFragmentManager().popBackStack();
            }
        });
        btnSave.setOnClickListener(v -> {
            // Bit 1 asks to make the device admin, and is set only when the switch is on and the
            // device is not admin yet. Bit 2 asks to save the audio/video choice, and is set only
            // when multimedia is enabled and the position differs from the loaded one. Example:
            // switch newly on and spinner moved from 0 to 3 gives flags 3. A flags of 0 still
            // reaches the presenter and sends a request.
            int flags = 0;
            if(switchAdmin.isChecked() && !presenter.getIsAdmin()) flags += 1;
            if(habilitarMultimedia != 2 && enviarAudioVideoAuto != sAudioVideo.getSelectedItemPosition()) flags += 2;
            // Position 3 maps to video 0 and audio 1; any other position is sent as the video
            // value with audio 0, the reverse of how setAudioVideoAuto picks the position.
            if(sAudioVideo.getSelectedItemPosition() == 3){
                presenter.setAudioVideoAuto(0, 1, flags);
            }else {
                presenter.setAudioVideoAuto(sAudioVideo.getSelectedItemPosition(), 0, flags);
            }
        });
        llAudioVideoOption.setOnClickListener(v -> {
            llOptions.setVisibility(View.GONE);
            llAudioVideo.setVisibility(View.VISIBLE);
        });
        switchAdmin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                ivAdmin.setImageResource(R.drawable.ic_estrella);
            }else {
                ivAdmin.setImageResource(R.drawable.ic_usuarios);
            }
        });
        // Opens the photo screen for the same device through GroupFragment's navigation helper.
        llSelImage.setOnClickListener(view1 -> GroupFragment.navegar(getParentFragmentManager(), getPhotoFragment()));
        return view;
    }
    private Fragment getPhotoFragment() {
        return PhotoDeviceFragment.newInstance(item);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the view here lets the presenter's request callback skip UI calls once the
        // fragment is gone.
        presenter.dropView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView so every view field touched by the presenter's initialize call
        // is already bound.
        presenter.takeView(this);
        presenter.initialize();

    }


    @Override
    public void setLoadingIndicator(boolean active) {
        if(active) {
            layProgress.setVisibility(View.VISIBLE);
        } else {
            layProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTextResult() {
        // Null or empty text shows nothing; in every case the pending text is reset afterwards.
        if (toastmsg!=null &&getView()!=null && !toastmsg.isEmpty())
            Snackbar.make(getView(), toastmsg, Snackbar.LENGTH_SHORT).show();
        toastmsg = "";
    }

    @Override
    public void setTextResult(int msg) {
        // Messages from one save are joined with a space, so an admin error and a config error
        // appear in one Snackbar.
        if (toastmsg!=null &&!toastmsg.isEmpty())
            toastmsg += " " + getString(msg);
        else
            toastmsg = getString(msg);
    }
    @Override
    public void setAdminChecked(boolean isChecked){
        // Once checked, the switch can no longer be clicked, so admin status cannot be switched
        // off here; unchecking leaves clickability as it was.
        if(isChecked){
            switchAdmin.setChecked(true);
            switchAdmin.setClickable(false);
        }else {
            switchAdmin.setChecked(false);
        }
    }
    @Override
    public void setAudioVideoAuto(int habilitarMultimedia, int enviarAudioVideoAuto, int flags) {
        this.habilitarMultimedia = habilitarMultimedia;
        // The third argument is the audio value from the presenter: any nonzero value selects
        // position 3, and otherwise the video value is the position. Example: video 0, audio 1
        // gives position 3.
        if(flags == 0)
            this.enviarAudioVideoAuto = enviarAudioVideoAuto;
        else this.enviarAudioVideoAuto = 3;
        if(adapterAudioVideo != null) {
            sAudioVideo.setAdapter(adapterAudioVideo);
            sAudioVideo.setSelection(this.enviarAudioVideoAuto);
            // A habilitarMultimedia of 2 hides the spinner and, through the save check, keeps bit
            // 2 off.
            if(habilitarMultimedia != 2) sAudioVideo.setVisibility(View.VISIBLE);
            else sAudioVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDataUser(String userName, String userPhone, int groupEnabled, String url) {
        labelName.setText(userName);
        labelPhone.setText(userPhone);
        // Non-admin devices show the users icon; the admin icon comes from setAdminChecked via the
        // switch listener.
        if(groupEnabled != 1) {
            ivAdmin.setImageResource(R.drawable.ic_usuarios);
        }
        // Both caches are skipped so a freshly changed photo is fetched; on failure the admin or
        // enabled group icon is shown instead.
        Picasso.with(requireContext())
                .load(url)
                .error(setImageAdmin(groupEnabled))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(ivGroup);
    }
    private int setImageAdmin(int groupEnabled){
        if(groupEnabled == 1){
            return R.drawable.icon_group_admin;
        }else{
            return R.drawable.icon_group_enabled;
        }
    }
}
