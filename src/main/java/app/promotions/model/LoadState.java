/*
 * Represents a load as one of three states: Empty and Loading are shared singletons, while
 * Message2 carries a message that may be null.
 */
package app.promotions.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Состояние загрузки.
 *
 */
public abstract class LoadState {

    public static final class Empty extends LoadState {
        @NonNull
        public static final Empty instance = new Empty();
    }

    public static final class Message2 extends LoadState {
        @Nullable
        public final String message;

        /**
         * Message2 has no equals, so two instances with the same text are not equal.
         */
        public Message2(@Nullable String message) {
            this.message = message;
        }
    }

    public static final class Loading extends LoadState {
        @NonNull
        public static final Loading instance = new Loading();
    }
}
