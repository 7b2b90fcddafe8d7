/*
 * Streams daily statistics into the banner state, hiding the banner when the feature flag is off
 * and turning any non-cancellation error into a logged failure result.
 */
package inv.feature.instrument.overview.presentation

import app.instrument.ui.ChartState
import app.result2.LoadResult
import instrumentref.InstrumentRef
import java.util.concurrent.CancellationException
import logging.Logger2
import logging.Logger

internal suspend fun InstrumentDetailOverviewViewModel.subscribeForDailyStatisticsUpdates(
  instrument: InstrumentRef,
  exchangeRef: Boolean,
) {
  if (!featureFlags.isDailyStatisticsEnabled()) {
    bannerFlow.emit(LoadResult(ChartState.Hidden))
    return
  }

  try {
    bondRepository.watchItemFlow(instrument, exchangeRef)
      .collect(DailyStatisticsBannerCollector(this))
  } catch (e: CancellationException) {
    // Rethrown so that cancelling the collecting coroutine is not reported as a banner failure.
    throw e
  } catch (e: Throwable) {
    runCatching {
      Logger2.root.error(e.message, e)
      bannerFlow.emit(LoadResult(LoadResult.Failure(e)))
    }
  }
}
