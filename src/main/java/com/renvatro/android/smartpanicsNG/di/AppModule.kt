/*
 * Dagger module that supplies four shared dependencies: the SharedPreferences file named CONFIG,
 * the Crashlytics instance, a ForegroundBackgroundListener and a LocationManager. Each provider is
 * marked @Singleton, so within the component that installs this module each object is built once
 * and the same instance reaches every injection site.
 */
package com.renvatro.android.smartpanicsNG.di

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvatro.android.smartpanicsNG.service.locationManager.LocationManager
import com.renvatro.android.smartpanicsNG.utils.ForegroundBackgroundListener

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun settingsSharedPreferenceProvider(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE limits the file to this app, and every class that injects SharedPreferences
        // shares this one file.
        return context.getSharedPreferences(
            "CONFIG",
            Context.MODE_PRIVATE
        )
    }

    @Provides
    @Singleton
    fun crashlyticsProvider(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }

    @Provides
    @Singleton
    fun foregroundBackgroundListenerProvider(): ForegroundBackgroundListener {
        return ForegroundBackgroundListener()
    }

    @Provides
    @Singleton
    fun locationManagerProvider(@ApplicationContext context: Context): LocationManager {
        // It is given the application context, so the singleton does not hold on to any activity.
        return LocationManager(context = context)
    }

}
