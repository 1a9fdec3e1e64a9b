/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The default transport; create() creates its configuration. */
public class HydraTransportConfig extends TransportConfig {
    public static HydraTransportConfig create() {
        return new HydraTransportConfig();
    }
}
