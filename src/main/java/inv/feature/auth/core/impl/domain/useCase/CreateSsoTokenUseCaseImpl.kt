/*
 * Requests a challenge from the secure API and returns its token and process-id pair, built from
 * the getUserId value, the stored client id and a JWS report from the signer, on the caller's
 * dispatcher.
 */
package inv.feature.auth.core.impl.domain.useCase

import app.auth.session.SsoTokenProcessIdPair
import app.storage4.PreferenceStore
import auth.crypto.StateProvider
import crypto.api.SecureApi
import signing.JwsSigner

internal class CreateSsoTokenUseCaseImpl(
   private val repository: SecureApi,
   private val sessionStorage: PreferenceStore,
   private val signer: JwsSigner,
) : StateProvider {

   override suspend fun getState(): SsoTokenProcessIdPair {
      val accessToken = sessionStorage.getUserId()
      val clientId = sessionStorage.getPushToken()
      // A null client id fails with IllegalArgumentException before the signer is called, while
      // the getUserId value is passed on without a null check.
      requireNotNull(clientId) { "Регистрация не пройдена, clientId = null" }
      val authContext = signer.getReport()
      return repository.requestChallenge(accessToken, clientId, authContext)
   }
}
