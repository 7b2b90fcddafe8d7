package selectmarket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briritia.flags.AccountFlags
import feature.agreements.domain.AgreementsInteractor
import inv.feature.nontrade.api.presentation.model.SelectedAccountType
import inv.feature.nontrade.impl.presentation.dialog.selectmarket.loadSelectMarket
import inv.feature.nontrade.impl.presentation.dialog.selectmarket.model.SelectMarketDialogTitleAction
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions

/**
 * The market dialog's state: one agreement's markets with their currency rows (markets), the
 * hint over them (titleAction) and the account picked in it (selectedAccount). The rows and the
 * hint are filled by SelectMarketCollector.
 */
class SelectMarketViewModel(
    val agreementsInteractor: AgreementsInteractor,
    val accountFlags: AccountFlags,
) : ViewModel() {

    val featureToggles: AccountFlags get() = accountFlags

    /** The agreement's positions as last loaded; null until the first load delivers. */
    var agreementPositions: AgreementPositions? = null

    val titleState = MutableLiveData<Pair<Int, SelectMarketDialogTitleAction>?>()
    val titleAction: LiveData<Pair<Int, SelectMarketDialogTitleAction>?> = titleState

    val items = MutableLiveData<List<Any>>()
    val markets: LiveData<List<Any>> = items

    val accountPick = MutableLiveData<AccountPositions>()
    val selectedAccount: LiveData<AccountPositions> = accountPick

    private var agreementNumber: String = ""

    private var loadJob: Job? = null

    val interactor = PositionsSource()

    /**
     * The positions of the agreement being shown (the one load was given), FORTS accounts left
     * out when funds are sent. The collector narrows them to the currency itself.
     */
    inner class PositionsSource {
        fun getAgreementPositions(currency: String?, isCanSendingFunds: Boolean): Flow<InvestorResult<AgreementPositions>> =
            agreementsInteractor.getAgreementPositions(agreementNumber, isCanSendingFunds)
    }

    /** Available balances count in only with the new operations. */
    fun isCanSendingFunds(): Boolean = accountFlags.isNewOperationsEnabled()

    /** True when the agreement has an account on each of the three full markets. */
    fun hasVisibleFullMarkets(): Boolean {
        val markets = agreementPositions?.accountPositions.orEmpty().map { it.account.marketType }.toSet()
        return FULL_MARKETS.all { it in markets }
    }

    fun load(
        type: SelectedAccountType,
        agreementNumber: String,
        currency: CurrencyType?,
        excludedAccount: Account?,
        selectedAccount: Account?,
    ) {
        this.agreementNumber = agreementNumber
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadSelectMarket(type, this@SelectMarketViewModel, currency?.name, currency, excludedAccount, selectedAccount)
        }
    }

    private companion object {
        val FULL_MARKETS = setOf(MarketType.FOND, MarketType.FX, MarketType.OTC)
    }
}
