/*
 * Coroutine exception handler for the price updates. An uncaught throwable is emitted as a
 * LoadResult failure into the view model's tradeFlow and then logged by the root logger.
 */
package inv.feature.instrument.overview.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2
import app.result2.LoadResult
import helpers.StateUpdates as MiscHelpers

/**
 * Uses the handler key, so a context holds at most one such handler and adding this one replaces
 * another.
 */
class PriceUpdateErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: InstrumentDetailOverviewViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        val tradeFlow = viewModel.tradeFlow
        MiscHelpers.emitState(
            LoadResult.Failure(throwable),
            tradeFlow
        )
        Logger2.root.errorWithThrowable(throwable, "Ошибка при получения обновления цен")

    }
}
