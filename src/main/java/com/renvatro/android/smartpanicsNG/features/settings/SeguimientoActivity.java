/*
 * Fetches the device records for the configured group and account from the server and opens the
 * tracking fragment for the record whose IMEI matches this device. findAndInitViews wires a retry
 * button and runs getData once. getData hides the retry layout, shows the loading indicator,
 * builds the search URL and sends a GET request. The response callback hides the indicator,
 * rebuilds lista from the rows array, and shows the retry layout again on a failed request, a
 * parse error or a row that does not parse.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.tgroup.tracking.SeguimientoFragment;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeguimientoActivity extends RenvaTroActivity {

	static final String TAG = SeguimientoActivity.class.getSimpleName();
	TextView estadoText, distanciaText, tiempoText;
	/**
	 * Rebuilt from scratch on every response, holding each row parsed before the loop ends or
	 * stops.
	 */
	private ArrayList<SmartPanic> lista;
	private AppCompatButton reintentarButton;
	private RelativeLayout reintentarLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.config_seguimiento_activity);

		Log.d(TAG, "onCreate");

		findAndInitViews();

	}

	@Override
	protected void onResume() {
		super.onResume();

		setBackgroundImage();

	}

	@Override
	protected void findAndInitViews() {

		reintentarLayout = (RelativeLayout) findViewById(R.id.layoutReintentarDispositivos);

		reintentarButton = (AppCompatButton) findViewById(R.id.buttonReintentarDispositivos);

		reintentarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retrying repeats the whole request; getData hides the retry layout again at its
				// start.
				getData();
			}
		});

		getData();

		TextView tv1 = (TextView) findViewById(R.id.textView5);
		tv1.setTextColor(Color.parseColor(getString(R.string.text_color)));
		View vs = findViewById(R.id.view_separador_tracking);
		vs.setBackgroundColor(Color.parseColor(getString(R.string.text_color)));

	}

	public void getData() {

		reintentarLayout.setVisibility(View.GONE);
		loading.show();

		String puerto = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
		String ip = RenvaTroApplication.getAppServerData().getIp();
		// Host and port from the server data joined by a colon; for example ip A and port 8080
		// give A:8080, before the search path is added.
		String url_server_ip_port = ip + ":" + puerto;
		String url = url_server_ip_port + "/rest/search/smartpaniccuenta";
		// Asks for at most 1000 rows; no further pages are requested.
		url += "?limit=1000&filter=";

		// The filter is a JSON array of property/value pairs with the ids inserted unquoted; for
		// example group 5 and account 12 give
		// [{"property":"GrupoId","value":5},{"property":"CuentaId","value":12}], which Uri.encode
		// then percent-encodes so its brackets, quotes and colons survive in the query string.
		String filterString = "[{\"property\":\"GrupoId\",\"value\":" + RenvaTroApplication.getAppConfigData().getGrupoId() + "},{\"property\":\"CuentaId\",\"value\":" + RenvaTroApplication.getAppConfigData().getAccountId() + "}]";
		url += Uri.encode(filterString);
		url += Util.getTimeStampParam(false);
		RenvaTroApplication.getAppConfigData().getAwccUserToken();
		HttpGetRequest request = new HttpGetRequest(url, new HttpRequestListener() {
			@Override
			public void onRequestFinished(boolean success, String result) {

				lista = new ArrayList<>();

				if (loading != null) {
					loading.hide();
				}

				if (success) {
					try {
						String imei = ToolBox.getDeviceImei(SeguimientoActivity.this);

						JSONObject jobj = new JSONObject(result);
						JSONArray jArray = jobj.getJSONArray("rows");
						for (int i = 0; i < jArray.length(); i++) {

							SmartPanic device = new SmartPanic();

							// A row that fails to parse stops the loop and shows retry; devices
							// already added stay in lista, and a tracking fragment already
							// committed stays shown.
							if (!device.parseJson(jArray.getJSONObject(i))) {
								reintentarLayout.setVisibility(View.VISIBLE);
								return;
							}

							lista.add(device);

							// Show tracking for the entry that belongs to this device
							if (device.getImei().equals(imei)) {

								// When several rows match, each one commits its own replace, so
								// the last remains in the container; with no match nothing is
								// shown and the retry layout stays hidden.
								FragmentManager fragmentManager = getSupportFragmentManager();
								FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

								SeguimientoFragment seguimientoFragment = new SeguimientoFragment();
								Bundle args = new Bundle();
								args.putString(SeguimientoFragment.ID_USUARIO, device.getId());
								args.putString("IMEI", device.getImei());
								seguimientoFragment.setArguments(args);

								fragmentTransaction.replace(R.id.container, seguimientoFragment);
								fragmentTransaction.commit();

							}

						}

					} catch (Exception e) {
						// Any exception, such as a missing rows key or malformed JSON, ends up
						// here and offers retry.
						e.printStackTrace();
						reintentarLayout.setVisibility(View.VISIBLE);
					}
				} else {
					reintentarLayout.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onProgressUpdated(int progress) {

			}

		}, TokenType.HYBRID);

		request.execute();
	}


}
