/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** A login method; a() is the anonymous one. */
public class l_2 {
    private static final l_2 anonymous = new l_2();

    private l_2() {
    }

    public static l_2 a() {
        return anonymous;
    }
}
