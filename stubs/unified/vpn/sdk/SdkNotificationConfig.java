/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** The notification shown while connected: title and channel. newBuilder() starts a builder. */
public class SdkNotificationConfig {
    final String title;
    final String channelId;

    SdkNotificationConfig(String title, String channelId) {
        this.title = title;
        this.channelId = channelId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String title;
        private String channelId;

        /** The title. */
        public Builder title(String text) {
            title = text;
            return this;
        }

        /** The notification channel. */
        public Builder channelId(String id) {
            channelId = id;
            return this;
        }

        public SdkNotificationConfig build() {
            return new SdkNotificationConfig(title, channelId);
        }
    }
}
