package records

import app.sync.SuspendInitializer
import user.agreements.AccountsRepository

/**
 * Readies the user's portfolio records before the session is refreshed: the accounts repository
 * opens its positions socket, or reloads the positions after a failed load.
 */
class PortfolioRecordsInteractor(
    private val accountsRepository: AccountsRepository,
) : SuspendInitializer {

    override suspend fun ensureReady() {
        accountsRepository.refresh()
    }
}
