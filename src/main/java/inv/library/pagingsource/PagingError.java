/*
 * Wraps a Throwable as one of three nested kinds: HttpError, NetworkError or UnknownError. The
 * subclasses add no fields, so callers tell kinds apart by class and read cause.
 */
package inv.library.pagingsource;

public abstract class PagingError {
    public final Throwable cause;

    public static final class HttpError extends PagingError {
        public HttpError(Throwable cause) {
            super(cause);
        }
    }

    public static final class NetworkError extends PagingError {
        public NetworkError(Throwable cause) {
            super(cause);
        }
    }

    public static final class UnknownError extends PagingError {
        public UnknownError(Throwable cause) {
            super(cause);
        }
    }

    public PagingError(Throwable cause) {
        this.cause = cause;
    }
}
