// FirstInvestmentViewModel's first init body: it reads userFlow() and isNotificationsSet, which no
// class of the tree holds; the view model now runs AgreementInfoCollector, written for it.
package inv.feature.portfolio.main.presentation.delegate

import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/*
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
*/
