/*
 * Works out whether the user's agreements span at most one agreement number and one market type,
 * and exposes that check and the applied history filter to the UI. createFilter runs
 * selectAgreement in viewModelScope and stores the outcome in singleAccountMarket. Each shown
 * branch then sets availability to true, so availability signals that the check finished, not its
 * result; read isSingleAccountMarket after it turns true.
 */
package inv.feature.history.impl.presentation.viewmodel

import interactor.HistoryFilterInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import inv.core.android.livedata.SingleLiveEvent
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import inv.util.result.InvestorResultException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger2
import logging.Logger

/**
 * ViewModel for the history feature
 */
class HistoryViewModel(
    internal val filterInteractor: HistoryFilterInteractor
) : ViewModel() {

    fun isSingleAccountMarket() = singleAccountMarket
    /**
     * Stays false until a Loading-with-data or Success result replaces it.
     */
    private var singleAccountMarket = false

    internal val unitEvent = SingleLiveEvent<Unit>()
    val unitEventLiveData: LiveData<Unit> = unitEvent

    internal val pendingEvent = SingleLiveEvent<Unit>()
    val pendingEventLiveData: LiveData<Unit> = pendingEvent

    private val availabilityState = MutableStateFlow(false)
    val availability: StateFlow<Boolean> = availabilityState

    /**
     * Null filters are dropped, so observers only receive filters that have been applied.
     */
    val storedData = filterInteractor.filterStore.appliedFilterFlow.filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    fun createFilter(filterType: String?) {
        viewModelScope.launch {
            when (val result = filterInteractor.selectAgreement(filterType)) {
                is InvestorResult.Loading -> {
                    // Single means at most one distinct agreementNumber and at most one distinct
                    // marketType, e.g. numbers A,A with markets X,Y gives two markets, so false;
                    // an empty list gives sizes 0 and so true.
                    result.data?.let { accounts ->
                        singleAccountMarket =
                            accounts.distinctBy { it.agreementNumber }.size <= 1 && accounts.distinctBy { it.marketType }.size <= 1
                        availabilityState.value = true
                    } ?: kotlin.run {
                        // Loading result carries no accounts
                        InvestorResultException(CodeState.INVALID_RESULT)
                        Logger2.root.setTag("javaClass")
                        Logger2.root.error("Cannot determine account&market availability")
                        // Availability is still raised without data, leaving singleAccountMarket
                        // at its previous value.
                        availabilityState.value = true
                    }
                }
                is InvestorResult.Success -> {
                    result.data.let { accounts ->
                        singleAccountMarket =
                            accounts.distinctBy { it.agreementNumber }.size <= 1 && accounts.distinctBy { it.marketType }.size <= 1
                        availabilityState.value = true
                    }
                }
                is InvestorResult.Error -> {
                    // The exception is built only to be included in the log message.
                    val exception = InvestorResultException(result.code, result.msg, result.exception)
                    Logger2.root.setTag("javaClass")
                    Logger2.root.error("Cannot determine account&market availability: $exception, cause: ${result.exception}")
                    availabilityState.value = true
                }
            }
        }
    }
}
