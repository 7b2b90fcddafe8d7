/*
 * Builds the agreement page for the currency chosen in SelectedAgreementNumberInteractor and
 * publishes it as LiveData. One coroutine combines the currency with the agreement list, keeps
 * only agreements in that currency, settles the selected number and publishes the full page. A
 * second coroutine follows number changes, including swipes written back by the delegate, and
 * republishes the last page with the new selected number. Both run in viewModelScope and stop when
 * the view model is cleared.
 */
package inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.agreement

import androidx.activity.t_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import inv.briritia.vo.AgreementPageVO
import inv.library.analytics.api.domain.logEventPairs
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import selection.SelectedAgreementNumberInteractor
import withdrawal.WithdrawalAnalytics as NonTradeAnalytics
import androidx.lifecycle.viewModelScope

internal class AgreementListViewModel(
    val selectedAgreement: SelectedAgreementNumberInteractor,
    private val analytics: NonTradeAnalytics
) : ViewModel() {

    private val mutableState = MutableLiveData<AgreementPageVO>()
    val state = mutableState as LiveData<AgreementPageVO>

    init {
        // combine runs once both flows have emitted and again on every later emission from either;
        // the empty collect() only drives it.
        viewModelScope.launch {
            selectedAgreement.currency
                .combine(selectedAgreement.agreements) { selectedCurrency, agreements ->
                    if (selectedCurrency == null || agreements.isEmpty()) {
                        // Returning early skips the assignment below, so a null currency or an
                        // empty list leaves the previous page in state.
                        return@combine null
                    }
                    val agreementsInCurrency = agreements.filter { it.hasCurrency(selectedCurrency.isoCode) }
                    // A number already set is looked up first; when that gives null, or no number
                    // is set, the currency-code call is used instead.
                    val selectedNumber = t_2.e0(
                        if (selectedAgreement.agreementNumber.value != null) {
                            t_2.y(selectedAgreement.agreementNumber.value!!, agreementsInCurrency)
                                ?: t_2.Q(selectedCurrency.isoCode, agreementsInCurrency)
                        } else {
                            t_2.Q(selectedCurrency.isoCode, agreementsInCurrency)
                        },
                        selectedCurrency
                    ).number
                    // Writing the number back also makes the second coroutine republish the page.
                    if (selectedAgreement.agreementNumber.value != selectedNumber) {
                        selectedAgreement.setAgreementNumber(selectedNumber)
                    }
                    val data = agreementsInCurrency.map {
                        t_2.e0(it, selectedCurrency)
                    }
                    mutableState.value = AgreementPageVO(
                        selectedAgreementNumber = selectedNumber,
                        agreements = data
                    )
                }
                .collect()
        }
        viewModelScope.launch {
            selectedAgreement.agreementNumber.collectLatest { number ->
                val item = mutableState.value
                // The lookup uses the interactor's latest full agreement list, and nothing is
                // published until a first page exists and the number is found.
                val selected = t_2.y(number, selectedAgreement.agreements.value)
                if (item != null && selected != null) {
                    mutableState.value = AgreementPageVO(
                        selectedAgreementNumber = selected.agreementNumber,
                        agreements = item.agreements
                    )
                }
            }
        }
    }

    fun trackAccountLinkClick(linkType: String) {
        // The delegate passes "link900", "tradeCurrency" or "detail" as the AccountLink value.
        analytics.tracker.logEventPairs("WithdrawalFunds Account Click", "AccountLink" to linkType)
    }
}
