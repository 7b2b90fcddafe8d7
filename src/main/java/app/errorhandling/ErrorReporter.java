package app.errorhandling;

import app.cardfield.ValidationErrorListener;

public final class ErrorReporter {
    public final ErrorListener errorListener;

    public interface ErrorListener {
        void onError(String errorMessage);
    }

    /**
     * Stored as ErrorListener, so ValidationErrorListener must implement that interface.
     */
    public ErrorReporter(ValidationErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    // The form that the resource select widget builds with its own listener (its updateError).
    public ErrorReporter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
