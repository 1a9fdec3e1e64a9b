/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The SDK instance: its backend (login) and its VPN (connect, stop). */
public class oq {
    b3_2 clientInfo;
    private static long lastSubscriberId;
    private final Backend backend = new Backend();
    private final Vpn vpn = new Vpn();

    public Backend b() {
        return backend;
    }

    public Vpn f() {
        return vpn;
    }

    public static class Backend {
        /** Logs in: every login succeeds, as a new subscriber. */
        public void p(l_2 authMethod, h0_2<dt> callback) {
            synchronized (oq.class) {
                callback.a(new dt(new dt.Subscriber(++lastSubscriberId)));
            }
        }
    }

    public static class Vpn {
        /** Connects: the state becomes CONNECTED. */
        public void connect(q3_2 callback) {
            lq.state = hu.CONNECTED;
            callback.j();
        }

        /** Stops the VPN for the given reason: the state becomes IDLE. */
        public void c(String reason, q3_2 callback) {
            lq.state = hu.IDLE;
            callback.j();
        }
    }
}
