/*
 * Coroutine exception handler for the day statistics price updates. An uncaught throwable is
 * emitted as a LoadResult failure into the view model's bannerFlow and then logged by the root
 * logger with a fixed message.
 */
package inv.feature.instrument.overview.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2
import app.result2.LoadResult
import helpers.StateUpdates as MiscHelpers

/**
 * Registered under the handler key, so adding it to a context replaces any other exception handler
 * there.
 */
class DailyStatsPriceErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: InstrumentDetailOverviewViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        val bannerFlow = viewModel.bannerFlow
        MiscHelpers.emitState(LoadResult.Failure(throwable), bannerFlow)
        Logger2.root.errorWithThrowable(
            throwable,
            "Ошибка при получения обновления цен для блока статистика дня"
        )
    }
}
