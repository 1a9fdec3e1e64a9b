/*
 * Wraps one private SharedPreferences file in static helpers for typed reads and writes and for
 * login state. Login is just the presence of a string under the login key: saveUserInfo writes it,
 * isLoggedIn checks it, and clearPrefs erases it along with everything else. Writes use commit, so
 * they reach storage before the call returns.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {

    /**
     * Every helper opens this same file, so all keys, including the login key, share one
     * namespace.
     */
    static final String PREF_NAME = "MY LOGIN";
    static final String PREF_LOGIN = "userinfo";

    public static final String SESSION_TAG = "SessionManagement====>";

    public static boolean isLoggedIn(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Any stored string, whatever its content, counts as logged in; only an absent key yields
        // false.
        return pref.getString(PREF_LOGIN, null) != null;
    }

    public static boolean saveUserInfo(Context context, String jsonUserinfo) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Passing null removes the key, as SharedPreferences does for null strings, so isLoggedIn
        // then returns false.
        pref.edit().putString(PREF_LOGIN, jsonUserinfo).commit();

        return true;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Boolean keys are trimmed and lowercased here and in putBoolean, so " Dark " and "dark"
        // hit the same entry; a null key throws NullPointerException.
        key=key.trim().toLowerCase();
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Like the other getters, this throws ClassCastException if the key holds a value of
        // another type, such as one written by putIntAsLong.
        return settings.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static void clearPrefs(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPref = settings.edit();
        editorPref.clear();
        editorPref.commit();
    }

    /**
     * The value is stored as a long, so read it with getLong; getInt on this key throws
     * ClassCastException.
     */
    public static boolean putIntAsLong(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPref = settings.edit();
        // The int widens losslessly, so 42 is stored as 42L.
        editorPref.putLong(key, value);
        editorPref.commit();
        return true;
    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPref = settings.edit();
        editorPref.putLong(key, value);
        editorPref.commit();
        return true;
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPref = settings.edit();
        editorPref.putString(key, value);
        editorPref.commit();
        return true;
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        // Other put and get helpers use keys as given, so a key passed here as "Flag" is stored as
        // "flag" and only getBoolean finds it.
        key=key.trim().toLowerCase();
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPref = settings.edit();
        editorPref.putBoolean(key, value);
        editorPref.commit();
        return true;
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPref = settings.edit();
        editorPref.putInt(key, value);
        editorPref.commit();
        return true;
    }
}
