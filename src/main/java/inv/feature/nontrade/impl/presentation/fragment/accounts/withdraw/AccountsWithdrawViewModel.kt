/*
 * Drives a withdrawal screen. Currency, account and amount delegates share the account list, and
 * the account and amount delegates follow the currency delegate's selected currency. Their flows
 * feed isOperationAvailable, which the base class uses to enable confirmation. confirm builds a
 * withdrawal from the current selections and validates it, with per-field error messages when
 * isOnline is true. It then signs a payload with JwtSigner, calls withdraw on
 * AgreementsInteractor, maps the result to an OperationStatus and publishes it through
 * errorMessage, timeout or operationInfo, keeping confirmEnabled true while the request runs.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw

import accounts.WithdrawAccountsDelegate
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics10.ScreenNameFormatter
import app.auth3.JwtSigner
import app.funds.analytics.WithdrawalFundsEvents
import app.funds.analytics.WithdrawalFundsTracker
import app.briritia.flags.AccountFlags
import dates.formatTimestamp
import decimals.DecimalUtils
import feature.agreements.domain.AgreementsInteractor
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.feature.nontrade.api.presentation.model.WithdrawOperationInfo
import inv.feature.nontrade.impl.analytics.WithdrawalInputError
import inv.feature.nontrade.impl.presentation.delegate.amount.AmountDelegate
import inv.feature.nontrade.impl.presentation.delegate.currency.CurrencyDelegate
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseViewModel
import inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.model.AccountWithdrawData
import inv.library.auth.api.domain.model.BririTiaWithdrawPayload
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.entity.enums.FoundsType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import lifecycle.LifecycleScopes
import results.FragmentResults
import ru.melrano.investor.R
import withdraw.dialog.WithdrawSelectMarketDialogData
import java.math.BigDecimal
import java.time.OffsetDateTime

internal class AccountsWithdrawViewModel(
    private val withdrawUseCase: AgreementsInteractor,
    val withdrawInteractor: JwtSigner,
    connectionInteractor: ConnectionInteractor,
    private val accountFlags: AccountFlags,
    savedStateHandle: LifecycleScopes,
    fragmentResults: FragmentResults,
    screenNameFormatter: ScreenNameFormatter,
    private val resources: Resources,
    analytics: WithdrawalFundsTracker,
) : AccountsOperationBaseViewModel(
    withdrawUseCase,
    connectionInteractor,
    accountFlags,
) {
    /**
     * The tracker passed to the constructor is exposed under the WithdrawalFundsEvents type, and
     * every analytics call below goes through this property.
     */
    val analytics: WithdrawalFundsEvents = analytics

    /**
     * Each delegate gets isOnline as its mode flag right after construction. The account and
     * amount delegates receive the same selectedCurrency holder, so a currency change reaches
     * both.
     */
    val currencyDelegate = CurrencyDelegate(
        accounts,
        viewModelScope,
    ).apply { compactMode = isOnline }

    val accountDelegate = WithdrawAccountsDelegate(
        accounts,
        currencyDelegate.selectedCurrency,
        viewModelScope,
        resources,
    ).apply { consolidated = isOnline }

    val amountDelegate = AmountDelegate(
        R.string.withdraw_amount_input_all,
        accountDelegate,
        currencyDelegate.selectedCurrency,
        resources,
        analytics,
        viewModelScope,
    ).apply { compact = isOnline }

    /**
     * operationInfo carries the final result unless the request ends in an online error or an
     * online timeout.
     */
    private val _operationInfo: SingleLiveEvent<WithdrawOperationInfo> = SingleLiveEvent()
    val operationInfo: SingleLiveEvent<WithdrawOperationInfo> = _operationInfo

    private val _errorMessage: MutableLiveData<Int> = MutableLiveData()
    val errorMessage: MutableLiveData<Int> = _errorMessage

    private val _timeout: MutableLiveData<Unit> = MutableLiveData()
    val timeout: MutableLiveData<Unit> = _timeout

    private val _warning: MutableLiveData<WithdrawSelectMarketDialogData> = MutableLiveData()
    val warning: MutableLiveData<WithdrawSelectMarketDialogData> = _warning

    private val _inProgress: MutableLiveData<Boolean> = MutableLiveData()
    val inProgress: MutableLiveData<Boolean> = _inProgress

    /**
     * This is recomputed whenever the block flag, the amount-enough flag or the selected account
     * emits. The last two values only act as triggers, because the lambda rebuilds the data from
     * the delegates' current state. combine waits until all three flows have emitted, and onStart
     * emits false so the button starts disabled.
     */
    val isOperationAvailable: LiveData<Boolean> = combine(
        confirmEnabled,
        amountDelegate.isAmountEnough,
        accountDelegate.selectedAccountPositionsFlow(),
    ) { blockOperationButton, _, _ ->
        !blockOperationButton && isWithdrawDataValid(createWithdrawData())
    }.onStart { emit(false) }.asLiveData(
        context = viewModelScope.coroutineContext,
    )

    override val accountFilter: Boolean = isOnline

    /**
     * The base class reads the confirm state from isOperationAvailable, so blocking during a
     * request and validation both go through it.
     */
    override val confirmEnabledData: LiveData<Boolean>
        get() = isOperationAvailable

    /**
     * The base load runs first, then account and currency loading start in their delegates.
     */
    override fun load(amountLabel: String, confirmationTitle: String?) {
        super.load(amountLabel, confirmationTitle)
        accountDelegate.load(amountLabel)
        currencyDelegate.loadCurrencies()
    }

    /**
     * Returns null when no account or no currency is selected; the inner return exits the whole
     * function. The amount is taken as entered, so zero or negative values still produce data and
     * are rejected later by validation.
     */
    fun createWithdrawData(): AccountWithdrawData? {
        return accountDelegate.selectedAccountPositions?.let { accountPositions ->
            val currency = currencyDelegate.selectedCurrency.value?.name ?: return null
            val amount = amountDelegate.enteredAmount.value
            return AccountWithdrawData(
                accountPositions,
                amount = amount,
                currency = currency,
            )
        }
    }

    /**
     * When isOnline is true this returns true for any input, including null, and confirm then
     * checks each rule itself. Otherwise the data must exist, account2 must not be isIss, the
     * amount must be above zero and the amount delegate must report enough funds. For example, an
     * amount of 0 on an eligible account gives false.
     */
    fun isWithdrawDataValid(data: AccountWithdrawData?): Boolean {
        return isOnline || ((data != null) && !data.positions.account2.isIss
                && ((data.amount > BigDecimal.ZERO) && amountDelegate.checkAmountEnough()))
    }

    /**
     * clearState runs the whole confirm flow, including analytics and the network request.
     */
    override fun clearState() = confirm()

    fun confirm() {
        // The click is tracked before validation, so rejected taps are counted too.
        analytics.trackNextClick()
        val withdrawData = createWithdrawData()
        if (withdrawData != null && isWithdrawDataValid(withdrawData)) {
            if (isOnline) {
                val correctInput = run {
                    // The amount error is cleared and clearAccountSelection runs first, so only
                    // the first failing rule below posts a message. The rules are checked in this
                    // order: isIss account, insufficient funds, then a non-positive amount.
                    amountDelegate.postAmountInput(null, false)
                    accountDelegate.clearAccountSelection()
                    when {
                        withdrawData.positions.account2.isIss -> {
                            analytics.trackInputError(WithdrawalInputError.WITHDRAW_FROM_IIS)
                            accountDelegate.postAccountState(
                                R.string.block_withdraw_from_iis_warn,
                                true,
                            )
                            false
                        }
                        // Insufficient funds marks both the account field and the amount field.
                        !amountDelegate.checkAmountEnough() -> {
                            analytics.trackInputError(WithdrawalInputError.WITHDRAW_AMOUNT_UNAVAILABLE)
                            accountDelegate.postAccountState(
                                R.string.withdraw_dont_have_enouth_money,
                                true,
                            )
                            amountDelegate.postAmountInput(
                                resources.getString(R.string.agreement_dont_have_enouth_money),
                                true,
                            )
                            false
                        }
                        !DecimalUtils.isPositive(withdrawData.amount) -> {
                            analytics.trackInputError(WithdrawalInputError.WITHDRAW_AMOUNT_EMPTY)
                            amountDelegate.postAmountInput(
                                resources.getString(R.string.withdraw_amount_is_empty_warn),
                                true,
                            )
                            false
                        }
                        else -> true
                    }
                }
                // A failed rule ends here with no request, and confirmEnabled is left unchanged.
                if (!correctInput) return
            }

            // confirmEnabled reaches isOperationAvailable as blockOperationButton, which disables
            // confirmation until it is reset after the response and so prevents a second
            // submission.
            confirmEnabled.value = true
            viewModelScope.launch {
                // The same timestamp goes into the signed payload and into withdraw, so both carry
                // an identical value.
                val currentTimestamp = OffsetDateTime.now().formatTimestamp()
                val signedJwt = withdrawInteractor
                    .createSignedJwt(
                        BririTiaWithdrawPayload(
                            withdrawData.positions.account2.id,
                            FoundsType.FUNDS_OUTPUT.value,
                            withdrawData.amount,
                            currency = withdrawData.currency,
                            currentTimestamp,
                        )
                    )
                val money = amountDelegate.getMoney()
                // isAllMoney is true only when the amount equals the delegate's money value
                // numerically and the currencies match. compareTo ignores scale, so 100 and 100.00
                // count as equal.
                val isAllMoney = withdrawData.amount.compareTo(money?.value) == 0 &&
                        withdrawData.currency == money?.currency

                val operationResult = withdrawUseCase.withdraw(
                    withdrawData.positions.account2,
                    withdrawData.amount,
                    isAllMoney,
                    withdrawData.currency,
                    signedJwt,
                    currentTimestamp,
                )
                // An Error with NETWORK_ERROR while isOnline becomes TIMEOUT, and any other Error
                // becomes ERROR. A Success with null or empty data becomes FAIL and any other
                // Success becomes SUCCESS. Any other result type becomes UNKNOWN.
                val operationStatus = when (operationResult) {
                    is InvestorResult.Error -> {
                        if (isOnline && operationResult.code == CodeState.NETWORK_ERROR) {
                            OperationStatus.TIMEOUT
                        } else {
                            OperationStatus.ERROR
                        }
                    }
                    is InvestorResult.Success -> {
                        if (operationResult.data.isNullOrEmpty()) {
                            OperationStatus.FAIL
                        } else {
                            OperationStatus.SUCCESS
                        }
                    }
                    else -> OperationStatus.UNKNOWN
                }
                // Confirmation is unblocked whatever the outcome, before any result is published.
                confirmEnabled.value = false

                _inProgress.value = false
                // An online error stops after the short error message. When isOnline is false,
                // ERROR falls through and is published in operationInfo with that status.
                if (operationStatus == OperationStatus.ERROR) {
                    analytics.trackNextError()
                    if (isOnline) {
                        _errorMessage.value = R.string.failed_during_transfer_money_short
                        return@launch
                    }
                }
                // Timeout is reported only when online. SUCCESS, FAIL, UNKNOWN and ERROR outside
                // online mode all reach operationInfo with the account's agreement number and
                // market type.
                if (isOnline && operationStatus == OperationStatus.TIMEOUT) {
                    analytics.trackErrorShow()
                    _timeout.value = Unit
                } else {
                    _operationInfo.value = WithdrawOperationInfo(
                        amount = withdrawData.amount,
                        currency = withdrawData.currency,
                        agreementNumber = withdrawData.positions.account2.agreementNumber,
                        marketType = withdrawData.positions.account2.marketType,
                        status = operationStatus,
                    )
                }
            }
        }
    }

    /**
     * Нажатие на ссылку о налогах
     */
    fun onTaxClick() {
        // Only the analytics event is recorded here; nothing else happens.
        analytics.trackTaxesClick()
    }
}
