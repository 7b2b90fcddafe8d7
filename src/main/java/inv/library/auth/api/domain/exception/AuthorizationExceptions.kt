/*
 * Each helper throws one AuthorizationException subtype for the given stage. Their type is
 * Nothing, so a call can stand in an elvis or a when branch. A null description becomes "NO ERROR
 * MESSAGE!", except in throwInternalError.
 */
package inv.library.auth.api.domain.exception

import inv.library.auth.api.domain.model.AuthorizationStage


/**
 * Denied always carries code 403.
 */
fun throwDenied(stage: AuthorizationStage, description: String?): Nothing =
    throw AuthorizationException.Denied(stage, description ?: "NO ERROR MESSAGE!", 403)

/**
 * FRODMonitoring always carries code 400, as InvalidRequest does.
 */
fun throwFrodMonitoring(stage: AuthorizationStage, description: String?): Nothing =
    throw AuthorizationException.FRODMonitoring(stage, description ?: "NO ERROR MESSAGE!", 400)

/**
 * Unlike the other helpers, the description passes through even when null, and no code is given.
 */
fun throwInternalError(stage: AuthorizationStage, description: String?): Nothing =
    throw AuthorizationException.InternalError(stage, description)

fun throwInvalidRequest(stage: AuthorizationStage, description: String?): Nothing =
    throw AuthorizationException.InvalidRequest(stage, description ?: "NO ERROR MESSAGE!", 400)

/**
 * Only description gets the fallback. userMessage and isChangeApp are passed as given, and the
 * code is 403.
 */
fun throwSuspiciousTransactionBlock(stage: AuthorizationStage, description: String?, userMessage: String?, isChangeApp: Boolean): Nothing =
    throw AuthorizationException.SuspiciousTransactionBlock(stage, description ?: "NO ERROR MESSAGE!", userMessage, isChangeApp, 403)

/**
 * This mirrors the block variant: the same fallback on description only, and code 403.
 */
fun throwSuspiciousTransactionDeny(stage: AuthorizationStage, description: String?, userMessage: String?, isChangeApp: Boolean): Nothing =
    throw AuthorizationException.SuspiciousTransactionDeny(stage, description ?: "NO ERROR MESSAGE!", userMessage, isChangeApp, 403)

/**
 * canProceed is passed unchanged, and the code is 403.
 */
fun throwUserIsBlocked(stage: AuthorizationStage, description: String?, canProceed: Boolean): Nothing =
    throw AuthorizationException.UserIsBlocked(stage, description ?: "NO ERROR MESSAGE!", canProceed, 403)
