/*
 * Checks, on the IO dispatcher, whether the verification API reports the authenticator as verified
 * for the stored session. It reads two stored values, gets a fresh JWS report from the signer and
 * passes all three to isVerified, whose Boolean becomes the result.
 */
package inv.feature.auth.core.impl.domain.useCase

import app.coroutines.DispatcherProvider
import app.storage4.PreferenceStore
import auth.crypto.BiometricAvailability
import crypto.api.VerificationApi
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import kotlinx.coroutines.withContext
import signing.JwsSigner

internal class CheckAuthenticatorUseCaseImpl(
   private val dispatchers: DispatcherProvider,
   private val sessionStorage: PreferenceStore,
   private val authenticatorRepository: VerificationApi,
   private val signer: JwsSigner,
) : BiometricAvailability {

   override suspend fun isAvailable(): Boolean {
      return withContext(dispatchers.getIoDispatcher()) {
         // Both stored values must be present; a missing one throws AuthException tagged
         // GET_AUTHENTICATOR instead of returning false, so callers see a failure rather than a
         // negative answer.
         val initialAccessToken = sessionStorage.getLocale()
            ?: throw AuthException(
               stage = AuthStage.GET_AUTHENTICATOR,
               message = "No initialAccessToken. Cancel authentication."
            )
         val clientId = sessionStorage.getPushToken()
            ?: throw AuthException(
               stage = AuthStage.GET_AUTHENTICATOR,
               message = "No clientId. Cancel authentication."
            )
         // The signer is called only after both stored values are found, so a missing value never
         // triggers signing.
         val jwsToken = signer.getReport()
         authenticatorRepository.isVerified(
            initialAccessToken,
            clientId,
            jwsToken
         )
      }
   }
}
