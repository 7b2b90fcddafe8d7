/*
 * Turns an authentication failure into the alert the auth screens show, and attaches what happens
 * when each button is pressed. matchException is the only entry point. It passes the exception to
 * alertFor, which picks an alert from the message text, the failure stage and the backend error
 * code. It then wraps both button actions so that analytics hears each dismissal. The button
 * actions either clear the URI held by the dialog store, or stop or restart the session manager,
 * or call back into the caller.
 */
package inv.feature.auth.main.presentation.error

import android.content.Context
import auth.callbacks.AuthListener
import app.deeplink3.DeeplinkUriStore
import auth.flags.AuthSettings
import inv.feature.auth.analytics.api.CardRegError
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage.*
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.melrano.investor.R
import app.session.SessionManager2

/**
 * The context supplies strings and plurals. The dialog store and session manager are touched only
 * through the companion helpers. Analytics and policy are internal, so other code in the module
 * can reach them too.
 */
internal class AuthExceptionMatcher(
    private val context: Context,
    private val dialogController: DeeplinkUriStore,
    private val authFlow: SessionManager2,
    internal val analytics: AuthListener,
    internal val policy: AuthSettings
) {
    /**
     * These three button titles are read from resources once, when the matcher is built, and
     * reused by every alert it makes afterwards.
     */
    private val enterCodeButtonTitle = context.getString(R.string.auth_main_button_title_enter_code)
    private val neutralButtonTitle = context.getString(R.string.auth_main_button_title_neutral)
    private val cancelButtonTitle = context.getString(R.string.auth_main_button_title_cancel)

    /**
     * Each callback defaults to a no-op, so callers pass only the outcomes they handle. A branch
     * that calls an omitted callback still builds its alert, but that button then does nothing
     * beyond what the alert itself does.
     */
    fun matchException(
        e: AuthException,
        onExpired: () -> Unit = {},
        onRetry: () -> Unit = {},
        onContinue: () -> Unit = {},
        onBlocked: () -> Unit = {},
        onSmsTimeout: () -> Unit = {},
        onWrongSmsCode: () -> Unit = {}
    ): DesignRichAlertData = addAnalyticsAction(
        e,
        alertFor(e, onExpired, onRetry, onContinue, onBlocked, onSmsTimeout, onWrongSmsCode)
    )

    /**
     * Branch order matters. The message checks for "connection_error" and "timeout_exception" come
     * before any stage check, so they win whatever e.stage is. Only after them does the stage, and
     * within it the message or error code, choose the alert. Some branches also do work at once,
     * such as analytics calls or onExpired, and that work runs while the alert is built, not when
     * a button is pressed.
     */
    private fun alertFor(
        e: AuthException,
        onExpired: () -> Unit,
        onRetry: () -> Unit,
        onContinue: () -> Unit,
        onBlocked: () -> Unit,
        onSmsTimeout: () -> Unit,
        onWrongSmsCode: () -> Unit
    ): DesignRichAlertData = with(context) {
        when {
            // The connection alert's button adds nothing of its own. Pressing it only fires the
            // analytics wrapper.
            e.message == "connection_error" -> buildAlert(
                title = getString(R.string.auth_main_login_failed_title),
                message = getString(R.string.auth_main_login_failed_connection_message),
                actionPositive = {}
            )
            // Checked before the stage, so a timeout message gets this alert at every stage.
            e.message == "timeout_exception" -> buildLoginFailedAlert(::timeoutSessionExpired)

            else -> when (e.stage) {
                AUTH_CODE -> buildLoginFailedAlert(::authCodeStageError)
                // This positive action is a no-op, so apart from analytics the button just closes
                // the dialog.
                SSO -> buildServiceUnavailableAlert {}
                CARD_REG_IDENTIFICATION -> when {
                    // The state-mismatch error is reported to analytics here, at build time, once
                    // for each alert built.
                    e.message == "states_dont_match" -> {
                        analytics.onCardRegError(CardRegError.CARD_REG_STATE_ERROR)
                        buildLoginFailedAlert {}
                    }
                    // The text for this alert comes from the server's notification or error
                    // description, as chosen in buildErrorNotificationAlert.
                    e.args?.error?.code == "suspicious_transaction_deny" -> buildErrorNotificationAlert(e) {
                        dismissDialog(this@AuthExceptionMatcher)
                        onContinue()
                    }
                    // Here the dialog store's URI is cleared and the session manager is stopped
                    // before onContinue runs.
                    e.args?.error?.code == "enter_limit_reached" -> buildAlert(
                        title = getString(R.string.auth_main_card_registration_blocked),
                        message = getString(R.string.auth_main_card_registration_blocked_message),
                        actionPositive = {
                            dismissAndNavigateBack(this@AuthExceptionMatcher)
                            onContinue()
                        }
                    )
                    else -> buildServiceUnavailableAlert {}
                }
                CARD_REG_AUTHENTICATE -> when {
                    // The nonce or audience mismatch is logged at build time. The user then sees
                    // the generic login-failed alert.
                    e.message == "nonce_or_aud_dont_match" -> {
                        analytics.onCardRegError(CardRegError.CARD_REG_NONCE_ERROR)
                        buildLoginFailedAlert {}
                    }
                    // A null error code can never match, so exceptions whose message is outside
                    // these cases fall to the service-unavailable alert, and its button also calls
                    // onSmsTimeout.
                    e.message == "Sms_code_time_is_up_error" -> buildAlert(title = getString(R.string.auth_main_user_blocked_many_attempts_title_new), message = getString(R.string.auth_main_sms_time_is_up), actionPositive = { onSmsTimeout() })
                    e.message == "sms_code_some_attempts_left_error" -> buildAlert(title = getString(R.string.auth_main_wrong_sms_code_title), message = getString(R.string.auth_main_wrong_sms_code_message), actionPositive = { onWrongSmsCode() })
                    // With no attempts left, analytics is told first. The retry-entry button then
                    // goes back through onSmsTimeout, the same as the timeout case.
                    e.message == "sms_code_no_attempts_left_error" -> {
                        analytics.onCardRegError(CardRegError.SMS_NO_ATTEMPTS_LEFT)
                        buildAlert(title = getString(R.string.auth_main_user_is_blocked_title_new), message = getString(R.string.auth_main_sms_enter_blocked_message), positiveButtonTitle = getString(R.string.auth_main_button_title_retry_entry), actionPositive = { onSmsTimeout() })
                    }
                    else -> buildServiceUnavailableAlert { onSmsTimeout() }
                }
                // Here the choice turns on the backend error code, not the message. A null code or
                // an unknown code falls to the card-registration fallback. Every action used at
                // this stage only clears the dialog URI.
                REGISTER -> when (e.args?.error?.code) {
                    "user_is_blocked", "user_channel_blocked" -> buildUserBlockedLongAlert(::getEntryAuthBlocked)
                    "service_unavailable", "user_authentication_required", "denied", "invalid_request" -> buildServiceUnavailableAlert(::getEntryBackendServiceIsNotAvailable)
                    "register_block", "register_error" -> buildErrorNotificationAlert(e, ::wrongPlace)
                    else -> buildServiceUnavailableAlert(::getEntryBackendServiceCardRegNotAvailable)
                }
                // The codes are matched exactly. For example, "invalid_credentials" gives the
                // login-failed alert, while "invalid_client" gives service unavailable.
                GET_AUTHENTICATOR -> when (e.args?.error?.code) {
                    "user_is_blocked" -> buildUserBlockedLongAlert(::getAuthenticatorAuthBlocked)
                    "service_unavailable", "invalid_client", "invalid_request" -> buildServiceUnavailableAlert(::getAuthenticatorBackendServiceIsNotAvailable)
                    "user_authentication_required" -> buildErrorNotificationAlert(e, ::getAuthenticatorUserBlocked)
                    "invalid_credentials" -> buildLoginFailedAlert(::getAuthenticatorFailedToLogin)
                    else -> buildServiceUnavailableAlert(::getAuthenticatorBackendServiceCardRegNotAvailable)
                }
                // Both authenticator stages go through one handler. That handler also reports the
                // error to analytics before it picks an alert.
                CREATE_AUTHENTICATOR, UPDATE_AUTHENTICATOR -> handleCreateAndUpdateAuthenticatorStageError(e, onRetry, onContinue)
                // Every branch at this stage except the denied group ends in onBlocked. They
                // differ in whether the session manager is also stopped.
                AUTHENTICATE_JWS -> when (e.args?.error?.code) {
                    "service_unavailable", "internal_server_error", "invalid_request" -> buildServiceUnavailableAlert {
                        dismissDialog(this@AuthExceptionMatcher)
                        onBlocked()
                    }
                    "user_is_blocked", "user_channel_blocked" -> buildUserBlockedLongAlert {
                        dismissAndNavigateBack(this@AuthExceptionMatcher)
                        onBlocked()
                    }
                    "denied", "verification_error", "invalid_credentials" ->
                        if (policy.isBankCardRegistrationEnabled()) {
                            buildUserBlockedUnlockAlert { onContinue() }
                        } else {
                            buildUserBlockedAlert { onRetry() }
                        }
                    "authenticator_is_blocked" -> buildBlockedMinutesAlert(e) {
                        dismissDialog(this@AuthExceptionMatcher)
                        onBlocked()
                    }
                    else -> {
                        buildServiceUnavailableAlert {
                            dismissDialog(this@AuthExceptionMatcher)
                            onBlocked()
                        }
                    }
                }
                // Hitting the attempts limit also stops the session manager, unlike the other
                // branches here, which only clear the dialog URI.
                VERIFY -> when (e.args?.error?.code) {
                    "attempts_limit_reached" -> buildBlockedMinutesAlert(e) {
                        dismissAndNavigateBack(this@AuthExceptionMatcher)
                        onBlocked()
                    }
                    "denied" ->
                        if (policy.isBankCardRegistrationEnabled()) {
                            buildUserBlockedUnlockAlert { onContinue() }
                        } else {
                            buildUserBlockedAlert { onRetry() }
                        }

                    "invalid_credentials" -> {
                        // The remaining attempts come from the first authenticator entry. A
                        // missing entry or count counts as 0. For example, 3 gives the plural
                        // "many attempts" alert, 1 gives a two-button alert, and 0 goes on to the
                        // policy-based blocked alerts below.
                        val attemptsLeft = e.args?.authenticator?.firstOrNull()?.attemptsRemaining ?: 0
                        when {
                            // The count is passed twice: once to choose the plural form and once
                            // as the format argument.
                            attemptsLeft > 1 -> buildAlert(
                                title = getString(R.string.auth_main_user_blocked_many_attempts_title_new),
                                message = resources.getQuantityString(R.plurals.auth_main_user_blocked_many_attempts_message_new, attemptsLeft, attemptsLeft),
                                actionPositive = { onBlocked() }
                            )

                            // This is the only alert with a negative button. Cancel calls
                            // onBlocked, and the positive button follows the card-registration
                            // policy.
                            attemptsLeft == 1 -> buildAlert(
                                title = getString(R.string.auth_main_user_blocked_one_attempt_title_new),
                                message = getString(R.string.auth_main_user_blocked_one_attempt_message_new),
                                positiveButtonTitle = getString(R.string.auth_main_button_title_create),
                                negativeButtonTitle = cancelButtonTitle,
                                actionPositive = {
                                    if (policy.isBankCardRegistrationEnabled()) onContinue() else onRetry()
                                },
                                actionNegative = { onBlocked() }
                            )
                            // This branch is reached only when attemptsLeft is 0 or less.
                            policy.isBankCardRegistrationEnabled() -> buildUserBlockedUnlockAlert { onContinue() }

                            else -> buildUserBlockedAlert { onRetry() }
                        }
                    }

                    "service_unavailable", "no_authenticator", "no_scheme", "invalid_request", "internal_server_error" -> buildServiceUnavailableAlert {
                        dismissDialog(this@AuthExceptionMatcher)
                        onBlocked()
                    }
                    else -> buildServiceUnavailableAlert {
                        dismissDialog(this@AuthExceptionMatcher)
                        onBlocked()
                    }
                }
                // The three token stages share one table of error codes. A null code falls to the
                // service-unavailable alert.
                TOKEN_JWS_EFS_TOKEN, TOKEN_JWS_REFRESH_TOKEN, TOKEN_JWS_BIOMETRIC_ENTRY -> when (e.args?.error?.code) {
                    "expired_token" -> {
                        // onExpired runs at once, while the alert is being built and before the
                        // user sees it. The button itself has an empty action.
                        onExpired()
                        buildAlert(title = getString(R.string.auth_main_biometrics_technical_issues_title_new), positiveButtonTitle = enterCodeButtonTitle, actionPositive = {}, message = getString(R.string.auth_main_please_retry_message))
                    }
                    "suspicious_transaction_deny", "suspicious_transaction_block_user" -> buildErrorNotificationAlert(e) { onContinue() }
                    "user_authentication_required", "verification_error", "denied" ->
                        if (policy.isBankCardRegistrationEnabled()) {
                            buildUserBlockedUnlockAlert { onContinue() }
                        } else {
                            buildUserBlockedAlert { onRetry() }
                        }
                    "user_is_blocked", "user_channel_blocked" -> buildUserBlockedLongAlert(::getTokenForJwsUserBlocked)
                    "service_unavailable", "internal_server_error", "invalid_client", "invalid_request" -> buildServiceUnavailableAlert(::tokenForJwsBackendServiceIsNotAvailable)
                    else -> buildServiceUnavailableAlert(::tokenForJwsBackendServiceIsNotAvailable)
                }
                // On the success stage, a coordinator failure gets its own text. Anything else
                // gets the service-unavailable alert. Both clear the dialog URI and then call
                // onBlocked.
                SUCCESS_STAGE -> when {
                    e.message == "Coordinator Unavailable" -> buildAlert(
                        title = getString(R.string.authorization_coordinator_error_title),
                        message = getString(R.string.authorization_coordinator_error_message),
                        actionPositive = {
                            dismissDialog(this@AuthExceptionMatcher)
                            onBlocked()
                        }
                    )
                    else -> buildServiceUnavailableAlert {
                        dismissDialog(this@AuthExceptionMatcher)
                        onBlocked()
                    }
                }
                // WEBVIEW_REDIRECT_TOKEN и оставшаяся стадия токена
                else -> when {
                    // Every branch of this fallback uses tokenStageError, so whatever the message
                    // or code, the action only clears the dialog URI.
                    e.message == "nonce_or_aud_dont_match" -> buildLoginFailedAlert(::tokenStageError)
                    // A null code does not match the set and falls to else. That branch produces
                    // the same alert.
                    e.args?.error?.code in setOf(
                        "invalid_grant",
                        "invalid_client",
                        "unsupported_grant_type",
                        "unauthorized_client",
                        "expired_token",
                        "invalid_request"
                    ) -> buildServiceUnavailableAlert(::tokenStageError)
                    else -> buildServiceUnavailableAlert(::tokenStageError)
                }
            }
        }
    }

    /**
     * This runs for both CREATE_AUTHENTICATOR and UPDATE_AUTHENTICATOR.
     */
    private fun handleCreateAndUpdateAuthenticatorStageError(
        e: AuthException,
        onRetry: () -> Unit,
        onContinue: () -> Unit
    ): DesignRichAlertData {
        // The error is reported to analytics before the code is checked, so it is reported for
        // every code, including unknown ones.
        analytics.onAuthError(e)
        return with(context) {
            when (e.args?.error?.code) {
                "user_authentication_required" -> {
                    // For "user_authentication_required", analytics also records
                    // onSuccessFinished, at build time, before the alert is shown.
                    analytics.onSuccessFinished()
                    if (policy.isBankCardRegistrationEnabled()) {
                        // With card registration on, the timeout alert has no message and
                        // continues the flow. With it off, it adds a message and a different
                        // button that calls onRetry.
                        buildAlert(
                            title = getString(R.string.auth_main_timeout_title),
                            positiveButtonTitle = getString(R.string.auth_main_timeout_button),
                            actionPositive = { onContinue() }
                        )
                    } else {
                        buildAlert(
                            title = getString(R.string.auth_main_timeout_title),
                            message = getString(R.string.auth_main_timeout_message),
                            positiveButtonTitle = getString(R.string.auth_main_button_title_sber_id),
                            actionPositive = { onRetry() }
                        )
                    }
                }
                "denied", "invalid_client", "invalid_request", "service_unavailable" ->
                    buildServiceUnavailableAlert(::createAndUpdateAuthenticatorBackendServiceIsNotAvailable)
                "suspicious_transaction_deny", "suspicious_transaction_block_user" ->
                    buildErrorNotificationAlert(e) { onContinue() }
                "operation_is_unavailable", "invalid_authenticator" -> buildAlert(
                    title = getString(R.string.auth_main_pin_creation_failed_title_new),
                    message = getString(R.string.auth_main_please_retry_message),
                    actionPositive = ::pinCreationFailed
                )
                "invalid_credentials" -> buildLoginFailedAlert(::authenticatorConfirmFailedToLogin)
                "user_is_blocked" -> buildUserBlockedLongAlert(::authenticatorConfirmBlocked)
                else -> buildServiceUnavailableAlert(::onServiceUnavailable)
            }
        }
    }

    // Оборачивает действия кнопок отправкой ответа в аналитику.
    private fun addAnalyticsAction(
        e: AuthException,
        alert: DesignRichAlertData
    ): DesignRichAlertData = alert.copy(
        actionPositive = {
            analytics.onDialogDismissed()
            alert.actionPositive?.invoke()
        },
        actionNegative = {
            analytics.onDialogDismissed()
            alert.actionNegative?.invoke()
        }
    )

    /**
     * The helpers take the matcher as an argument so they can reach its private dialog store and
     * session manager. They are marked JvmStatic so Java can call them statically. The member
     * functions below call them with this.
     */
    companion object {
        /**
         * Закрыть диалог.
         *
         * Переход назад не выполняется.
         */
        @JvmStatic
        fun dismissDialog(matcher: AuthExceptionMatcher) {
            // Closing the dialog here means clearing the URI held by the dialog store. The session
            // manager is left alone.
            matcher.dialogController.clearUri()
        }

        /**
         * Закрыть диалог и выйти на внешний экран.
         */
        @JvmStatic
        fun dismissAndNavigateBack(matcher: AuthExceptionMatcher) {
            // The URI is cleared before the session manager is stopped.
            matcher.dialogController.clearUri()
            matcher.authFlow.stop()
        }

        /**
         * Закрыть диалог и повторить попытку авторизации.
         *
         * Переход назад не выполняется
         */
        @JvmStatic
        fun dismissAndRetry(matcher: AuthExceptionMatcher) {
            // The same as dismissAndNavigateBack, except that the session manager is started again
            // instead of stopped.
            matcher.dialogController.clearUri()
            matcher.authFlow.start()
        }
    }

    /**
     * Instance shortcuts for the companion helpers, bound to this matcher.
     */
    fun dismissDialog() = dismissDialog(this)
    fun dismissAndNavigateBack() = dismissAndNavigateBack(this)
    fun dismissAndRetry() = dismissAndRetry(this)

    /**
     * Every alert built through here cannot be dismissed by back press or by touching outside, so
     * one of its buttons must be pressed to close it. The positive button is always added first
     * and always uses the given title, or the neutral title if none is given.
     */
    internal fun buildAlert(
        title: String? = null,
        message: String? = null,
        positiveButtonTitle: String = neutralButtonTitle,
        negativeButtonTitle: String? = null,
        actionPositive: () -> Unit,
        actionNegative: (() -> Unit)? = null
    ): DesignRichAlertData = DesignRichAlertData(
        title = title,
        message = message,
        buttonSet = mutableListOf<DesignRichAlertData.Buttons>().also { buttons ->
            buttons += DesignRichAlertData.Buttons.Positive(positiveButtonTitle)
            // A negative button is added only when a title is given. actionNegative is passed on
            // either way.
            if (negativeButtonTitle != null) {
                buttons += DesignRichAlertData.Buttons.Negative(negativeButtonTitle)
            }
        },
        actionPositive = actionPositive,
        actionNegative = actionNegative,
        isCancelable = false,
        isCancelableOnTouchOutside = false
    )

    /**
     * Used by AUTHENTICATE_JWS "authenticator_is_blocked" and VERIFY "attempts_limit_reached".
     */
    private fun buildBlockedMinutesAlert(
        e: AuthException,
        action: () -> Unit
    ): DesignRichAlertData {
        // 15 минут по умолчанию
        val blockedSeconds = e.args?.authenticator?.firstOrNull()?.blockingTime ?: 900
        // Whole minutes are truncated. For example, 900 seconds gives 15 and 90 seconds gives 1. A
        // value under 60 gives 0, and 0 is passed on as both the plural count and the format
        // argument.
        val minutes = blockedSeconds.toDuration(DurationUnit.SECONDS).inWholeMinutes.toInt()
        return buildAlert(
            title = context.resources.getQuantityString(R.plurals.auth_main_user_blocked_no_attempts_title_minutes_new, minutes, minutes),
            positiveButtonTitle = neutralButtonTitle,
            actionPositive = action
        )
    }

    /**
     * One shared login-failed layout: a fixed title, the "please retry" message, the neutral
     * button and the caller's action.
     */
    private fun buildLoginFailedAlert(
        action: () -> Unit
    ): DesignRichAlertData = buildAlert(
        title = context.getString(R.string.auth_main_login_failed_title_new),
        message = context.getString(R.string.auth_main_please_retry_message),
        positiveButtonTitle = neutralButtonTitle,
        actionPositive = action
    )

    /**
     * The plain blocked alert. Its positive button uses the auth_main_button_title_sber_id string,
     * and its action is whatever the caller passes.
     */
    private fun buildUserBlockedAlert(
        action: () -> Unit
    ): DesignRichAlertData = buildAlert(
        title = context.getString(R.string.auth_main_user_is_blocked_title_new),
        message = context.getString(R.string.auth_main_user_is_blocked_message_new),
        positiveButtonTitle = context.getString(R.string.auth_main_button_title_sber_id),
        actionPositive = action
    )

    /**
     * Same title as buildUserBlockedAlert, but with the redesigned message and an unblock button.
     * It is picked where card registration is enabled.
     */
    private fun buildUserBlockedUnlockAlert(
        action: () -> Unit
    ): DesignRichAlertData = buildAlert(
        title = context.getString(R.string.auth_main_user_is_blocked_title_new),
        message = context.getString(R.string.auth_main_user_is_blocked_message_redesigned),
        positiveButtonTitle = context.getString(R.string.auth_main_button_title_unblock),
        actionPositive = action
    )

    /**
     * The notification description is preferred to the error description. If both are null, the
     * alert has no message.
     */
    private fun buildErrorNotificationAlert(
        e: AuthException,
        action: () -> Unit
    ): DesignRichAlertData = buildAlert(
        title = context.getString(R.string.auth_main_login_failed_title),
        message = e.args?.notification?.description ?: e.args?.error?.description,
        positiveButtonTitle = neutralButtonTitle,
        actionPositive = action
    )

    /**
     * The most common fallback alert. The caller's action decides whether pressing its button also
     * clears the URI or calls back into the flow.
     */
    private fun buildServiceUnavailableAlert(
        action: () -> Unit
    ): DesignRichAlertData = buildAlert(
        title = context.getString(R.string.auth_main_service_not_available_title),
        message = context.getString(R.string.auth_main_service_not_available_message),
        positiveButtonTitle = neutralButtonTitle,
        actionPositive = action
    )

    /**
     * This alert is built directly instead of through buildAlert. It has a single positive button
     * and cannot be cancelled.
     */
    private fun buildUserBlockedLongAlert(
        action: () -> Unit
    ): DesignRichAlertData = DesignRichAlertData(
        title = context.getString(R.string.auth_main_user_is_blocked_title),
        message = context.getString(R.string.auth_main_user_is_blocked_message),
        buttonSet = mutableListOf<DesignRichAlertData.Buttons>(DesignRichAlertData.Buttons.Positive(neutralButtonTitle)),
        actionPositive = action,
        isCancelable = false,
        isCancelableOnTouchOutside = false
    )

    /**
     * Each of these private helpers only clears the dialog URI. They are used as method references
     * for positive buttons, so different error cases share one dismissal.
     */
    private fun onServiceUnavailable() = dismissDialog(this)
    private fun authenticatorConfirmBlocked() = dismissDialog(this)
    private fun authenticatorConfirmFailedToLogin() = dismissDialog(this)
    private fun createAndUpdateAuthenticatorBackendServiceIsNotAvailable() = dismissDialog(this)
    private fun getTokenForJwsUserBlocked() = dismissDialog(this)
    private fun tokenForJwsBackendServiceIsNotAvailable() = dismissDialog(this)
    private fun authCodeStageError() = dismissDialog(this)
    private fun tokenStageError() = dismissDialog(this)
    private fun getAuthenticatorUserBlocked() = dismissDialog(this)
    private fun getEntryAuthBlocked() = dismissDialog(this)
    private fun getEntryBackendServiceIsNotAvailable() = dismissDialog(this)
    private fun getEntryBackendServiceCardRegNotAvailable() = dismissDialog(this)
    private fun timeoutSessionExpired() = dismissDialog(this)
    private fun getAuthenticatorAuthBlocked() = dismissDialog(this)
    private fun getAuthenticatorFailedToLogin() = dismissDialog(this)
    private fun getAuthenticatorBackendServiceIsNotAvailable() = dismissDialog(this)
    private fun wrongPlace() = dismissDialog(this)
    private fun getAuthenticatorBackendServiceCardRegNotAvailable() = dismissDialog(this)
    private fun pinCreationFailed() = dismissDialog(this)
}
