/*
 * Coroutine exception handler for the account load, registered under the CoroutineExceptionHandler
 * key so that launch uses it. It logs the throwable and stores it as a failure in the view model's
 * accountsToChooseState.
 */
package inv.feature.bpi.impl.presentation.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2
import app.result2.LoadResult
import stateflow.setFailure
import logging.Logger

class LoadErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: BpiApplicationViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, t: Throwable) {
        Logger2.root.errorWithThrowable(t, "Failed to load bpi accounts")
        setFailure(LoadResult.Failure(t), model.accountsToChooseState)
    }
}
