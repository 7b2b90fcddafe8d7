/*
 * Loads the composite screen content for one profile account and publishes it through state as a
 * CompositeUiState. Construction starts the first load, and loadCompositeData can be called again
 * to retry. A non-current account item goes through a connectivity check and then
 * updateProfileRequest, while a null or current item just reads getProfile. Each load ends by
 * emitting exactly one state: content, a connection error, or the caught exception.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.feature.profile.impl.domain.model.ProfileAccountItem.ProfileOpenAccountItem
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.netcore.domain.interactor.ConnectionInteractor.InternetStatus
import logging.Logger2
import deeplink.data.ProfileRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AccountsItemCompositeContentViewModel(
    private val accountItem: ProfileAccountItem?,
    private val compositeRepository: ProfileRepository,
    private val connectionInteractor: ConnectionInteractor,
) : ViewModel() {

    /**
     * Holds the same value that loadCompositeData sets before it launches, so collectors see this
     * state until the first load emits.
     */
    private val mutableState: MutableStateFlow<CompositeUiState> = MutableStateFlow(CompositeUiState(null, emptyList(), 0, true, null, true))
    val state: MutableStateFlow<CompositeUiState> = mutableState

    init {
        loadCompositeData()
    }

    fun loadCompositeData() {
        // Resetting first means a retry drops old content or errors. The fourth argument is true
        // here, and every later emission sets it to false.
        mutableState.value = CompositeUiState(null, emptyList(), 0, true, null, true)
        viewModelScope.launch {
            try {
                val composite: CompositeResponse = if (accountItem != null && !accountItem.isCurrent) {
                    val connectionStatus: InternetStatus = connectionInteractor.status

                    // The connectivity check guards only the update path. return@launch ends the
                    // coroutine after the error state is emitted, so no request is made.
                    if (connectionStatus == InternetStatus.UNAVAILABLE) {
                        mutableState.emit(CompositeUiState(null, emptyList(), 0, false, ConnectionUnavailableException(), true))
                        return@launch
                    }

                    // Only open account items carry a number, and every other subtype sends null.
                    // The type is sent as its enum name in lower case.
                    val accountNumber: String? = (accountItem as? ProfileOpenAccountItem)?.accountNumber
                    compositeRepository.updateProfileRequest(accountNumber, accountItem.type.name.lowercase())
                } else {
                    compositeRepository.getProfile()
                }

                mutableState.emit(CompositeUiState(composite.screenData, composite.sections, 0, false, null, true))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                Logger2.root.debugWithThrowable(exception, null)
                mutableState.emit(CompositeUiState(null, emptyList(), 0, false, exception, true))
            }
        }
    }
}
