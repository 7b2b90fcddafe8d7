/*
 * Coroutine exception handler for the service banner data. An uncaught throwable is emitted as a
 * LoadResult failure into the view model's headerFlow and is then logged by the root logger.
 */
package inv.feature.instrument.overview.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2
import app.result2.LoadResult
import helpers.StateUpdates as MiscHelpers

/**
 * Uses the handler key, so a coroutine context holds only one handler and adding this one replaces
 * the earlier handler.
 */
class ServiceBannerErrorHandler(
    key: CoroutineExceptionHandler.Key,
    val viewModel: InstrumentDetailOverviewViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        val headerFlow = viewModel.headerFlow
        MiscHelpers.emitState(LoadResult.Failure(throwable), headerFlow)
        Logger2.root.errorWithThrowable(throwable, "Ошибка при загрузке данных сервисного баннера")

    }
}
