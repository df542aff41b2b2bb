/*
 * Test screen for the Bluetooth button: while it is open it sets the static TEST_MODE flags on
 * FlicButtonService, Flic2ButtonService and ValrtService, and listens on LocalBroadcastManager for
 * the PANIC_BUTTON_CLIKED and VALRT_TEST_CLICKED actions. Any matching broadcast swaps the test
 * image to the success drawable. The receiver is registered when the views are set up,
 * re-registered in onResume and removed in onPause; the close button and onDestroy clear all
 * flags, including ValrtService.ALARM_RUNNING, and unregister it.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.Flic2ButtonService;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.FlicButtonService;

public class TestButtonActivity extends Fragment {

    static final String TAG = "TestButtonActivity";

    private ImageView buttonSimulacion, btnCerrar;
    private TextView instruciones;

    private IntentFilter filter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.config_bt_test_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(TAG, "onCreate");
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());

        findAndInitViews(view);
    }

    protected void findAndInitViews(View view) {

        buttonSimulacion = view.findViewById(R.id.buttonSimulationTest);
        btnCerrar = view.findViewById(R.id.btnCerrar);
        instruciones = view.findViewById(R.id.textViewExplicacionPair);

        // All three services are put in test mode at once, whichever button type the configuration
        // selects.
        FlicButtonService.TEST_MODE = true;
        Flic2ButtonService.TEST_MODE = true;
        ValrtService.TEST_MODE = true;

        // Value 1 picks the standard instructions and 2 the Valrt ones; any other value leaves the
        // text from the layout.
        if(RenvaTroApplication.getAppConfigData().getFuncBtnBluetooth() == 1) {
            instruciones.setText(getResources().getString(R.string.bt_btn_test_instructions));
        } else if(RenvaTroApplication.getAppConfigData().getFuncBtnBluetooth() == 2) {
            instruciones.setText(getResources().getString(R.string.bt_btn_valrt_test_instructions));
        }

        filter = new IntentFilter();
        filter.addAction("PANIC_BUTTON_CLIKED");
        filter.addAction("VALRT_TEST_CLICKED");

        // Registers a copy of filter; onResume registers again from the same filter.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(clickedReceiver, new IntentFilter(filter));

        btnCerrar.setOnClickListener(v -> {
            FlicButtonService.TEST_MODE = false;
            Flic2ButtonService.TEST_MODE = false;
            ValrtService.TEST_MODE = false;
            ValrtService.ALARM_RUNNING = false;
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(clickedReceiver);
            // Flags are cleared before the fragment is popped, so leaving by this button ends test
            // mode just as destruction does.
            getParentFragmentManager().popBackStack();
        });
    }

    private BroadcastReceiver clickedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast sets the flags again; the Valrt action also sets ALARM_RUNNING, which
            // is reset only on close or destroy.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("PANIC_BUTTON_CLIKED")) {
                FlicButtonService.TEST_MODE = true;
                Flic2ButtonService.TEST_MODE = true;
                updateUI();
            } else if (intent != null && intent.getAction() != null && intent.getAction().equals("VALRT_TEST_CLICKED")) {
                ValrtService.TEST_MODE = true;
                ValrtService.ALARM_RUNNING = true;
                updateUI();
            }
        }
    };

    @Override
    public void onDestroy() {
        FlicButtonService.TEST_MODE = false;
        Flic2ButtonService.TEST_MODE = false;
        ValrtService.TEST_MODE = false;
        ValrtService.ALARM_RUNNING = false;
        // Unregistering here covers exits other than the close button.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(clickedReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Removing first keeps a second registration from stacking on the one made in
        // findAndInitViews, since LocalBroadcastManager would otherwise deliver each broadcast
        // twice.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(clickedReceiver);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(clickedReceiver, new IntentFilter(filter));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(clickedReceiver);
        super.onPause();
    }

    /**
     * The image is never reset, so it shows success from the first received click until the
     * fragment is left.
     */
    private void updateUI() {
        buttonSimulacion.setImageDrawable(getResources().getDrawable(R.drawable.ic_asistente_tb_exito));
    }
}
