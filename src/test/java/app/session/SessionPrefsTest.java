/*
 * Saves one value of each type through SessionPrefs, reads each back, then clears them and checks
 * that defaults return and the logged-in state ends.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionPrefsTest {

    @Test
    public void storesAndReadsBackEachTypeAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SessionPrefs.isLoggedIn(context));
        // User info is stored under the "userinfo" key, and saving it is what makes isLoggedIn
        // report true.
        SessionPrefs.saveUserInfo(context, "{\"name\":\"A\"}");
        // The key " Seen " is read back below as "seen", so SessionPrefs trims and lowercases its
        // keys.
        SessionPrefs.putBoolean(context, " Seen ", true);
        SessionPrefs.putInt(context, "count", 7);
        // 9000000000 is beyond the int range, so reading it back intact proves that a full long is
        // stored.
        SessionPrefs.putLong(context, "time", 9_000_000_000L);
        // An int stored with putIntAsLong is read back with getLong as 5L.
        SessionPrefs.putIntAsLong(context, "size", 5);
        SessionPrefs.putString(context, "city", "Oslo");

        assertTrue(SessionPrefs.isLoggedIn(context));
        assertEquals("{\"name\":\"A\"}", SessionPrefs.getString(context, "userinfo", null));
        assertTrue(SessionPrefs.getBoolean(context, "seen", false));
        assertEquals(7, SessionPrefs.getInt(context, "count", 0));
        assertEquals(9_000_000_000L, SessionPrefs.getLong(context, "time", 0));
        assertEquals(5L, SessionPrefs.getLong(context, "size", 0));
        assertEquals("Oslo", SessionPrefs.getString(context, "city", null));

        SessionPrefs.clearPrefs(context);
        assertFalse(SessionPrefs.isLoggedIn(context));
        assertEquals(0, SessionPrefs.getInt(context, "count", 0));
        assertEquals("none", SessionPrefs.getString(context, "city", "none"));
    }
}
