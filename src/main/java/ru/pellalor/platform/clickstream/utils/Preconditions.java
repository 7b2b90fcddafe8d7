/*
 * Null checks that return their argument, so a check and an assignment fit in one expression.
 */
package ru.pellalor.platform.clickstream.utils;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Static methods for checking method arguments.
 */
public final class Preconditions {
    private Preconditions() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static <T> T checkNotNull(T reference) {
        // Throws NullPointerException with no message.
        return Objects.requireNonNull(reference);
    }

    @NonNull
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

}
