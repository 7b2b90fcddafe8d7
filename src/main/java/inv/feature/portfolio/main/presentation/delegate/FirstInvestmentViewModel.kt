package inv.feature.portfolio.main.presentation.delegate

import agreement.coordinator.CoordinatorInfoSource
import common.result2.Result2
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.BpiConfigSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class FirstInvestmentViewModel(
    internal val navigator: CoordinatorInfoSource,
    internal val interactor: BpiConfigSource,
) : ViewModel() {

    internal val mutableState: MutableStateFlow<Result2<Unit>> = MutableStateFlow(Result2(Result2.Idle))

    val state = mutableState

    init {
        viewModelScope.launch {
            // combine waits for both flows to emit once. Until then the state stays Idle.
            navigator.coordinatorInfoFlow()
                .map { it is AgreementCoordinatorInfo.Agreed }
                .combine(interactor.userFlow()) { isAgreed, user ->

                    when {
                        // Success only when agreed and notifications are not yet set. Every other
                        // case maps to Idle.
                        isAgreed -> when (user.isNotificationsSet) {
                            false -> mutableState.value = Result2(Result2.Success(Unit))
                            else  -> mutableState.value = Result2(Result2.Idle)
                        }

                        else     -> mutableState.value = Result2(Result2.Idle)
                    }
                }
                .collect()
        }
    }
}
