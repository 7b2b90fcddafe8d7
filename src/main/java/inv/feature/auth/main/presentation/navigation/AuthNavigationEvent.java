/*
 * Defines a closed set of events for the auth flow. Events without data are shared singletons,
 * while the others carry a flag, message texts, an authorization request or a card registration
 * identifier for the receiver to act on.
 */
package inv.feature.auth.main.presentation.navigation;

import app.auth.AuthorizationRequest;
import app.auth.session.CardRegIdentificator;

public abstract class AuthNavigationEvent {

    /**
     * Carries whether the progress indicator should be enabled.
     */
    public static final class ProgressChanged extends AuthNavigationEvent {
        public final boolean enabled;

        public ProgressChanged(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class BackPressed extends AuthNavigationEvent {
        /**
         * A single shared instance stands for every back press, since the event holds no data.
         */
        public static final BackPressed INSTANCE = new BackPressed();
    }

    public static final class CloseRequested extends AuthNavigationEvent {
        public static final CloseRequested INSTANCE = new CloseRequested();
    }

    public static final class ShowMessage extends AuthNavigationEvent {
        public final String title;
        public final String message;

        public ShowMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }

        /**
         * The argument is ignored, and both title and message become empty strings.
         */
        public ShowMessage(int defaults) {
            this("", "");
        }

        /**
         * Same as the int constructor, so it gives an empty title and an empty message.
         */
        public ShowMessage() {
            this(0);
        }
    }

    public static final class RetryRequested extends AuthNavigationEvent {
        public static final RetryRequested INSTANCE = new RetryRequested();
    }

    public static final class CancelRequested extends AuthNavigationEvent {
        public static final CancelRequested INSTANCE = new CancelRequested();
    }

    public static final class ErrorReceived extends AuthNavigationEvent {
        /**
         * The authorization request attached to the error.
         */
        public final AuthorizationRequest payload;

        public ErrorReceived(AuthorizationRequest payload) {
            this.payload = payload;
        }
    }

    public static final class SuccessReceived extends AuthNavigationEvent {
        /**
         * The card registration identifier delivered on success.
         */
        public final CardRegIdentificator item;

        public SuccessReceived(CardRegIdentificator item) {
            this.item = item;
        }
    }
}
