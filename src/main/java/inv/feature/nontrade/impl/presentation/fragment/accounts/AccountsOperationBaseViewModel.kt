/*
 * Holds the state shared by account operation screens: a load result as LiveData, the loaded
 * agreement positions and a confirm/progress flag. load cancels any earlier collection, may stop
 * early with a NETWORK_OFF error, then collects positions from AgreementsInteractor, mapping each
 * response to a Unit result. reload and retryOperation first set Loading, then call load after a
 * short delay.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.briritia.flags.AccountFlags
import feature.agreements.domain.AgreementsInteractor
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.portfolio.positions.AgreementPositionsFull
import androidx.lifecycle.viewModelScope
import scopes.ViewModelScopes

abstract class AccountsOperationBaseViewModel constructor(
    protected val positionSource: AgreementsInteractor,
    val connectionInteractor: ConnectionInteractor,
    val flags: AccountFlags
) : ViewModel() {

    /**
     * The isInitialized check in load keeps the first call from touching this before it is
     * assigned.
     */
    protected lateinit var loadJob: Job

    /**
     * Because it starts as Loading, observers see the loading state before load emits anything.
     */
    protected val resultLiveData = MutableLiveData<InvestorResult<Unit>>(InvestorResult.Loading(Unit))

    protected val positions = MutableStateFlow<List<AgreementPositionsFull>>(emptyList())
    abstract val confirmEnabledData: LiveData<Boolean>

    protected abstract val accountFilter: Boolean

    abstract fun clearState()

    /**
     * The same flow backs progressVisible, so setting it true makes the fragment show its progress
     * overlay and block touches.
     */
    protected val confirmEnabled = MutableStateFlow(false)

    /**
     * Идет отправка операции, см. [confirmEnabled]
     */
    protected val _confirmEnabled: MutableStateFlow<Boolean>
        get() = confirmEnabled

    val result: MutableLiveData<InvestorResult<Unit>> = resultLiveData
    /**
     * Uses viewModelScope's context and delivers the current value, initially false, once
     * observed.
     */
    val progressVisible = confirmEnabled.asLiveData(viewModelScope.coroutineContext)

    open fun load(operationId: String, operationParam: String?) {
        if(this::loadJob.isInitialized) loadJob.cancel()
        // The early NETWORK_OFF result happens only when isOnline() is true and the status is
        // anything but AVAILABLE. With isOnline() false, loading goes ahead whatever the
        // connection status.
        if (isOnline() && connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
            resultLiveData.value = InvestorResult.Error(CodeState.NETWORK_OFF)
            return
        }
        loadJob = viewModelScope.launch {
            positionSource.getAgreementsPositions(accountFilter)
                .collect { response ->
                    val agreementInfos = response.getData()
                    // Null data leaves the earlier list in place, so a data-less Loading or Error
                    // does not wipe positions already loaded.
                    if (agreementInfos != null) positions.value = agreementInfos
                    // Success keeps its code. Loading carries Unit only if the response had data,
                    // otherwise null. Error is passed through unchanged.
                    resultLiveData.value = when (response) {
                        is InvestorResult.Success -> InvestorResult.Success(response.code, Unit)
                        is InvestorResult.Loading -> InvestorResult.Loading(response.data?.let { Unit })
                        is InvestorResult.Error -> response
                    }
                }
        }
    }

    internal fun reload(operationId: String) {
        resultLiveData.value = InvestorResult.Loading(Unit)
        viewModelScope.launch {
            // Waits 100 ms before loading again; operationId is passed through, but operationParam
            // becomes null.
            delay(100L)
            load(operationId, null)
        }
    }

    /** The error screen's retry button (ErrorActionListener): the same reload as the connection error's. */
    fun retryOperation(operationId: String) = reload(operationId)

    /**
     * Договоры с позициями, загруженные [load]
     */
    protected val accounts: MutableStateFlow<List<AgreementPositionsFull>>
        get() = positions

    /**
     * Признак новых операций, см. [isOnline]
     */
    val isOnline: Boolean
        get() = isOnline()

    internal fun isOnline():Boolean{
        return flags.isNewOperationsEnabled()
    }
}
