package inv.feature.portfolio.main.presentation.delegate

import agreement.coordinator.CoordinatorInfoSource
import common.result2.Result2
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class SettingsButtonViewModel(
    private val navigator: CoordinatorInfoSource,
) : ViewModel() {

    /**
     * Idle until the coordinator first emits.
     */
    private val mutableState: MutableStateFlow<Result2<Unit>> = MutableStateFlow(Result2(Result2.Idle))

    val state = mutableState

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled. Only Agreed yields Success; every other
            // state resets to Idle.
            navigator.coordinatorInfoFlow().collect {
                when (it) {

                    is AgreementCoordinatorInfo.Agreed -> mutableState.value =
                        Result2(Result2.Success(Unit))

                    else                               -> mutableState.value =
                        Result2(Result2.Idle)
                }
            }
        }
    }
}
