/*
 * Backs a top-up screen: it exposes agreements from AgreementsLoader as LiveData and relays loader
 * errors to an error LiveData, logging an analytics event for each. In cancel(), it builds an
 * external URI from the agreement selected in CurrencyState and posts it as an action. Nothing is
 * collected until refresh() runs, and refresh() first cancels the jobs from its previous call so
 * collectors do not pile up. submit() clears the shared selection store.
 */
package inv.feature.nontrade.impl.presentation.fragment.operation

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.accounts.AccountsViewModel2
import app.funds.analytics.AddingFundsEvents
import app.briritia.flags.AccountFlags
import app.operation.model.OperationState
import app.operation.model.OperationTopUpData
import app.resources.InstalledAppChecker
import androidx.lifecycle.viewModelScope
import currency.state.CurrencyState
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.nontrade.impl.domain.loader.AgreementsLoader
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melrano.investor.R

class TopUpOperationViewModel(
    private val authChecker: InstalledAppChecker,
    private val stateStore: CurrencyState,
    private val agreementsLoader: AgreementsLoader,
    private val uriFactory: ExternalUriFactory,
    private val resources: Resources,
    private val router: AddingFundsEvents,
    private val toggles: AccountFlags
) : ViewModel(), AccountsViewModel2 {

    /**
     * Bound to viewModelScope's context, so collection of the agreements flow ends when the
     * ViewModel is cleared.
     */
    private val liveState = agreementsLoader.agreements
            .asLiveData(viewModelScope.coroutineContext)

    private val mutableError = MutableLiveData<ErrorVO>()
    override fun getError(): LiveData<ErrorVO> = mutableError

    private val mutableActions = MutableLiveData<OperationState>()
    val actions: LiveData<OperationState>
        get() = mutableActions

    /**
     * Records an error-show event for every emitted value, including null, and only then publishes
     * it. Setting value directly relies on viewModelScope running on the main thread.
     */
    private class ErrorCollector(private val model: TopUpOperationViewModel) : FlowCollector<ErrorVO?> {
        override suspend fun emit(value: ErrorVO?) {
            model.router.trackErrorShow()
            model.mutableError.value = value
        }
    }

    /**
     * Both job references are kept only so reset() can cancel them.
     */
    private var agreementsJob: Job? = null
    private var dataJob: Job? = null

    override fun getLoadState(): LiveData<OperationState> = actions

    override fun getCoroutineData() = liveState

    /**
     * Does nothing to a job that is still null, as happens before the first refresh().
     */
    override fun reset() {
        dataJob?.cancel()
        agreementsJob?.cancel()
    }

    override fun refresh() {
        reset()
        // Error collection and agreement loading run as separate coroutines, so either one can
        // suspend without blocking the other.
        dataJob = viewModelScope.launch {
            agreementsLoader.error
                    .collect(ErrorCollector(this@TopUpOperationViewModel))
        }
        agreementsJob = viewModelScope.launch {
            agreementsLoader.collectAgreements(AgreementType.TOP_UP)
        }
    }

    override fun clearState() {
        router.trackShow()
    }

    override fun submit() {
        stateStore.clear()
    }

    override fun cancel() {
        router.trackNextClick()
        val agreementData = stateStore.offerSelectionFlow.value
        val agreementNumber = agreementData?.agreement?.agreementNumber
        // operationData is null when there is no selection or no agreement number; marketCode can
        // still be null when the account or its market type is missing.
        val operationData = if (agreementNumber != null) {
            val marketCode = stateStore.offerSelectionFlow.value?.account?.marketType?.name
            OperationTopUpData(agreementNumber, marketCode)
        } else {
            null
        }
        // A blank number such as "  " posts no action at all, just like a missing selection.
        if (operationData != null && operationData.agreementNumber.isNotBlank()) {
            if (authChecker.isMobileAppInstalled()) {
                viewModelScope.launch {
                    // The flag selects which external URI builder is used.
                    val isUSD = toggles.isTopUpDeeplinkEnabled()
                    val caller = resources.getString(R.string.topup_return_title)
                    val uri = if (!isUSD) {
                        uriFactory.buildUri(operationData.agreementNumber, operationData.marketCode, caller)
                    } else {
                        uriFactory.buildUriWithReturn(operationData.agreementNumber, operationData.marketCode, caller)
                    }
                    // Set only after the URI is built inside the coroutine, so observers never see
                    // a StartActivity without its URI.
                    mutableActions.value = OperationState.StartActivity(uri)
                }
            } else {
                // Without the app installed, Empty is posted instead of a launch action.
                mutableActions.value = OperationState.Empty
            }
        }
    }
}
