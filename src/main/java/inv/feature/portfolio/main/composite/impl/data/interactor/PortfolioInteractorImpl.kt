/*
 * Answers PortfolioDataSource queries by reading the current data from the repository. The suspend
 * methods wait for the first emission of a repository flow, and the error-text lookup reads a
 * current value without suspending.
 */
package inv.feature.portfolio.main.composite.impl.data.interactor

import portfolio2.InitialErrorText
import app.portfolio.composite.PortfolioDataSource
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.GroupErrorsTextId
import kotlinx.coroutines.flow.first
import portfolio.composite.PortfolioCompositeRepository

class PortfolioInteractorImpl(
    val repository: PortfolioCompositeRepository
) : PortfolioDataSource {

    /**
     * The first matching period wins; the result is null when no period in the first emitted list
     * has this type.
     */
    override suspend fun resolveGroupText(type: String): String? {
        return repository.periodsFlow().first()
            .firstOrNull { it.type == type }
            ?.periodDisplayName
    }

    override suspend fun loadGroupErrors(): List<InitialErrorText> {
        return repository.groupErrorsFlow().first()
    }

    /**
     * Returns whatever map the repository holds at call time; later changes are not observed.
     */
    override fun getErrorTexts(): Map<GroupErrorsTextId, String> {
        return repository.errorTexts().value
    }
}
