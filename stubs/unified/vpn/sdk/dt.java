/*
 * Stand-in for the closed VPN SDK (package unified.vpn.sdk), which drives VPN servers that can't be had
 * here. It keeps the short class and method names that the app calls and only the members it calls.
 */

package unified.vpn.sdk;

/** A logged-in user: b() is its subscriber, whose i() is the subscriber id. */
public class dt {
    private final Subscriber subscriber;

    dt(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public Subscriber b() {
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

        public long i() {
            return id;
        }
    }
}
