package inv.feature.infoservice.core.utils

import inv.util.result.CodeState
import inv.util.result.InvestorResultException

/**
 * A failed Result for [codeState], with an empty message and no cause: the Kotlin form of
 * ResultUtils.failureResult, so Kotlin callers get a typed Result.
 */
fun <T> failureResult(codeState: CodeState): Result<T> =
    Result.failure(InvestorResultException(codeState, "", null))
