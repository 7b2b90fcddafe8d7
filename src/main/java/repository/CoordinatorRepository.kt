package repository

import coordinator.model.CoordinatorResult

/**
 * Loads the client coordinator's start-up info for a token and the app's version name.
 */
interface CoordinatorRepository {
    suspend fun loadCoordinatorInfo(token: String, appVersionName: String): CoordinatorResult
}
