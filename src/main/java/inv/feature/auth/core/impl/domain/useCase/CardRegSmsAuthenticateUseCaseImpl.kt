/*
 * Checks a card-registration profile, fetched with a card number and access code, against the
 * caller's nonce, and stores its initialToken via setUserId only on a match.
 */
package inv.feature.auth.core.impl.domain.useCase

import crypto.api.SecureApi
import auth.crypto.CredentialSaver
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import app.storage4.PreferenceStore

class CardRegSmsAuthenticateUseCaseImpl(
    private val remote: SecureApi,
    private val storage: PreferenceStore
) : CredentialSaver {

    override suspend fun save(
        cardNumber: String,
        accessCode: String,
        nonce: String
    ) {
        val cardRegAuthenticator = remote.fetchProfile(
            cardNumber,
            accessCode
        )
        val cardRegNonce = cardRegAuthenticator.nonce
        // Exact, case-sensitive string comparison; on a mismatch it throws before storing, so no
        // earlier stored id is replaced.
        if (cardRegNonce != nonce) {
            throw AuthException(
                AuthStage.CARD_REG_AUTHENTICATE,
                "nonce_or_aud_dont_match",
                null,
                null
            )
        }
        storage.setUserId(cardRegAuthenticator.initialToken)
    }
}
