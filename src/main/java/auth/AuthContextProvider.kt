package auth

/**
 * Gives the device fingerprint report that goes with each workflow request.
 */
interface AuthContextProvider {
    suspend fun getAuthContext(): AuthContext
}
