/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The notification shown while connected: title and channel. m() starts a builder. */
public class tl {
    final String title;
    final String channelId;

    tl(String title, String channelId) {
        this.title = title;
        this.channelId = channelId;
    }

    public static Builder m() {
        return new Builder();
    }

    public static class Builder {
        private String title;
        private String channelId;

        /** The title. */
        public Builder w(String text) {
            title = text;
            return this;
        }

        /** The notification channel. */
        public Builder m(String id) {
            channelId = id;
            return this;
        }

        public tl l() {
            return new tl(title, channelId);
        }
    }
}
