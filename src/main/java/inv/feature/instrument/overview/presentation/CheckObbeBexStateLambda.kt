/*
 * Builds the margin-trading state for one instrument and publishes it in the view model's
 * obbeBexFlow. A disabled feature flag, or no agreement with margin trading available, ends in a
 * failure state. Otherwise the instrument's long and short trade flags, ticker, class code, type
 * and ISIN are packed into a MarginTradeUIState. An error while loading agreements, other than
 * cancellation, counts as having no agreements.
 */
package inv.feature.instrument.overview.presentation

import app.instrument4.InstrumentDetail
import inv.feature.instrument.overview.presentation.model.MarginTradeUIState
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import kotlin.coroutines.cancellation.CancellationException
import app.result2.LoadResult
import helpers.StateUpdates as MiscHelpers

// ── checkObbeBexState ─────────────────────────────────────────────────────

internal class CheckObbeBexStateLambda(
    val viewModel: InstrumentDetailOverviewViewModel,
    val `$tradeState`: InstrumentDetail
) {
    suspend operator fun invoke() {
        if (!viewModel.featureFlags.isObbeBexEnabled()) {
            val throwable = IllegalStateException()
            viewModel.obbeBexFlow.value = LoadResult(LoadResult.Failure(throwable))
            return
        }
        val list = try {
            viewModel.agreementRepository.loadAgreements(false, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // An empty list makes the any check below false, so a load error ends in the same
            // failure as having no eligible agreement.
            emptyList()
        }

        if (!list.any { lambda(it) }) {
            val obbeBexFlow = viewModel.obbeBexFlow
            MiscHelpers.emitState(
                LoadResult.Failure(IllegalStateException()),
                obbeBexFlow
            )
            return
        }

        val instrumentId = this.`$tradeState`.instrumentId
        val isObbeBexAvailable = this.`$tradeState`.forLongTrade
        val isShortTradeAvailable = this.`$tradeState`.forShortTrade

        val assetObbeBexState = MarginTradeUIState(
            isObbeBexAvailable,
            isShortTradeAvailable,
            instrumentId.ticker,
            instrumentId.classCode,
            this.`$tradeState`.instrumentType.type,
            this.`$tradeState`.isin
        )
        viewModel.obbeBexFlow.value = LoadResult(assetObbeBexState)
    }

    private companion object {
        /**
         * Predicate used by invoke: an agreement qualifies only when marginTradingAvailable is
         * true.
         */
        private fun lambda(risk: Agreement): Boolean {
            return risk.marginTradingAvailable
        }
    }
}
