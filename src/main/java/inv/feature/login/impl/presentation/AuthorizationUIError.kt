/*
 * Models each error the authorization screen can show as one data class of a sealed hierarchy, so
 * a when over it can cover every case. Every variant carries the stage and an ActionSet that says
 * which action types the screen's buttons map to; some add the exception, a message or flags such
 * as isPinCodeRequired. ActionSet has three shapes: Actions with up to three action types,
 * ActionError with a primary and a nullable secondary, and ActionInfo with a primary alone. As
 * data classes, two errors are equal only when every constructor property matches, exception
 * included.
 */
package inv.feature.login.impl.presentation

import inv.library.auth.api.domain.exception.AuthorizationException
import inv.library.auth.api.domain.model.AuthorizationStage

/**
 * Error shown on the authorization screen: the stage it came from, the actions its buttons offer
 * and, where there is one, the exception behind it. Parameter order follows each caller.
 */
sealed class AuthorizationUIError {
    abstract val stage: AuthorizationStage
    abstract val actions: ActionSet
    /**
     * Variants without an exception parameter (StageError, NoConnection, BiometryDismissed,
     * BiometryKeyMissing, BiometryKeyReset, BiometryFailure, CoordinatorError) keep this getter
     * and so report null.
     */
    open val exception: AuthorizationException? get() = null

    /** What a button of the error screen does. */
    enum class ActionType {
        STAY,
        RETRY,
        DROP_AUTHORIZATION_FLOW,
        RESTART_AUTHORIZATION_FLOW,
        AUTHENTICATOR_LOGIN,
        AUTHENTICATOR_TOUCH,
        AUTHENTICATOR_UPDATE,
        AUTHORIZATION_FINISH,
    }

    sealed class ActionSet {
        abstract val primaryActionType: ActionType
        /**
         * ActionInfo inherits both nulls and ActionError inherits a null tertiary, so readers must
         * handle null for every action beyond the primary.
         */
        open val secondaryActionType: ActionType? get() = null
        open val tertiaryActionType: ActionType? get() = null
    }

    /**
     * The only set that can hold a tertiary action; an omitted secondary or tertiary defaults to
     * null.
     */
    data class Actions(
        override val primaryActionType: ActionType,
        override val secondaryActionType: ActionType? = null,
        override val tertiaryActionType: ActionType? = null,
    ) : ActionSet()

    /**
     * The secondary is nullable but has no default, so each caller states it, even when it is
     * null.
     */
    data class ActionError(
        override val primaryActionType: ActionType,
        override val secondaryActionType: ActionType?,
    ) : ActionSet()

    data class ActionInfo(override val primaryActionType: ActionType) : ActionSet()

    /**
     * The only variant carrying isAuthorized besides the stage, actions and exception.
     */
    data class Critical(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        val isAuthorized: Boolean,
    ) : AuthorizationUIError()

    data class StageError(override val stage: AuthorizationStage, override val actions: ActionSet) : AuthorizationUIError()

    data class NoConnection(override val stage: AuthorizationStage, override val actions: ActionSet) : AuthorizationUIError()

    data class BiometryDismissed(override val stage: AuthorizationStage, override val actions: ActionSet) : AuthorizationUIError()

    data class BiometryKeyMissing(override val stage: AuthorizationStage, override val actions: ActionSet) : AuthorizationUIError()

    /**
     * Same shape as BiometryFailure; the two differ only in type, so a when must name each.
     */
    data class BiometryKeyReset(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        val isBiometryLoginEnabled: Boolean,
    ) : AuthorizationUIError()

    data class BiometryFailure(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        val isBiometryLoginEnabled: Boolean,
    ) : AuthorizationUIError()

    data class PinTimeout(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
    ) : AuthorizationUIError()

    data class BiometryDenied(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
    ) : AuthorizationUIError()

    data class BiometryFailed(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
    ) : AuthorizationUIError()

    data class Generic(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
    ) : AuthorizationUIError()

    /**
     * ServiceUnavailable, InvalidToken, LastAttempt and FailedAttempt each carry isPinCodeRequired
     * alongside the exception.
     */
    data class ServiceUnavailable(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        val isPinCodeRequired: Boolean,
    ) : AuthorizationUIError()

    data class InvalidToken(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        val isPinCodeRequired: Boolean,
    ) : AuthorizationUIError()

    data class LastAttempt(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        val isPinCodeRequired: Boolean,
    ) : AuthorizationUIError()

    /**
     * attempts sits between actions and exception, unlike the other exception-carrying variants,
     * so positional arguments must follow this order.
     */
    data class FailedAttempt(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        val attempts: Int,
        override val exception: AuthorizationException?,
        val isPinCodeRequired: Boolean,
    ) : AuthorizationUIError()

    /** authConfig is the config the caller holds; nothing reads it back from here. */
    data class AttemptsLimit(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        val authConfig: Any?,
    ) : AuthorizationUIError()

    /**
     * message is nullable and comes before the exception; RegistrationBlocked has the same layout.
     */
    data class ServerMessage(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        val message: String?,
        override val exception: AuthorizationException?,
    ) : AuthorizationUIError()

    data class RegistrationBlocked(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        val message: String?,
        override val exception: AuthorizationException?,
    ) : AuthorizationUIError()

    /**
     * Carries a free-form reason in place of an exception, so exception reads null here.
     */
    data class CoordinatorError(
        override val stage: AuthorizationStage,
        override val actions: ActionSet,
        val reason: String?,
    ) : AuthorizationUIError()

    /**
     * From here on actions comes first and stage last. A positional call copied from an earlier
     * variant would put the stage into the actions slot and fail to compile, since the types
     * differ.
     */
    data class UserBlocked(
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        override val stage: AuthorizationStage,
    ) : AuthorizationUIError()

    data class AuthenticationRequired(
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        override val stage: AuthorizationStage,
    ) : AuthorizationUIError()

    data class UpdateUnavailable(
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        override val stage: AuthorizationStage,
    ) : AuthorizationUIError()

    data class AuthenticatorBlocked(
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        override val stage: AuthorizationStage,
    ) : AuthorizationUIError()

    data class AccessDenied(
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        override val stage: AuthorizationStage,
    ) : AuthorizationUIError()

    data class BiometryDecodingFailed(
        override val actions: ActionSet,
        override val exception: AuthorizationException?,
        override val stage: AuthorizationStage,
    ) : AuthorizationUIError()
}
