/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The client: the server's base URL and the carrier id. d() starts a builder. */
public class b3_2 {
    final String baseUrl;
    final String carrierId;

    b3_2(String baseUrl, String carrierId) {
        this.baseUrl = baseUrl;
        this.carrierId = carrierId;
    }

    public static Builder d() {
        return new Builder();
    }

    public static class Builder {
        private String baseUrl;
        private String carrierId;

        /** The base URL. */
        public Builder c(String url) {
            baseUrl = url;
            return this;
        }

        /** The carrier id. */
        public Builder f(String id) {
            carrierId = id;
            return this;
        }

        public b3_2 e() {
            return new b3_2(baseUrl, carrierId);
        }
    }
}
