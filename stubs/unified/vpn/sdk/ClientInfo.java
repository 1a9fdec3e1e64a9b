/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The client: the server's base URL and the carrier id. newBuilder() starts a builder. */
public class ClientInfo {
    final String baseUrl;
    final String carrierId;

    ClientInfo(String baseUrl, String carrierId) {
        this.baseUrl = baseUrl;
        this.carrierId = carrierId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String baseUrl;
        private String carrierId;

        /** The base URL. */
        public Builder addUrl(String url) {
            baseUrl = url;
            return this;
        }

        /** The carrier id. */
        public Builder carrierId(String id) {
            carrierId = id;
            return this;
        }

        public ClientInfo build() {
            return new ClientInfo(baseUrl, carrierId);
        }
    }
}
