/*
 * Base view model that runs a suspend block in a coroutine, posts the result to a LiveData and
 * keeps the latest error in errorEvent. errorListener is invoked only when the kind of error
 * changes. Each launch clears errorEvent before the block runs. A failure skips postValue and goes
 * to the ErrorHandler placed in the coroutine context.
 */
package inv.feature.infoservice.common.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import app.retry.ErrorCodeSet

open class ErrorHandlingViewModel(
    internal val connectionInteractor: ConnectionInteractor
) : ViewModel() {

    internal val retryLimit = 4
    internal var counter = 0
    val loadingState = ErrorCodeSet(-1)
    val requestCount = ErrorCodeSet(0)
    var errorListener: ((Throwable?) -> Unit)? = null

    // The listener is notified only when the error type (or the HTTP code) changes.
    internal var errorEvent: Throwable? by Delegates.observable<Throwable?>(null) { _, old, new ->
        if (old != null || new != null) {
            // For two HttpExceptions the codes decide: 404 then 500 notifies, but 404 then 404
            // does not. Otherwise the classes are compared, so moving between an error and null
            // also notifies.
            val classChanged =
                if (new is HttpException && old is HttpException)
                    (new as HttpException).code() != (old as HttpException).code()
                else
                    new?.javaClass != old?.javaClass

            if (classChanged) {
                errorListener?.invoke(new)
            }
        }
    }

    fun <T> launchWithErrorHandling(
        scope: CoroutineScope,
        liveData: MutableLiveData<T>,
        block: suspend () -> T
    ) {
        scope.launch(ErrorHandler(CoroutineExceptionHandler, this, liveData)) {
            errorEvent = null
            liveData.postValue(block())
        }
    }

}
