/*
 * Lighter base activity that wraps its context in the stored language, shows and hides a loading
 * view embedded in the layout, and applies stored background and logo images. It registers itself
 * as the application's current view context on every resume. Unlike BaseActivity it has no dialog,
 * receiver or permission handling, and it does not clear the current view context when paused.
 */
package com.renvatro.android.smartpanicsNG.features.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.sharedpreferences.apppref.AppSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.LocalWrapper;

public class MyBaseActivity extends AppCompatActivity
{

	private RelativeLayout mLoadingLayout;


	protected ImageView logo;
	protected View header;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocalWrapper.wrap(newBase, AppSharedPreferenceRepository.getLanguage()));
	}

	protected void showLoading(){
		// The view is looked up on each call. hideLoading uses the field set here, so showLoading
		// must have run first.
		mLoadingLayout = (RelativeLayout) findViewById(R.id.view_loading);

		mLoadingLayout.setVisibility(View.VISIBLE);
	}

	protected void hideLoading(){
		mLoadingLayout.setVisibility(View.GONE);
	}

	protected void setBackgroundImage()
	{

		// The cast requires vieContentPage to be a RelativeLayout in every layout used with this
		// activity.
		RelativeLayout rlContentPage = (RelativeLayout) findViewById(R.id.vieContentPage);
		ImageView backgroundLayout = (ImageView) findViewById(R.id.backgroundLayout);
		View initialSetup = findViewById(R.id.initialSetup);
		logo = (ImageView) findViewById(R.id.logo);
		header = findViewById(R.id.header);

		// Logo presence is not checked, so a layout that has the content page, header and
		// background views but no logo fails when the logo is set.
		if ((rlContentPage != null) && (header != null))
		{
			BitmapDrawable bitmapDrawable = RenvaTroApplication.getAppContext().getBGImageBitmap();
			BitmapDrawable bitmapDrawableBackground = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();

			if (backgroundLayout != null)
			{
				if (bitmapDrawable != null)
					backgroundLayout.setImageBitmap(bitmapDrawable.getBitmap());

				if (bitmapDrawableBackground != null)
					backgroundLayout.setImageBitmap(bitmapDrawableBackground.getBitmap());

				if ((bitmapDrawable == null) && (bitmapDrawableBackground == null))
				{
					int resId;

					if ((initialSetup != null) && (RenvaTroApplication.getAppGlobalData().isSignature() == false))
						resId = getResources().getIdentifier("app_background_login", "drawable", getPackageName());
					else
						resId = getResources().getIdentifier("app_background", "drawable", getPackageName());

					backgroundLayout.setImageResource(resId);
				}

				Bitmap bitmap = RenvaTroApplication.getAppContext().getLogoImageBitmap();

				// A stored logo bitmap is ignored on the initial setup layout, which gets
				// logo_negro without a signature and logo with one.
				if ((bitmap != null) && (initialSetup == null))
					logo.setImageBitmap(bitmap);
				else
				{
					int resId;

					if ((initialSetup != null) && (RenvaTroApplication.getAppGlobalData().isSignature() == false))
						resId = getResources().getIdentifier("logo_negro", "drawable", getPackageName());
					else
						resId = getResources().getIdentifier("logo", "drawable", getPackageName());

					logo.setImageResource(resId);
				}
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The activity is registered on every resume, replacing whichever activity was registered
		// before.
		RenvaTroApplication.getAppContext().setCurrentViewContext(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
}
