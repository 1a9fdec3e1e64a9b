/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** A callback with a result: a() on success, b() on failure. */
public interface h0_2<T> {
    void a(T result);

    void b(ut error);
}
