/*
 * Coroutine exception handler for instrument detail loading. It first moves the view model's
 * detail state to a failure, so the screen and the analytics section lookups see no loaded
 * details. It then logs the exception.
 */
package inv.feature.instrument.main.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.result2.LoadResult
import logging.Logger2
import stateflow.setFailure

internal class DetailsErrorHandler(
    private val viewModel: InstrumentDetailMainViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception passes through mapLoadingException before it is stored, so the detail
        // state holds the mapped error, not the raw throwable.
        setFailure(
            LoadResult.Failure(InstrumentDetailMainViewModel.mapLoadingException(exception)),
            viewModel.detailStateMutable,
        )
        Logger2.root.errorWithThrowable(exception, "Ошибка при загрузке деталей инструмента")
    }
}
