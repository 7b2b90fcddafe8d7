/*
 * Runtime exception that records which auth stage failed, with an optional HTTP code and the
 * parsed error arguments from the server.
 */
package inv.feature.auth.error.exception

import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.error.model.ResponseErrorArgs

class AuthException(
    val stage: AuthStage,
    message: String?,
    val httpCode: Int? = null,
    val args: ResponseErrorArgs? = null
) : RuntimeException(message)
