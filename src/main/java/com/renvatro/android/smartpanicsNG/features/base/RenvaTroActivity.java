/*
 * Adds Google Play services location client handling, remote geofence loading and SMS queue
 * sending to BaseActivity. While resumed, it sends queued SMS messages and listens for broadcasts
 * announcing newly queued ones; isPaused keeps the receiver from sending after onPause.
 * getGeofences downloads this device's geofences, then replaces the stored set and recreates the
 * geofences through GeofenceHelper when they differ or a saved flag asks for it. Connection
 * failures go through a single resolution attempt guarded by mResolvingError, which is cleared
 * when the resolution activity returns or the error dialog closes.
 */
package com.renvatro.android.smartpanicsNG.features.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Geocerca;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.GeofenceHelper;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SmsQueue;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;

public abstract class RenvaTroActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	private static final String TAG = "@-" + RenvaTroActivity.class.getSimpleName();
	
	private static final int REQUEST_RESOLVE_ERROR = 8888;
	protected GoogleApiClient mGoogleApiClient;
	private GeofenceHelper helper;
    /**
     * True while a resolution activity or error dialog is showing, so further connection failures
     * are ignored until it returns or is dismissed.
     */
    private boolean mResolvingError = false;
    
    protected boolean isPaused;
    
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected abstract void findAndInitViews();

    @Override
    public void onConnected(Bundle connectionHint)  {}

    @Override
    public void onConnectionSuspended(int cause) {}
    
    protected void onResume()
    {
        super.onResume();
		// Resuming sends the next queued SMS if the queue is not empty; messages queued later
		// arrive through the receiver registered next.
		if (RenvaTroApplication.getAppContext().getSmsQueue().getQueueSize() > 0)
            RenvaTroApplication.getAppContext().getSmsQueue().sendNextSms(this);

        ContextCompat.registerReceiver(this, smsAddedReceiver, new IntentFilter(SmsQueue.FILTER_ADD_SMS_TO_QUEUE), ContextCompat.RECEIVER_NOT_EXPORTED);

		isPaused = false;
    }

    @Override
	protected void onPause()
	{
    	super.onPause();

		isPaused = true;

		// unregisterReceiver throws when the receiver is not registered, so the call is wrapped to
		// keep onPause from failing.
		try
        {
            unregisterReceiver(smsAddedReceiver);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        if(RenvaTroApplication.getAppContext().getCurrentViewContext()==this)
            RenvaTroApplication.getAppContext().setCurrentViewContext(null);
	}

    protected void onDestroy()
    {
    	if(mGoogleApiClient!=null)
    		mGoogleApiClient.disconnect();

        super.onDestroy();
    }

    protected synchronized void buildGoogleApiClient() 
    {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        
        // The connection starts at once. The success and suspension callbacks are empty here, and
        // failures go to onConnectionFailed.
        mGoogleApiClient.connect();
    }
	
	/**Util methods********************************************************************************/
	
	@Override
	protected void onStart()
	{
		super.onStart();

	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}
	
	protected void getGeofences()
    {
    	String port = String.valueOf((RenvaTroApplication.getAppServerData().getPort()));
    	String url = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/rest/smarttrackgeofense";
    	// Asks for up to 1000 geofences filtered by this device's IMEI. The JSON filter is
    	// URL-encoded and followed by the timestamp parameter.
    	url += "/limit=1000&filter=";
    	url += Uri.encode("[{\"property\":\"Imei\",\"value\":\"" + ToolBox.getDeviceImei(this) + "\"}]");
        url += Util.getTimeStampParam(false);

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

    	new HttpGetRequest(url, token, new HttpRequestListener()
    	{
			@Override
			public void onRequestFinished(boolean success, String response)
			{
				ArrayList<Geocerca> list = new ArrayList<Geocerca>();
				
				if (success)
				{
					try 
					{
		    			// Entries are read from the "rows" array, and an entry is kept only when
		    			// parseJson returns true. A parse exception leaves in the list the
		    			// geofences read before it.
		    			JSONObject jo = new JSONObject(response);
		    			JSONArray ja = jo.getJSONArray("rows");
		    			ToolBox.getLogDateString();
		    			
		    			for (int i = 0 ; i < ja.length() ; i++)
		    			{
		    				Geocerca geofence = new Geocerca();
		    				
		    				if (geofence.parseJson(ja.getJSONObject(i)))
		    					list.add(geofence);
		    			}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

					writeLogAndDebug("Geofence: OK - Getting remote geofences:  " + list.size());

					SharedPreferences preferences = RenvaTroActivity.this.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);

					// The stored set is replaced and the geofences recreated when the helper
					// judges the new list different from the stored one, or when the
					// CONFIGURE_GEOFENCE preference is true. The helper is kept in a field so
					// unregisterGeofences can delete them later.
					if (GeofenceHelper.Companion.shouldReconfigureGeoFences(RenvaTroApplication.getAppContext().getGeocercas(), list) || preferences.getBoolean("CONFIGURE_GEOFENCE", false))
					{
						RenvaTroApplication.getAppContext().setGeocercas(list);

						helper = new GeofenceHelper(RenvaTroActivity.this);
						helper.createGeoFences(RenvaTroApplication.getAppContext().getGeocercas());
					}
					else
						writeLogAndDebug("Geofence: Remote geofences are already storaged: " + RenvaTroApplication.getAppContext().getGeocercas().size());
				}
				else
				{
					// A failed request shows the login error message and writes to the log,
					// leaving the stored geofences unchanged.
					Toast.makeText(RenvaTroActivity.this, RenvaTroActivity.this.getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
					writeLogAndDebug("Geofence: Error - Getting remote geofences");
				}
			}

			@Override
			public void onProgressUpdated(int progress) {}
    		
    	}).execute();
    }
    	
    @Override
    public void unregisterGeofences()
    {
    	// Only geofences created through this activity's helper are removed; before the first
    	// reconfiguration, nothing happens.
    	if(helper!=null)
    		helper.deleteGeoFences();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) 
    {
        if (mResolvingError) {
            // Already attempting to resolve an error.
            return;
        } else if (connectionResult.hasResolution()) {
            try {
                // The flag is set before the resolution starts, so failures that arrive meanwhile
                // are ignored. If the intent cannot be sent, the client simply tries to connect
                // again.
                mResolvingError = true;
                connectionResult.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent. Try again.
                mGoogleApiClient.connect();
            }
        } else {
            showErrorDialog(connectionResult.getErrorCode());
            // When there is no resolution, the error dialog is shown and the flag stays set until
            // the dialog is dismissed.
            mResolvingError = true;
        }
    }
    
	/* Creates a dialog for an error message */
    private void showErrorDialog(int errorCode) 
    {
        Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this, REQUEST_RESOLVE_ERROR);
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				mResolvingError = false;
			}
		});
        errorDialog.show();
    }
    
    private BroadcastReceiver smsAddedReceiver = new BroadcastReceiver()
	{
        @Override
        public void onReceive(Context context, Intent intent)
        {
        	Log.d(TAG, "smsAdded");
            // Broadcasts that arrive while paused are ignored, and the queue is sent from again on
            // the next onResume.
            if(!isPaused)
			{
				if (RenvaTroApplication.getAppContext().getSmsQueue().getQueueSize() > 0)
					RenvaTroApplication.getAppContext().getSmsQueue().sendNextSms(RenvaTroActivity.this);
			}
        }
    };
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "RequestCode:" + requestCode);

        switch (requestCode)
        {
            case REQUEST_RESOLVE_ERROR:
                // The flag is cleared whatever the result. Only RESULT_OK reconnects, and only
                // when the client is neither connected nor connecting.
                mResolvingError = false;
                if (resultCode == Activity.RESULT_OK)
                {
                	// Make sure the app is not already connected or attempting to connect
                    if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected())
                        mGoogleApiClient.connect();
                }
            default:
                break;
        }
    }

    /** writeLogAndDebug **************************************************************************/

    public void writeLogAndDebug(String log)
    {
		// Logs under the "Geofence" tag through the two-argument version, which also writes the
		// log file, and then writes the same text to the log file again.
		writeLogAndDebug("Geofence", log);
		new ReadWriteLog().writeOnLog(log);
    }

	public void writeLogAndDebug(String tag, String log)
	{
		new ReadWriteLog().writeOnLog(log);
		Log.i(tag, log);
	}

    /**Getters & Setters***************************************************************************/
    
	public boolean isPaused()
	{
		return isPaused;
	}
}
