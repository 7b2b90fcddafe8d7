/*
 * Runs SMS code confirmation. smsAuthenticate hides any alert and submits the code through the
 * credential saver. On success it runs the registration step. Any failure other than cancellation
 * is turned into an AuthException and passed to handleError, which asks the matcher for an alert
 * type and shows it. attemptsLeft starts from the screen's count and drives the wrong-code
 * messages.
 */
package inv.feature.auth.main.presentation.viewmodel

import app.alert2.RichAlertStateHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.crypto.CredentialSaver
import auth.crypto.CryptoStep
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import inv.feature.auth.main.presentation.navigation.SmsConfirmationScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.concurrent.CancellationException
import unnamed.CommonUtils2

internal class SmsConfirmationViewModel(
	internal val navigator: LoginNavigator,
	private val authUseCase: CredentialSaver,
	private val registrationUseCase: CryptoStep,
	private val exceptionMatcher: AuthExceptionMatcher,
	screen: SmsConfirmationScreen,
) : ViewModel() {

	private val alertController = RichAlertStateHolder()
	val alertFlow = alertController.state

	internal val codeFlow = MutableStateFlow<String?>(null)

	val sentCodeFlow = codeFlow

	/**
	 * Decremented once per "denied" error; e.g. starting at 3, denials leave 2 and 1
	 * (some-attempts message), then 0 (no-attempts message).
	 */
	private var attemptsLeft = screen.attemptsRemaining

	internal fun smsAuthenticate(ouid: String, nonce: String, code: String) {
		viewModelScope.launch {
			alertController.hideAlert()
			// Cancellation is rethrown, every other failure is collected into the result
			val result = try {
				authUseCase.save(code, ouid, nonce)
				Result.success(Unit)
			} catch (e: CancellationException) {
				throw e
			} catch (e: Throwable) {
				Result.failure(e)
			}
			result.onSuccess {
				doRegister()
			}.onFailure {
				// Only an AuthException with error code "denied" is rewritten; any other failure
				// passes through unchanged to the conversion below.
				val throwable = if (it is AuthException) {
					val error = it.args?.error?.code
					if (error == "denied") {
						// There is no lower bound, so later denials go below zero and still pick
						// the no-attempts message.
						attemptsLeft--
						if (attemptsLeft > 0) {
							AuthException(
								AuthStage.CARD_REG_AUTHENTICATE,
								"sms_code_some_attempts_left_error",
								null,
								null,
							)
						} else {
							AuthException(
								AuthStage.CARD_REG_AUTHENTICATE,
								"sms_code_no_attempts_left_error",
								null,
								null,
							)
						}
					} else {
						it
					}
				} else {
					it
				}
				handleError(CommonUtils2.toAuthException(throwable, AuthStage.CARD_REG_AUTHENTICATE))
			}
		}
	}


	/**
	 * On success the alert state is cleared and progress is switched off; failures are tagged with
	 * the REGISTER stage instead of the authenticate stage.
	 */
	private suspend fun doRegister() {
		val result = try {
			Result.success(registrationUseCase.run(true))
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			Result.failure(e)
		}
		result.onSuccess {
			alertController.clearState()
			navigator.sendEvent(AuthNavigationEvent.ProgressChanged(false))
		}
			.onFailure { handleError(CommonUtils2.toAuthException(it, AuthStage.REGISTER)) }
	}

	/**
	 * Anything that is not an AuthException is only logged at debug level and shows no alert.
	 */
	fun handleError(throwable: Throwable) {
		when (throwable) {
			is AuthException -> {
				// The wrong-code button replaces the alert with an Error state holding the
				// remaining attempt count as text.
				val alertType = exceptionMatcher.matchException(
					throwable,
					onSmsTimeout = { navigator.sendEvent(AuthNavigationEvent.BackPressed.INSTANCE) },
					onWrongSmsCode = {
						alertController.mutableState.value =
							RichAlertStateHolder.AlertState.Error(attemptsLeft.toString())
					},
				)
				alertController.show(alertType)
			}
			else -> Logger2.root.debugWithThrowable(throwable, "")
		}
	}
}
