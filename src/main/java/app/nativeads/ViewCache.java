/*
 * A static map from list position to ad view, plus a current key, shared by every screen for the
 * life of the process.
 */
package app.nativeads;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad views shown so far, by list position, so that a list can show the same ad again.
 * Screens clear it before they rebuild their list.
 */
public class ViewCache {
    public static Map<Integer, View> views = new HashMap<>();
    public static Integer currentKey;
}
