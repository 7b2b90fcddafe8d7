/*
 * Drives card registration: it checks a typed card number and, on submit, fetches a public key and
 * loads credentials for the card with it. startRegister runs the two suspend steps in order inside
 * viewModelScope, each wrapping its call in a Result that rethrows cancellation. Failures go
 * through handleError, which shows an alert for auth exceptions and logs anything else. Validation
 * results go out as SessionState2 values on events, navigation through navigator, and alerts
 * through alertState.
 */
package inv.feature.auth.main.presentation.viewmodel

import app.alert2.RichAlertStateHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.callbacks.AuthListener
import auth.crypto.CredentialLoader
import auth.crypto.CredentialSource
import formatting.normalizeDigits
import app.auth.session.PublicKey
import inv.feature.auth.analytics.api.CardRegError
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger2
import unnamed.CommonUtils2
import app.state6.SessionState2

internal class EnterCardViewModel(
    internal val navigator: LoginNavigator,
    private val credentialSource: CredentialSource,
    private val credentialLoader: CredentialLoader,
    private val authExceptionMatcher: AuthExceptionMatcher,
    private val authListener: AuthListener
) : ViewModel() {

    /**
     * This flow has no replay, so a state emitted while nothing collects events is dropped.
     */
    private val mutableEvents = MutableSharedFlow<SessionState2>()
    val events = mutableEvents.asSharedFlow()

    private val alertHolder = RichAlertStateHolder()
    val alertState = alertHolder.state

    fun startRegister(cardNumber: String) {
        viewModelScope.launch {
            // Clears any alert left from a previous attempt before the new one starts.
            alertHolder.hideAlert()
            val keyResult = getPublicKey()
            // Identification runs only once a key was obtained; a key failure is reported with the
            // public-key stage instead.
            if (keyResult.isSuccess) performCardRegIdentification(
                cardNumber = cardNumber,
                publicKey = keyResult.getOrThrow()
            )
            keyResult.onFailure {
                handleError(CommonUtils2.toAuthException(it, AuthStage.CARD_REG_PUBLIC_KEY))
            }
        }
    }

    private suspend fun getPublicKey(): Result<PublicKey> {
        return try {
            Result.success(credentialSource.get())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun performCardRegIdentification(cardNumber: String, publicKey: PublicKey) {
        val result = try {
            Result.success(credentialLoader.load(cardNumber, publicKey))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        result.onSuccess {
            alertHolder.clearState()
            navigator.sendEvent(
                AuthNavigationEvent.SuccessReceived(
                    it
                )
            )
        }
        result.onFailure {
            // The identification stage tag tells these errors apart from key failures.
            handleError(CommonUtils2.toAuthException(it, AuthStage.CARD_REG_IDENTIFICATION))
        }
    }

    private fun handleError(e: Throwable) {
        // Only an AuthException gets an alert, whose continue action sends ShowMessage(0); other
        // throwables are only logged.
        if (e is AuthException) {
            alertHolder.show(
                authExceptionMatcher.matchException(
                    e = e,
                    onContinue = {
                        navigator.sendEvent(
                            AuthNavigationEvent.ShowMessage(0)
                        )
                    }
                )
            )
        } else Logger2.root.errorThrowable(e)
    }

    fun validateCardNumber(cardNumber: String) {
        viewModelScope.launch {
            val resultState = when {
                // Length is checked on the raw string, before normalizeDigits. Up to 14 characters
                // is reported as empty or short and yields Idle.
                cardNumber.length <= 14 -> {
                    when {
                        cardNumber.isNotEmpty() -> authListener.onCardRegError(CardRegError.SHORT_NUMBER_ERROR)
                        else -> authListener.onCardRegError(CardRegError.EMPTY_CARD_ERROR)
                    }
                    SessionState2.Idle.INSTANCE
                }

                else -> when (!(cardNumber.isNotEmpty() && cardNumber.normalizeDigits().isLuhnValid)) {
                    true -> {
                        authListener.onCardRegError(CardRegError.LUNA_ALGORITHM_ERROR)
                        SessionState2.Active.INSTANCE
                    }

                    else -> SessionState2.Failed(
                        cardNumber
                    )
                }
            }
            mutableEvents.emit(resultState)
        }
    }

    // Luhn checksum: digits taken from the right, every second one doubled
    private val String.isLuhnValid: Boolean
        get() {
            // For "18", the reversal gives 8 then 1, index 1 doubles 1 to 2, and the sum 10 is
            // valid. Doubling a digit of 5 or more exceeds 9, so 9 is subtracted: 7 gives 5.
            return reversed().map { Character.getNumericValue(it) }.mapIndexed { index, d ->
                if (index % 2 != 0) {
                    when {
                        d < 5 -> d * 2
                        else -> d * 2 - 9
                    }
                } else {
                    d
                }
            }.sum() % 10 == 0
        }
}
