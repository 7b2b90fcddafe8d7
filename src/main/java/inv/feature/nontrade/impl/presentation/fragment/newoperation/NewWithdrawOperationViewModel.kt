/*
 * Drives the withdrawal form. loadData fetches agreements and currencies into the shared
 * CurrencyInteractor, picks the initial currency and agreement, and publishes Loaded or an error
 * through mutableState, which is exposed as state. buildOperationParams reads the interactor's
 * values back, validates the entered sum against the free balance, and either sets a warning or
 * returns OperationData. startCalculateTax reuses that validation and requests a fee estimate, so
 * the interactor must already hold agreements from loadData for either to produce a result.
 * showButton is derived from the interactor's agreement number and currency flows.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation

import android.accounts.NetworkErrorException
import androidx.activity.t_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.briritia.flags.AccountFlags
import app.briritia.state.CurrencyInteractor
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.feature.nontrade.impl.presentation.coordinator.model.OperationWarning
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import decimals.isPositive
import payment.PaymentApi
import retrofit2.HttpException
import ru.melrano.investor.R
import inv.briritia.vo.OperationData
import inv.briritia.vo.TaxVO
import inv.briritia.vo.WithdrawViewState
import withdrawal.WithdrawalAnalytics
import java.math.BigDecimal
import java.util.Currency

class NewWithdrawOperationViewModel(
    private val currencyCode: String?,
    private val accountId: String,
    internal val repository: PaymentApi,
    internal val formState: CurrencyInteractor,
    internal val analytics: WithdrawalAnalytics,
    internal val featureFlags: AccountFlags
) : ViewModel() {

    /**
     * Starts in Content; loadData, startCalculateTax and the start-operation handler all write to
     * this single state holder.
     */
    internal val mutableState: MutableLiveData<WithdrawViewState> = MutableLiveData(WithdrawViewState.Content)
    val state: LiveData<WithdrawViewState> = mutableState

    /**
     * Recomputed whenever either flow emits and collected in viewModelScope's context, so it stops
     * when the view model is cleared.
     */
    val showButton: LiveData<Boolean> = combine(formState.agreementNumber, formState.currency) { agreement, currency ->
        val agreementVO = t_2.y(agreement, formState.agreements.value)
        // Visible only when the currency's outFlg is true and the resolved agreement is not IIS; a
        // null currency hides the button, while an unresolved agreement (null type) does not by
        // itself hide it.
        agreementVO?.agreementType != NonTradeAgreementType.IIS && currency?.outFlg == true
    }.asLiveData(
        context = viewModelScope.coroutineContext
    )

    /**
     * startCalculateTax proceeds only when this is exactly false, so a null value blocks it as
     * well.
     */
    private val inProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    val isInProgress: LiveData<Boolean> = inProgress

    internal var calculateTaxJob: Job? = null

    /** The last tax request only; calculateTaxJob may hold the withdrawal itself. */
    private var taxJob: Job? = null

    fun loadData(fromMenu: Boolean) {
        // With maintenance enabled the screen shows WITHDRAWAL_UNAVAILABLE_ERROR and no status
        // request is made.
        if (featureFlags.isMoneyOutMaintenanceShowEnabled()) {
            analytics.tracker.logEvent("WithdrawalFunds Maintenance Show", null)
            mutableState.value = WithdrawViewState.Error(ErrorVO.WITHDRAWAL_UNAVAILABLE_ERROR)
            return
        }
        mutableState.value = WithdrawViewState.Content
        viewModelScope.launch {
            // Cancellation is rethrown so that the coroutine stops instead of reporting an error
            val result = try {
                Result.success(repository.fetchStatus())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { dto ->
                if (dto.agreementList.isNotEmpty() && dto.currencyList.isNotEmpty()) {
                    val agreements = dto.agreementList
                    val currencies = dto.currencyList
                    formState.setAgreements(agreements)
                    formState.setCurrencies(currencies)
                    val agreement = agreements.find { it.agreementNumber == accountId }
                    // Currency choice: with no agreement matching accountId, the requested code is
                    // used if it is listed, else the first currency; with a match, the requested
                    // code is kept only if that agreement has it. Example: currencyCode "USD" on
                    // an agreement without USD falls back to its first trading account's currency.
                    val currency = if (agreement == null) {
                        (currencies.find { it.isoCode == currencyCode } ?: currencies.first()).isoCode
                    } else {
                        if (currencyCode.isNullOrEmpty() ||
                            !agreement.hasCurrency(currencyCode)
                        ) {
                            agreement.tradingMoneyAccounts.first().currency.currencyCode
                        } else {
                            currencyCode
                        }
                    }
                    formState.updateCurrency(currency)
                    // When no agreement matches, the interactor's agreement number is left as it
                    // was.
                    if (agreement != null) {
                        formState.setAgreementNumber(agreement.agreementNumber)
                    }
                    if (fromMenu) {
                        val accounts = agreements.flatMap { it.tradingMoneyAccounts }
                        val blockSum = accounts.any { it.blockSum > BigDecimal.ZERO }
                        val freeMoneySum = accounts.any { it.freeSum > BigDecimal.ZERO }
                        // HasPositiveBalance reports 1 if any account has a positive blocked sum,
                        // otherwise 2 if any has a positive free sum, otherwise 3; blocked takes
                        // precedence over free.
                        val value = when {
                            blockSum -> 1
                            freeMoneySum -> 2
                            else -> 3
                        }
                        analytics.tracker.logEventPairs(
                            "Portfolio NonTradingMenu WithdrawalFunds Click",
                            "HasPositiveBalance" to value.toString()
                        )
                    }
                    mutableState.value = WithdrawViewState.Loaded
                } else {
                    mutableState.value = WithdrawViewState.Error(ErrorVO.LOAD_DATA_ERROR)
                }
            }.onFailure { throwable ->
                val errorVO = when (throwable) {
                    is NetworkErrorException -> {
                        // Only NetworkErrorException maps to the connection error and logs this
                        // event; every other failure becomes LOAD_DATA_ERROR without an event.
                        analytics.tracker.logEvent("WithdrawalFunds ConnectError Show", null)
                        ErrorVO.INTERNET_CONNECTION_ERROR
                    }
                    else -> ErrorVO.LOAD_DATA_ERROR
                }
                mutableState.value = WithdrawViewState.Error(errorVO)
            }
        }
    }

    fun buildOperationParams(): OperationData? {
        // These two early returns happen before the warning reset, so any earlier warning stays in
        // place when no agreement or currency is resolved.
        val agreement = t_2.y(formState.agreementNumber.value, formState.agreements.value) ?: return null
        val currency = formState.currency.value ?: return null
        val sum = formState.inputSum.value
        // Account id and account type always come from the agreement's first trading account,
        // whatever currency is selected.
        val account = agreement.tradingMoneyAccounts.first()
        formState.setWarning(OperationWarning.NONE)
        // Checks run in order: free balance positive (error 1), sum present and positive (error
        // 3), free balance covering the sum (error 1). Example: freeSum 100 and sum 150 pass the
        // first two and fail the third with NOT_ENOUGH_MONEY.
        val freeSum = agreement.freeSumByCurrency(currency.isoCode)
        if (!freeSum.isPositive()) {
            analytics.reportInputError(1)
            formState.setWarning(OperationWarning.NOT_ENOUGH_MONEY)
            return null
        }
        if (sum == null || !sum.sum.isPositive()) {
            analytics.reportInputError(3)
            formState.setWarning(OperationWarning.SUM_EMPTY)
            return null
        }
        if (freeSum < sum.sum) {
            analytics.reportInputError(1)
            formState.setWarning(OperationWarning.NOT_ENOUGH_MONEY)
            return null
        }
        return OperationData(
            account.portfolioAccountId,
            sum.sum,
            sum.inputAll,
            currency.isoCode,
            agreement.agreementNumber,
            agreement.agreementName,
            account.accountType.name
        )
    }

    /**
     * Does nothing when the tax feature flag is off or progress is not exactly false.
     */
    fun startCalculateTax() {
        if (!featureFlags.isMoneyOutTaxEnabled() || inProgress.value != false) {
            return
        }
        // Cancelling the previous request means only the latest fee response can update state.
        taxJob?.cancel()
        val params = buildOperationParams()
        if (params == null) {
            // Invalid input publishes a Tax state with the first flag false and no fee or symbol,
            // which clears any earlier estimate.
            mutableState.value = WithdrawViewState.Tax(TaxVO(false, null, currencySymbol = null))
            return
        }
        if (params.sum <= BigDecimal.ZERO) {
            return
        }
        val withdrawSum = params.sum
        val currency = params.currency
        val agreementNumber = params.agreementNumber
        val agreementVO = t_2.y(agreementNumber, formState.agreements.value)
        val agreementTypeId = agreementVO?.agreementType?.id
        // Without an agreement type id the request cannot be built, so it returns without touching
        // state.
        if (agreementTypeId == null) {
            return
        }
        // A Tax state with the first flag true is shown before the request starts and is replaced
        // when it finishes.
        mutableState.value = WithdrawViewState.Tax(
            TaxVO(
                true,
                null,
                currencySymbol = null
            )
        )
        taxJob = viewModelScope.launch {
            val result = try {
                Result.success(
                    repository.calculateFee(
                        withdrawSum,
                        currency,
                        agreementNumber,
                        agreementTypeId
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { fee ->
                analytics.tracker.logEvent("WithdrawalFunds TaxAmount Show", null)
                // The symbol is resolved from the ISO code with java.util.Currency, so an
                // unrecognised code would throw inside this callback.
                mutableState.value = WithdrawViewState.Tax(
                    TaxVO(
                        false,
                        fee,
                        currencySymbol = Currency.getInstance(currency).symbol
                    )
                )
            }.onFailure { exception ->
                analytics.tracker.logEvent("WithdrawalFunds TaxError Show", null)
                if (exception is HttpException &&
                    isNextErrorCode(exception.code())
                ) {
                    mutableState.value = WithdrawViewState.Message(R.string.briritia_dialog_tax_warning)
                }
                // Every failure ends with a Tax state whose first flag is false and which carries
                // no fee.
                mutableState.value = WithdrawViewState.Tax(
                    TaxVO(
                        false,
                        null,
                        currencySymbol = null
                    )
                )
            }
        }
        calculateTaxJob = taxJob
    }

    /**
     * True for 400 and for 500..599 except 504, since && binds tighter than ||. Examples: 500 and
     * 400 give true; 504, 404 and 0 give false.
     */
    internal fun isNextErrorCode(errorCode: Int): Boolean {
        return errorCode in 500..599 && errorCode != 504 || errorCode == 400
    }
}
