/*
 * Base for activities that share a loading dialog, a language-wrapped context, a broadcast that
 * closes them, a permission check and request flow, keyboard dismissal on outside taps, and
 * background and logo images taken from the application object. onCreate builds the dialog and
 * registers the closing receiver, and onDestroy unregisters it. onResume and onPause keep the
 * application's current view context pointing at the activity in front. Subclasses supply view
 * setup, geofence loading and removal, and the Google API client through the abstract methods.
 */
package com.renvatro.android.smartpanicsNG.features.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.sharedpreferences.apppref.AppSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.LocalWrapper;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity
{
	protected static final int PERMISSION_REQUEST = 1;
	
	/**
	 * Shared loading dialog; it is set to null in onDestroy, so code running after that must not
	 * use it.
	 */
	public ProgressDialog loading;
	protected ImageView logo;
	protected View header;
	private OnModuleConfigurationListener onModuleConfigurationListener;
	
	/**
	 * False until the first onResume has run, so onResume skips the background refresh on the
	 * resume that directly follows creation.
	 */
	private boolean shouldExecuteOnResume;
	private Context context;

    /**
     * Each BaseActivity registers its own receiver between onCreate and onDestroy, so a broadcast
     * with this action finishes all of them; the receiver is not exported, so the broadcast must
     * come from within the app.
     */
    public static final String NAK_BROADCAST = "com.smartpanics.android.codigovioleta.NAK_BROADCAST";
	private BroadcastReceiver nakReceiver;
    
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		 shouldExecuteOnResume = false;
	    
	    //////////////////////////
	    // Progress dialog bar
	    ////////////////////////// 
    	loading = new ProgressDialog(this);
    	loading.setCancelable(false);
    	loading.setCanceledOnTouchOutside(false);
        // show() runs the dialog's own creation first, so the loading_mask layout set next
        // replaces the default progress layout instead of being overwritten; hide() then keeps it
        // invisible until a caller shows it.
        loading.show();
        loading.setContentView(R.layout.loading_mask);
        loading.hide();

        nakReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        IntentFilter inf = new IntentFilter();
        inf.addAction(NAK_BROADCAST);
        ContextCompat.registerReceiver(this, nakReceiver, inf, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with the language stored in the app preferences before any
		// resources load, so strings and layouts come in that language.
		super.attachBaseContext(LocalWrapper.wrap(newBase,AppSharedPreferenceRepository.getLanguage()));
	}
	
    @Override
    protected void onResume()
    {
		super.onResume();

		if (shouldExecuteOnResume) {
			// On later resumes the background and logo are rebuilt only when the application
			// object exists and reports its UI as dirty.
			if (RenvaTroApplication.getAppContext() != null && RenvaTroApplication.getAppContext().isDirtyUI())
            setBackgroundImage();
        } else {
            shouldExecuteOnResume = true;
        }

        // This activity registers itself as the current view context, also when it is null,
        // unless it is already registered.
        if(RenvaTroApplication.getAppContext().getCurrentViewContext() != this){
            RenvaTroApplication.getAppContext().setCurrentViewContext(this);
        }
    }

	@Override
	protected void onPause() {
		super.onPause();

        // Clears the current view context only when it still points at this activity, so an
        // activity that has already registered itself is not cleared by one that is pausing.
        if(RenvaTroApplication.getAppContext().getCurrentViewContext()==this)
            RenvaTroApplication.getAppContext().setCurrentViewContext(null);
	}

	protected abstract void findAndInitViews();
	
    protected void onDestroy()
    {
        unregisterReceiver(nakReceiver);

    	///////////////////////////
    	// Progress dialog bar
    	///////////////////////////    	
        if(loading != null) {
        	loading.dismiss();
        	loading = null;
    	}
        
        super.onDestroy();
	}

	protected abstract void getGeofences();
	
    protected abstract void unregisterGeofences();

    protected abstract void buildGoogleApiClient();

	/**Util methods********************************************************************************/

    protected ArrayList<String> checkUserPermissions()
    {
		// Builds the full wish list and then returns only the entries not yet granted; an empty
		// result means every listed permission is held.
		ArrayList<String> desiredPermissions = new ArrayList<String>();
		desiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
 	    desiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		desiredPermissions.add(Manifest.permission.CAMERA);
		desiredPermissions.add(Manifest.permission.RECORD_AUDIO);
		desiredPermissions.add(Manifest.permission.READ_CONTACTS);
        desiredPermissions.add(Manifest.permission.WRITE_CONTACTS);
        desiredPermissions.add(Manifest.permission.CALL_PHONE);
        desiredPermissions.add(Manifest.permission.READ_PHONE_STATE);

		// API 33 and above adds the notification permission; older versions ask for writing to
		// external storage instead.
		if(Build.VERSION.SDK_INT >= 33)
		{
			desiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
		}
		else
		{
			desiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		
		ArrayList<String> permissions = new ArrayList<String>();
		for(String permission : desiredPermissions)
		{
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
				permissions.add(permission);
		}

        return permissions;
    }

    protected void checkUserPermissionsMsg(ArrayList<String> desiredPermissions)
    {
   		// Converts the list to an array and starts the system request; the answer comes back in
   		// onRequestPermissionsResult under PERMISSION_REQUEST.
   		ActivityCompat.requestPermissions(this, desiredPermissions.toArray(new String[desiredPermissions.size()]), PERMISSION_REQUEST);
    }
	
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);

         // If request is cancelled, the result arrays are empty.
         
         switch (requestCode)
         {
         	case PERMISSION_REQUEST:
         	
         		// The log date string is split into its first eight characters and the six after
         		// them, so it must be at least fourteen characters long.
         		String date = ToolBox.getLogDateString();
         		
         		if (grantResults.length > 0)
         		{
                	 // grantResults is indexed in step with permissions, so each log line pairs a
                	 // permission with its own outcome.
                	 for (int i = 0 ; i < permissions.length ; i++)
                	 {
         				if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
         					new ReadWriteLog().writeOnLog("Permission granted by user: " + permissions[i], date.substring(0, 8), date.substring(8, 14), "", "", "");
         				else
         					new ReadWriteLog().writeOnLog("Permission denied by user: " + permissions[i], date.substring(0, 8), date.substring(8, 14), "", "", "");
                	 }
         		}
         		else
         		{
                	 // When the results are empty, every requested permission is logged as denied.
                	 for (int i = 0 ; i < permissions.length ; i++)
         			new ReadWriteLog().writeOnLog("Permission denied by user: " + permissions[i], date.substring(0, 8), date.substring(8, 14), "", "", "");
         		}
         		break;
         	default:
                 break;
         }
    }
    
    @Override
	public boolean dispatchTouchEvent(MotionEvent event)
    {
		try
		{
	        View v = getCurrentFocus();
	        // Focus is read before dispatch, so the check below runs only when an EditText had
	        // focus as the touch arrived. It is read again afterwards because the touch may have
	        // moved focus.
	        boolean ret = super.dispatchTouchEvent(event);
	
	        if (v instanceof EditText)
	        {
	            v = getCurrentFocus();
	            int scrcoords[] = new int[2];
	            v.getLocationOnScreen(scrcoords);
	            // Converts the raw screen position into the coordinates of the focused view's
	            // parent. For example, a view with left 20 drawn at screen x 50 and a tap at raw x
	            // 300 give x = 300 + 20 - 50 = 270, which is then compared with left and right.
	            float x = event.getRawX() + v.getLeft() - scrcoords[0];
	            float y = event.getRawY() + v.getTop() - scrcoords[1];

	            // Only a finger lift outside the field's bounds hides the soft keyboard; taps
	            // inside the field leave it open.
	            if (event.getAction() == MotionEvent.ACTION_UP && (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom()))
	            {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
				}
	        }
	        return ret;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any exception during dispatch is printed, and the event is reported as consumed.
			return true;
		}
    }
    
    protected void setBackgroundImage()
    {
    	View rlContentPage;

    	try
    	{
        	rlContentPage = findViewById(R.id.vieContentPage);
    	}
    	catch(Exception e)
    	{
        	rlContentPage = findViewById(R.id.vieContentPage);
    	}
    	
    	ImageView backgroundLayout = (ImageView) findViewById(R.id.backgroundLayout);
    	View initialSetup = findViewById(R.id.initialSetup);
    	logo = (ImageView) findViewById(R.id.logo);
    	header = findViewById(R.id.header);

    	// Nothing changes unless the layout has the content page, header and logo views.
    	// backgroundLayout is then used without a null check, so layouts with those three views
    	// must also contain it.
    	if ((rlContentPage != null) && (header != null) && (logo != null))
    	{
        	BitmapDrawable bitmapDrawable = RenvaTroApplication.getAppContext().getBGImageBitmap();
        	BitmapDrawable bitmapDrawableBackground = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();
        	
        	if (bitmapDrawable != null)
        		backgroundLayout.setImageBitmap(bitmapDrawable.getBitmap());
        	
        	// This image is applied after the first one, so when the application holds both
        	// bitmaps, this one is what stays on screen.
        	if (bitmapDrawableBackground != null) 
        		backgroundLayout.setImageBitmap(bitmapDrawableBackground.getBitmap());

        	if ((bitmapDrawable == null) && (bitmapDrawableBackground == null))
        	{
        		int resId;
        		
        		// The login variant is chosen when the layout has the initialSetup view and the
        		// global data reports no signature; otherwise the standard background is used.
        		if ((initialSetup != null) && (RenvaTroApplication.getAppGlobalData().isSignature()==false))
        			resId = getResources().getIdentifier("app_background_login", "drawable", getPackageName());
        		else
        			resId = getResources().getIdentifier("app_background", "drawable", getPackageName());

        		backgroundLayout.setImageResource(resId);
        	}

        	Bitmap bitmap = RenvaTroApplication.getAppContext().getLogoImageBitmap();
        	
        	// A stored logo bitmap is used only outside the initial setup layout; the setup screen
        	// always gets a bundled logo drawable.
        	if ((bitmap != null) && (initialSetup == null))
        		logo.setImageBitmap(bitmap);
        	else
        	{
        		int resId;
        		
        		if ((initialSetup != null) && (RenvaTroApplication.getAppGlobalData().isSignature()==false))
        			resId = getResources().getIdentifier("logo_negro", "drawable", getPackageName());
        		else
        			resId = getResources().getIdentifier("logo", "drawable", getPackageName());

        		logo.setImageResource(resId);
        	}
    	}
    }

    /**
     * Makes the same image choice as setBackgroundImage but without the setup-screen variants or
     * view presence checks, so the layout must contain both backgroundLayout and logo.
     */
    protected void setBackgroundImageNew()
    {

        ImageView backgroundLayout = (ImageView) findViewById(R.id.backgroundLayout);
        logo = (ImageView) findViewById(R.id.logo);
        header = findViewById(R.id.header);

            BitmapDrawable bitmapDrawable = RenvaTroApplication.getAppContext().getBGImageBitmap();
            BitmapDrawable bitmapDrawableBackground = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();

            if (bitmapDrawable != null)
                backgroundLayout.setImageBitmap(bitmapDrawable.getBitmap());

            if (bitmapDrawableBackground != null)
                backgroundLayout.setImageBitmap(bitmapDrawableBackground.getBitmap());

            if ((bitmapDrawable == null) && (bitmapDrawableBackground == null))
            {
                int resId;

                resId = getResources().getIdentifier("app_background", "drawable", getPackageName());

                backgroundLayout.setImageResource(resId);
            }

            Bitmap bitmap = RenvaTroApplication.getAppContext().getLogoImageBitmap();

             if (bitmap != null) {
                logo.setImageBitmap(bitmap);
            } else
            {
                int resId = getResources().getIdentifier("logo", "drawable", getPackageName());
                logo.setImageResource(resId);
            }

    }

    public interface OnModuleConfigurationListener
    {
    	public void onConfigurationUpdated();
    }
    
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
}
