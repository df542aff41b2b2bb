/*
 * Shows the menu of account kinds for which service can be requested and opens the matching next
 * screen through HomeActivity.navegar. The SmartPanics row goes straight to the request form for
 * the configured account. The fixes, mobiles and video rows open the selection screen with a
 * "typeAcount" argument. Each of those three rows is made visible only when its module flag in the
 * module preferences equals 1.
 */
package com.renvatro.android.smartpanicsNG.features.requestservice;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;

/**
 * Fragmento para mostrar la lista de tipos de cuentas que se pueden solicitar
 */
public class RequestServiceFragment extends Fragment {

  private static final String TAG = RequestServiceFragment.class.getSimpleName();


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.request_service, container, false);
    Log.d(TAG, "onCreate");

    findAndInitViews(layout);

    return layout;
  }

  protected void findAndInitViews(View layout) {

    LinearLayout viewComptesSp = layout.findViewById(R.id.viewSmartPanics);
    // SmartPanics requests skip account selection and open the form directly. The account id from
    // the app configuration is passed as the "idCuenta" argument that the form reads on creation.
    viewComptesSp.setOnClickListener(v -> {
      RequestServiceFormFragment requestServiceFormFragment = new RequestServiceFormFragment();
      Bundle args = new Bundle();
      args.putString("idCuenta", RenvaTroApplication.getAppConfigData().getAccountId());
      requestServiceFormFragment.setArguments(args);
      HomeActivity.navegar(getParentFragmentManager(), requestServiceFormFragment);
    });

    LinearLayout viewComptesFixes = layout.findViewById(R.id.viewComptesFixes);
    viewComptesFixes.setOnClickListener(v -> {
      // Opens the selection screen with "fixes"; the mobiles and video rows differ only in the
      // "typeAcount" value they pass.
      RequesServiceSelectFragment requesServiceSelectFragment = new RequesServiceSelectFragment();
      Bundle args = new Bundle();
      args.putString("typeAcount", "fixes");
      requesServiceSelectFragment.setArguments(args);
      HomeActivity.navegar(getParentFragmentManager(), requesServiceSelectFragment);
    });
    // Only this flag value makes the row visible here; any other value leaves its visibility as
    // the layout defines it.
    if (ModulesSharedPreferenceRepository.getAwccEnabled() == 1) {
      viewComptesFixes.setVisibility(View.VISIBLE);
    }

    LinearLayout viewComptesMobiles = layout.findViewById(R.id.viewComptesMobiles);
    viewComptesMobiles.setOnClickListener(v -> {
      RequesServiceSelectFragment requesServiceSelectFragment = new RequesServiceSelectFragment();
      Bundle args = new Bundle();
      args.putString("typeAcount", "mobiles");
      requesServiceSelectFragment.setArguments(args);
      HomeActivity.navegar(getParentFragmentManager(), requesServiceSelectFragment);
    });
    // Same rule for the mobiles row, using the moviles module flag.
    if (ModulesSharedPreferenceRepository.getMovilesModuleEnabled() == 1) {
      viewComptesMobiles.setVisibility(View.VISIBLE);
    }

    LinearLayout viewVideo = layout.findViewById(R.id.viewVideo);
    viewVideo.setOnClickListener(v -> {
      RequesServiceSelectFragment requesServiceSelectFragment = new RequesServiceSelectFragment();
      Bundle args = new Bundle();
      args.putString("typeAcount", "video");
      requesServiceSelectFragment.setArguments(args);
      HomeActivity.navegar(getParentFragmentManager(), requesServiceSelectFragment);
    });
    // Same rule for the video row, using the video module flag.
    if (ModulesSharedPreferenceRepository.getVideoModuleEnabled() == 1) {
      viewVideo.setVisibility(View.VISIBLE);
    }
  }
}
