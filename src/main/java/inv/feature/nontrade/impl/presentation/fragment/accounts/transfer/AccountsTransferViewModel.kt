/*
 * Drives a screen that moves money between two accounts: the user picks a currency, a sender and a
 * recipient, enters an amount, and the screen validates and submits a signed transfer. Four
 * delegates (currency, sender, recipient, amount) share the selected currency flow, and the
 * recipient delegate receives the sender's chosen account as its account flow. load must run first
 * to fill the delegates. operationAvailable gates the confirm button, and clearState validates the
 * selection and, if it passes, sends the request and reports the outcome through LiveData. The
 * isOnline flag splits behaviour: when it is true, validation happens on submit; otherwise it
 * happens continuously in operationAvailable.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts.transfer

import feature.agreements.domain.AgreementsInteractor
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.lifecycle.DateFormats
import app.callback2.DateChangeUtils
import decimals.DecimalUtils
import app.briritia.flags.AccountFlags
import app.funds.analytics.TransferFundsTracker as TransferFundsAnalytics
import app.funds.analytics.TransferFundsEvents
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.feature.nontrade.api.presentation.model.SelectedAccountType
import inv.feature.nontrade.api.presentation.model.TransferOperationInfo
import inv.feature.nontrade.impl.analytics.TransferInputError
import inv.feature.nontrade.impl.presentation.delegate.account.RecipientAccountsDelegate
import inv.feature.nontrade.impl.presentation.delegate.account.SenderAccountsDelegate
import inv.feature.nontrade.impl.presentation.delegate.amount.AmountDelegate
import inv.feature.nontrade.impl.presentation.delegate.currency.CurrencyDelegate
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseViewModel
import inv.feature.nontrade.impl.presentation.fragment.accounts.transfer.model.AccountTransferData
import inv.library.auth.api.domain.model.BririTiaTransferPayload
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import inv.network.entity.enums.FoundsType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import app.auth3.JwtSigner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import results.FragmentResults
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import app.analytics10.ScreenNameFormatter
import transfer.dialog.TransferSelectMarketDialogData
import app.currency3.UiHelpers
import java.time.OffsetDateTime
import scopes.ViewModelScopes

/**
 * The agreements interactor serves both as this class's transfer entry point and as the base
 * class's interactor; isOnline, accounts and _confirmEnabled used below come from
 * AccountsOperationBaseViewModel.
 */
internal class AccountsTransferViewModel(
    private val transferInteractor: AgreementsInteractor,
    private val payloadMapper: JwtSigner,
    connectionInteractor: ConnectionInteractor,
    featureProvider: AccountFlags,
    uiHelpers: UiHelpers,
    dateChangeUtils: DateChangeUtils,
    fragmentResults: FragmentResults,
    screenNameFormatter: ScreenNameFormatter,
    private val resources: Resources,
    analytics: TransferFundsAnalytics
) : AccountsOperationBaseViewModel(transferInteractor, connectionInteractor, featureProvider) {

    /**
     * Exposes the constructor's tracker under the TransferFundsEvents type; the same object is
     * also handed to AmountDelegate as messages.
     */
    internal val analytics: TransferFundsEvents = analytics

    /**
     * Starts as null and is passed only to the sender delegate; nothing in this class writes to
     * it.
     */
    internal val accountFlow = MutableStateFlow<Account?>(null)

    /**
     * The base-class filter is set to the same isOnline value that switches the delegates into
     * their compact or consolidated modes.
     */
    override val accountFilter = isOnline

    val currencyDelegate = CurrencyDelegate(
        accounts,
        scope = viewModelScope,
    ).apply {
        compactMode = isOnline
    }

    val senderDelegate = SenderAccountsDelegate(
        accounts,
        currencyDelegate.selectedCurrency,
        accountFlow,
        scope = viewModelScope,
        resources = resources,
    ).apply { consolidated = isOnline }

    /**
     * The recipient delegate is fed the sender's currently selected account, and
     * distinctUntilChanged stops re-emission when a new positions object carries the same account.
     */
    val recipientDelegate = RecipientAccountsDelegate(
        accounts,
        currencyDelegate.selectedCurrency,
        accountFlow =
        senderDelegate.selectedAccountPositionsFlow.map { it.account }.distinctUntilChanged(),
        scope = viewModelScope,
        resources = resources,
    ).apply { consolidated = isOnline }

    /**
     * Bound to the sender delegate and the selected currency, so sufficiency checks follow
     * whichever sender and currency are current.
     */
    val amountDelegate = AmountDelegate(
        accountId = R.string.transfer_amount_input_all,
        accountsDelegate = senderDelegate,
        selectedCurrency = currencyDelegate.selectedCurrency,
        resources = resources,
        messages = analytics,
        scope = viewModelScope
    ).apply {
        compact = isOnline
    }

    /**
     * Carries the final outcome of a submit, including FAIL, UNKNOWN and offline ERROR statuses;
     * online errors and timeouts go to errorMessage and timeout instead.
     */
    private val _transferInfo = SingleLiveEvent<TransferOperationInfo>()
    val transferInfo: LiveData<TransferOperationInfo> = _transferInfo

    /**
     * Set by onAccountSelected to open the market picker for the chosen side.
     */
    private val _navigation = MutableLiveData<TransferSelectMarketDialogData>()
    val navigation: LiveData<TransferSelectMarketDialogData> = _navigation

    /**
     * Holds a string resource id, set only after an online transfer ends in ERROR.
     */
    private val _errorMessage = MutableLiveData<Int?>()
    val errorMessage: LiveData<Int?> = _errorMessage

    /**
     * Emits Unit when an online transfer maps to TIMEOUT.
     */
    private val _timeout = MutableLiveData<Unit?>()
    val timeout: LiveData<Unit?> = _timeout

    /**
     * Only reset to false here, once a transfer request finishes.
     */
    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress

    /**
     * This is a getter, so the value is read at call time, after operationAvailable below has been
     * initialized; an initializer here would read it before construction reaches it.
     */
    override val confirmEnabledData: LiveData<Boolean>
        get() = operationAvailable

    /**
     * Recomputes whenever the confirm state, amount sufficiency or recipient choice changes. The
     * amountEnough and recipient values only trigger recomputation, because the checks re-read
     * delegate state directly. onStart emits false first, so the button stays disabled until all
     * three sources have produced a value.
     */
    val operationAvailable: LiveData<Boolean> = combine(
        _confirmEnabled,
        amountDelegate.isAmountEnough,
        recipientDelegate.selectedAccountPositionsFlow,
    ) { confirmEnabled, amountEnough, recipient ->
        when {
            // While a submitted transfer is in flight (clearState sets _confirmEnabled to true),
            // the button is off.
            confirmEnabled -> false
            // Online mode keeps the button on and defers every check to clearState.
            isOnline -> true

            else -> buildTransferData()?.run {
                // The offline checks mirror clearState's rules; isRecipientIis is true only when
                // both sides are IIS.
                val isRecipientIis = senderAccount.account.isIss &&
                    recipientAccount.account.isIss

                // Holds true when the sender is not IIS, so isSenderIis.not() below means the
                // sender is IIS.
                val isSenderIis = senderAccount.account.isIss.not()

                // Blocked when both sides are the same account, when an IIS sender targets a
                // non-IIS recipient, or when the amount is invalid or not covered. Example: an IIS
                // sender and an ordinary recipient give isSenderIis false and isRecipientIis
                // false, so the second clause holds and the result is false.
                !(senderAccount.account == recipientAccount.account ||
                    isSenderIis.not() && !isRecipientIis ||
                    DecimalUtils.isValidAmount(amount).not() ||
                    amountDelegate.checkAmountEnough().not())
            } ?: false
        }
    }
        .onStart { emit(false) }.asLiveData(viewModelScope.coroutineContext)

    /**
     * The base load runs before the delegates start; the sender loads by agreement number and the
     * recipient by the possibly null investment profile number.
     */
    override fun load(agreementNumber: String, investmentProfileNumber: String?) {
        super.load(agreementNumber, investmentProfileNumber)
        currencyDelegate.loadCurrencies()
        senderDelegate.load(agreementNumber)
        recipientDelegate.load(investmentProfileNumber)
    }

    /**
     * Returns null when the sender, recipient or currency is not yet chosen; the amount is taken
     * as entered without validation, so callers check it themselves.
     */
    fun buildTransferData(): AccountTransferData? {
        return AccountTransferData(
            senderAccount = senderDelegate.selectedAccountPositions ?: return null,
            recipientAccount = recipientDelegate.selectedAccountPositions ?: return null,
            amount = amountDelegate.enteredAmount.value,
            currency = currencyDelegate.selectedCurrency.value?.name ?: return null,
        )
    }

    /**
     * Does nothing until a currency is selected. It publishes navigation data for the market
     * picker with the chosen agreement number. Only in online mode does it pass that side's
     * current account; for example, an online RECIPIENT passes the recipient delegate's account,
     * while offline mode passes null.
     */
    fun onAccountSelected(type: SelectedAccountType, selected: String) {
        currencyDelegate.selectedCurrency.value?.name?.let { currency ->
            if (isOnline.not() && type == SelectedAccountType.RECIPIENT) {
                senderDelegate.selectedAccountPositions
            }

            when (type) {
                SelectedAccountType.RECIPIENT -> {
                    _navigation.value = TransferSelectMarketDialogData(
                        currency = currency,
                        agreementNumber = selected,
                        type = type,
                        selectedAccount = if (isOnline) {
                            recipientDelegate.selectedAccountPositions?.account
                        } else {
                            null
                        },
                    )
                }

                else -> {
                    // Every type other than RECIPIENT is treated as the sender side.
                    _navigation.value = TransferSelectMarketDialogData(
                        currency = currency,
                        agreementNumber = selected,
                        type = type,
                        selectedAccount = if (isOnline) {
                            senderDelegate.selectedAccountPositions?.account
                        } else {
                            null
                        },
                    )
                }
            }
        }
    }

    /**
     * Validates the current selection and submits the transfer; it does nothing when
     * buildTransferData returns null.
     */
    override fun clearState() {
        buildTransferData()?.let { data ->

            if (isOnline) {
                // Applies in online mode only: it starts true, and any failing rule below clears
                // it.
                var success = true

                // The amount error and both account selections are reset before the rules run, so
                // each submit shows only the newly found problem; data was captured above, so the
                // rules still see the previous selection.
                amountDelegate.postAmountInput(null, false)
                recipientDelegate.clearAccountSelection()
                senderDelegate.clearAccountSelection()

                // Only the first matching rule fires, so the order decides which warning the user
                // sees. Example: a non-IIS sender, an IIS recipient and currency USD stop at the
                // RUB-only warning; with RUB the check falls through to the remaining rules.
                when {
                    data.senderAccount.account.isIss.not() &&
                        data.recipientAccount.account.isIss &&
                        data.currency != CurrencyType.RUB.name -> {
                        analytics.trackInputError(TransferInputError.TRANSFER_CURRENCY_TO_IIS)
                        recipientDelegate.postAccountState(R.string.iis_support_rub_only_warn, true)
                        success = false
                    }

                    data.senderAccount.account.isIss &&
                        data.recipientAccount.account.isIss.not() -> {
                        analytics.trackInputError(TransferInputError.TRANSFER_FROM_ISS_TO_AGREEMENT)
                        senderDelegate.postAccountState(R.string.block_transfer_from_iis_warn, true)
                        success = false
                    }

                    data.senderAccount.account == data.recipientAccount.account -> {
                        analytics.trackInputError(TransferInputError.TRANSFER_ON_SAME_AGREEMENT)
                        recipientDelegate.postAccountState(R.string.unable_to_transfer_money, true)
                        success = false
                    }

                    // The recipient account must list the chosen currency among its currencies.
                    data.recipientAccount.account.currency.contains(data.currency).not() -> {
                        analytics.trackInputError(
                            TransferInputError.TRANSFER_TO_MARKET_WITHOUT_CURRENCY,
                        )
                        recipientDelegate.postAccountState(
                            R.string.no_available_currency_markets_warn,
                            true,
                        )
                        success = false
                    }

                    // An insufficient amount is flagged on both the amount input and the sender
                    // account.
                    amountDelegate.checkAmountEnough().not() -> {
                        analytics.trackInputError(
                            TransferInputError.TRANSFER_AMOUNT_UNAVAILABLE,
                        )

                        amountDelegate.postAmountInput(
                            resources.getString(R.string.agreement_dont_have_enouth_money),
                            true,
                        )

                        senderDelegate.postAccountState(
                            R.string.agreement_dont_have_enouth_money,
                            true,
                        )
                        success = false
                    }

                    // Runs after the sufficiency check, so it fires only when the amount has
                    // passed checkAmountEnough.
                    DecimalUtils.isValidAmount(data.amount).not() -> {
                        analytics.trackInputError(TransferInputError.TRANSFER_AMOUNT_EMPTY)
                        amountDelegate.postAmountInput(
                            resources.getString(R.string.transfer_amount_is_empty_warn),
                            true,
                        )
                        success = false
                    }
                }

                // A failed rule returns before the in-flight flag is set, so no request is sent
                // and the button state is unchanged.
                if (success.not()) {
                    return
                }
            }

            // Marks the transfer as in flight, which turns operationAvailable to false until the
            // result arrives.
            _confirmEnabled.value = true

            viewModelScope.launch {
                // One timestamp is used both inside the signed payload and in the transfer call,
                // so the two match.
                val currentDate = DateFormats.format(OffsetDateTime.now())
                // Signs a payload of sender id, recipient id, the funds-transfer type value,
                // amount, currency and date; the resulting token is sent with the request.
                val transferToken = payloadMapper.createSignedJwt(
                    BririTiaTransferPayload(
                        data.senderAccount.account.id,
                        data.recipientAccount.account.id,
                        FoundsType.FUNDS_TRANSFER.value,
                        data.amount,
                        currency = data.currency,
                        currentDate,
                    ),
                )

                // isSameCurrency is true only when the delegate's money compares equal to the
                // entered amount and has the same currency. For example, an entered 100 with RUB
                // chosen and getMoney returning 100 RUB gives true, while a different currency
                // gives false.
                val finalAmount = amountDelegate.getMoney()
                val isSameCurrency =
                    data.amount.compareTo(finalAmount?.value) == 0 &&
                        data.currency == finalAmount?.currency

                val result = transferInteractor.transfer(
                    data.senderAccount.account,
                    data.recipientAccount.account,
                    data.amount,
                    isSameCurrency,
                    data.currency,
                    transferToken,
                    currentDate,
                )

                // TIMEOUT arises only online from a network error; a success with null or empty
                // data counts as FAIL, and any other result type counts as UNKNOWN.
                val status = with(result) {
                    when (this) {
                        is InvestorResult.Error ->
                            if (isOnline && code == CodeState.NETWORK_ERROR) {
                                OperationStatus.TIMEOUT
                            } else {
                                OperationStatus.ERROR
                            }

                        is InvestorResult.Success ->
                            if (this.data.isNullOrEmpty()) {
                                OperationStatus.FAIL
                            } else {
                                OperationStatus.SUCCESS
                            }

                        else -> {
                            OperationStatus.UNKNOWN
                        }
                    }
                }

                // Reset before branching, so every outcome re-enables the confirm logic and hides
                // progress; viewModelScope runs on the main dispatcher, so these direct value
                // assignments are allowed.
                _confirmEnabled.value = false
                _progress.value = false

                // ERROR is tracked in both modes, but only online mode stops here with a short
                // message; an offline ERROR falls through and is reported through transferInfo.
                if (status == OperationStatus.ERROR) {
                    analytics.trackNextError()

                    if (isOnline) {
                        _errorMessage.value = R.string.failed_during_transfer_money_short
                        return@launch
                    }
                }

                // The isOnline check matches how TIMEOUT is produced above.
                if (isOnline && status == OperationStatus.TIMEOUT) {
                    analytics.trackErrorShow()
                    _timeout.value = Unit
                    return@launch
                }

                // Reached for SUCCESS, FAIL, UNKNOWN and offline ERROR; carries the agreement
                // numbers and market types of both sides.
                _transferInfo.setValue(
                    TransferOperationInfo(
                        amount = data.amount,
                        currency = data.currency,
                        senderAccount = data.senderAccount.account.agreementNumber,
                        senderMarket = data.senderAccount.account.marketType,
                        recipientAccount = data.recipientAccount.account.agreementNumber,
                        recipientMarket = data.recipientAccount.account.marketType,
                        status = status,
                    ),
                )
            }
        }
    }
}
