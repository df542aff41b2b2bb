package com.renvatro.android.smartpanicsNG.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeAlarm;
import com.renvatro.android.smartpanicsNG.receiver.WidgetReceiver;

import java.util.Locale;

/**
 * WidgetProvider, que visualiza el widget en la pantalla principal
 */


public class WidgetProvider extends AppWidgetProvider {
	private static final String TAG = "WidgetProvider";

	/**
	 * Holds the button image URLs, read from the application config when the provider is
	 * constructed. Manifest receivers are instantiated per broadcast, so each broadcast sees the
	 * config current at that moment.
	 */
	private final UrlBtnHomeAlarm urlButtonAlarm;

	public WidgetProvider() {
		urlButtonAlarm = RenvaTroApplication.getAppConfigData().getUrlBtnHomeAlarm();
	}

	/**
	 * Targets the provider's ComponentName rather than single ids, so the same RemoteViews
	 * replaces the layout of every placed instance.
	 */
	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {

		ComponentName myWidget = new ComponentName(context, WidgetProvider.class);

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		 manager.updateAppWidget(myWidget, remoteViews);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// These are the ids of the widget instances to refresh, supplied in the broadcast extras.
		int[] appWidgetId = intent.getIntArrayExtra(
				AppWidgetManager.EXTRA_APPWIDGET_IDS);
		// Update broadcasts go straight to onUpdate with those ids. Every other widget action is
		// left to the base class to dispatch.
		switch (intent.getAction()) {
			case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				onUpdate(context, appWidgetManager, appWidgetId);
				break;

			default:
				super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		// The language must be applied before the loop, because every context.getText fallback
		// label below is resolved through the updated resource configuration.
		RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage(), false);
		language(context, RenvaTroApplication.getAppContext().getLanguage().getCode());

		// Each widget instance gets its own freshly built RemoteViews, and the image loads are
		// bound to that instance's id.
		for (int i=0; i<N; i++) {
			int appWidgetId = appWidgetIds[i];

			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widget);
			// These loads finish later. Glide's AppWidgetTarget writes the bitmap into the
			// RemoteViews and pushes the update for that id when the image arrives, which can be
			// after the updateAppWidget call at the end of this loop.
			SetImagesFromServerConfig(context, R.id.ivPanic, urlButtonAlarm.getUrlImgBtnHomeSos(), remoteViews, appWidgetId);
			SetImagesFromServerConfig(context, R.id.icon_fire_widget, urlButtonAlarm.getUrlImgBtnHomeFire(), remoteViews, appWidgetId);
			SetImagesFromServerConfig(context, R.id.ivEstoyAqui, urlButtonAlarm.getUrlImgBtnHereIam(), remoteViews, appWidgetId);
			SetImagesFromServerConfig(context, R.id.ivEnCamino, urlButtonAlarm.getUrlImgBtnHomeOnMyWay(), remoteViews, appWidgetId);
			SetImagesFromServerConfig(context, R.id.ivAsistencia, urlButtonAlarm.getUrlImgBtnHomeAssistance(), remoteViews, appWidgetId);

			//Create intent for the panic button of the widget
			Intent intentSos = new Intent(context, WidgetReceiver.class);
			intentSos.setAction("com.smartpanics.android.codigovioleta.action.SmartPanicsSosIntent");
			// All five PendingIntents use request code 0, but they carry different actions.
			// Intents that differ in action are not equal, so each button keeps its own
			// PendingIntent. FLAG_IMMUTABLE sets the mutability that API 31 and later require.
			PendingIntent sosPendingIntent = PendingIntent.getBroadcast(
					context.getApplicationContext(), 0, intentSos, PendingIntent.FLAG_IMMUTABLE);




			// The flag's three values mean: 1 makes the button clickable; 2 shows it greyed out
			// with its alternate icon and no click handler; 0 hides it, as applied further down.
			// Any other value leaves the button visible but without a click handler or greyed
			// styling.
			if(RenvaTroApplication.getAppConfigData().getBtnHomePanicoVisible() == 1)
				remoteViews.setOnClickPendingIntent(R.id.widget_sos_button, sosPendingIntent);
			else if(RenvaTroApplication.getAppConfigData().getBtnHomePanicoVisible() == 2) {
				remoteViews.setTextColor(R.id.txtWidgetSos, context.getResources().getColor(R.color.white_transparent));
				remoteViews.setViewVisibility(R.id.ivPanic, View.GONE);
				remoteViews.setViewVisibility(R.id.ivPanic2, View.VISIBLE);
			}

			// A non-empty configured name replaces the localized default label. The same pattern
			// repeats for every button below.
			if(!RenvaTroApplication.getAppConfigData().getBtnHomePanicoNombre().equals("")) {
				remoteViews.setTextViewText(R.id.txtWidgetSos, RenvaTroApplication.getAppConfigData().getBtnHomePanicoNombre());
			}else{
				remoteViews.setTextViewText(R.id.txtWidgetSos, context.getText(R.string.panic));
			}

			//Create intent for the sos timer button of the widget
			Intent intentSosTimer = new Intent(context, WidgetReceiver.class);
			intentSosTimer.setAction("com.smartpanics.android.codigovioleta.action.SmartPanicsSosTimerIntent");
			PendingIntent sosTimerPendingIntent = PendingIntent.getBroadcast(
					context.getApplicationContext(), 0, intentSosTimer, PendingIntent.FLAG_IMMUTABLE);

			if(RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoVisible() == 1)
				remoteViews.setOnClickPendingIntent(R.id.widget_sos_timer_button, sosTimerPendingIntent);
			else if(RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoVisible() == 2) {
				remoteViews.setTextColor(R.id.txtWidgetSosDelay, context.getResources().getColor(R.color.white_transparent));
				remoteViews.setViewVisibility(R.id.ivEnCamino, View.GONE);
				remoteViews.setViewVisibility(R.id.ivEnCamino2, View.VISIBLE);
			}


			if(!RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoNombre().equals("")) {
				remoteViews.setTextViewText(R.id.txtWidgetSosDelay, RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoNombre());
			}else{
				remoteViews.setTextViewText(R.id.txtWidgetSosDelay, context.getText(R.string.on_the_go));
			}

			//Create intent for the fire button of the widget
			Intent intentFire= new Intent(context, WidgetReceiver.class);
			intentFire.setAction("com.smartpanics.android.codigovioleta.action.SmartPanicsFireIntent");
			PendingIntent firePendingIntent = PendingIntent.getBroadcast(
					context.getApplicationContext(), 0, intentFire, PendingIntent.FLAG_IMMUTABLE);

			if(RenvaTroApplication.getAppConfigData().getBtnHomeFuegoVisible() == 1)
				remoteViews.setOnClickPendingIntent(R.id.widget_fire_button, firePendingIntent);
			else if(RenvaTroApplication.getAppConfigData().getBtnHomeFuegoVisible() == 2){
				remoteViews.setTextColor(R.id.txtWidgetFire, context.getResources().getColor(R.color.white_transparent));
				remoteViews.setViewVisibility(R.id.icon_fire_widget, View.GONE);
				remoteViews.setViewVisibility(R.id.icon_fire_widget2, View.VISIBLE);
			}


			if(!RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre().equals("")) {
				remoteViews.setTextViewText(R.id.txtWidgetFire, RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre());
			}else{
				remoteViews.setTextViewText(R.id.txtWidgetFire, context.getText(R.string.fire));
			}

			//Create intent for the assistance button of the widget
			Intent intentAssistance= new Intent(context, WidgetReceiver.class);
			intentAssistance.setAction("com.smartpanics.android.codigovioleta.action.SmartPanicsAssistanceIntent");
			PendingIntent assistancePendingIntent = PendingIntent.getBroadcast(
					context.getApplicationContext(), 0, intentAssistance, PendingIntent.FLAG_IMMUTABLE);

			if(RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaVisible() == 1)
				remoteViews.setOnClickPendingIntent(R.id.widget_assistance_button, assistancePendingIntent);
			else if(RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaVisible() == 2) {
				remoteViews.setTextColor(R.id.txtWidgetAssistance, context.getResources().getColor(R.color.white_transparent));
				remoteViews.setViewVisibility(R.id.ivAsistencia, View.GONE);
				remoteViews.setViewVisibility(R.id.ivAsistencia2, View.VISIBLE);
			}

			if(!RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre().equals("")) {
				remoteViews.setTextViewText(R.id.txtWidgetAssistance, RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre());
			}else {
				remoteViews.setTextViewText(R.id.txtWidgetAssistance, context.getText(R.string.assistance));
			}
			//Create intent for the i am here button of the widget
			Intent iIamhere= new Intent(context, WidgetReceiver.class);
			iIamhere.setAction("com.smartpanics.android.codigovioleta.action.SmartPanicsIamHereIntent");
			PendingIntent iAmHerePendingIntent = PendingIntent.getBroadcast(
					context.getApplicationContext(), 0, iIamhere, PendingIntent.FLAG_IMMUTABLE);

			if(RenvaTroApplication.getAppConfigData().getBtnHomeEstoyAquiVisible() == 1)
				remoteViews.setOnClickPendingIntent(R.id.widget_i_am_here_button, iAmHerePendingIntent);
			else if(RenvaTroApplication.getAppConfigData().getBtnHomeEstoyAquiVisible() == 2) {
				remoteViews.setTextColor(R.id.txtWidgetIamHere, context.getResources().getColor(R.color.white_transparent));
				remoteViews.setViewVisibility(R.id.ivEstoyAqui, View.GONE);
				remoteViews.setViewVisibility(R.id.ivEstoyAqui2, View.VISIBLE);
			}

			if(!RenvaTroApplication.getAppConfigData().getBtnHomeEstoyAquiNombre().equals("")) {
				remoteViews.setTextViewText(R.id.txtWidgetIamHere, RenvaTroApplication.getAppConfigData().getBtnHomeEstoyAquiNombre());
			}else {
				remoteViews.setTextViewText(R.id.txtWidgetIamHere, context.getText(R.string.here_i_am));
			}

			remoteViews.setViewVisibility(R.id.widget_sos_button, RenvaTroApplication.getAppConfigData().getBtnHomePanicoVisible() == 0 ? View.GONE : View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_fire_button, RenvaTroApplication.getAppConfigData().getBtnHomeFuegoVisible() == 0 ? View.GONE : View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_assistance_button, RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaVisible() == 0 ? View.GONE : View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_sos_timer_button, RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoVisible() == 0 ? View.GONE : View.VISIBLE);
			remoteViews.setViewVisibility(R.id.widget_i_am_here_button, RenvaTroApplication.getAppConfigData().getBtnHomeEstoyAquiVisible() == 0 ? View.GONE : View.VISIBLE);


			//HOVER / SHADOW semi circulo
			if(RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaVisible() == 0)
				remoteViews.setImageViewResource(R.id.semi_circuloEstoyAqui,R.drawable.semi_circulo_selector);
			else if(RenvaTroApplication.getAppConfigData().getBtnHomeEnCaminoVisible() == 0)
				remoteViews.setImageViewResource(R.id.semi_circuloEstoyAqui,R.drawable.semi_circulo_inv_selector);
			else
				remoteViews.setImageViewResource(R.id.semi_circuloEstoyAqui,R.drawable.fondo_boton_home_selector);

			// Tell the AppWidgetManager to perform an update on the current app widget
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
	}


	/**
	 * An empty URL skips the load, so the image from the widget layout stays in place.
	 */
	private void SetImagesFromServerConfig(Context context, int viewId, String imageUrl, RemoteViews remoteViews, int appWidgetId){
		if(!imageUrl.isEmpty())
			LoadImageFromServer(context, viewId, imageUrl, remoteViews, appWidgetId);
	}

	/**
	 * The anonymous AppWidgetTarget only forwards to the base implementation, which sets the
	 * bitmap on viewId and updates appWidgetId.
	 */
	private void LoadImageFromServer(Context context, int viewId, String imageUrl, RemoteViews remoteViews, int appWidgetId){
		AppWidgetTarget awt = new AppWidgetTarget(context, viewId, remoteViews, appWidgetId) {
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				super.onResourceReady(resource, transition);
			}
		};
		// Images are decoded at 300x300. The first drawable shows while loading, and the second
		// replaces it if the request fails.
		RequestOptions opts = new RequestOptions()
				.override(300, 300)
				.placeholder(R.drawable.ic_error_command)
				.error(R.drawable.ic_error_outline_black_36dp);

		// The application context is used so the request is not tied to the short-lived receiver
		// context.
		Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl).apply(opts).into(awt);
	}

	/**
	 * Switches the given context's resources to the language code. A null or empty code returns
	 * early and leaves the current locale in place.
	 */
	public void language(Context context, String language) {
		if(language == null || language.equals(""))
			return;
		Locale locale = new Locale(language);
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		Configuration configuration = resources.getConfiguration();
		// This mutates the configuration object held by these Resources, so the change applies to
		// the shared resources and not to a copy.
		configuration.locale = locale;

		// Pushes the modified configuration so later string lookups on these resources resolve in
		// the new locale.
		resources.updateConfiguration(configuration, displayMetrics);
	}
}
