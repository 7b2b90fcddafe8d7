/*
 * Copies agreement coordinator info from the view model's navigator flow into the view model's
 * mutable state. collectLatest cancels handling of an older value once a newer one arrives, and
 * collect suspends for as long as the flow keeps emitting.
 */
package inv.feature.portfolio.main.presentation.delegate

import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import kotlinx.coroutines.flow.collectLatest
import common.result2.Result2

internal class AgreementInfoCollector(
    private val viewModel: FirstInvestmentViewModel
) {
    suspend fun collect() = viewModel.navigator.coordinatorInfoFlow().collectLatest { agreementInfo ->
        when (agreementInfo) {
            is AgreementCoordinatorInfo.Agreed -> {
                // State becomes Unit only when both checks pass on an Agreed value; every other
                // path writes Idle.
                if (agreementInfo.isInvestmentAllowed && viewModel.interactor.isFirstInvestmentVisible) {
                    viewModel.mutableState.value = Result2(Unit)
                } else {
                    viewModel.mutableState.value = Result2(Result2.Idle)
                }
            }
            else -> {
                viewModel.mutableState.value = Result2(Result2.Idle)
            }
        }
    }
}
