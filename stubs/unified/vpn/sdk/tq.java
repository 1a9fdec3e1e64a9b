/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The SDK's configuration (defaults only). b() starts a builder, whose a() builds it. */
public class tq {
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        public tq a() {
            return new tq();
        }
    }
}
