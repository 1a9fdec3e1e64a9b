/*
 * Runs the splash screen's start-up flow end to end: each test edits the sample remote config in
 * memory, launch writes it to a temporary file named by a system property, and the activity then
 * settles on the internet dialog, the update dialog, the VPN conflict dialog or the next screen.
 * Because the flow finishes off the main thread, launch and waitFor poll the main looper until a
 * screen starts or a new dialog appears. nextScreen consumes the started intent, so a test that
 * launches several times in a loop sees only each launch's own result, and setOnline sets the
 * network state through the shadow ConnectivityManager.
 */
package com.fennonix.videogalleryalbum.ProAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fennonix.videogalleryalbum.Bandwith.ProAct_Bandhwith;
import com.fennonix.videogalleryalbum.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.config.AdConfig;
import app.session.AppLauncher;
import app.session.NativeAdCache;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unified.vpn.sdk.CompletableCallback;
import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.VpnState;

/**
 * The splash flow on the sample remote config (stubs/remote_config.json), changed per test. Nothing
 * listens on ip-api.com (mapped to this machine by the tests' hosts file) unless a test starts the
 * local server, so the geo check fails and the flow goes on, as offline.
 */
@RunWith(RobolectricTestRunner.class)
public class ProAct_SplashTest {
    /**
     * The same application object serves every shadow lookup, so started activities and system
     * services are read from one place.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private JSONObject appdata;
    /**
     * settings is the nested package object inside appdata, so edits to it are carried into
     * whatever launch writes.
     */
    private JSONObject settings;

    /** A splash that finds another VPN's interface up. */
    public static class WithOtherVpn extends ProAct_Splash {
        /**
         * Forcing this to true drives the flow into the other-VPN dialog without a real network
         * interface.
         */
        @Override
        public boolean isOtherVpnConnected() {
            return true;
        }
    }

    @Before
    public void loadSampleConfig() throws Exception {
        // Read fresh before every test, so edits made by one test never leak into the next.
        String sample = new String(Files.readAllBytes(new File("stubs/remote_config.json").toPath()), StandardCharsets.UTF_8);
        appdata = new JSONObject(sample).getJSONObject("appdata");
        settings = appdata.getJSONObject("package");
    }

    private ProAct_Splash launch(Class<? extends ProAct_Splash> splash) throws Exception {
        File file = File.createTempFile("remote_config", ".json");
        file.deleteOnExit();
        // Only the appdata object is written back, wrapped under the top-level key the activity
        // reads.
        Files.write(file.toPath(), new JSONObject().put("appdata", appdata).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.file", file.getPath());
        // The dialog showing before launch is remembered so the wait can tell a newly shown dialog
        // from an old one.
        Dialog shown = ShadowDialog.getLatestDialog();
        ProAct_Splash activity = Robolectric.buildActivity(splash).setup().get();
        // The wait ends when any screen has been started or the latest dialog has changed.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != shown);
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds; running out is not an error here, the
        // assertions that follow fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle after the loop runs anything posted in the round that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextScreen(Class<?> expected) {
        // Unlike peekNextStartedActivity, this removes the intent from the queue.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void setOnline(boolean online) {
        // A null active network info is how the shadow reports no connection.
        NetworkInfo info = online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void offlineAsksForInternetAndOkFinishes() throws Exception {
        setOnline(false);
        ProAct_Splash splash = launch(ProAct_Splash.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet is required to use this app",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button, OK, ends the app by finishing the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void retryAsksAgainWhileOfflineAndGoesOnOnceOnline() throws Exception {
        setOnline(false);
        launch(ProAct_Splash.class);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button retries; while still offline it must show a fresh dialog rather than
        // reuse the first.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        setOnline(true);
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Once online, the retry runs the whole flow, and the unchanged sample config leads to
        // ProAct_Start.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        nextScreen(ProAct_Start.class);
    }

    @Test
    public void aFailedConfigFetchAsksForInternet() throws Exception {
        // Pointing the property at a file that does not exist makes the config fetch fail, which
        // is handled like being offline.
        System.setProperty("firebase.remoteconfig.file", "missing.json");
        Robolectric.buildActivity(ProAct_Splash.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet is required to use this app",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);
    }

    @Test
    public void maintenanceOrANewerVersionShowsTheUpdateDialogThatOpensTheStore() throws Exception {
        // Maintenance alone brings up the update dialog, whose button reads Download and opens the
        // store listing.
        settings.put("maintenance", true);
        launch(ProAct_Splash.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.tv_update);
        assertEquals("Download", button.getText().toString());
        assertEquals(settings.getString("app_msg"), ((TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        button.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is bound to the store app's package and carries update_url from the
        // config as its data.
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(settings.getString("update_url"), store.getDataString());

        // A version_name of 2 with maintenance off also shows the dialog, now labelled Update, and
        // no next screen starts.
        settings.put("maintenance", false).put("version_name", "2");
        launch(ProAct_Splash.class);
        assertEquals("Update", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_update)).getText().toString());
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);
    }

    @Test
    public void comingSoonOpensTheComingSoonScreen() throws Exception {
        // update_coming_soon sends the flow to the coming-soon screen, finishes the splash and
        // sets the static coming-soon flag.
        settings.put("update_coming_soon", true);
        ProAct_Splash splash = launch(ProAct_Splash.class);
        nextScreen(ProAct_Comingsoon.class);
        // Finishing may come a little after the start of the next screen, so the test waits for
        // it.
        waitFor(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertTrue(NativeAdCache.isComingSoon());
    }

    @Test
    public void routesByScreenShowOrToTheVpnScreen() throws Exception {
        // Each row is applied on top of the previous row's settings, but every column is
        // rewritten, so no row depends on the one before.
        Object[][] cases = {
                // screen_show, vn_show, is_live, screen
                {3, false, false, ProAct_Start2.class},
                {2, false, false, ProAct_Next.class},
                {1, false, false, ProAct_Start.class},
                {0, false, false, ProAct_Start.class},
                {3, true, true, ProAct_Start2.class},
                {1, true, false, ProAct_Bandhwith.class},
        };
        for (Object[] c : cases) {
            // With vn_show off, screen_show picks the screen: 3 gives ProAct_Start2, 2 gives
            // ProAct_Next, 1 and 0 give ProAct_Start. With vn_show on, is_live off sends
            // screen_show 1 to ProAct_Bandhwith, while is_live on leaves screen_show 3 in charge.
            settings.put("screen_show", c[0]).put("is_live", c[2]);
            appdata.put("vn_show", c[1]);
            ProAct_Splash splash = launch(ProAct_Splash.class);
            Intent intent = nextScreen((Class<?>) c[3]);
            waitFor(splash::isFinishing);
            assertTrue(splash.isFinishing());
            if (c[3] == ProAct_Bandhwith.class) {
                // The VPN screen opened from the splash is asked to connect, unlike the
                // dashboard's disconnect.
                assertEquals("connection", intent.getStringExtra("type_connection"));
            }
        }
    }

    @Test
    public void liveWithoutTheVpnScreenStopsTheVpnFirst() throws Exception {
        // The VPN is connected through the SDK first so the test can see the flow stop it.
        UnifiedSdk.getInstance().getVpn().connect(CompletableCallback.EMPTY);
        settings.put("screen_show", 2).put("is_live", true);
        launch(ProAct_Splash.class);
        nextScreen(ProAct_Next.class);
        UnifiedSdk.getVpnState(new unified.vpn.sdk.Callback<VpnState>() {
            @Override
            public void success(VpnState state) {
                // The flow must have left the VPN idle before handing over to ProAct_Next.
                assertEquals(VpnState.IDLE, state);
            }

            @Override
            public void failure(unified.vpn.sdk.VpnException error) {
            }
        });
        // Both static connection flags must read false afterwards.
        assertFalse(AppLauncher.isVpnConnected);
        assertFalse(NativeAdCache.isVpnConnected());
    }

    @Test
    public void anotherVpnUpShowsTheConflictDialogWhoseOkLeaves() throws Exception {
        ProAct_Splash splash = launch(WithOtherVpn.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please disconnect other VPN, after use our APP!",
                ((TextView) dialog.findViewById(R.id.tv_vpn_message)).getText().toString());
        // The conflict dialog hides its settings button, leaving OK as the only way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_setting).getVisibility());
        // OK finishes the splash without starting any screen.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);
    }

    @Test
    public void geoCheckMatchesTheBlockedAndSpecialListsByCountryRegionAndCity() throws Exception {
        MockWebServer server = new MockWebServer();
        // The local server listens on port 80 of the loopback address, where the geo request
        // lands, and is shut down in finally even when an assertion fails.
        server.start(InetAddress.getByName("127.0.0.1"), 80);
        try {
            // Every row gets the same location, India, Gujarat, Surat. A vn list naming the
            // country, region or city sets ipMatchedBlocked, an ads list naming any of them sets
            // ipMatchedSpecial, and none names nothing. Row two is blocked by India in
            // Nepal,India; row three is blocked by the state Gujarat and special through India;
            // row four is blocked by the city Surat and special by Gujarat; row five is only
            // special, by Surat.
            Object[][] cases = {
                    // vn country, state, city lists; ads country, state, city lists; blocked; special;
                    // then a blocked address skips the VPN screen and a special one gets ads_click_selected
                    {"none", "none", "none", "none", "none", "none", false, false, ProAct_Bandhwith.class, 0},
                    {"Nepal,India", "none", "none", "Nepal", "Bihar", "Patna", true, false, ProAct_Start.class, 3},
                    {"Nepal", "Gujarat", "none", "India", "none", "none", true, true, ProAct_Start.class, 2},
                    {"none", "Bihar", "Surat", "none", "Bihar,Gujarat", "none", true, true, ProAct_Start.class, 2},
                    {"none", "none", "none", "none", "none", "Patna,Surat", false, true, ProAct_Bandhwith.class, 2},
            };
            appdata.put("vn_show", true);
            for (Object[] c : cases) {
                // One response is queued per row because each launch makes one geo request.
                server.enqueue(new MockResponse().setBody("{\"country\":\"India\",\"regionName\":\"Gujarat\",\"city\":\"Surat\"}"));
                NativeAdCache.setVnCountryNameList((String) c[0]);
                NativeAdCache.setVnStateNameList((String) c[1]);
                NativeAdCache.setVnCityNameList((String) c[2]);
                NativeAdCache.setAdsCountryNameList((String) c[3]);
                NativeAdCache.setAdsStateNameList((String) c[4]);
                NativeAdCache.setAdsCityNameList((String) c[5]);
                ProAct_Splash splash = launch(ProAct_Splash.class);
                // takeRequest also waits for the request, tying each row to its own launch.
                assertEquals("/json/", server.takeRequest().getPath());
                assertEquals(c[6], splash.ipMatchedBlocked);
                assertEquals(c[7], splash.ipMatchedSpecial);
                // Blocked rows skip the VPN screen and land on ProAct_Start; unblocked rows, with
                // vn_show on, go to ProAct_Bandhwith.
                nextScreen((Class<?>) c[8]);
                // The last column is the adsClick value each row must leave behind, 2 on every
                // special row.
                assertEquals(c[9], AdConfig.adsClick);
            }
        } finally {
            server.shutdown();
        }
    }
}
