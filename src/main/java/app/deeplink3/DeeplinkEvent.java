/*
 * Three deeplink event kinds: Empty and Reset are shared singletons that carry no data, and
 * UriReceived carries the Uri that was received.
 */
package app.deeplink3;

import android.net.Uri;

public abstract class DeeplinkEvent {

    public static final class Empty extends DeeplinkEvent {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class UriReceived extends DeeplinkEvent {
        /**
         * Stored exactly as passed; the constructor does no null check.
         */
        public final Uri uri;

        public UriReceived(final Uri uri) {
            this.uri = uri;
        }
    }

    public static final class Reset extends DeeplinkEvent {
        public static final Reset INSTANCE = new Reset();
    }
}
