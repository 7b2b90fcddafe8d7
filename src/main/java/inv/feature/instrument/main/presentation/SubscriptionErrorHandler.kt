/*
 * Coroutine exception handler for subscription checks. It stores the raw exception as a failure in
 * the view model's subscription state and logs it. The screen-show analytics then reports
 * subscriptions as null.
 */
package inv.feature.instrument.main.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.result2.LoadResult
import logging.Logger2
import stateflow.setFailure

internal class SubscriptionErrorHandler(
    private val viewModel: InstrumentDetailMainViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The failure replaces any earlier loaded value, so later reads cannot see a stale result.
        setFailure(LoadResult.Failure(exception), viewModel.hasSubscriptionsMutable)
        Logger2.root.errorWithThrowable(exception, "Ошибка при проверке подписок инструмента")
    }
}
