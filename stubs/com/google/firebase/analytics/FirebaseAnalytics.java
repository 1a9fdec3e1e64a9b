/*
 * Stand-in for Firebase Analytics, whose servers can't be had here. It keeps the collection switch
 * and sends nothing.
 */

package com.google.firebase.analytics;

import android.content.Context;

/**
 * No logEvent here, which the SDK's FirebaseAnalytics has.
 */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private boolean collectionEnabled = true;

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
