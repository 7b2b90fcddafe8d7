/*
 * Runs a block in the given scope and posts Loading, then the block's result, to the LiveData,
 * each wrapped in Resource. Failures are handled by an ErrorHandler built from the view model and
 * the LiveData.
 */
package inv.feature.infoservice.common.presentation.viewmodel

import androidx.lifecycle.MutableLiveData

import app.state.Resource

import inv.netcore.domain.interactor.ConnectionInteractor

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun <T> ErrorHandlingViewModel.launchWithErrorHandling(
    scope: CoroutineScope,
    liveData: MutableLiveData<Resource<T>>,
    block: suspend () -> T,
) {
    scope.launch(ErrorHandler(CoroutineExceptionHandler, this, liveData)) {
        liveData.value = Resource(Resource.Loading as T)
        // counter is incremented only while the internet status is AVAILABLE, and after success it
        // is reset to 0 along with errorEvent.
        if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
            counter++
        }
        liveData.value = Resource(block())
        errorEvent = null
        counter = 0
    }
}
