/*
 * Coroutine exception handler for loading the instrument details. An uncaught throwable becomes a
 * LoadResult failure in the view model's statusFlow and is then logged by the root logger.
 */
package inv.feature.instrument.overview.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2
import app.result2.LoadResult
import helpers.StateUpdates as MiscHelpers

class InstrumentDetailsErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: InstrumentDetailOverviewViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        val stateFlow = viewModel.statusFlow
        // The failure holds the original throwable, so the cause stays available to readers of
        // statusFlow.
        MiscHelpers.emitState(LoadResult.Failure(throwable), stateFlow)
        Logger2.root.errorWithThrowable(throwable, "Ошибка при загрузке деталей об инструменте")
    }
}
