package inv.feature.bpi.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import bpi.application.AccountVo
import portfolio.instruments.InstrumentsRepository2 as InstrumentsRepository
import inv.network.entity.agreement.Agreement.AgreementType
import inv.util.instruments.MarketType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.result2.LoadResult
import unnamed.StateFlows
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import inv.core.android.livedata.SingleLiveEvent

class BpiChooseAccountViewModel(
    private val repository: InstrumentsRepository,
) : ViewModel() {

    /**
     * Starts as Loading, so observers see progress before the first list arrives.
     */
    private val accountsState: MutableStateFlow<LoadResult<List<AccountVo>>> =
        StateFlows.createStateFlow(LoadResult.Loading)
    val accountsStateFlow = accountsState.asStateFlow()

    var selectedAccountAgreementNumber = ""

    private val contactSupportEvent = SingleLiveEvent<Unit>()

    /** Fires when the user asks for support from the accounts error. */
    val contactSupport: LiveData<Unit>
        get() = contactSupportEvent

    fun loadAccounts(type: MarketType, agreementNumber: String) {
        // Stored before the launch, so it is already set while the accounts load.
        selectedAccountAgreementNumber = agreementNumber

        viewModelScope.launch {
            val accounts = try {
                repository.getInstrumentsByMarket(type)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                accountsState.value = LoadResult(LoadResult.Failure(e))
                return@launch
            }
            accountsState.value = LoadResult(accounts.map {
                // Codes other than 1 and 2 map to UNKNOWN. Every account whose number equals
                // agreementNumber is marked selected, so duplicate numbers are all marked.
                AccountVo(
                    // Код типа договора: 1 — брокерский, 2 — ИИС
                    when (it.agreementType) {
                        1 -> AgreementType.BROKERAGE
                        2 -> AgreementType.IIS
                        else -> AgreementType.UNKNOWN
                    },
                    it.agreementNumber,
                    it.agreementName,
                    it.agreementNumber == agreementNumber
                )
            })
        }
    }

    /**
     * An account cell's event: the account sent becomes the chosen one. The list is not marked
     * again here: a cell sends its account on every change of its check, also when a rebind sets
     * it, so re-marking would answer itself.
     */
    fun onAccountEvent(event: Any) {
        val account = event as? AccountVo ?: return
        selectedAccountAgreementNumber = account.number
    }

    fun onContactSupportSignalAppear() {
        contactSupportEvent.value = Unit
    }
}
