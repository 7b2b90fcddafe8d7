/*
 * Pairs an SSO token string with a host string as one value.
 */
package app.auth.session

data class EfsSsoToken(
    val host: String,
    val ssoToken: String
)
