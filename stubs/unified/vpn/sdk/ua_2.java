/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The default transport; a() creates its configuration. */
public class ua_2 extends sp {
    public static ua_2 a() {
        return new ua_2();
    }
}
