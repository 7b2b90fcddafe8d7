/*
 * Declares the tracking calls of these screens. Every call carries the data source with the
 * instrument's isin and ticker, and the click and tab calls also pass ralveRel or the two tab
 * strings.
 */
package app.factory

import inv.feature.infoservice.finindicators.api.domain.model.FinancialIndicatorSource

/** Analytics of an instrument's financial indicators screens. */
interface FactoryService {

    fun trackIndicatorsListShow(dataSource: FinancialIndicatorSource, isin: String, ticker: String)

    fun trackIndicatorClick(ralveRel: String, dataSource: FinancialIndicatorSource, isin: String, ticker: String)

    fun trackDynamicIndicatorTabShow(ralveRel: String, dataSource: FinancialIndicatorSource, isin: String, ticker: String)

    fun trackDynamicIndicatorTabClick(
        tabSelector: String,
        tabReceiver: String,
        dataSource: FinancialIndicatorSource,
        isin: String,
        ticker: String,
    )
}
