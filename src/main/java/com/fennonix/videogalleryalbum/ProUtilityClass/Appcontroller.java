package com.fennonix.videogalleryalbum.ProUtilityClass;

import android.app.Application;

/**
 * The application; the splash screen marks here that it is showing.
 */
public class Appcontroller extends Application {
    public static boolean isSplashActive = false;
}
