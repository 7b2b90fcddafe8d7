/*
 * Coroutine exception handler for checking or toggling favorites. It puts the raw exception into
 * the view model's favorite state as a failure and logs it. The screen-show analytics then reports
 * favorite as null.
 */
package inv.feature.instrument.main.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.result2.LoadResult
import logging.Logger2
import stateflow.setFailure

internal class FavoriteErrorHandler(
    private val viewModel: InstrumentDetailMainViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Unlike detail loading, the exception is stored without mapping.
        setFailure(LoadResult.Failure(exception), viewModel.favoriteStateMutable)
        Logger2.root.errorWithThrowable(exception, "Ошибка при проверке/изменении избранности инструмента")
    }
}
