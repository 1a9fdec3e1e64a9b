/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** A login method; anonymous() is the anonymous one. */
public class AuthMethod {
    private static final AuthMethod anonymous = new AuthMethod();

    private AuthMethod() {
    }

    public static AuthMethod anonymous() {
        return anonymous;
    }
}
