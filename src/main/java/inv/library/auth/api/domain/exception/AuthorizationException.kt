/*
 * A sealed set of authorization failures, each tagged with the stage it came from and a public
 * critical flag that callers can read for severity. Each one logs itself through Timber in the
 * base initializer, so building an instance writes an error entry even if it is never thrown. Most
 * subclasses fix critical to true or false, and eight let the caller pass it. Some carry extra
 * data (details, description, attempts, attemptCount or reason), and two expose description
 * through HasDescription so it can be read without knowing the concrete type.
 */
package inv.library.auth.api.domain.exception

import inv.library.auth.api.domain.model.AuthorizationStage
import timber.log.Timber

/**
 * stage and critical are public vals; message goes to Exception, so it is read back through the
 * standard message property and may be null.
 */
sealed class AuthorizationException(
    val stage: AuthorizationStage,
    message: String?,
    val critical: Boolean,
    httpCode: Int?
) : Exception(message) {

    /**
     * This runs in the base constructor before any subclass property is set, so the log can use
     * only stage and message; a null message logs as "[<stage name>] null".
     */
    init {
        Timber.e(this, "[${stage.name}] $message")
    }

    /**
     * Always critical, so a caller cannot lower the severity of this case.
     */
    class Unavailable(
        stage: AuthorizationStage,
        message: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = true,
        httpCode = httpCode
    )

    /**Ошибка кодирования биометрии*/
    class BiometryEncoding(
        stage: AuthorizationStage,
        message: String?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = false,
        httpCode = null
    )

    /**Ошибка декодирования биометрии*/
    class BiometryDecoding(
        stage: AuthorizationStage,
        message: String?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = false,
        httpCode = null
    )

    /**Доступ запрещен*/
    class Denied(
        stage: AuthorizationStage,
        message: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = true,
        httpCode = httpCode
    )

    /**
     * Unlike ServiceTemporarilyUnavailable below, the caller chooses the severity here; neither of
     * the two carries an HTTP code.
     */
    class ServiceNotAvailable(
        stage: AuthorizationStage,
        message: String?,
        critical: Boolean
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = critical,
        httpCode = null
    )

    /**
     * Always non-critical, with no HTTP code.
     */
    class ServiceTemporarilyUnavailable(
        stage: AuthorizationStage,
        message: String?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = false,
        httpCode = null
    )

    /**
     * The caller decides whether an expired token is critical.
     */
    class ExpiredToken(
        stage: AuthorizationStage,
        message: String?,
        critical: Boolean,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = critical,
        httpCode = httpCode
    )

    /**Вы не авторизованы*/
    class Unauthorized(
        stage: AuthorizationStage,
        message: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = true,
        httpCode = httpCode
    )

    /**
     * details is a nullable public field kept apart from message, so callers can show or inspect
     * it separately.
     */
    class UserAuthenticationRequired(
        stage: AuthorizationStage,
        message: String?,
        val details: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = true,
        httpCode = httpCode
    )

    /**
     * The caller decides whether a missing authenticator is critical.
     */
    class NoAuthenticator(stage: AuthorizationStage, message: String?, critical: Boolean, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = critical,
            httpCode = httpCode
        )

    /**
     * Always critical, with no extra data.
     */
    class NoScheme(stage: AuthorizationStage, message: String?, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = httpCode
        )

    /**Заблокирован пользователь*/
    class UserIsBlocked(stage: AuthorizationStage, message: String?, critical: Boolean, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = critical,
            httpCode = httpCode
        )

    /**
     * Severity is passed by the caller, as in UserIsBlocked above.
     */
    class UserChannelIsBlocked(stage: AuthorizationStage, message: String?, critical: Boolean, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = critical,
            httpCode = httpCode
        )

    /**
     * Always critical.
     */
    class VerificationError(stage: AuthorizationStage, message: String?, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = httpCode
    )

    /**Неверные данные*/
    class InvalidCredentials(stage: AuthorizationStage, message: String?, critical: Boolean, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = critical,
            httpCode = httpCode
        )

    /**Превышено количество попыток*/
    class AttemptsLimitReached(stage: AuthorizationStage, message: String?, httpCode: Int?, val attempts: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = false,
            httpCode = httpCode
        )

    /**
     * Always critical, with no extra fields beyond the base ones.
     */
    class FRODMonitoring(
        stage: AuthorizationStage,
        message: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = true,
        httpCode = httpCode
    )

    /**
     * Always critical.
     */
    class UnauthorizedClient(
        stage: AuthorizationStage,
        message: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = true,
        httpCode = httpCode
    )

    /**
     * details is nullable and separate from message, as in UserAuthenticationRequired.
     */
    class RegisterError(
        stage: AuthorizationStage,
        message: String?,
        val details: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = true,
        httpCode = httpCode
    )

    /**
     * Same shape as RegisterError: critical, with nullable details.
     */
    class RegisterIsBlocked(
        stage: AuthorizationStage,
        message: String?,
        val details: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = true,
        httpCode = httpCode
    )

    /**
     * attemptCount is a non-null Int, unlike the nullable attempts in AttemptsLimitReached, so
     * every instance has a count; it is always non-critical.
     */
    class FailedAttempt(
        stage: AuthorizationStage,
        message: String?,
        val attemptCount: Int,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = false,
        httpCode = httpCode
    )

    /**
     * Always critical and built without an HTTP code.
     */
    class InternalError(stage: AuthorizationStage, message: String?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = null
        )

    /**
     * InvalidRequest and the four classes after it share one shape: fixed critical, with only
     * stage, message and HTTP code.
     */
    class InvalidRequest(stage: AuthorizationStage, message: String?, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = httpCode
        )

    class InvalidClient(stage: AuthorizationStage, message: String?, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = httpCode
        )

    class InvalidGrant(stage: AuthorizationStage, message: String?, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = httpCode
        )

    class UnsupportedGrantType(stage: AuthorizationStage, message: String?, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = httpCode
        )

    /**
     * Always critical.
     */
    class OperationUnavailable(stage: AuthorizationStage, message: String?, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = httpCode
        )

    /**
     * A null reason is replaced by the literal "CoordinatorUnavailable" as the message, so the log
     * line and message are never null here; for example, reason = null gives message
     * "CoordinatorUnavailable" while the reason property stays null.
     */
    class CoordinatorUnavailable(
        stage: AuthorizationStage,
        val reason: String?
    ) :
        AuthorizationException(
            stage = stage,
            message = reason ?: "CoordinatorUnavailable",
            critical = false,
            httpCode = null
        )

    /**
     * Always critical.
     */
    class InvalidAuthenticator(stage: AuthorizationStage, message: String?, httpCode: Int?) :
        AuthorizationException(
            stage = stage,
            message = message,
            critical = true,
            httpCode = httpCode
        )

    /**
     * Lets callers read description from an AuthorizationException with an is-check on this
     * interface instead of a cast to each subclass.
     */
    interface HasDescription {
        val description: String?
    }

    /**
     * This class has its own description but does not implement HasDescription, so an is
     * HasDescription check is false for it; read description after a cast to this class.
     */
    class SuspiciousTransactionBlock(
        stage: AuthorizationStage,
        message: String?,
        val description: String?,
        critical: Boolean,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = critical,
        httpCode = httpCode
    )

    /**
     * As with SuspiciousTransactionBlock, description is reachable only through this concrete
     * type, and the caller sets severity.
     */
    class SuspiciousTransactionDeny(
        stage: AuthorizationStage,
        message: String?,
        val description: String?,
        critical: Boolean,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = critical,
        httpCode = httpCode
    )

    /**
     * Always non-critical; description satisfies HasDescription.
     */
    class AuthenticatorReused(
        stage: AuthorizationStage,
        message: String?,
        override val description: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = false,
        httpCode = httpCode
    ), HasDescription

    /**
     * Always non-critical, with no description field.
     */
    class AuthenticatorIsBlocked(
        stage: AuthorizationStage,
        message: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = false,
        httpCode = httpCode
    )

    /**
     * Always non-critical; description satisfies HasDescription, so it is read the same way as in
     * AuthenticatorReused.
     */
    class AuthenticatorBlacklisted(
        stage: AuthorizationStage,
        message: String?,
        override val description: String?,
        httpCode: Int?
    ) : AuthorizationException(
        stage = stage,
        message = message,
        critical = false,
        httpCode = httpCode
    ), HasDescription
}
