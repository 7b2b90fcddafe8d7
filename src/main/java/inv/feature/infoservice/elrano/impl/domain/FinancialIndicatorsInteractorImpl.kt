/*
 * Supplies the financial indicators for one instrument and arranges them for display.
 * getFinancialIndicator turns a repository id into the fetcher's lookup keys, and groupIndicators
 * then orders the fetched indicators into sections.
 */
package inv.feature.infoservice.elrano.impl.domain

import ralverel.analytics.IndicatorFetcher
import app.feature.indicators.IndicatorsFeature as FeatureFlag
import app.analytics11.InstrumentRepository
import interactor.FactoryViewModel
import model.FinancialIndicator
import ralverel.data.Indicator
import ralverel.data.SectionData

class FinancialIndicatorsInteractorImpl(
    private val dataSource: IndicatorFetcher,
    private val repository: InstrumentRepository,
    private val cache: FeatureFlag,
) : FactoryViewModel {

    /**
     * Only sections listed in screenSections are kept, matched by their section key, and a section
     * with no indicators gets no entry. Indicators are sorted by priorityInSection and sections by
     * displayPriority, and toMap keeps that order.
     */
    override fun groupIndicators(financialIndicator: FinancialIndicator): Map<SectionData, List<Indicator>> {
        val screenKeys = financialIndicator.screenSections.map { it.section }

        return financialIndicator.indicators
            .groupBy { it.section }
            .filterKeys { it.section in screenKeys }
            .mapValues { (_, listIndicators) ->
                listIndicators.sortedBy(Indicator::priorityInSection)
            }
            .toList()
            .sortedWith(compareBy({ it.first.displayPriority }))
            .toMap()
    }

    override suspend fun getFinancialIndicator(id: String): FinancialIndicator {
        val detail = repository.findById(id)
        return dataSource.fetchFinancialIndicator(
            detail.instrumentId.ticker,
            detail.instrumentId.classCode,
            detail.exchange,
            detail.isin
        )
    }
}
