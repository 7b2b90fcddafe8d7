package inv.library.auth.api.domain.exception;

import inv.library.auth.api.domain.model.AuthorizationStage;

/**
 * Every helper here always ends by throwing, so none ever returns normally.
 */
public final class AuthorizationExceptionsKt {

    /**
     * A null description becomes "NO ERROR MESSAGE!". Denied carries code 403.
     */
    public static final void throwDenied(AuthorizationStage stage, String description) {
        String message;
        if (description != null) {
            message = description;
        } else {
            message = "NO ERROR MESSAGE!";
        }

        // The catch receives the same object and rethrows it unchanged, so callers get the
        // original exception without a throws clause.
        try {
            throw new AuthorizationException.Denied(stage, message, 403);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same null fallback as the other helpers. FRODMonitoring carries code 400.
     */
    public static final void throwFrodMonitoring(AuthorizationStage stage, String description) {
        String message;
        if (description != null) {
            message = description;
        } else {
            message = "NO ERROR MESSAGE!";
        }

        try {
            throw new AuthorizationException.FRODMonitoring(stage, message, 400);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike the other helpers, the description passes through as given, even when null, and no
     * code is set.
     */
    public static final void throwInternalError(AuthorizationStage stage, String description) {
        try {
            throw new AuthorizationException.InternalError(stage, description);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same null fallback. InvalidRequest carries code 400.
     */
    public static final void throwInvalidRequest(AuthorizationStage stage, String description) {
        String message;
        if (description != null) {
            message = description;
        } else {
            message = "NO ERROR MESSAGE!";
        }

        try {
            throw new AuthorizationException.InvalidRequest(stage, message, 400);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only description gets the fallback. userMessage and canProceed are passed as given, and the
     * code is 403.
     */
    public static final void throwSuspiciousTransactionBlock(AuthorizationStage stage, String description, String userMessage, boolean canProceed) {
        String message;
        if (description != null) {
            message = description;
        } else {
            message = "NO ERROR MESSAGE!";
        }

        try {
            throw new AuthorizationException.SuspiciousTransactionBlock(stage, message, userMessage, canProceed, 403);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same as the block helper, but throws SuspiciousTransactionDeny with code 403.
     */
    public static final void throwSuspiciousTransactionDeny(AuthorizationStage stage, String description, String userMessage, boolean canProceed) {
        String message;
        if (description != null) {
            message = description;
        } else {
            message = "NO ERROR MESSAGE!";
        }

        try {
            throw new AuthorizationException.SuspiciousTransactionDeny(stage, message, userMessage, canProceed, 403);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same null fallback. canProceed is passed through and the code is 403.
     */
    public static final void throwUserIsBlocked(AuthorizationStage stage, String description, boolean canProceed) {
        String message;
        if (description != null) {
            message = description;
        } else {
            message = "NO ERROR MESSAGE!";
        }

        try {
            throw new AuthorizationException.UserIsBlocked(stage, message, canProceed, 403);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails. The return type lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
