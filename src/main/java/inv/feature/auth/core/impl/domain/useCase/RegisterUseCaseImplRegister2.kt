/*
 * Ensures an authorization key exists, encrypts the report and stored device id with the key
 * pair's RSA public key, stores the result with setLocale and returns it.
 */
package inv.feature.auth.core.impl.domain.useCase

import app.keystore.AuthorizationKeyGenerator
import java.security.interfaces.RSAPublicKey

internal class RegisterUseCaseImplRegister2(
   private val initializeKeyStore: Boolean,
   private val useCase: RegisterAuthUseCaseImpl
) {

   suspend operator fun invoke(): String {
      // The key is created only when initializeKeyStore is false, and this runs before the public
      // key is read.
      if (!initializeKeyStore) AuthorizationKeyGenerator.createAuthorizationKey()
      // The cast throws ClassCastException if the public key is not RSA.
      val key = useCase.keyPairProvider.keyPair.public as RSAPublicKey

      val encrypted = useCase.tokenRepository.encryptPayload(
         useCase.biZoneService.getReport(),
         useCase.preferences.getDeviceId(),
         key
      )
      useCase.tokenStore.setLocale(encrypted)
      return encrypted
   }
}
