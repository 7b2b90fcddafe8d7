/*
 * Keeps the trade state in step with the mini DOM snapshots for a stock's exchange key, publishing
 * the converted mini DOM while trading is available and a failure otherwise.
 */
package inv.feature.instrument.overview.presentation

import app.instrument4.InstrumentDetail
import app.result2.LoadResult
import overviewui.MiniDom
import flows.emitState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun InstrumentDetailOverviewViewModel.updateMiniDomItemState(
  stock: InstrumentDetail,
) {
  bondRepository.watchResultFlow(stock.exchangeKey)
    .collectLatest { result ->
      val miniDomSnapshot = result.getOrNull()
      if (miniDomSnapshot?.tradingStatus == "TRADING_AVAILABLE") {
        val miniDom = navigator.convert(stock to miniDomSnapshot)
        tradeFlow.value = LoadResult(miniDom)
      } else {
        // A null snapshot from a failed result also takes this branch.
        emitState(LoadResult.Failure(IllegalStateException()), tradeFlow)
      }
    }
}
