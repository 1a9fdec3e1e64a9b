/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The SDK's configuration (defaults only). newBuilder() starts a builder, whose build() builds it. */
public class UnifiedSdkConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public UnifiedSdkConfig build() {
            return new UnifiedSdkConfig();
        }
    }
}
