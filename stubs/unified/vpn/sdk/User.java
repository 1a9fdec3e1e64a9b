/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** A logged-in user: getSubscriber() is its subscriber, whose getId() is the subscriber id. */
public class User {
    private final Subscriber subscriber;

    User(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    @Override
    public String toString() {
        return "user " + subscriber.id;
    }

    public static class Subscriber {
        private final long id;

        Subscriber(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }
}
