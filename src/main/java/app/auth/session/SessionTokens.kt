/*
 * Holds an access token and a refresh token together as one value.
 */
package app.auth.session

data class SessionTokens(
    val accessToken: String,
    val refreshToken: String
)
