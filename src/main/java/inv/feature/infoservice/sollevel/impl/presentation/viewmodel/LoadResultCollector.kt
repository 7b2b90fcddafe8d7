/*
 * Feeds the products state of RegularSelectionCategoryDetailViewModel from the repository's
 * selection flow, using the survey state fetched during that load. Success data becomes a product
 * cell. A missing cell or an empty-selection error becomes a Failure in the same state. Any other
 * failure emits nothing and leaves the state as it was.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import apollo.json.helper.AppUtils
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelEmptyException
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import market.models.ProductMarketData
import helpers.StateUpdates as MiscHelpers
import survey.SurveyState

class LoadResultCollector(
    private val model: RegularSelectionCategoryDetailViewModel,
    private val surveyState: SurveyState
) : FlowCollector<Result<ProductMarketData>> {
    override suspend fun emit(value: Result<ProductMarketData>) {
        val productsState = model._productsState
        if (value.isSuccess) {
            val data = value.getOrThrow()
            val productCellVO = model.productCellMapper.toProductCell(
                data,
                surveyState,
            )

            // Typed as Any because it holds either the mapped cell or a Failure. A null cell from
            // the mapper is reported the same way as an empty-selection error.
            val result: Any = productCellVO
                ?: LoadResult.Failure(SolleVelEmptyException())
            AppUtils.emitToFlow(
                result,
                productsState
            )
        }
        val exception = value.exceptionOrNull()
        if (exception is SolleVelEmptyException) {
            MiscHelpers.emitState(LoadResult.Failure(exception), productsState)
        }
    }
}
