/*
 * Coroutine exception handler for an asset's trading time data. An uncaught throwable becomes a
 * LoadResult failure in the view model's nameFlow and is then logged by the root logger.
 */
package inv.feature.instrument.overview.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2
import app.result2.LoadResult
import helpers.StateUpdates as MiscHelpers

/**
 * Uses the handler key, so adding it to a context replaces any other exception handler that
 * context already holds.
 */
class TradingTimeErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: InstrumentDetailOverviewViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        val stateFlow = viewModel.nameFlow
        MiscHelpers.emitState(LoadResult.Failure(throwable), stateFlow)
        Logger2.root.errorWithThrowable(throwable, "Ошибка при загрузке данных по времени торгов актива")
    }
}
