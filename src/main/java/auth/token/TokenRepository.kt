package auth.token

/**
 * Gives the beta agreement's text, which the beta feature's TextLoader hands to its screen.
 */
interface TokenRepository {
    fun getToken(): String
}
