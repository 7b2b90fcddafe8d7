/*
 * Carries an initial token together with a nonce as one immutable value.
 */
package app.auth.session

data class CardRegAuthenticator(
    val initialToken: String,
    val nonce: String
)
