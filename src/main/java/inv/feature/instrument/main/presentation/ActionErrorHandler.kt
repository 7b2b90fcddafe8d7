/*
 * Coroutine exception handler for instrument action-state work that only logs each uncaught
 * exception through the root logger and changes no view model state.
 */
package inv.feature.instrument.main.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2

internal class ActionErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.root.errorWithThrowable(exception, "Ошибка при получении состояния действий инструмента")
    }
}
