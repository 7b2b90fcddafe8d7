/*
 * Holds a unit result state that starts Idle and, on creation, hands itself to an
 * AgreementInfoCollector run in viewModelScope, so that collection is cancelled when the view
 * model is cleared.
 */
package inv.feature.portfolio.main.presentation.delegate

import agreement.coordinator.CoordinatorInfoSource
import common.result2.Result2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.BpiConfigSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class FirstInvestmentViewModel(
    internal val navigator: CoordinatorInfoSource,
    internal val interactor: BpiConfigSource,
) : ViewModel() {

    internal val mutableState: MutableStateFlow<Result2<Unit>> = MutableStateFlow(Result2(Result2.Idle))

    /**
     * Same flow instance as mutableState, not a read-only view.
     */
    val state = mutableState

    init {
        viewModelScope.launch { AgreementInfoCollector(this@FirstInvestmentViewModel).collect() }
    }
}
