/*
 * Gives the UI two boolean state flows: whether the internet connection is available, and the
 * error state from ErrorStateProvider. Connection status is collected from the interactor for as
 * long as the view model lives.
 */
package inv.feature.market.main.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import vf0.ErrorStateProvider

internal class ErrorViewModel(
    private val connectionInteractor: ConnectionInteractor,
    errors: ErrorStateProvider,
) : ViewModel() {

    /**
     * Starting at true makes the UI treat the connection as available until the first status
     * arrives.
     */
    private val _connectionStatusFlow = MutableStateFlow(true)

    val connectionStatusFlow: StateFlow<Boolean> = _connectionStatusFlow

    val errorFlow: StateFlow<Boolean> = errors.observeErrorState()

    init {
        viewModelScope.launch {
            connectionInteractor.statusFlow.collectLatest {
                // Every status other than AVAILABLE maps to false.
                _connectionStatusFlow.value = it == ConnectionInteractor.InternetStatus.AVAILABLE
            }
        }
    }
}
