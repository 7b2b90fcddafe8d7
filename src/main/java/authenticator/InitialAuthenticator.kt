/*
 * Holds a public key string together with an ouid string.
 */
package authenticator

data class InitialAuthenticator constructor(
    val publicKey: String,
    val ouid: String,
)
