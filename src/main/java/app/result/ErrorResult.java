/*
 * Result item holding the exception passed in, reached through a Throwable field; its id is always
 * null.
 */
package app.result;

public final class ErrorResult implements ResultItem {
    public final Throwable error;

    public ErrorResult(Exception error) {
        this.error = error;
    }

    @Override
    public final String getId() {
        return null;
    }
}
