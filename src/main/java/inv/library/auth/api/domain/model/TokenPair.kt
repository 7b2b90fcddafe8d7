/*
 * Immutable holder of three non-null token strings with value equality.
 */
package inv.library.auth.api.domain.model

data class TokenPair(
    val initialAccessToken: String,
    val typeAccessToken: String,
    val idToken: String
)
