/*
 * Builds kotlin.Result failures that carry an InvestorResultException, so callers handle one
 * exception type together with its CodeState.
 */
package inv.feature.infoservice.core.utils;

import inv.util.result.CodeState;
import inv.util.result.InvestorResultException;

import kotlin.Result;
import kotlin.ResultKt;

public final class ResultUtils {
    /**
     * Uses an empty message and no cause; the Object returned is Result's boxed failure form.
     */
    public static Object failureResult(CodeState codeState) {
        return ResultKt.createFailure(new InvestorResultException(codeState, "", null));
    }

    // Turns any failure that is not an InvestorResultException into a NETWORK_ERROR one.
    public static Object wrapFailure(Object obj) {
        CodeState codeState = CodeState.NETWORK_ERROR;
        Throwable error = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        // Success values pass through unchanged, and a failure that is already an
        // InvestorResultException keeps its own code.
        if (error != null && !(error instanceof InvestorResultException)) {
            String message = error.getMessage();
            // The original error becomes the cause, and a null message becomes "".
            obj = ResultKt.createFailure(new InvestorResultException(codeState,
                    message == null ? "" : message, error));
        }
        return obj;
    }
}
