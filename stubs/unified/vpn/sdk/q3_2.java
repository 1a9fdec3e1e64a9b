/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** A callback without a result: j() on completion, a() on failure; a is the one that ignores both. */
public interface q3_2 {
    q3_2 a = new q3_2() {
        @Override
        public void j() {
        }

        @Override
        public void a(ut error) {
        }
    };

    void j();

    void a(ut error);
}
