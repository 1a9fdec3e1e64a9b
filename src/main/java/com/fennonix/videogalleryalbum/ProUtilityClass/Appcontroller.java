/*
 * Runs once per process, before any activity starts: after the framework's own setup it hands the
 * application to NativeAdCache.init.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass;

import android.app.Application;

import app.session.NativeAdCache;

/**
 * The application; the splash screen marks here that it is showing. It opens the settings store
 * before any screen reads it.
 */
public class Appcontroller extends Application {
    public static boolean isSplashActive = false;

    @Override
    public void onCreate() {
        super.onCreate();
        NativeAdCache.init(this);
    }
}
