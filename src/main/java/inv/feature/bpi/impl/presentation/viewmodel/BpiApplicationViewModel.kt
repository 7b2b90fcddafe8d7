/*
 * Keeps the application form in a plain field and exposes three state flows: the published form,
 * the accounts to choose from, and the send progress. Loading and sending run in viewModelScope,
 * each with its own exception handler that writes failures into the matching flow. Form changes
 * reach the screen only once publishApplication wraps the form into applicationState.
 */
package inv.feature.bpi.impl.presentation.viewmodel

import androidx.activity.f_2
import androidx.lifecycle.ViewModel
import bpi.application.BpiAccountsToChoose
import bpi.application.BpiApplicationState
import portfolio.instruments.InstrumentsRepository2 as InstrumentsRepository
import inv.util.instruments.MarketType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resultflow.setLoaded
import app.result2.LoadResult
import unnamed.StateFlows
import androidx.lifecycle.viewModelScope

/**
 * Данные о заявке на ПБИ и ее состояние.
 * */
class BpiApplicationViewModel(private val useCase: InstrumentsRepository) : ViewModel() {

    /** Данные заявки. */
    @JvmField
    var application = BpiApplicationState()

    /** Состояние заявки. */
    @JvmField
    val applicationState: MutableStateFlow<LoadResult<BpiApplicationState>> = StateFlows.createEmptyStateFlow()
    val applicationStateFlow = applicationState.asStateFlow()

    /** Счета для выбора. */
    val accountsToChooseState: MutableStateFlow<LoadResult<BpiAccountsToChoose>> = StateFlows.createEmptyStateFlow()
    val accountsToChooseStateFlow = accountsToChooseState.asStateFlow()

    /**
     * Holds this view model so that a failed load can be written into accountsToChooseState.
     */
    private val loadErrorHandler = LoadErrorHandler(CoroutineExceptionHandler, this)

    fun loadAccountsToChoose() {
        viewModelScope.launch(loadErrorHandler) {
            // Instruments of any market other than FOND and FORTS are dropped. A market with no
            // instruments is absent from the map, so orEmpty below gives an empty list: for
            // example, two FOND instruments and no FORTS ones yield lists of sizes 2 and 0.
            val accounts = useCase.getInstruments().groupBy { it.marketType }
            accountsToChooseState.value = LoadResult(
                BpiAccountsToChoose(
                    accounts[MarketType.FOND].orEmpty(),
                    accounts[MarketType.FORTS].orEmpty()
                )
            )
        }
    }

    /** Publishes [application] as the loaded state, so the screen shows the current form. */
    fun publishApplication() {
        applicationState.value = LoadResult(application)
    }

    /** The agreement box was checked or cleared. */
    fun agree(checked: Boolean) {
        // The form is replaced by a copy rather than changed in place, then republished so
        // collectors see the new flag.
        application = application.copy(isAgreementChecked = checked)
        publishApplication()
    }

    /** Состояние отправки заявки. */
    val sendState: MutableStateFlow<LoadResult<Any>> = StateFlows.createEmptyStateFlow()
    val sendStateFlow = sendState.asStateFlow()
    private val sendErrorHandler = SendErrorHandler(CoroutineExceptionHandler, this)

    fun sendApplication() {
        viewModelScope.launch(sendErrorHandler) {
            f_2.p(LoadResult.Loading, sendState)

            val agreementNumber = application.fondAccount?.agreementNumber

            // The repository's reload result becomes the send outcome through setLoaded. If reload
            // throws, setLoaded is skipped and sendErrorHandler records the failure.
            val call = useCase.reload()
            setLoaded(call, sendState)
        }
    }
}
