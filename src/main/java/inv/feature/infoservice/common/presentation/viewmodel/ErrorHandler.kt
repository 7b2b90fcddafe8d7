package inv.feature.infoservice.common.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import app.state.ErrorStateFactory
import app.state.Resource
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Publishes a failed load of an ErrorHandlingViewModel as a Failure on its live data: no
 * connection while offline, a server failure for the codes and types in loadingState, a retry for
 * those in requestCount while fewer than retryLimit requests were made, else a server failure.
 */
internal class ErrorHandler<T>(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ErrorHandlingViewModel,
    private val liveData: MutableLiveData<T>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.errorEvent = exception
        val factory: ErrorStateFactory = when {
            viewModel.connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE ->
                ErrorStateFactory.NoConnectionFactory.instance
            viewModel.loadingState.shouldRetry(exception) -> ErrorStateFactory.ServerFailureFactory.instance
            viewModel.requestCount.shouldRetry(exception) && viewModel.counter < viewModel.retryLimit ->
                ErrorStateFactory.RetryFactory.instance
            else -> ErrorStateFactory.ServerFailureFactory.instance
        }
        @Suppress("UNCHECKED_CAST")
        liveData.postValue(Resource<Nothing>(Resource.Failure(factory)) as T)
    }
}
