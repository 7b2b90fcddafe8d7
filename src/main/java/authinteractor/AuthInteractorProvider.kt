package authinteractor

/**
 * Fetches the anti-fraud report text (BiZoneInteractorImpl) that the PIN login sends along.
 */
interface AuthInteractorProvider {

    suspend fun getReport(): String
}
