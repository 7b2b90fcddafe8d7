/*
 * Pairs an SSO token with a process id that may be null.
 */
package app.auth.session

data class SsoTokenProcessIdPair(
    val ssoToken: String,
    val processId: String?
)
