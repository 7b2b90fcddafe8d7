/*
 * Implements SolleVelObserver by pure delegation and holds no state of its own: market data
 * streams straight from the market indicators repository, and category detail comes from the
 * selection repository.
 */
package inv.feature.infoservice.sollevel.impl.domain

import sollevel.SolleVelObserver
import sollevel.SolleVelRepository
import kotlinx.coroutines.flow.Flow
import app.retry.MarketIndicatorsRepository
import market.models.ProductMarketData
import app.selection.AnalyticCategoryDetail
import app.selection.SelectionInstrument

class RegularSelectionCategoryDetailInteractorImpl(
    private val repository: SolleVelRepository,
    private val detailSource: MarketIndicatorsRepository,
) : SolleVelObserver {

    override fun observeSelection(
        ticker: String,
        classCode: String
    ): Flow<Result<ProductMarketData?>> = detailSource.getMarketData(
        ticker = ticker,
        classCode = classCode
    )

    /**
     * Wraps the ticker and class code in a SelectionInstrument and returns whatever Result
     * saveSelection gives, failures included.
     */
    override suspend fun fetchResult(
        selectionId: String,
        ticker: String,
        classCode: String,
    ): Result<AnalyticCategoryDetail> =
        repository.saveSelection(
            selectionId,
            SelectionInstrument(
                ticker = ticker,
                classCode = classCode
            )
        )
}
