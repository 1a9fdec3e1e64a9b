/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** A callback without a result: complete() on completion, error() on failure; EMPTY is the one that ignores both. */
public interface CompletableCallback {
    CompletableCallback EMPTY = new CompletableCallback() {
        @Override
        public void complete() {
        }

        @Override
        public void error(VpnException error) {
        }
    };

    void complete();

    void error(VpnException error);
}
