/*
 * Shows the settings menu. Each row either opens another screen through HomeActivity.navegar or
 * starts an activity, and several rows are hidden according to configuration values read from
 * RenvaTroApplication. onCreateView inflates the layout and wires the rows. onResume re-checks the
 * tracking row and sets the labels and the visibility of the test, connection and alarms rows. The
 * tracking row is the only path that reaches the network: getData fetches the account list from
 * the configured server and opens the tracking screen for the entry whose IMEI matches this
 * device.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.features.btbutton.ButtonHomeActivity;
import com.renvatro.android.smartpanicsNG.features.btbutton.ConfigurationActivity;
import com.renvatro.android.smartpanicsNG.features.btbutton.ValrtScanActivity;
import com.renvatro.android.smartpanicsNG.features.connection.ServerFragment;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.LogActivity;
import com.renvatro.android.smartpanicsNG.features.settings.myalarms.SettingsMyAlarmsFragment;
import com.renvatro.android.smartpanicsNG.features.settings.test.SettingsTestFragment;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;
import com.renvatro.android.smartpanicsNG.features.tgroup.tracking.SeguimientoFragment;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsFragment extends Fragment {

	private static final String TAG = SettingsFragment.class.getSimpleName();
	/**
	 * Label views are kept as fields so that onResume can relabel them after findAndInitViews has
	 * assigned them.
	 */
	TextView textViewLanguage;
	TextView textViewTest;
	TextView textViewLog;
	TextView textViewConnection;
	TextView textViewAlarm;
	TextView textViewSecurity;
	TextView textViewTracking;
	TextView textViewSuggestClient;
	TextView textViewTerms;
	TextView textViewPanicBtn;
	/**
	 * The tracking row is looked up again on every checkTrackingConfiguration call and is toggled
	 * by the request callback.
	 */
	LinearLayout viewSeguimiento;
	/**
	 * Root view assigned in onCreateView. checkTrackingConfiguration finds the tracking row in it,
	 * so that method needs onCreateView to have run first.
	 */
	View view;
	LinearLayout viewTest;
	View viewConexion;
	View viewAlarms;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");

		view = inflater.inflate(R.layout.config_fragment, container, false);
		findAndInitViews(view);
		return view;
	}

	/**
	 * Runs from onResume, after findAndInitViews has assigned every label. Each string resource
	 * goes through PhotoDeviceFragment.camelCase before display. The connection and alarms rows
	 * follow flags in the login response config, mapped through getVisibility.
	 */
	private void loadStrings() {
		textViewLanguage.setText(PhotoDeviceFragment.camelCase(getString(R.string.language)));
		textViewTest.setText(PhotoDeviceFragment.camelCase(getString(R.string.test)));
		textViewLog.setText(PhotoDeviceFragment.camelCase(getString(R.string.log)));
		textViewConnection.setText(PhotoDeviceFragment.camelCase(getString(R.string.connection)));
		textViewAlarm.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_alarms)));
		textViewSecurity.setText(PhotoDeviceFragment.camelCase(getString(R.string.security)));
		textViewTracking.setText(PhotoDeviceFragment.camelCase(getString(R.string.tracking)));
		textViewSuggestClient.setText(PhotoDeviceFragment.camelCase(getString(R.string.suggest_client_android)));
		textViewTerms.setText(PhotoDeviceFragment.camelCase(getString(R.string.license_agreement)));
		textViewPanicBtn.setText(PhotoDeviceFragment.camelCase(getString(R.string.bt_btn)));

		viewTest.setVisibility(View.VISIBLE);
		viewConexion.setVisibility(getVisibility(RenvaTroApplication.getmAppLoginResponse().getConfig().getBtnConfigConexion()));
		viewAlarms.setVisibility(getVisibility(RenvaTroApplication.getmAppLoginResponse().getConfig().getBtnConfigMisAlarmas()));
	}

	protected void findAndInitViews(View view) {

		textViewLanguage = view.findViewById(R.id.textViewLanguage);
		textViewTest = view.findViewById(R.id.textViewTest);
		textViewLog = view.findViewById(R.id.textViewLog);
		textViewConnection = view.findViewById(R.id.textViewConnection);
		textViewAlarm = view.findViewById(R.id.textViewAlarms);
		textViewSecurity = view.findViewById(R.id.textViewSecurity);
		textViewTracking = view.findViewById(R.id.textViewTracking);
		textViewSuggestClient = view.findViewById(R.id.textViewSuggestClient);
		textViewTerms = view.findViewById(R.id.textViewTerms);
		textViewPanicBtn = view.findViewById(R.id.textViewPanicBtn);


		LinearLayout viewLenguaje = view.findViewById(R.id.viewLenguaje);
		viewLenguaje.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				HomeActivity.navegar(getParentFragmentManager(), new LanguageFragment());
			}
		});
		// A language mode of 0 hides the row; any other value leaves it as laid out.
		if (RenvaTroApplication.getAppConfigData().getModoBtnIdioma() == 0) viewLenguaje.setVisibility(View.GONE);

		viewAlarms = view.findViewById(R.id.viewAlarms);
		viewAlarms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.navegar(getParentFragmentManager(), new SettingsMyAlarmsFragment());
			}
		});

		viewTest = view.findViewById(R.id.viewTest);
		viewTest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				HomeActivity.navegar(getParentFragmentManager(), new SettingsTestFragment());
			}
		});

		// The log opens as a separate activity rather than as a fragment pushed through navegar.
		view.findViewById(R.id.viewLog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(requireContext(), LogActivity.class);
				startActivity(intent);
			}
		});

		viewConexion = view.findViewById(R.id.viewConexion);
		viewConexion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				HomeActivity.navegar(getParentFragmentManager(), new ServerFragment());
			}
		});

		LinearLayout viewSeguridad = view.findViewById(R.id.viewSeguridad);
		viewSeguridad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.navegar(getParentFragmentManager(), new SeguridadFragment());

			}
		});

		LinearLayout viewClient = view.findViewById(R.id.viewSuggestClient);
		viewClient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.navegar(getParentFragmentManager(), new SuggestClientFragment());
			}
		});


		// A suggest mode of 0 hides the row; the click listener above stays attached either way.
		if (RenvaTroApplication.getAppConfigData().getModoBtnSugerir() == 0) viewClient.setVisibility(View.GONE);

		LinearLayout viewTerms = view.findViewById(R.id.viewTerms);
		viewTerms.setOnClickListener(v -> HomeActivity.navegar(getParentFragmentManager(), new TermsConditionsFragment()));

		LinearLayout viewVersion = view.findViewById(R.id.viewVersion);
		viewVersion.setOnClickListener(v -> HomeActivity.navegar(getParentFragmentManager(), new VersionFragment()));

		// A configured button goes straight to its home screen. Otherwise the Bluetooth mode picks
		// the setup path: BT_FLIC opens ConfigurationActivity through navegar, BT_VALRT starts
		// ValrtScanActivity, and any other mode does nothing on click.
		LinearLayout viewPanicBtn = view.findViewById(R.id.viewPanicBtn);
		viewPanicBtn.setOnClickListener(view1 -> {
			if (BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
				HomeActivity.navegar(getParentFragmentManager(), new ButtonHomeActivity());
			} else {
				if (RenvaTroApplication.getAppConfigData().getModoFuncBtnBluetooth() == Constants.BT_FLIC) {
					HomeActivity.navegar(getParentFragmentManager(), new ConfigurationActivity());
				} else if (RenvaTroApplication.getAppConfigData().getModoFuncBtnBluetooth() == Constants.BT_VALRT) {
					Intent intent = new Intent(requireContext(), ValrtScanActivity.class);
					startActivity(intent);
				}
			}
		});
		// Mode 0 hides the row, so the click handler above is only reachable with a non-zero mode.
		if (RenvaTroApplication.getAppConfigData().getModoFuncBtnBluetooth() == 0) viewPanicBtn.setVisibility(View.GONE);

		viewTerms.setVisibility(View.VISIBLE);

		// This also runs in onResume, so the tracking row is recomputed each time the fragment
		// returns to the foreground.
		checkTrackingConfiguration();
	}

	/**
	 * Shows the tracking row only when a server IP is set, the tracking value is above 0 and group
	 * configuration is exactly 1. Otherwise the row is hidden.
	 */
	private void checkTrackingConfiguration() {
		viewSeguimiento = view.findViewById(R.id.viewSeguimiento);
		if (RenvaTroApplication.getAppServerData().getIp() != null &&
				TrackingSharedPreferenceRepository.getTrackingEnabled() > 0 &&
				GroupConfigSharedPreferenceRepository.getConfigureGroupEnabled() == 1) {
			viewSeguimiento.setVisibility(View.VISIBLE);
			viewSeguimiento.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabling the row blocks further taps while the request is pending. Every
					// branch of the callback enables it again: success, a parse failure, an
					// exception or a failed request.
					viewSeguimiento.setEnabled(false);
					getData();
				}
			});
		} else {
			viewSeguimiento.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		checkTrackingConfiguration();
		loadStrings();
	}

	public void getData() {
		// The host is "<ip>:<port>"; no scheme is added in this method.
		String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
		String host = RenvaTroApplication.getAppServerData().getIp() + ":" + port;

		// The filter is a JSON array that matches both the group id and the account id. Uri.encode
		// percent-encodes it so it stays a single query value. For group 5 and account 7 it reads
		// [{"property":"GrupoId","value":5},{"property":"CuentaId","value":7}] before encoding,
		// with the ids inserted unquoted as JSON numbers.
		String filter = Uri.encode("[{\"property\":\"GrupoId\",\"value\":" + RenvaTroApplication.getAppConfigData().getGrupoId() + "},{\"property\":\"CuentaId\",\"value\":" + RenvaTroApplication.getAppConfigData().getAccountId() + "}]");
		String query = "/rest/search/smartpaniccuenta?limit=1000&filter=" + filter;
		String url = host + query;

		url += Util.getTimeStampParam(false);
		String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
		HttpGetRequest get = new HttpGetRequest(url, new HttpRequestListener() {
			@Override
			public void onRequestFinished(boolean success, String response) {

				ArrayList<SmartPanic> arrayList = new ArrayList<>();

				// The row is re-enabled once the rows are scanned, or on request failure, a row that
				// fails to parse, or an exception.
				if (success) {
					try {
						// Each row that parses is compared with this device's IMEI. A match pushes
						// a tracking screen carrying the row's id and IMEI plus a DIMEN flag.
						// Scanning continues afterwards, so each matching row pushes its own
						// screen.
						String deviceImei = ToolBox.getDeviceImei(requireContext());
						JSONObject dataNode = new JSONObject(response);
						JSONArray dataArray;
						// A response without a "rows" array throws here, and the catch below
						// re-enables the row.
						dataArray = dataNode.getJSONArray("rows");
						for (int i = 0; i < dataArray.length(); i++) {

							SmartPanic smartPanic = new SmartPanic();
							boolean parse = smartPanic.parseJson(dataArray.getJSONObject(i));
							if (parse) {
								arrayList.add(smartPanic);
								if (smartPanic.getImei().equals(deviceImei)) {
									SeguimientoFragment seguimiento = new SeguimientoFragment();
									Bundle bundle = new Bundle();
									bundle.putString(SeguimientoFragment.ID_USUARIO, smartPanic.getId());
									bundle.putString("IMEI", smartPanic.getImei());
									bundle.putBoolean("DIMEN", true);
									seguimiento.setArguments(bundle);
									HomeActivity.navegar(getParentFragmentManager(), seguimiento);
								}
							} else {
								viewSeguimiento.setEnabled(true);
								return;
							}

						}
						viewSeguimiento.setEnabled(true);
					} catch (Exception e) {
						e.printStackTrace();
						viewSeguimiento.setEnabled(true);
					}
				} else {
					viewSeguimiento.setEnabled(true);
				}
			}

			@Override
			public void onProgressUpdated(int percent) {
			}

		}, TokenType.HYBRID);
		get.execute();
	}

	/**
	 * 0 maps to GONE, and any other value, including negatives, maps to VISIBLE.
	 */
	private int getVisibility(int isVisible) {
		if (isVisible == 0) {
			return View.GONE;
		} else {
			return View.VISIBLE;
		}
	}
}
