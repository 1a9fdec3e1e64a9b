/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry point: setup, the shared instance and the VPN state (IDLE until a connect). The
 * instance has its backend (login) and its VPN (connect, stop).
 */
public class UnifiedSdk {
    static VpnState state = VpnState.IDLE;
    static List<TransportConfig> transports = new ArrayList<>();
    static SdkNotificationConfig notification;
    static int loggingLevel;
    private static final UnifiedSdk instance = new UnifiedSdk();
    private static long lastSubscriberId;
    ClientInfo clientInfo;
    private final Backend backend = new Backend();
    private final Vpn vpn = new Vpn();

    /** Sets the transports. */
    public static void update(List<TransportConfig> transportConfigs, CompletableCallback callback) {
        transports = new ArrayList<>(transportConfigs);
        callback.complete();
    }

    /** Sets up the shared instance for a client. */
    public static UnifiedSdk getInstance(ClientInfo clientInfo, UnifiedSdkConfig config) {
        instance.clientInfo = clientInfo;
        return instance;
    }

    /** Sets the notification shown while connected. */
    public static void update(SdkNotificationConfig notificationConfig) {
        notification = notificationConfig;
    }

    /** Sets the logging level. */
    public static void setLoggingLevel(int level) {
        loggingLevel = level;
    }

    /** Answers the current VPN state. */
    public static void getVpnState(Callback<VpnState> callback) {
        callback.success(state);
    }

    /** The shared instance. */
    public static UnifiedSdk getInstance() {
        return instance;
    }

    public Backend getBackend() {
        return backend;
    }

    public Vpn getVpn() {
        return vpn;
    }

    public static class Backend {
        /** Logs in: every login succeeds, as a new subscriber. */
        public void login(AuthMethod authMethod, Callback<User> callback) {
            synchronized (UnifiedSdk.class) {
                callback.success(new User(new User.Subscriber(++lastSubscriberId)));
            }
        }
    }

    public static class Vpn {
        /** Connects: the state becomes CONNECTED. */
        public void connect(CompletableCallback callback) {
            state = VpnState.CONNECTED;
            callback.complete();
        }

        /** Stops the VPN for the given reason: the state becomes IDLE. */
        public void stop(String reason, CompletableCallback callback) {
            state = VpnState.IDLE;
            callback.complete();
        }
    }
}
