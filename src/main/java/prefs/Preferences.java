/*
 * Reads and writes the player's settings in the private SharedPreferences file named "player".
 * Each getInstance call builds a new wrapper, but all of them share that one file through the
 * application context.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

/**
 * The player's saved settings: background play and the requested screen orientation.
 */
public class Preferences {
    private final SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("player", Context.MODE_PRIVATE);
    }

    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    public boolean isBackgroundPlayEnabled() {
        return preferences.getBoolean("background_play", false);
    }

    public void setBackgroundPlayEnabled(boolean enabled) {
        // apply stores the value in memory at once and writes it to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean("background_play", enabled).apply();
    }

    /** The orientation the player asked for last; at first, any the sensor gives. */
    public int getSavedOrientation() {
        return preferences.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    public void saveOrientation(int orientation) {
        preferences.edit().putInt("orientation", orientation).apply();
    }
}
