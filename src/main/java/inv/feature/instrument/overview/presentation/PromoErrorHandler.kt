/*
 * Coroutine exception handler for loading promo information. An uncaught throwable becomes a
 * LoadResult failure in the view model's listFlow and is then logged by the root logger with a
 * fixed message.
 */
package inv.feature.instrument.overview.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2
import app.result2.LoadResult
import helpers.StateUpdates as MiscHelpers

/**
 * Uses the handler key, so putting it into a coroutine context displaces any other exception
 * handler already there.
 */
class PromoErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: InstrumentDetailOverviewViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        val listFlow = viewModel.listFlow
        MiscHelpers.emitState(LoadResult.Failure(throwable), listFlow)
        Logger2.root.errorWithThrowable(throwable, "Ошибка при загрузке информации о промо акции")
    }
}
