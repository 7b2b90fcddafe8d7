/*
 * Groups an ouid, a nonce, an attempts-remaining count and an SMS lifetime.
 */
package app.auth.session

data class CardRegIdentificator(
    val ouid: String,
    val attemptsRemaining: Int,
    val smsLifetime: Int,
    val nonce: String
)
