/*
 * Restarts the view model's background jobs whenever the instrument detail changes. A null detail
 * cancels all three jobs and launches nothing. Otherwise the chart job is always relaunched for
 * daily statistics. The mini-DOM job is relaunched only for an instrument that is tradable, not
 * one of two excluded tickers, and has the feature flag on. The promotion job is relaunched only
 * when both promotion flags allow it.
 */
package inv.feature.instrument.overview.presentation

import androidx.lifecycle.viewModelScope
import app.instrument4.InstrumentDetail
import app.result2.LoadResult
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import kotlinx.coroutines.launch

suspend fun InstrumentDetailOverviewViewModel.handleInstrumentDetail(instrumentDetail: InstrumentDetail?) {
    if (instrumentDetail == null) {
        obbeBexJob?.cancel()
        chartJob?.cancel()
        nauforJob?.cancel()
    } else {
        val isBonds = instrumentDetail.instrumentType.family == InstrumentTypeFamily.BONDS
        val key = instrumentDetail.exchangeKey

        // Cancelling before relaunching keeps one chart subscription per job field.
        chartJob?.cancel()
        chartJob = viewModelScope.launch(bannerErrorHandler) {
            subscribeForDailyStatisticsUpdates(key, isBonds)
        }
        obbeBexJob?.cancel()
        val isTBC = instrumentDetail.instrumentId.ticker == "PSAU" || instrumentDetail.instrumentId.ticker == "PSBB"
        if (!isTBC && instrumentDetail.isActiveForTrade && featureFlags.isMiniDomEnabled()) {
            obbeBexJob = viewModelScope.launch(tradeErrorHandler) {
                updateMiniDomItemState(instrumentDetail)
            }
        } else {
            // The trade flow gets a loaded value whose content is itself a failure.
            tradeFlow.value = LoadResult(LoadResult.Failure(IllegalStateException()))
        }

        if (promotionFlags.isPromotionsEnabled() && promotionFlags.getInstrumentReviewGift()) {
            nauforJob?.cancel()
            nauforJob = viewModelScope.launch(listErrorHandler) {
                updatePromotionState(instrumentDetail)
            }
        }
    }
}
