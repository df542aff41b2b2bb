/*
 * A fragment screen for the paired Bluetooth panic button. When its view is created it asks the
 * server, through ButtonActionImpl.getActionByImei and the device IMEI, whether an action is
 * assigned; it stores the returned id and action in BtButtonSharedPreferenceRepository and sets
 * the action label. From there the user can open the test screen, pick an action in
 * SelectActionBtActivity for a result, close the screen, or confirm forgetting the button.
 * Forgetting deletes the server record by its stored id, then unpairs through the Flic libraries
 * or the BLE helper, chosen by the app config value. It then stops the matching foreground
 * service, clears the stored button data and pops the back stack. Server callbacks return early
 * once the fragment is no longer added.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.ButtonActionImpl;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.Flic2ButtonService;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.FlicButtonService;
import com.renvatro.android.smartpanicsNG.features.btbutton.utils.BluetoothLeHelper;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import io.flic.flic2libandroid.Flic2Button;
import io.flic.flic2libandroid.Flic2Manager;
import io.flic.poiclib.FlicButton;
import io.flic.poiclib.FlicManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonHomeActivity extends Fragment {

    static final String TAG = "ButtonHomeActivity";
    /**
     * Request code used when launching SelectActionBtActivity; onActivityResult matches on it.
     */
    public static final int REQUEST_SELECTION_CODE = 200;
    /**
     * Result code that, paired with REQUEST_SELECTION_CODE, makes this screen close itself.
     */
    public static final int ACTION_SELECTED_CODE = 201;
    public static final int CANCEL_SELECTION_CODE = 202;

    private ImageView btnCerrar;
    private TextView textViewAction;
    private CardView buttonProbarBtn;
    private CardView buttonEliminarBtn;
    private LinearLayout relativeLayoutAction;
    /**
     * Loading overlay whose visibility is the only loading state here; callers check isShown
     * before toggling it.
     */
    private RelativeLayout mLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_action_bt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onCreate");
        // Re-applies the language the application reports as current before any view is set up.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
        findAndInitViews(view);
    }

    private void findAndInitViews(View view) {
        btnCerrar = view.findViewById(R.id.btnCerrar);
        textViewAction = view.findViewById(R.id.textViewBtAction);
        relativeLayoutAction = view.findViewById(R.id.viewBtActions);
        buttonProbarBtn = view.findViewById(R.id.buttonPanicTest);
        buttonEliminarBtn = view.findViewById(R.id.buttonPanicEliminar);
        mLoadingLayout = view.findViewById(R.id.view_loading);

        // Runs only after all views are bound, because showLoading and the server callback use
        // mLoadingLayout and textViewAction.
        hasPanicButtonActionConfigured();

        buttonProbarBtn.setOnClickListener(v -> HomeActivity.navegar(getParentFragmentManager(), new TestButtonActivity()));
        // The dialog callback hands back an Object that is cast to Boolean; only a true
        // confirmation starts the forget flow.
        buttonEliminarBtn.setOnClickListener(v -> new CustomDialog(requireContext(), null, getString(R.string.bt_btn_ask_forget), true,
                getString(R.string.bt_btn_confirm_forget), (confirmed) -> {
            if ((Boolean) confirmed) {
                forgetPanicButtonAction();
            }
        }).show());

        relativeLayoutAction.setOnClickListener(v -> {
            // The result comes back through onActivityResult, which closes this screen when an
            // action was chosen.
            startActivityForResult(new Intent(requireContext(), SelectActionBtActivity.class), REQUEST_SELECTION_CODE);
        });

        btnCerrar.setOnClickListener(v -> {
            // Hides the overlay if a request is still pending, then removes this fragment from the
            // back stack.
            if (mLoadingLayout.isShown()) {
                hideLoading();
            }
            getParentFragmentManager().popBackStack();
        });
    }

    private void forgetPanicButtonAction() {
        // With no stored server id there is no record to delete, so only a toast is shown and
        // nothing is sent.
        if (BtButtonSharedPreferenceRepository.getBtButtonServerId().isEmpty()) {
            Toast.makeText(requireContext(), getResources().getString(R.string.bt_btn_not_found), Toast.LENGTH_SHORT).show();
        } else {
            if (!mLoadingLayout.isShown()) {
                showLoading();
            }
            // The server delete is sent first; local unpairing happens only in the callback,
            // depending on its result. The error callback takes no action here.
            new ButtonActionImpl().forgetAction(new ServiceFinishedListener() {
                @Override
                public void finished(Object output) {
                    if (!isAdded()) return;
                    List<Flic2Button> flic2ButtonList = new ArrayList<>();
                    List<FlicButton> flicButtonList = new ArrayList<>();
                    boolean isSuccess = false;
                    try {
                        // The output is expected to be a Boolean. Any other type, or null (which
                        // fails on unboxing), throws into the empty catch and leaves isSuccess
                        // false.
                        isSuccess = (boolean) output;
                    } catch (Exception e) {

                    }
                    // No action stored locally: proceed with the local unpairing anyway
                    if (BtButtonSharedPreferenceRepository.getBtButtonAction().equals("")) {
                        isSuccess = true;
                    }

                    if (isSuccess) {
                        // Config value 1 uses the Flic and Flic2 libraries. Value 2 uses the BLE
                        // helper. Any other value matches neither branch, so nothing is unpaired
                        // or cleared.
                        if (RenvaTroApplication.getAppConfigData().getFuncBtnBluetooth() == 1) {
                            try {
                                flicButtonList = FlicManager.getManager().getKnownButtons();
                            } catch (Exception ex) {
                                // Log entries pass the first eight characters of
                                // ValrtScanActivity.date and the next six as separate fields. The
                                // substrings require that string to be at least 14 characters
                                // long.
                                new ReadWriteLog().writeOnLog("Error en FlicManager.getManager().getKnownButtons() " + ex.getMessage(), ValrtScanActivity.date.substring(0, 8), ValrtScanActivity.date.substring(8, 14), "", "", "");
                                // If either library lookup throws, isSuccess turns false and the
                                // unpairing below is skipped entirely, so the stored data stays.
                                isSuccess = false;
                            }
                            try {
                                flic2ButtonList = Flic2Manager.getInstance().getButtons();
                            } catch (Exception ex) {
                                new ReadWriteLog().writeOnLog("Error en Flic2Manager.getInstance().getButtons() " + ex.getMessage(),
                                        ValrtScanActivity.date.substring(0, 8), ValrtScanActivity.date.substring(8, 14), "", "", "");
                                isSuccess = false;
                            }
                            if (isSuccess) {
                                if (!flicButtonList.isEmpty()) {
                                    // Each known button is forgotten in turn. On success its stop
                                    // request, preference clearing and back-stack pop run inside
                                    // that same loop step.
                                    for (FlicButton button : flicButtonList) {
                                        try {
                                            FlicManager.getManager().forgetButton(button);
                                            Intent stopIntent = new Intent(requireContext(), FlicButtonService.class);
                                            // The stop action reaches the service through
                                            // startService, which delivers this intent to its
                                            // onStartCommand.
                                            stopIntent.setAction(Constants.STOP_FOREGROUND_ACTION);
                                            getActivity().startService(stopIntent);
                                            hideLoading();
                                            // Clears the stored action, configured flag, UUID,
                                            // name and server id, and hides the home screen's
                                            // Bluetooth icon, so the app no longer treats a button
                                            // as set up.
                                            BtButtonSharedPreferenceRepository.setBtButtonAction("");
                                            BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                                            HomeActivity.hideImgBT();
                                            BtButtonSharedPreferenceRepository.setBtButtonActionUuid("");
                                            BtButtonSharedPreferenceRepository.setBtButtonName("");
                                            BtButtonSharedPreferenceRepository.setBtButtonServerId("");
                                            getParentFragmentManager().popBackStack();
                                        } catch (Exception ex) {
                                            hideLoading();
                                            new ReadWriteLog().writeOnLog("Error en FlicManager.getManager().forgetButton("+ button.getName() +") " + ex.getMessage(),
                                                    ValrtScanActivity.date.substring(0, 8), ValrtScanActivity.date.substring(8, 14), "", "", "");
                                            // On a failed forget the stored data is kept and only
                                            // a toast and log entry report it.
                                            Toast.makeText(requireContext(), "No se pudo desemparejar el dispositivo.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                                if (!flic2ButtonList.isEmpty()) {
                                    // Same sequence as the first-generation loop, but through
                                    // Flic2Manager and Flic2ButtonService.
                                    for (Flic2Button button : flic2ButtonList) {
                                        try {
                                            Flic2Manager.getInstance().forgetButton(button);
                                            Intent stopIntent = new Intent(requireContext(), Flic2ButtonService.class);
                                            stopIntent.setAction(Constants.STOP_FOREGROUND_ACTION);
                                            getActivity().startService(stopIntent);
                                            hideLoading();
                                            BtButtonSharedPreferenceRepository.setBtButtonAction("");
                                            BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                                            HomeActivity.hideImgBT();
                                            BtButtonSharedPreferenceRepository.setBtButtonActionUuid("");
                                            BtButtonSharedPreferenceRepository.setBtButtonName("");
                                            BtButtonSharedPreferenceRepository.setBtButtonServerId("");
                                            getParentFragmentManager().popBackStack();
                                        } catch (Exception ex2) {
                                            hideLoading();
                                            new ReadWriteLog().writeOnLog("Error en Flic2Manager.getInstance().forgetButton("+ button.getName() +") " + ex2.getMessage(),
                                                    ValrtScanActivity.date.substring(0, 8), ValrtScanActivity.date.substring(8, 14), "", "", "");
                                            Toast.makeText(requireContext(), getResources().getString(R.string.bt_btn_error_desvincular), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                                // Neither library knows a paired button: the server record is
                                // gone, so the stored button data is cleared and the screen closed.
                                if (flicButtonList.isEmpty() && flic2ButtonList.isEmpty()) {
                                    hideLoading();
                                    BtButtonSharedPreferenceRepository.setBtButtonAction("");
                                    BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                                    HomeActivity.hideImgBT();
                                    BtButtonSharedPreferenceRepository.setBtButtonActionUuid("");
                                    BtButtonSharedPreferenceRepository.setBtButtonName("");
                                    BtButtonSharedPreferenceRepository.setBtButtonServerId("");
                                    getParentFragmentManager().popBackStack();
                                }
                            }
                        } else if (RenvaTroApplication.getAppConfigData().getFuncBtnBluetooth() == 2) {
                            // Config value 2: the stored UUID identifies the BLE device to
                            // disconnect before ValrtService is told to stop.
                            new ReadWriteLog().writeOnLog("V forgetButton", ValrtScanActivity.date.substring(0, 8), ValrtScanActivity.date.substring(8, 14), "", "", "");
                            try {
                                // Must read the UUID before it is cleared below, or the helper
                                // would receive an empty id.
                                BluetoothLeHelper.getInstance(requireContext()).disconnect(BtButtonSharedPreferenceRepository.getBtButtonActionUuid());
                                Intent stopIntent = new Intent(requireContext(), ValrtService.class);
                                stopIntent.setAction(Constants.STOP_FOREGROUND_ACTION);
                                getActivity().startService(stopIntent);
                                hideLoading();
                            } catch (Exception ex) {
                                if (mLoadingLayout.isShown()) {
                                    hideLoading();
                                }
                                Toast.makeText(requireContext(), getResources().getString(R.string.bt_btn_error_desvincular)
                                        , Toast.LENGTH_SHORT).show();
                            }

                            // Unlike the Flic path, the stored data is cleared and the screen
                            // closed even when the disconnect threw.
                            BtButtonSharedPreferenceRepository.setBtButtonAction("");
                            BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                            HomeActivity.hideImgBT();
                            BtButtonSharedPreferenceRepository.setBtButtonActionUuid("");
                            BtButtonSharedPreferenceRepository.setBtButtonName("");
                            BtButtonSharedPreferenceRepository.setBtButtonServerId("");
                            getParentFragmentManager().popBackStack();
                        }
                    } else {
                        // Server reported failure while an action is still stored locally: the
                        // failure is logged and a toast shown, and all stored button data is kept.
                        new ReadWriteLog().writeOnLog("Error " + "DELETE rest/p_SpRemoteBtn", ValrtScanActivity.date.substring(0, 8), ValrtScanActivity.date.substring(8, 14),
                                "", "", "");
                        hideLoading();
                        Toast.makeText(requireContext(), getResources().getString(R.string.bt_btn_error_desvincular), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error() {}
            }, RenvaTroApplication.getAppServerData().getIp(), RenvaTroApplication.getAppServerData().getPort(), "",
                    BtButtonSharedPreferenceRepository.getBtButtonServerId());
        }
    }

    /**
     * Fetches the action assigned to this device by IMEI, with an empty id, and decides which
     * label the action row shows.
     */
    private void hasPanicButtonActionConfigured() {
        if (!mLoadingLayout.isShown()) {
            showLoading();
        }
        new ButtonActionImpl().getActionByImei(new ServiceFinishedListener() {
            @Override
            public void finished(Object output) {
                if (!isAdded()) return;
                JSONObject jsonObject = null;
                boolean isSuccess;
                try {
                    // Output is expected to be a JSON string. A parse failure, or a non-String
                    // output, leaves jsonObject null and only hides the overlay.
                    jsonObject = new JSONObject((String) output);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSuccess = jsonObject != null;
                if (isSuccess) {
                    try {
                        // A missing or non-numeric "total" throws JSONException, which is caught
                        // below and just hides the overlay.
                        int total = jsonObject.getInt("total");
                        if (total > 0) {
                            try {
                                // Only the first row is read. For
                                // {"total":1,"rows":[{"Id":"7","srb_action":"A"}]} the id "7" and
                                // action "A" are stored and the label switches to the
                                // change-action text.
                                JSONObject jsonObj = (JSONObject) jsonObject.getJSONArray("rows").get(0);
                                String action = jsonObj.getString("srb_action");
                                String id = jsonObj.getString("Id");
                                // org.json's getString throws rather than returning null for a
                                // missing key. An empty action leaves the stored values and label
                                // unchanged.
                                if (action != null && !action.equals("")) {
                                    BtButtonSharedPreferenceRepository.setBtButtonServerId(id);
                                    BtButtonSharedPreferenceRepository.setBtButtonAction(action);
                                    textViewAction.setText(getResources().getString(R.string.bt_btn_change_action_associated));
                                    hideLoading();
                                }
                            } catch (Exception e) {
                                // A malformed row, such as a missing key or a non-object entry,
                                // shows the exception message and closes the screen.
                                hideLoading();
                                Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                getParentFragmentManager().popBackStack();
                            }
                        } else {
                            // A total of zero or less means no action is assigned, so the row
                            // offers to assign one.
                            textViewAction.setText(getResources().getString(R.string.bt_btn_assign_action));
                            hideLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void error() {
                // Network failure: the overlay is hidden and a connection-error toast is shown,
                // unless the fragment is already detached.
                if (!isAdded()) return;
                hideLoading();
                Toast.makeText(requireContext(), getResources().getString(R.string.connection_error_android), Toast.LENGTH_SHORT).show();
            }
        }, RenvaTroApplication.getAppServerData().getIp(), RenvaTroApplication.getAppServerData().getPort(),
                ToolBox.getDeviceImei(requireContext()), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chosen-action result for the selection request closes this screen; any other
        // result leaves it open.
        if (requestCode == REQUEST_SELECTION_CODE && resultCode == ACTION_SELECTED_CODE) {
            ButtonHomeActivity.this.getParentFragmentManager().popBackStack();
        }
    }

    private void showLoading() {
        // Shown while a server request is in flight.
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // GONE also removes the overlay from layout, so isShown reports false afterwards.
        mLoadingLayout.setVisibility(View.GONE);
    }


}
