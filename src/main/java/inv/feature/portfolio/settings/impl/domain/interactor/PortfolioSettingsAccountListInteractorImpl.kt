/*
 * Passes account loading and participation submission through to two repositories, moving each
 * call onto the IO dispatcher so callers may invoke it from any context. It also exposes the
 * agreement repository's error flow unchanged as its result flow.
 */
package inv.feature.portfolio.settings.impl.domain.interactor

import app.account.Account2
import portfolio.settings.SettingsItemsSource as Account2Repository
import app.coroutines.DispatcherProvider
import app.portfolio.agreement2.AgreementRepository
import corp.repository.MelteNorRepository
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

internal class PortfolioSettingsAccountListInteractorImpl(
    private val accountsRepository: Account2Repository,
    private val dispatchers: DispatcherProvider,
    private val agreementRepository: AgreementRepository,
) : MelteNorRepository {

    /**
     * Fetched once at construction, so resultFlow hands back this same flow instance every time.
     */
    private val errorFlow: SharedFlow<Result<String>> = agreementRepository.getErrorFlow()

    override suspend fun loadHistory(): List<Account2> {
        return withContext(dispatchers.getIoDispatcher()) {
            accountsRepository.fetchItems()
        }
    }

    /**
     * Exceptions from submitChoice are not caught here and reach the caller.
     */
    override suspend fun submitParticipation(id: String, name: String) {
        withContext(dispatchers.getIoDispatcher()) {
            agreementRepository.submitChoice(id, name)
        }
    }

    override fun resultFlow(): SharedFlow<Result<String>> = errorFlow
}
