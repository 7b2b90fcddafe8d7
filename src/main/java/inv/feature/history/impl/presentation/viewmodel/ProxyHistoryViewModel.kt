/*
 * Finds the agreement whose number matches the one passed to loadAgreement in the interactor's
 * list and exposes it as a flow. Null values are filtered out, so subscribers receive nothing
 * until a match is found.
 */
package inv.feature.history.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.network.entity.agreement.Agreement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import interactor.OperationsHistoryInteractor
import historydata.HistoryRepository

internal class ProxyHistoryViewModel(
    private val historyInteractor: OperationsHistoryInteractor
) : ViewModel() {

    private val selectedAgreementState = MutableStateFlow<Agreement?>(null)
    val selectedAgreement: Flow<Agreement> = selectedAgreementState.filterNotNull()

    fun loadAgreement(agreementNumber: String) {
        viewModelScope.launch {
            val agreements = historyInteractor.getAgreements().getData()
            if (agreements != null) {
                // When nothing matches, firstOrNull gives null and subscribers see no new value;
                // when getData is null, the previous selection stays.
                selectedAgreementState.value = agreements.firstOrNull { it.agreementNumber == agreementNumber }
            }
        }
    }
}
