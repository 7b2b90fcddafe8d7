/*
 * Turns the coordinator info flow into a two-valued state: Unit when the info is Agreed, and Idle
 * for any other value. The subscription starts in init and runs in viewModelScope for the life of
 * the view model.
 */
package inv.feature.portfolio.main.presentation.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.result2.Result2
import agreement.coordinator.CoordinatorInfoSource
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class SettingsButtonViewModel(
    private val coordinatorInfoSource: CoordinatorInfoSource
) : ViewModel() {

    /**
     * Starts as Idle, so collectors hide the settings cell until the first Agreed info arrives.
     */
    private val mutableState = MutableStateFlow(Result2<Unit>(Result2.Idle))
    val state: Flow<Result2<Unit>> = mutableState

    init {
        subscribe()
    }

    private fun subscribe() {
        viewModelScope.launch { 
            // collectLatest cancels work on an older value when a newer one arrives.
            coordinatorInfoSource.coordinatorInfoFlow().collectLatest {
                when (it) {
                    is AgreementCoordinatorInfo.Agreed -> mutableState.value = Result2(Unit)
                    else -> mutableState.value = Result2(Result2.Idle)
                }
            }
        }
    }
}
