/*
 * Drives a screen for joining an offer: it loads the user's accounts, checks the amount they type
 * against the lot minimum and the account balance, fetches the commission, and places the order.
 * loadParticipationInfo must be called first, because it starts the two flows that feed everything
 * else. The first flow reacts to typed amounts through updateResultFields, calculateFields and
 * calculateCommission. The second reacts to positions and the chosen account through
 * updateAccountAndInputSection. Both paths go through validate, and buildFee stores order details
 * under the "order_details" key only when nothing fails; createOrder then reads them through
 * orderDetails.
 */
package inv.feature.ipo.trade.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import app.ipo.model.IpoTradeOfertaCreateOrder
import app.ipo.model.IpoTradeResult

import ipo.trade.state.IpoTradeOfertaAccountCellViewState
import ipo.trade.state.IpoTradeOfertaFeeState
import ipo.trade.state.IpoTradeOfertaInputCellsViewState
import ipo.trade.state.IpoTradeOfertaResultViewState
import ipo.trade.state.ValidationState

import mappers.InputSectionMapper
import app.result2.LoadResult
import app.resources.ResourceText
import resources.getText
import app.money2.Money2
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.GlobalAssets
import interactors.CommissionInteractor
import interactors.OrderInteractor

import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.ipo.trade.api.domain.models.IpoTradeOfertaOfferDetailsModel
import inv.feature.ipo.trade.impl.domain.models.IpoTradeOfertaOrderDetails
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeOfertaInputErrorType
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeOfertaNotEnoughErrorType
import inv.netcore.domain.interactor.ConnectionInteractor

import ru.melrano.investor.R

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.milliseconds

/**
 * The input values, input type, chosen account and pending order details are kept in the
 * SavedStateHandle, so they are restored along with the ViewModel's saved state. Every other piece
 * of state is only held in memory.
 */
class IpoTradeOfertaViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val positionsRepository: PositionsRepository,
    private val commissionInteractor: CommissionInteractor,
    private val orderInteractor: OrderInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val inputSectionMapper: InputSectionMapper,
    private val externalUriFactory: ExternalUriFactory,
    private val resourceText: ResourceText
) : ViewModel() {

    /**
     * Holds the last ValidationState that was shown. Comparing against it lets the code redraw the
     * input cells and banner only when the result actually changes.
     */
    private var validationState: ValidationState? = null
    /**
     * Holds the total from the last commission that loaded. It is reset to null at the start of
     * each recalculation, so a check for the total never uses a figure from an earlier amount.
     */
    private var commission: BigDecimal? = null

    private val _accountCells = MutableLiveData<LoadResult<IpoTradeOfertaAccountCellViewState>>()
    val accountCells: LiveData<LoadResult<IpoTradeOfertaAccountCellViewState>>
        get() = _accountCells

    private val _inputCells = MutableLiveData<LoadResult<IpoTradeOfertaInputCellsViewState>>()
    val inputCells: LiveData<LoadResult<IpoTradeOfertaInputCellsViewState>>
        get() = _inputCells

    private val _resultBanner = MutableLiveData<String?>(null)
    val resultBanner: LiveData<String?>
        get() = _resultBanner

    private val _feeState = MutableLiveData<LoadResult<IpoTradeOfertaFeeState>>(LoadResult(IpoTradeOfertaFeeState.FeeEmpty))
    val feeState: LiveData<LoadResult<IpoTradeOfertaFeeState>>
        get() = _feeState

    private val _result = MutableLiveData<LoadResult<IpoTradeOfertaResultViewState>?>(null)
    val result: LiveData<LoadResult<IpoTradeOfertaResultViewState>?>
        get() = _result

    /**
     * Stays false while a commission request is running or after it fails. emptyFee and a
     * successful request set it back to true.
     */
    private val _commissionLoaded = MutableLiveData(true)
    val commissionLoaded: LiveData<Boolean>
        get() = _commissionLoaded

    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?>
        get() = _errorMessage

    /**
     * The first value is the typed sum, and null means nothing has been entered yet. The second
     * value is passed to the input cells as it is.
     */
    val inputValues = savedStateHandle.getLiveData<Pair<BigDecimal?, Int>>("input_values", Pair(null, 0))
    val inputType = savedStateHandle.getLiveData("input_type", false)
    val accountInfo = savedStateHandle.getLiveData<IpoTradeAccount?>("account_info", null)
    val orderDetails = savedStateHandle.getLiveData<IpoTradeOfertaOrderDetails?>("order_details", null)

    /**
     * Shows loading placeholders and then starts the collectors that recompute the screen. Each
     * call launches a new pair of collectors in viewModelScope.
     */
    fun loadParticipationInfo(
        data: IpoTradeOfertaOfferDetailsModel
    ) {
        _inputCells.value = LoadResult(LoadResult.Loading)
        _accountCells.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            // Waits until the amount has been stable for 700 ms before recalculating. mapLatest
            // cancels a calculation that is still running when a newer amount arrives, so a
            // commission request in progress ends in the CancellationException branch.
            inputValues.asFlow()
                .distinctUntilChanged()
                .debounce(700.milliseconds)
                .mapLatest {
                    updateResultFields(data)
                }.launchIn(viewModelScope)
            // Emits again whenever positions or the chosen account change, and rebuilds the
            // account list and input section each time.
            combine(
                positionsRepository.observePositions(null),
                accountInfo.asFlow().distinctUntilChanged()
            ) { result, account ->
                updateAccountAndInputSection(result, account, data)
            }.launchIn(viewModelScope)
        }
    }

    private suspend fun updateResultFields(
        data: IpoTradeOfertaOfferDetailsModel
    ) {
        // Cleared first so that a commission from the previous amount does not reach a later
        // validate call.
        commission = null
        val sum = inputValues.value?.first
        val currentAccount = accountInfo.value
        if (sum == null) {
            emptyFee()
            return
        }
        // Passes no commission, so NOT_ENOUGH_MONEY_FOR_TOTAL cannot come up at this stage.
        // Passing the stored validationState means the cells are redrawn only if the result
        // differs from what is shown.
        val isInputValid = validate(data, currentAccount, validationState, null)
        _feeState.value = LoadResult(LoadResult.Loading)
        _commissionLoaded.value = false
        val fieldsVS = calculateFields(
            inputValid = isInputValid,
            sum = sum,
            data = data,
        )
        _feeState.value = LoadResult(fieldsVS)
    }

    private suspend fun updateAccountAndInputSection(
        result: Result<GlobalAssets>,
        currentAccount: IpoTradeAccount?,
        data: IpoTradeOfertaOfferDetailsModel
    ) {
        // A Result holds either an error or a value, so only one of this branch and the next one
        // runs.
        result.exceptionOrNull()?.let {
            _accountCells.value = LoadResult(LoadResult.Failure(it))
        }
        result.getOrNull()?.let { globalAssets ->
            val accounts = inputSectionMapper.map(
                asset = globalAssets,
                tradeSection = data.tradeSection,
                priceCurrency = data.currencyCode,
            )
            if (accounts.isNotEmpty()) {
                _accountCells.value = LoadResult(
                    IpoTradeOfertaAccountCellViewState(
                        accounts = accounts,
                        accounts.indexOf(accountInfo.value).takeIf { it >= 0 } ?: 0
                    )
                )
                // postValue delivers the value later on the main thread. The combine above then
                // emits again with the substituted account.
                if (currentAccount !in accounts) {
                    accountInfo.postValue(accounts.first())
                }
                updateResultFields(data)
            } else {
                // An empty account list is shown as a failure, using a Throwable with no message.
                _accountCells.value = LoadResult(LoadResult.Failure(Throwable()))
            }
        }
        // Passing null as the old state always differs from the new one, so the input cells and
        // banner are redrawn on every emission. The stored commission total is included, so a
        // shortfall in the total is shown here as well.
        validate(data, currentAccount, null, commission)
    }

    private fun validate(
        data: IpoTradeOfertaOfferDetailsModel,
        currentAccount: IpoTradeAccount?,
        oldValidation: ValidationState?,
        commission: BigDecimal?,
    ): ValidationState {
        // Treats a missing amount or balance as zero.
        val sum = inputValues.value?.first ?: BigDecimal.ZERO
        val balance = accountInfo.value?.balance?.value ?: BigDecimal.ZERO
        // The minimum sum is the cost of one lot. For example, a price of 100 with 10 units per
        // lot gives a minimum of 1000.
        val currentMinSum: BigDecimal = data.let { ofertaOffer ->
            ofertaOffer.price * BigDecimal.valueOf(ofertaOffer.oneLotQuantity.toLong())
        }

        val inputError = when {
            // An empty field is not reported as too small. createOrder reports it separately as
            // NO_SUM.
            inputValues.value?.first == null -> IpoTradeOfertaInputErrorType.NO_ERROR
            sum < currentMinSum -> IpoTradeOfertaInputErrorType.TOO_SMALL_MONEY
            else -> IpoTradeOfertaInputErrorType.NO_ERROR
        }

        // The checks run in order, so the first one that matches wins. With a minimum of 1000, a
        // balance of 800 gives BALANCE_IS_NOT_ENOUGH whatever the sum. A balance of 5000 with a
        // sum of 6000 gives NOT_ENOUGH_MONEY. A balance of 5000 with a sum of 5000 and a
        // commission total of 5010 gives NOT_ENOUGH_MONEY_FOR_TOTAL.
        val notEnoughError = when {
            balance < currentMinSum -> IpoTradeOfertaNotEnoughErrorType.BALANCE_IS_NOT_ENOUGH
            sum > balance -> IpoTradeOfertaNotEnoughErrorType.NOT_ENOUGH_MONEY
            commission != null && commission > balance -> IpoTradeOfertaNotEnoughErrorType.NOT_ENOUGH_MONEY_FOR_TOTAL
            else -> IpoTradeOfertaNotEnoughErrorType.NO_ERROR
        }

        val newValidation = ValidationState(inputError, notEnoughError)

        if (oldValidation != newValidation) {
            showValidation(data, currentAccount, newValidation)
        }

        return newValidation
    }

    private fun showValidation(
        data: IpoTradeOfertaOfferDetailsModel,
        currentAccount: IpoTradeAccount?,
        newValidation: ValidationState,
    ) {
        // The state is recorded even when there is no account, but the cells and banner are only
        // updated once an account exists.
        validationState = newValidation
        if (currentAccount != null) {
            // The last argument marks the input as wrong when the amount is below the minimum or
            // exceeds the money available. A balance below one lot does not mark the input,
            // because that case only shows the banner.
            _inputCells.value = LoadResult(
                IpoTradeOfertaInputCellsViewState(
                    inputType.value == true,
                    inputValues.value?.second ?: 0,
                    inputValues.value?.first ?: BigDecimal.ZERO,
                    data,
                    currentAccount,
                    newValidation.inputError != IpoTradeOfertaInputErrorType.NO_ERROR
                        || (
                        newValidation.notEnoughError != IpoTradeOfertaNotEnoughErrorType.NO_ERROR
                            && newValidation.notEnoughError != IpoTradeOfertaNotEnoughErrorType.BALANCE_IS_NOT_ENOUGH
                        )
                )
            )
            // A shortfall against the total has no banner here. feeSuccess shows it inside the fee
            // block instead.
            _resultBanner.value = when (newValidation.notEnoughError) {
                IpoTradeOfertaNotEnoughErrorType.NOT_ENOUGH_MONEY, IpoTradeOfertaNotEnoughErrorType.BALANCE_IS_NOT_ENOUGH ->
                    resourceText.getText(R.string.ipo_trade_oferta_result_banner_not_enough_money_title)
                IpoTradeOfertaNotEnoughErrorType.NOT_ENOUGH_MONEY_FOR_TOTAL -> null
                IpoTradeOfertaNotEnoughErrorType.NO_ERROR -> null
            }
        }
    }

    private suspend fun calculateFields(
        inputValid: ValidationState,
        sum: BigDecimal,
        data: IpoTradeOfertaOfferDetailsModel,
    ): IpoTradeOfertaFeeState {
        // The commission is requested only when the amount is valid and affordable. Any other case
        // clears the fee and the stored order.
        return if (inputValid.inputError == IpoTradeOfertaInputErrorType.NO_ERROR
            && inputValid.notEnoughError == IpoTradeOfertaNotEnoughErrorType.NO_ERROR
        ) {
            val currentAccount = accountInfo.value ?: return emptyFee()
            // Whole lots are rounded down. For example, 2500 / (100 × 10) gives 2 lots.
            val quantityLots = sum.divide(
                data.price * BigDecimal.valueOf(data.oneLotQuantity.toLong()),
                0,
                RoundingMode.DOWN,
            ).toLong()
            // When offline, the user gets a message and the fee stays empty, so no order details
            // exist.
            return if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
                calculateCommission(
                    inputValid = inputValid,
                    sum = sum,
                    data = data,
                    quantityLots = quantityLots,
                    currentAccount = currentAccount,
                )
            } else {
                _errorMessage.postValue(resourceText.getText(R.string.ipo_trade_oferta_no_internet, ""))
                emptyFee()
            }
        } else {
            emptyFee()
        }
    }

    private suspend fun calculateCommission(
        inputValid: ValidationState,
        sum: BigDecimal,
        data: IpoTradeOfertaOfferDetailsModel,
        quantityLots: Long,
        currentAccount: IpoTradeAccount,
    ): IpoTradeOfertaFeeState {
        return try {
            // Asks for the commission on the given account, instrument, price and lot count. The
            // result carries both the commission and the total.
            val commissionResult = commissionInteractor.getCommission(
                currentAccount.agreementNumber,
                data.classCode,
                data.ticker,
                data.price,
                quantityLots,
                data.currencyCode
            )
            // Stores the total so that the validate call in updateAccountAndInputSection can
            // compare it with the balance.
            commission = commissionResult.total
            _commissionLoaded.value = true
            buildFee(data, commissionResult, quantityLots, currentAccount, inputValid)
        } catch (e: CancellationException) {
            // a cancelled calculation leaves the fee empty
            emptyFee()
        } catch (e: Exception) {
            // After a failure, commissionLoaded stays false and the stored order is cleared, so
            // createOrder will do nothing. The fee still shows the typed sum, with no commission.
            _commissionLoaded.value = false
            _errorMessage.postValue(resourceText.getText(R.string.ipo_trade_snackbar_commission_error, ""))
            savedStateHandle.set<IpoTradeOfertaOrderDetails>("order_details", null)
            feeSuccess(inputValid, null, sum, data)
        }
    }

    /**
     * Wraps the amounts as Money2 in the offer's currency. The extra text is set only when the
     * balance does not cover the total.
     */
    private fun feeSuccess(
        inputValid: ValidationState,
        commission: BigDecimal?,
        sum: BigDecimal,
        data: IpoTradeOfertaOfferDetailsModel,
    ) = IpoTradeOfertaFeeState.FeeSuccess(
        commission = commission?.let { Money2(it, Currency.getInstance(data.currencyCode)) },
        total = Money2(sum, Currency.getInstance(data.currencyCode)),
        when (inputValid.notEnoughError) {
            IpoTradeOfertaNotEnoughErrorType.NOT_ENOUGH_MONEY_FOR_TOTAL -> resourceText.getText(R.string.ipo_trade_oferta_result_banner_not_enough_money_with_commission_title)
            else -> null
        }
    )

    /**
     * Checks the amount again, now including the commission total, and stores order details only
     * if everything still passes.
     */
    private fun buildFee(
        data: IpoTradeOfertaOfferDetailsModel,
        commissionResult: IpoTradeResult,
        quantityLots: Long,
        currentAccount: IpoTradeAccount,
        inputValid: ValidationState
    ): IpoTradeOfertaFeeState {
        val sum = inputValues.value?.first ?: BigDecimal.ZERO
        // Passing inputValid as the old state means the cells are redrawn only if adding the
        // commission changes the result.
        val validation = validate(data, accountInfo.value, inputValid, commissionResult.total)
        if (validation.inputError == IpoTradeOfertaInputErrorType.NO_ERROR
            && validation.notEnoughError == IpoTradeOfertaNotEnoughErrorType.NO_ERROR
        ) {
            savedStateHandle.set(
                "order_details",
                IpoTradeOfertaOrderDetails(
                    details = data,
                    quantityLots,
                    commission = commissionResult.commission,
                    totalAmount = commissionResult.total,
                    clientAccount = currentAccount.agreementNumber,
                    inputAmount = sum
                )
            )
        } else {
            savedStateHandle.set<IpoTradeOfertaOrderDetails>("order_details", null)
        }
        // The total, which includes the commission, is shown as the total in place of the typed
        // sum.
        return feeSuccess(validation, commissionResult.commission, commissionResult.total, data)
    }

    /**
     * Checks the connection before launching, so nothing runs while offline.
     */
    fun createOrder(data: IpoTradeOfertaOfferDetailsModel) {
        if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
            _errorMessage.postValue(resourceText.getText(R.string.ipo_trade_oferta_no_internet, ""))
            return
        }
        viewModelScope.launch {
            // With no amount entered, this shows NO_SUM and keeps any balance error already found,
            // then stops. The comparison skips a redraw when NO_SUM is already shown.
            if (inputValues.value?.first == null) {
                val newError = validationState?.notEnoughError
                    ?.let { ValidationState(IpoTradeOfertaInputErrorType.NO_SUM, it) }
                    ?: ValidationState(IpoTradeOfertaInputErrorType.NO_SUM, IpoTradeOfertaNotEnoughErrorType.NO_ERROR)
                if (validationState != newError) {
                    try {
                        showValidation(
                            data = data,
                            currentAccount = accountInfo.value,
                            newValidation = newError,
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // ignore
                    }
                }
                return@launch
            }
            // Without details saved by buildFee, such as after a validation error or a commission
            // failure, tapping the button does nothing.
            val currentDetails = orderDetails.value ?: return@launch
            _result.value = LoadResult(LoadResult.Loading)
            val details = currentDetails.details
            val orderResult = try {
                val order = IpoTradeOfertaCreateOrder(
                    instrumentId = details.instrumentId,
                    currentDetails.totalAmount,
                    currentDetails.commission,
                    currentDetails.clientAccount,
                    tradeSystemId = details.tradeSystemId,
                    direction = details.direction,
                    orderType = details.orderType,
                    ticker = details.ticker,
                    classCode = details.classCode,
                    details.currencyCode
                )
                // Wraps the call in a Result, but rethrows cancellation so that cancelling the
                // coroutine still stops it.
                Result.success(orderInteractor.createOrder(order))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            orderResult
                .onSuccess {
                    // The unit count is whole lots times the units per lot. An input of 2500 at a
                    // price of 100 with 10 units per lot gives 2 lots, which is 20 units.
                    _result.value = LoadResult(
                        IpoTradeOfertaResultViewState(
                            it,
                            totalAmount = currentDetails.totalAmount,
                            currencyCode = details.currencyCode,
                            commission = currentDetails.commission,
                            price = details.price,
                            accountInfo.value?.accountId.orEmpty(),
                            currentDetails.inputAmount
                                .divide(
                                    details.price * BigDecimal.valueOf(details.oneLotQuantity.toLong()),
                                    0,
                                    RoundingMode.DOWN,
                                )
                                .multiply(BigDecimal.valueOf(details.oneLotQuantity.toLong()))
                                .intValueExact()
                        )
                    )
                }.onFailure {
                    _result.value = LoadResult(LoadResult.Failure(it))
                }
        }
    }

    /**
     * Builds an external link for the current account's agreement. The agreement is null when no
     * account has been chosen yet.
     */
    fun buildUrl(): String {
        return externalUriFactory.createUri(
            mapOf(
                "agreement" to accountInfo.value?.agreementNumber,
                "exchangeMarket" to "FOND",
            )
        ).toString()
    }

    /**
     * Returns the typed sum, or zero when the field is empty.
     */
    private fun currentAmount() = inputValues.value?.first ?: BigDecimal.ZERO

    /**
     * Every path that ends with an empty fee also clears the stored order and marks the commission
     * as loaded.
     */
    private fun emptyFee() = IpoTradeOfertaFeeState.FeeEmpty.also {
        savedStateHandle.set<IpoTradeOfertaOrderDetails>("order_details", null)
        _commissionLoaded.value = true
    }
}
