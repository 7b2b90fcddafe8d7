/*
 * Catches uncaught failures in coroutines that carry this handler, such as loadInitialData, and in
 * a new coroutine in the view model's scope logs the throwable, then forwards it to the connection
 * error handler's handleLoadError.
 */
package inv.feature.portfolio.main.composite.impl.presentation

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger2

internal class ViewModelExceptionHandler(
    private val viewModel: PortfolioCompositePrimaryViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.viewModelScope.launch {
            Logger2.root.errorThrowable(exception)
            viewModel.connectionErrorHandler.handleLoadError(exception, 1, null)
        }
    }
}
