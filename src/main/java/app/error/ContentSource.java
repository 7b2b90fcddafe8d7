package app.error;

/**
 * Gives one error's message text together with its error code.
 */
public interface ContentSource {
    String getMessage();

    String getErrorCode();
}
