/*
 * Starts ProAct_Bandhwith with a "type_connection" extra and checks what it does with the VPN
 * flags in NativeAdCache and AppLauncher. The "connection" value sets both flags, starts
 * ProAct_Next and finishes the activity. The "disconnect" value clears both flags, starts nothing
 * and finishes.
 */
package com.fennonix.videogalleryalbum.Bandwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fennonix.videogalleryalbum.ProAct.ProAct_Next;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.AppLauncher;
import app.session.NativeAdCache;

@RunWith(RobolectricTestRunner.class)
public class ProAct_BandhwithTest {

    private ProAct_Bandhwith open(String typeConnection) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProAct_Bandhwith.class).putExtra("type_connection", typeConnection);
        return Robolectric.buildActivity(ProAct_Bandhwith.class, intent).setup().get();
    }

    @Test
    public void connectionConnectsTheVpnThenOpensTheStartScreen() {
        // The screen-show value is set before launch, since the activity reads it when it starts.
        NativeAdCache.setScreenShow(2);
        ProAct_Bandhwith activity = open("connection");
        assertTrue(NativeAdCache.isVpnConnected());
        assertTrue(AppLauncher.isVpnConnected);
        assertEquals(ProAct_Next.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disconnectStopsTheVpnAndReturns() {
        // The first launch sets the flags to connected. Taking its started intent empties
        // Robolectric's shared queue of started activities, so the null check below sees only the
        // second launch.
        shadowOf(open("connection")).getNextStartedActivity();
        ProAct_Bandhwith activity = open("disconnect");
        assertEquals(false, NativeAdCache.isVpnConnected());
        assertEquals(false, AppLauncher.isVpnConnected);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
