/*
 * Turns each authentication and registration callback into exactly one analytics event on the
 * injected tracker, keeping no state between calls. Most callbacks send a fixed name with no
 * parameters, either through trackEvent or through logEvent with null. The error callbacks instead
 * build a parameter map: a blacklisted flag taken from the exception message, a code from
 * ErrorCodeMapper, the error object's own field, or a map from the ErrorParamsBuilder. Several
 * event names are sent from two different callbacks, so the event name alone does not tell those
 * sources apart.
 */
package auth.analytics

import app.auth.error.ErrorCodeMapper
import app.auth.error.ErrorParamsBuilder
import auth.callbacks.AuthListener
import inv.feature.auth.analytics.api.CardRegError
import inv.feature.auth.analytics.api.EmptyTokenError
import inv.feature.auth.error.exception.AuthException
import inv.library.analytics.api.domain.logEvent
import tracking.AnalyticsTracker

class AuthAnalytics(
    private val analytics: AnalyticsTracker,
    private val errorMapper: ErrorParamsBuilder,
) : AuthListener {

    override fun onLoadingStarted() {
        // Shares the "Registration CardNumber Show" name with onStop, which sends it through
        // logEvent instead.
        analytics.trackEvent("Registration CardNumber Show")
    }

    override fun onLoadingFinished() {
        analytics.logEvent("Authentication ForgotPIN Click", null)
    }

    override fun onCancelled() {
        analytics.logEvent("Authentication ChromeCustomTabs Show", null)
    }

    override fun onAuthError(e: AuthException) {
        // Exact match on the message; a null or any other message falls to "other".
        val isBlacklisted = e.message == "authenticator_is_blacklisted"
        // Example: message "authenticator_is_blacklisted" sends ErrorCode "22"; message "timeout"
        // sends ErrorCode "other".
        val eventParams = mapOf(
            "ErrorCode" to if (isBlacklisted) "22" else "other"
        )
        analytics.logEvent("Registration PINCreateError Show", eventParams)
    }

    override fun onUnknownError(e: Throwable) {
        // The text id is fixed at 0 here, whereas onRetryAfter forwards the caller's value to the
        // same builder.
        val eventParams = errorMapper.buildErrorParams(e, 0)
        analytics.logEvent("Authentication RTError Show", eventParams)
    }

    override fun onRetry() {
        // Shares its event name with onCreate, which uses logEvent.
        analytics.trackEvent("PreLogin AuthenticationNoClient Show")
    }

    override fun onBackPressed() {
        analytics.logEvent("Authentication Login Success", null)
    }

    override fun onSessionError(e: AuthException) {
        // The mapper is called with its flag set to true, and the resulting code goes under the
        // key "error".
        val errorCode = ErrorCodeMapper.toErrorCode(e, true)
        val params = mapOf(
            "error" to errorCode
        )
        analytics.logEvent("Authentication Error Show", params)
    }

    override fun onCodeSent() {
        analytics.logEvent("Registration PINCreate Success", null)
    }

    override fun onCodeAccepted() {
        analytics.logEvent("Registration Otp Back Click", null)
    }

    override fun onPhoneEntered() {
        analytics.logEvent("Registration Success", null)
    }

    override fun onPinCreated() {
        // Same event name as onSessionError but with no parameters, sent through trackEvent.
        analytics.trackEvent("Authentication Error Show")
    }

    override fun onCardRegError(e: CardRegError) {
        // Passes the error field through unchanged under "error".
        val params = mapOf(
            "error" to e.error
        )
        analytics.logEvent("Registration CardError Show", params)
    }

    override fun onCardAdded() {
        analytics.logEvent("Authentication PINBiometry Click", null)
    }

    override fun onCardSkipped() {
        analytics.logEvent("Registration Otp Show", null)
    }

    override fun onPasswordEntered() {
        analytics.logEvent("PreLogin AuthenticationNoClient CardRegistration Click", null)
    }

    override fun onPasswordCreated() {
        analytics.logEvent("Authentication PINLogin Logout Click", null)
    }

    override fun onEmptyTokenError(e: EmptyTokenError) {
        // The error is converted with toString, so the parameter value is text.
        val params = mapOf(
            "error" to e.error.toString()
        )
        analytics.logEvent("AuthorizationError", params)
    }

    override fun onSuccessFinished() {
        analytics.logEvent("Registration PINCreateTimeOut Show", null)
    }

    override fun onStepBack() {
        analytics.logEvent("PreLogin RootAlert Show", null)
    }

    override fun onHelpClicked() {
        analytics.logEvent("Registration Otp Prompt Click", null)
    }

    override fun onRetryAfter(e: Throwable, textId: Long) {
        // Unlike onUnknownError, the caller's textId is handed to the builder along with the
        // throwable.
        val params = errorMapper.buildErrorParams(e, textId)
        analytics.logEvent("Authentication PINBiometryError Show", params)
    }

    override fun onClose() {
        analytics.logEvent("Authentication PINCreateHelp NewCode Click", null)
    }

    override fun onFinish() {
        // Shares its event name with onTimeout, which uses logEvent.
        analytics.trackEvent("Registration PINCreate Show")
    }

    override fun onNext() {
        analytics.logEvent("Fingerprint Success Login", null)
    }

    override fun onPause() {
        // Shares its event name with onKeyboardHidden, which uses logEvent.
        analytics.trackEvent("Authentication PINLogin Show")
    }

    override fun onDialogShown() {
        analytics.logEvent("PIN Success Login", null)
    }

    override fun onDialogDismissed() {
        analytics.logEvent("Registration CardNumber Back Click", null)
    }

    override fun onKeyboardShown() {
        analytics.logEvent("PreLogin AuthenticationNoClient SberID Click", null)
    }

    override fun onKeyboardHidden() {
        analytics.logEvent("Authentication PINLogin Show", null)
    }

    override fun onTimeout() {
        analytics.logEvent("Registration PINCreate Show", null)
    }

    override fun onResume() {
        analytics.logEvent("Registration CardNumber Next Click", null)
    }

    override fun onStart() {
        // Shares its event name with onCardSkipped, which uses logEvent.
        analytics.trackEvent("Registration Otp Show")
    }

    override fun onStop() {
        analytics.logEvent("Registration CardNumber Show", null)
    }

    override fun onCreate() {
        analytics.logEvent("PreLogin AuthenticationNoClient Show", null)
    }

    override fun onDestroy() {
        analytics.logEvent("Authentication PINCreateHelp Back", null)
    }
}
