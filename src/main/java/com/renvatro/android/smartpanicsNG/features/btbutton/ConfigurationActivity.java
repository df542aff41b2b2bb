/*
 * Walks the user through pairing a Flic or Flic 2 Bluetooth panic button in a three-page ViewPager
 * wizard, then asks the server whether this device may keep that button. When the view is created,
 * both button services start and the pager is built. Selecting the second page checks Bluetooth
 * permissions and then runs a Flic 2 scan and a legacy Flic scan wizard side by side. Each
 * library's completion callback queries the server first by device IMEI and then by button UUID.
 * It either saves the button to BtButtonSharedPreferenceRepository and opens
 * SelectActionBtActivity, or forgets the paired buttons through one of the two cleanup methods.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.btbutton.adapters.ConfigurationPagerAdapter;
import com.renvatro.android.smartpanicsNG.features.btbutton.fragments.PairingFragment;
import com.renvatro.android.smartpanicsNG.features.btbutton.fragments.PrePairingFragment;
import com.renvatro.android.smartpanicsNG.features.btbutton.fragments.TermsConfigFragment;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.ButtonActionImpl;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.ButtonActionService;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.Flic2ButtonService;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.FlicButtonService;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import io.flic.flic2libandroid.Flic2Button;
import io.flic.flic2libandroid.Flic2Manager;
import io.flic.flic2libandroid.Flic2ScanCallback;
import io.flic.poiclib.FlicButton;
import io.flic.poiclib.FlicManager;
import io.flic.poiclib.FlicScanWizard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Fragment, not an Activity: it is closed by popping the parent fragment manager's back stack,
 * and its pages live in the child fragment manager.
 */
public class ConfigurationActivity extends Fragment {

    static final String TAG = "ConfigurationActivity";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; a
     * result with any other code closes the wizard.
     */
    private static final int CASE_SUCCESS_PERMISSIONS = 2;
    /**
     * Root view saved in onViewCreated; findAndInitViews and scanNewButton look up their child
     * views through it, so it must be set before either runs.
     */
    private View view;
    private ImageView btnCerrar;
    private CardView buttonNext;
    private PagerAdapter mPagerAdapter;
    private ViewPager mPager;
    /**
     * The status views used by both scan callbacks are looked up only in scanNewButton, not in
     * findAndInitViews.
     */
    private TextView estado;
    private ImageView ivWaiting;
    private TextView pressOneTime;
    /**
     * Computed once when the class loads, so every log entry written here carries that same
     * timestamp, split into its first 8 characters and characters 8 to 13; the string must be at
     * least 14 characters long or substring throws.
     */
    static String date = ToolBox.getLogDateString();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        return inflater.inflate(R.layout.config_bt_activity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onCreate");
        // Reapplies the language the app already holds, so the strings loaded below follow that
        // setting.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());

        // From API 26 (O), services are started with startForegroundService; older versions use
        // plain startService. Both the legacy Flic and Flic 2 services are started, because the
        // wizard scans with both libraries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(new Intent(requireContext(), FlicButtonService.class));
            getActivity().startForegroundService(new Intent(requireContext(), Flic2ButtonService.class));
        } else {
            getActivity().startService(new Intent(requireContext(), FlicButtonService.class));
            getActivity().startService(new Intent(requireContext(), Flic2ButtonService.class));
        }

        // Must be assigned before findAndInitViews, which calls findViewById on this field.
        this.view = view;
        findAndInitViews();
    }

    /**
     * On API 31 (S) and later, asks for BLUETOOTH_CONNECT and BLUETOOTH_SCAN if either is denied,
     * and the scan then waits for onRequestPermissionsResult. When both are already granted, or on
     * older versions, the scan starts at once.
     */
    private void requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED) {

                requestPermissions(new String[]{
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN
                }, CASE_SUCCESS_PERMISSIONS);
            } else {
                scanNewButton();
            }
        } else {
            scanNewButton();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The scan starts only when both requested permissions were granted.
            case CASE_SUCCESS_PERMISSIONS:
                // The length check guards against an empty or short result array, for example when
                // the request was interrupted. If either permission is denied, nothing happens and
                // the user stays on the page.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    scanNewButton();
                }
                break;
            // Any request code other than the Bluetooth one leaves the wizard.
            default:
                getParentFragmentManager().popBackStack();
                break;
        }
    }


    /**
     * Starts a Flic 2 scan and the legacy Flic scan wizard at the same time. Either library may
     * find the button, and each discovery callback stops the other library's scan. Both completion
     * paths run the same two-step server check. They differ only in the button type, the service
     * they start and the cleanup method they call.
     */
    public void scanNewButton() {

        // Flic 2 callbacks update pressOneTime and ivWaiting, and on success store the button
        // through BtButtonSharedPreferenceRepository.
        Flic2ScanCallback flic2ScanCallback = new Flic2ScanCallback() {
            public void onDiscovered(String uuid) {
                // A Flic 2 discovery stops the legacy library's scan so that only this library
                // carries on pairing.
                FlicManager manager = FlicManager.getManager();
                manager.stopScan();

                String resultDescription = getString(R.string.bt_btn_syncing);
                // The configured flag is cleared while syncing, so a closed wizard will stop the
                // services unless the server check later sets it to true.
                BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                pressOneTime.setText(resultDescription);
            }

            // A button already paired with Flic 2 is not re-paired; the user is told, and only the
            // legacy scan is stopped here.
            public void onDiscoveredAlreadyPairedButton(Flic2Button button) {
                Toast.makeText(requireContext(), getResources().getString(R.string.bt_btn_already_connected), Toast.LENGTH_SHORT).show();
                FlicManager manager = FlicManager.getManager();
                manager.stopScan();
            }

            public void onComplete(int result, int subCode, Flic2Button button) {

                // Only result 0 goes on to the server check; any other result shows the error
                // image and the failure text.
                if (result == 0) {
                    //Se encontro y conecto el boton. Ahora, vamos a consultar al server si el boton pertenece a este dispositivo o no.
                    ButtonActionService buttonService = new ButtonActionImpl();
                    // First query: which button the server has recorded for this device's IMEI,
                    // using the server IP and port held by the application.
                    buttonService.getActionByImei(new ServiceFinishedListener() {
                        @Override
                        public void finished(Object o) {
                            try {
                                // The response is cast to String. A non-String response, invalid
                                // JSON or a missing "total" key throws, and the catch below
                                // handles it.
                                JSONObject responseJson = new JSONObject((String) o);
                                int total = responseJson.getInt("total");
                                // When total is above zero, only rows[0] is checked. With total 2,
                                // for example, the second row is ignored.
                                if (total > 0) {
                                    JSONArray rowsArray = responseJson.getJSONArray("rows");
                                    JSONObject mRow = (JSONObject) rowsArray.get(0);                              //Obtenemos el boton seleccionado por el dispositivo segun el server.
                                    // The server's recorded button matches the one just paired, so
                                    // its action and row Id, stored as a string, are saved
                                    // together with the UUID and name.
                                    if (mRow.getString("srb_button_uuid").equals(button.getUuid())) {               //Si es el mismo, se actualiza la informacion en la app.
                                        String srb_action = mRow.getString("srb_action");
                                        String srb_id = String.valueOf(mRow.getInt("Id"));
                                        BtButtonSharedPreferenceRepository.setPanicButtonConfigured(true);
                                        BtButtonSharedPreferenceRepository.setBtButtonActionUuid(button.getUuid());
                                        BtButtonSharedPreferenceRepository.setBtButtonName(button.getName());
                                        BtButtonSharedPreferenceRepository.setBtButtonAction(srb_action);
                                        BtButtonSharedPreferenceRepository.setBtButtonServerId(srb_id);
                                        ivWaiting.setImageResource(R.drawable.ic_asistente_tb_2);
                                        pressOneTime.setText(getResources().getString(R.string.sync_ok));
                                        pressOneTime.setVisibility(View.VISIBLE);
                                        // The service is started with plain startService here,
                                        // even on O and later.
                                        getActivity().startService(new Intent(requireContext(), Flic2ButtonService.class));        //Empezamos el servicio del Boton.
                                        Intent i = new Intent(requireContext(), SelectActionBtActivity.class);
                                        startActivity(i);
                                        // The wizard is popped after SelectActionBtActivity is
                                        // launched, so going back from that screen does not return
                                        // here.
                                        getParentFragmentManager().popBackStack();
                                    } else {
                                        //Tiene otro boton configurado y no es el mismo, entonces no lo dejamos configurar.
                                        cleanSyncErrorButtonsFlic2();
                                        Toast.makeText(requireContext(), "Ya tiene otro boton registrado anteriormente. Por favor, contacte al administrador.", Toast.LENGTH_SHORT).show();
                                        getParentFragmentManager().popBackStack();
                                    }
                                } else {
                                    // No button is recorded for this device (total 0 or less), so
                                    // the second query asks who owns this button's UUID.
                                    buttonService.getButtonAssociation(new ServiceFinishedListener() {
                                        @Override
                                        public void finished(Object o)
                                        {
                                            JSONObject jsonResponse = null;
                                            try {
                                                // An unparsable association response shows a retry
                                                // toast and closes the wizard, but unlike the
                                                // error() path it does not forget the paired button.
                                                jsonResponse = new JSONObject((String) o);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(requireContext(), "No se pudo obtener información del botón a emparejar. Reintente.", Toast.LENGTH_SHORT).show();
                                                getParentFragmentManager().popBackStack();
                                                return;
                                            }
                                            // The flag decides acceptance. Total 0 means the
                                            // button is unowned, so it is accepted. Total above 0
                                            // means it is accepted only if rows[0].srb_spimei
                                            // equals this device's IMEI. A negative total, an
                                            // empty srb_spimei or another device's IMEI leaves it
                                            // false.
                                            boolean flag = false;
                                            if(jsonResponse!=null) {
                                                try {
                                                    int total = jsonResponse.getInt("total");
                                                    if(total==0) {
                                                        //El boton no esta asociado a nadie
                                                        flag = true;
                                                    } else if(total>0) {
                                                        JSONArray array = jsonResponse.getJSONArray("rows");
                                                        JSONObject jsonObject = (JSONObject) array.get(0);
                                                        String srb_spimei = jsonObject.getString("srb_spimei");

                                                        // An empty srb_spimei is treated like a foreign
                                                        // owner, so the flag stays false.
                                                        if(srb_spimei!=null && !srb_spimei.equals("")) {
                                                            //El boton esta asociado al SPI del dispositivo actual
                                                            if(srb_spimei.equals(ToolBox.getDeviceImei(requireContext()))) {
                                                                flag = true;
                                                            }
                                                        }
                                                    }else {
                                                        flag = false;
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(requireContext(), "No se pudo obtener información del botón a emparejar. Reintente.", Toast.LENGTH_SHORT).show();
                                                    getParentFragmentManager().popBackStack();
                                                    return;
                                                }
                                            }
                                            // On acceptance only the configured flag, the UUID and
                                            // the name are saved; the action and server id are not
                                            // written on this path.
                                            if(flag) {
                                                BtButtonSharedPreferenceRepository.setPanicButtonConfigured(true);
                                                BtButtonSharedPreferenceRepository.setBtButtonActionUuid(button.getUuid());
                                                BtButtonSharedPreferenceRepository.setBtButtonName(button.getName());
                                                ivWaiting.setImageResource(R.drawable.ic_asistente_tb_2);
                                                pressOneTime.setText(getResources().getString(R.string.sync_ok));
                                                pressOneTime.setVisibility(View.VISIBLE);
                                                getActivity().startService(new Intent(requireContext(), Flic2ButtonService.class));       //Empezamos el servicio del Boton.
                                                Intent i = new Intent(requireContext(), SelectActionBtActivity.class);
                                                startActivity(i);
                                            }else{
                                                //El boton no se puede emparejar con este dispositivo
                                                cleanSyncErrorButtonsFlic2();
                                                Toast.makeText(requireContext(), "El botón ya se encuentra emparejado a otro dispositivo.", Toast.LENGTH_LONG).show();
                                            }
                                            // The wizard closes in both outcomes, after
                                            // SelectActionBtActivity has been started on success.
                                            getParentFragmentManager().popBackStack();
                                        }
                                        @Override
                                        public void error() {
                                            cleanSyncErrorButtonsFlic2();
                                            Toast.makeText(requireContext(), "No se pudo obtener información del botón a emparejar. Reintente.", Toast.LENGTH_SHORT).show();
                                            getParentFragmentManager().popBackStack();
                                        }
                                    }, RenvaTroApplication.getAppServerData().getIp(), RenvaTroApplication.getAppServerData().getPort(), button.getUuid(),"");
                                }
                            } catch (Exception e) {
                                Toast.makeText(requireContext(), "No se pudo obtener informacion de su dispositivo. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                                cleanSyncErrorButtonsFlic2();
                            }
                        }

                        @Override
                        public void error() {
                            Toast.makeText(requireContext(), "No se pudo obtener informacion de su dispositivo. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                            cleanSyncErrorButtonsFlic2();
                            ivWaiting.setImageResource(R.drawable.ic_asistente_tb_error);
                            pressOneTime.setText(getResources().getString(R.string.sync_fail));
                        }
                    }, RenvaTroApplication.getAppServerData().getIp(), RenvaTroApplication.getAppServerData().getPort(), ToolBox.getDeviceImei(requireContext()),"");

                } else {
                    ivWaiting.setImageResource(R.drawable.ic_asistente_tb_error);
                    pressOneTime.setText(getResources().getString(R.string.sync_fail));
                }
            }

            @Override
            public void onConnected() {
            }
        };

        // The Flic 2 scan starts before the status views below are looked up; its callbacks use
        // them only once a button reports back.
        Flic2Manager.getInstance().startScan(flic2ScanCallback);

        ReadWriteLog readWriteLog = new ReadWriteLog();
        // Each log call splits the class-load timestamp into two parts, its first 8 characters and
        // the 6 after them.
        readWriteLog.writeOnLog("FLIC scanNewButton", date.substring(0,8),date.substring(8,14),"", "", "");

        // Both libraries' callbacks write to these three views.
        estado = (TextView) view.findViewById(R.id.textPairing);
        pressOneTime = (TextView) view.findViewById(R.id.textViewPresioneUnaVez);
        ivWaiting = (ImageView) view.findViewById(R.id.ivWaiting);
        // The legacy Flic wizard runs in parallel with the Flic 2 scan above and reports through
        // this callback's discovery, connection, completion and failure methods.
        FlicManager.getManager().getScanWizard().start(new FlicScanWizard.Callback() {

            @Override
            public void onDiscovered(FlicScanWizard scanWizard, String bdAddr, int rssi, boolean isPrivateMode, int autoConnectTime) {

                ReadWriteLog readWriteLog = new ReadWriteLog();
                readWriteLog.writeOnLog("FLIC on Discovered", date.substring(0,8),date.substring(8,14),"", "", "");

                Flic2Manager flic2Manager = Flic2Manager.getInstance();
                // A legacy discovery stops the Flic 2 scan, mirroring the Flic 2 callback that
                // stops this library's scan.
                flic2Manager.stopScan();

                String resultDescription;
                // Buttons in private mode get a different prompt string in estado than buttons
                // that are not in private mode.
                if (isPrivateMode) {
                    readWriteLog.writeOnLog("FLIC priv mode", date.substring(0,8),date.substring(8,14),"", "", "");
                    resultDescription = getResources().getString(R.string.bt_btn_press_seven_seconds);
                } else {
                    readWriteLog.writeOnLog("FLIC not priv mde", date.substring(0,8),date.substring(8,14),"", "", "");
                    resultDescription = getResources().getString(R.string.bt_btn_found);
                }
                // Hides any earlier message so that only the estado text shows while pairing goes
                // on.
                if(pressOneTime.getVisibility()== View.VISIBLE) pressOneTime.setVisibility(View.GONE);
                BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                estado.setText(resultDescription);
            }

            @Override
            public void onBLEConnected(FlicScanWizard scanWizard, String address) {
                ReadWriteLog readWriteLog = new ReadWriteLog();
                readWriteLog.writeOnLog("FLIC on ble connected", date.substring(0,8),date.substring(8,14),"", "", "");
                BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                pressOneTime.setText(getResources().getString(R.string.bt_btn_connected));
            }

            @Override
            public void onCompleted(FlicScanWizard scanWizard, FlicButton btnTemp) {

                ReadWriteLog readWriteLog = new ReadWriteLog();
                readWriteLog.writeOnLog("FLIC oncompleted", date.substring(0,8),date.substring(8,14),"", "", "");

                if(pressOneTime.getVisibility()== View.VISIBLE) pressOneTime.setVisibility(View.GONE);

                ButtonActionService buttonService = new ButtonActionImpl();
                buttonService.getActionByImei(new ServiceFinishedListener() {
                    @Override
                    public void finished(Object o) {
                        try {
                            JSONObject responseJson = new JSONObject((String) o);
                            int total = responseJson.getInt("total");
                            if (total > 0) {
                                JSONArray rowsArray = responseJson.getJSONArray("rows");
                                JSONObject mRow = (JSONObject) rowsArray.get(0);                              //Obtenemos el boton seleccionado por el dispositivo segun el server.
                                // The row's srb_button_uuid is compared with the legacy button's
                                // getButtonUuid().
                                if (mRow.getString("srb_button_uuid").equals(btnTemp.getButtonUuid())) {               //Si es el mismo, se actualiza la informacion en la app.
                                    String srb_action = mRow.getString("srb_action");
                                    String srb_id = String.valueOf(mRow.getInt("Id"));
                                    BtButtonSharedPreferenceRepository.setPanicButtonConfigured(true);
                                    BtButtonSharedPreferenceRepository.setBtButtonActionUuid(btnTemp.getButtonUuid());
                                    BtButtonSharedPreferenceRepository.setBtButtonName(btnTemp.getName());
                                    BtButtonSharedPreferenceRepository.setBtButtonAction(srb_action);
                                    BtButtonSharedPreferenceRepository.setBtButtonServerId(srb_id);
                                    ivWaiting.setImageResource(R.drawable.ic_asistente_tb_2);
                                    pressOneTime.setText(getResources().getString(R.string.sync_ok));
                                    pressOneTime.setVisibility(View.VISIBLE);
                                    // Starts the legacy button service, not the Flic 2 one.
                                    getActivity().startService(new Intent(requireContext(), FlicButtonService.class));        //Empezamos el servicio del Boton.
                                    Intent i = new Intent(requireContext(), SelectActionBtActivity.class);
                                    startActivity(i);
                                    getParentFragmentManager().popBackStack();
                                } else {
                                    //Tiene otro boton configurado y no es el mismo, entonces no lo dejamos configurar.
                                    cleanSyncErrorButtons();
                                    Toast.makeText(requireContext(), "Ya tiene otro boton registrado anteriormente. Por favor, contacte al administrador.", Toast.LENGTH_SHORT).show();
                                    getParentFragmentManager().popBackStack();
                                }
                            } else {
                                // Second query, keyed by the legacy button's UUID; the flag logic
                                // below matches the Flic 2 path exactly.
                                buttonService.getButtonAssociation(new ServiceFinishedListener() {
                                    @Override
                                    public void finished(Object o)
                                    {
                                        JSONObject jsonResponse = null;
                                        try {
                                            jsonResponse = new JSONObject((String) o);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(requireContext(), "No se pudo obtener información del botón a emparejar. Reintente.", Toast.LENGTH_SHORT).show();
                                            getParentFragmentManager().popBackStack();
                                            return;
                                        }
                                        boolean flag = false;
                                        if(jsonResponse!=null) {
                                            try {
                                                int total = jsonResponse.getInt("total");
                                                if(total==0) {
                                                    //El boton no esta asociado a nadie
                                                    flag = true;
                                                } else if(total>0) {
                                                    JSONArray array = jsonResponse.getJSONArray("rows");
                                                    JSONObject jsonObject = (JSONObject) array.get(0);
                                                    String srb_spimei = jsonObject.getString("srb_spimei");

                                                    if(srb_spimei!=null && !srb_spimei.equals("")) {
                                                        //El boton esta asociado al SPI del dispositivo actual
                                                        if(srb_spimei.equals(ToolBox.getDeviceImei(requireContext()))) {
                                                            flag = true;
                                                        }
                                                    }
                                                }else {
                                                    flag = false;
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(requireContext(), "No se pudo obtener información del botón a emparejar. Reintente.", Toast.LENGTH_SHORT).show();
                                                getParentFragmentManager().popBackStack();
                                                return;
                                            }
                                        }
                                        // As in the Flic 2 path, acceptance stores only the
                                        // configured flag, the UUID and the name.
                                        if(flag) {
                                            BtButtonSharedPreferenceRepository.setPanicButtonConfigured(true);
                                            BtButtonSharedPreferenceRepository.setBtButtonActionUuid(btnTemp.getButtonUuid());
                                            BtButtonSharedPreferenceRepository.setBtButtonName(btnTemp.getName());
                                            ivWaiting.setImageResource(R.drawable.ic_asistente_tb_2);
                                            pressOneTime.setText(getResources().getString(R.string.sync_ok));
                                            pressOneTime.setVisibility(View.VISIBLE);
                                            getActivity().startService(new Intent(requireContext(), FlicButtonService.class));       //Empezamos el servicio del Boton.
                                            Intent i = new Intent(requireContext(), SelectActionBtActivity.class);
                                            startActivity(i);
                                        }else{
                                            //El boton no se puede emparejar con este dispositivo
                                            cleanSyncErrorButtons();
                                            Toast.makeText(requireContext(), "El botón ya se encuentra emparejado a otro dispositivo.", Toast.LENGTH_LONG).show();
                                        }
                                        getParentFragmentManager().popBackStack();
                                    }
                                    @Override
                                    public void error() {
                                        cleanSyncErrorButtons();
                                        Toast.makeText(requireContext(), "No se pudo obtener información del botón a emparejar. Reintente.", Toast.LENGTH_SHORT).show();
                                        getParentFragmentManager().popBackStack();
                                    }
                                }, RenvaTroApplication.getAppServerData().getIp(), RenvaTroApplication.getAppServerData().getPort(), btnTemp.getButtonUuid(),"");
                            }
                        } catch (Exception e) {
                            Toast.makeText(requireContext(), "No se pudo obtener informacion de su dispositivo. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                            cleanSyncErrorButtons();
                        }
                    }

                    @Override
                    public void error() {
                        Toast.makeText(requireContext(), "No se pudo obtener informacion de su dispositivo. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                        cleanSyncErrorButtons();
                    }
                }, RenvaTroApplication.getAppServerData().getIp(), RenvaTroApplication.getAppServerData().getPort(), ToolBox.getDeviceImei(requireContext()),"");
            }

            @Override
            public void onFailed(FlicScanWizard scanWizard, int result) {
            }
        });

    }

    /**
     * Turns a scan result code into a readable name: 0 to 9 map to fixed labels, and any other
     * value gives the default text with the number appended. For example, 12 gives "UNKKOWN ERROR
     * CODE 12".
     */
    private String getErrorDetail(int result) {
        String toast = "UNKKOWN ERROR CODE " + result;
        switch (result) {
            case 0:
                toast = "ALREADY_SCANNING";
                break;
            case 1:
                toast = "BLUETOOTH_OFF";
                break;
            case 2:
                toast = "NO_BUTTONS_FOUND_DURING_SCAN";
                break;
            case 3:
                toast = "ONLY_PRIVATE_BUTTONS_FOUND";
                break;
            case 4:
                toast = "BUTTON_CONNECTION_TIMEOUT";
                break;
            case 5:
                toast = "BUTTON_VERIFY_TIMEOUT";
                break;
            case 6:
                toast = "INTERNET_FAILURE";
                break;
            case 7:
                toast = "INVALID_BUTTON_RESPONSE";
                break;
            case 8:
                toast = "BLUETOOTH_ERROR";
                break;
            case 9:
                toast = "CANCELLED";
                break;
        }
        return toast;
    }


    /**
     * Wires the close and next buttons and builds the pager over the three fragments. The click
     * lambdas read mPager only when clicked, so assigning it further down in this method is
     * enough.
     */
    protected void findAndInitViews() {
        btnCerrar = (ImageView) view.findViewById(R.id.btnCerrar);
        // On the first page, close leaves the wizard; on any later page it steps back one page.
        btnCerrar.setOnClickListener(view -> {
            if(mPager.getCurrentItem()==0) {
                // When no button ended up configured, both services get STOP_FOREGROUND_ACTION
                // through startService, so they do not keep running after the wizard closes.
                if(!BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
                    Intent intent = new Intent(requireContext(), FlicButtonService.class);
                    intent.setAction(Constants.STOP_FOREGROUND_ACTION);
                    getActivity().startService(intent);

                    Intent intent2 = new Intent(requireContext(), Flic2ButtonService.class);
                    intent2.setAction(Constants.STOP_FOREGROUND_ACTION);
                    getActivity().startService(intent2);
                }

                getParentFragmentManager().popBackStack();
            }else {
                mPager.setCurrentItem(mPager.getCurrentItem()-1);
            }
        });

        buttonNext = (CardView) view.findViewById(R.id.buttonSettingsNext);
        // Moves forward one page; the page-change listener then runs setButtons for the new page.
        buttonNext.setOnClickListener(view -> {
            mPager.setCurrentItem(mPager.getCurrentItem()+1);
        });

        // The list order fixes the page indices that setButtons switches on: 0 terms, 1
        // pre-pairing, 2 pairing.
        List<Fragment> fragments = getFragments();
        mPager = (ViewPager) view.findViewById(R.id.configPager);
        mPagerAdapter = new ConfigurationPagerAdapter(getChildFragmentManager(), fragments);
        mPager.setAdapter(mPagerAdapter);
        // Only onPageSelected does anything: it hands the new page to setButtons.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setButtons();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Sets the next button's state and starts page-specific work from the current pager index.
     */
    private void setButtons() {
        switch (mPager.getCurrentItem()){
            case 1:
                buttonNext.setVisibility(View.VISIBLE);
                buttonNext.setEnabled(true);
                // Every time the pre-pairing page is selected, the permission check runs again
                // and, if permitted, new scans start.
                requestBluetoothPermissions();
                break;
            case 2:
                // On the pairing page, the next button is hidden and disabled, and all buttons of
                // both libraries are forgotten, with the stored button data reset for any library
                // that had a button.
                buttonNext.setVisibility(View.GONE);
                buttonNext.setEnabled(false);
                cleanSyncErrorButtonsFlic2();
                cleanSyncErrorButtons();
                break;
            // Index 3 leaves the next button as it was.
            case 3:

                break;
            default:
                buttonNext.setVisibility(View.VISIBLE);
                buttonNext.setEnabled(true);
                break;
        }
    }

    /**
     * Returns fresh fragment instances in page order.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<>();

        fList.add(TermsConfigFragment.newInstance());
        fList.add(PrePairingFragment.newInstance());
        fList.add(PairingFragment.newInstance());

        return fList;
    }


    /**
     * Forgets every Flic 2 button. A copy of the list is walked once, so a button that cannot be
     * forgotten is only logged. When no buttons exist, nothing runs and the stored
     * preferences keep their values.
     */
    private void cleanSyncErrorButtonsFlic2() {
        if(Flic2Manager.getInstance().getButtons().size()>0) {
            for (Flic2Button button : new ArrayList<>(Flic2Manager.getInstance().getButtons())) {
                try {
                    Flic2Manager.getInstance().forgetButton(button);
                } catch (Exception e) {
                    ReadWriteLog readWriteLog = new ReadWriteLog();
                    readWriteLog.writeOnLog("FLIC error clean forget " + e.getMessage(), date.substring(0,8),date.substring(8,14),"", "", "");
                }
                // The reset runs once per button inside the loop, even when forgetButton threw.
                // Repeated runs write the same empty values, so the result equals a single reset.
                BtButtonSharedPreferenceRepository.setBtButtonAction("");
                BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                BtButtonSharedPreferenceRepository.setBtButtonActionUuid("");
                BtButtonSharedPreferenceRepository.setBtButtonName("");
                BtButtonSharedPreferenceRepository.setBtButtonServerId("");
            }
        }
    }

    /**
     * Forgets every legacy Flic button, wrapping each library call so a failure is only logged and
     * the cleanup goes on.
     */
    private void cleanSyncErrorButtons() {
        ReadWriteLog readWriteLog = new ReadWriteLog();
        readWriteLog.writeOnLog("FLIC start clean", date.substring(0,8),date.substring(8,14),"", "", "");
        try {
            // The first disconnectAll runs before the buttons are forgotten; if it fails, the
            // failure is logged and forgetting still proceeds.
            FlicManager.getManager().disconnectAll();
        } catch (Exception e) {
            readWriteLog.writeOnLog("FLIC error clean disconnectall " + e.getMessage(), date.substring(0,8),date.substring(8,14),"", "", "");
        }
        // A copy of the known-button list is walked once.
        // Stored preferences are reset only if at least one button was known.
        if(FlicManager.getManager().getKnownButtons().size()>0) {
            for (FlicButton button : new ArrayList<>(FlicManager.getManager().getKnownButtons())) {
                try {
                    FlicManager.getManager().forgetButton(button);
                } catch (Exception e) {
                    readWriteLog.writeOnLog("FLIC error clean forget " + e.getMessage(), date.substring(0,8),date.substring(8,14),"", "", "");
                }
                // As in the Flic 2 cleanup, the stored button data is reset once per known button,
                // whether or not forgetButton succeeded.
                BtButtonSharedPreferenceRepository.setBtButtonAction("");
                BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
                BtButtonSharedPreferenceRepository.setBtButtonActionUuid("");
                BtButtonSharedPreferenceRepository.setBtButtonName("");
                BtButtonSharedPreferenceRepository.setBtButtonServerId("");
            }
        }
        try {
            // disconnectAll runs a second time after forgetting, with the same log-and-continue
            // handling.
            FlicManager.getManager().disconnectAll();
        } catch (Exception e) {
            readWriteLog.writeOnLog("FLIC error clean disconnectall " + e.getMessage(), date.substring(0,8),date.substring(8,14),"", "", "");
        }
    }
}
