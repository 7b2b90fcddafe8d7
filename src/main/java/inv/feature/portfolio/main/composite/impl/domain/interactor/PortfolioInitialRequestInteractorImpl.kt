/*
 * Builds the portfolio start settings for a selected tab from two aggregation settings and the
 * stored last-opened account, then passes them with the tab to the composite repository. All reads
 * and the update run on the IO dispatcher.
 */
package inv.feature.portfolio.main.composite.impl.domain.interactor

import app.portfolio.composite.PortfolioStateUpdater
import auth.storage.ValueStore
import app.coroutines.DispatcherProvider
import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioStartFromOption
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import portfolio2.PortfolioSettings
import portfolio.composite.PortfolioCompositeRepository
import portfoliosettings.PortfolioSettingsInteractor

internal class PortfolioInitialRequestInteractorImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val compositeRepository: PortfolioCompositeRepository,
    private val settingsInteractor: PortfolioSettingsInteractor,
    private val valueStore: ValueStore
) : PortfolioStateUpdater {

    override suspend fun setSelectedTab(tab: String) {
        withContext(dispatcherProvider.getIoDispatcher()) {
            // firstOrNull suspends until each flow gives its first value, so a settings flow that
            // never emits keeps this call waiting.
            val isAggregationEnabled = settingsInteractor.getShowingAggregationScreenSettings().firstOrNull()
            val isAggregationScreenEnabled = settingsInteractor.getShowingAggregationScreenFirstSettings().firstOrNull()
            val lastOpenedAccount = valueStore.readValue("LAST_OPENED_ACCOUNT_KEY")

            // If either settings read gives null, nothing is sent to the repository.
            if (isAggregationEnabled == null || isAggregationScreenEnabled == null) {
                return@withContext
            }

            val settings = PortfolioSettings(
                isAggregationScreenEnabled = isAggregationEnabled,
                startFromOption = if (isAggregationScreenEnabled && isAggregationEnabled) {
                    PortfolioStartFromOption.AGGREGATION
                } else {
                    PortfolioStartFromOption.LAST_ACCOUNT
                },
                lastAccountNumber = lastOpenedAccount
            )

            compositeRepository.updateComposite(tab, settings)
        }
    }
}
