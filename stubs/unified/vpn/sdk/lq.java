/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

/** The SDK's entry point: setup, the shared instance and the VPN state (IDLE until a connect). */
public class lq {
    static hu state = hu.IDLE;
    static List<sp> transports = new ArrayList<>();
    static tl notification;
    static int loggingLevel;
    private static final oq instance = new oq();

    /** Sets the transports. */
    public static void w(List<sp> transportConfigs, q3_2 callback) {
        transports = new ArrayList<>(transportConfigs);
        callback.j();
    }

    /** Sets up the shared instance for a client. */
    public static oq k(b3_2 clientInfo, tq config) {
        instance.clientInfo = clientInfo;
        return instance;
    }

    /** Sets the notification shown while connected. */
    public static void x(tl notificationConfig) {
        notification = notificationConfig;
    }

    /** Sets the logging level. */
    public static void u(int level) {
        loggingLevel = level;
    }

    /** Answers the current VPN state. */
    public static void n(h0_2<hu> callback) {
        callback.a(state);
    }

    /** The shared instance. */
    public static oq g() {
        return instance;
    }
}
