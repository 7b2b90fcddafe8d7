/*
 * Runs the participation calculator for a bond offering. It keeps the typed sum, quantity, coupon
 * rate, input mode, chosen account and last computed order details in SavedStateHandle, and
 * loadParticipationInfo wires flows over them. The debounced sum, the mode and the account are
 * checked into one shared input state, which feeds the result state (hidden or calculated through
 * the interactor), the input cell state and, through the result, the banner. A separate collector
 * turns portfolio positions into the account list and resets the chosen account when it is gone.
 * Until loadParticipationInfo runs, no result, cell or account state is produced.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels

import app.accountcard.AccountCardCellViewObject
import ibo.presentation.AccountInfoMapper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.analytics.bonds.BondsAnalytics
import flows.emitState
import dcm.input.InputState2
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails
import inv.feature.dcm.initial.info.impl.domain.interactors.IboParticipationInteractor
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.BannerType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputErrorType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.Reason
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.SumAmountCellInputState
import inv.library.analytics.api.domain.logEventPairs
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.money2.format
import ibo.state.AccountCellViewState
import ibo.state.InputCellsViewState
import ibo.state.ParticipationViewState
import ibo.state.SumOrQuantityCellCursorPosition
import app.portfolio.positions2.PositionsRepository
import androidx.lifecycle.viewModelScope
import unnamed.createEmptyStateFlow

class IboParticipationViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val accountsSource: PositionsRepository,
    private val accountListBuilder: AccountInfoMapper,
    internal val externalUriFactory: ExternalUriFactory,
    private val interactor: IboParticipationInteractor,
    private val analytics: BondsAnalytics
) : ViewModel() {

    /**
     * Holds the account list as a LoadResult: a failure from the positions flow, or the cards
     * built for the payment currency.
     */
    private val accountListState = createEmptyStateFlow<AccountCellViewState>()
    val accountListStateFlow = accountListState

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, the newest cell state replaces an unread
     * one, and a late collector still gets the latest.
     */
    private val cellEvents = MutableSharedFlow<InputCellsViewState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val cellEventsFlow = cellEvents

    /**
     * Starts hidden with no error, so the result block and the banner stay hidden until the first
     * checked input arrives.
     */
    private val resultState = MutableStateFlow<ParticipationViewState>(
        ParticipationViewState.Hidden(InputErrorType.NO_ERROR)
    )
    val resultStateFlow = resultState

    /**
     * Fired only by createOrder with the stored order details.
     */
    val orderDetailsEvent = SingleLiveEvent<IboOrderDetails>()
    val orderDetailsEventLive = orderDetailsEvent

    /**
     * Written only by the banner collector, which maps each result state to a banner.
     */
    private val bannerState = MutableStateFlow(BannerType.HIDDEN)
    val bannerStateFlow: StateFlow<BannerType> = bannerState.asStateFlow()

    /**
     * Each key must match the string used in the matching savedStateHandle.set call, since those
     * writes are what update these LiveData.
     */
    private val sumInputLiveData = savedStateHandle.getLiveData("sum_input", "")
    private val amountInputLiveData = savedStateHandle.getLiveData("amount_input", "")
    private val couponRateInputLiveData = savedStateHandle.getLiveData("coupon_rate_input", "")
    private val couponRateErrorLiveData = savedStateHandle.getLiveData("coupon_rate_input_has_error", false)
    internal val inputTypeLiveData = savedStateHandle.getLiveData("sum_amount_input_type", InputType.SUM_INPUT)
    /**
     * Null until loadParticipationInfo stores an account; accountInfoFlow drops that null.
     */
    private val accountInfoLiveData = savedStateHandle.getLiveData<IboAccountInfo?>("account_info", null)
    /**
     * Written by calculateFields and onRateInput; stays null until the first successful
     * calculation.
     */
    private val orderDetailsLiveData =
        savedStateHandle.getLiveData<IboOrderDetails?>("order_details", null)

    /**
     * Passed unchanged into every cell state built by buildCellState.
     */
    private var reasonState = SumOrQuantityCellCursorPosition(
        null,
        reason = Reason.OTHER
    )

    /**
     * Enabled only when the rate has no error and no recalculation is pending, e.g. rate error
     * false and recalculation true gives false. Both keys default to false, so the flow starts at
     * true.
     */
    val createOrderButtonEnabled: Flow<Boolean> = run {
        val recalculationOrError = savedStateHandle.getLiveData("recalculation_or_error", false)
        combine(
            couponRateErrorLiveData.asFlow().distinctUntilChanged(),
            recalculationOrError.asFlow().distinctUntilChanged()
        ) { hasCouponRateError, needsRecalculation ->
            hasCouponRateError to needsRecalculation
        }.map { (hasCouponRateError, needsRecalculation) ->
            !hasCouponRateError && !needsRecalculation
        }
    }

    /**
     * Wires all flows for one offering; call it once the offering and a default account are known.
     */
    fun loadParticipationInfo(
        iboDetailsModel: IboDetailsModel,
        currentAccountInfo: IboAccountInfo
    ) {
        // An account restored from saved state takes priority over the one passed in.
        val selectedAccountInfo =
            accountInfoLiveData.value ?: currentAccountInfo

        analytics.tracker.logEventPairs(
            "BondsPublicOffering  Calculator Screen Show",
            "ISIN" to iboDetailsModel.isin
        )

        // Resets the rate field to the lower bound, or "0" when there is none, on every call,
        // replacing any restored rate.
        savedStateHandle.set(
            "coupon_rate_input",
            (iboDetailsModel.couponDetails.rateLowerBound ?: BigDecimal.ZERO).toString()
        )
        accountInfoLiveData.setValue(selectedAccountInfo)

        val inputTypeFlow = inputTypeLiveData.asFlow().distinctUntilChanged()

        val accountInfoFlow =
            accountInfoLiveData.asFlow()
                .filterNotNull()
                .distinctUntilChanged()

        viewModelScope.launch {
            // Only text left unchanged for 500 ms passes, so typing "1", "12", "120" quickly
            // yields just "120". shareIn uses the launching coroutine, so it lives as long as that
            // scope.
            @Suppress("OPT_IN_USAGE")
            val inputFlow = sumInputLiveData.asFlow().debounce(500.toDuration(DurationUnit.MILLISECONDS))
                .distinctUntilChanged()
                .shareIn(this, SharingStarted.WhileSubscribed(), replay = 1)

            // Checks the sum text against the account and offering. Text that does not parse
            // counts as no error. A sum above the balance is not enough money. Otherwise, e.g.
            // paymentValue 1000 and sum 2500 give quantity 2, which in quantity mode with
            // minimalLotAmount 3 is too small. In sum mode, the sum is too small when it is under
            // minPlacementAmount.
            val inputStateFlow = combine(
                inputFlow,
                inputTypeFlow,
                accountInfoFlow
            ) { sum, type, account ->
                val bigDecimalSum = sum.toBigDecimalOrNull()

                val errorType = when {
                    bigDecimalSum == null -> InputErrorType.NO_ERROR
                    bigDecimalSum > account.balance.value -> InputErrorType.NOT_ENOUGH_MONEY

                    else -> {
                        // Scale 0 with DOWN drops the fraction, so only whole instruments count.
                        val quantityLong = bigDecimalSum
                            .divide(
                                iboDetailsModel.paymentValue.value,
                                0,
                                RoundingMode.DOWN
                            ).toInt()

                        when {
                            type == InputType.SUM_INPUT && bigDecimalSum < iboDetailsModel.minPlacementAmount.value ->
                                InputErrorType.TOO_SMALL_AMOUNT

                            type == InputType.AMOUNT_INPUT && quantityLong < iboDetailsModel.minimalLotAmount ->
                                InputErrorType.TOO_SMALL_AMOUNT

                            else -> InputErrorType.NO_ERROR
                        }
                    }
                }

                InputState2(
                    inputSum = sum,
                    inputErrorType = errorType,
                    accountInfo = account
                )
            }.distinctUntilChanged()
                .shareIn(this, SharingStarted.WhileSubscribed(), replay = 1)

            launch {
                inputStateFlow.map { (inputSum, errorType, accountInfo) ->
                    when {
                        // Only non-blank input with no error goes on to calculateFields.
                        inputSum.isBlank() || errorType != InputErrorType.NO_ERROR -> ParticipationViewState.Hidden(
                            inputErrorType = errorType
                        )

                        else -> {
                            calculateFields(
                                decimal = BigDecimal(inputSum),
                                iboDetailsModel = iboDetailsModel,
                                accountInfo = accountInfo
                            )
                        }
                    }
                }.collect {
                    // True when the result is hidden or no order details exist yet.
                    // calculateFields stores details before returning a success, so a success
                    // normally clears the flag and enables the button.
                    val newRecalculationOrErrorValue =
                        it is ParticipationViewState.Hidden ||
                            orderDetailsLiveData.value == null

                    // Same key that createOrderButtonEnabled reads.
                    savedStateHandle.set(
                        RECALCULATION_OR_ERROR_KEY,
                        newRecalculationOrErrorValue
                    )

                    resultState.value = it
                }
            }

            launch {
                // Logs the initial mode once and then each change, since the flow drops repeats.
                inputTypeFlow.collect { type ->
                    when (type) {
                        InputType.SUM_INPUT -> analytics.tracker.logEventPairs(
                            "BondsPublicOffering  Calculator ModeByPrice Button Click",
                            "ISIN" to iboDetailsModel.isin
                        )
                        InputType.AMOUNT_INPUT -> analytics.tracker.logEventPairs(
                            "BondsPublicOffering  Calculator ModeByQuantity Button Click",
                            "ISIN" to iboDetailsModel.isin
                        )
                    }
                }
            }

            launch {
                // Rebuilds the cells whenever the mode or the checked input changes, so a mode
                // switch shows that mode's stored text.
                @Suppress("OPT_IN_USAGE")
                combine(
                    inputTypeFlow,
                    inputStateFlow
                ) { inputType, (_, errorType, accountInfo) ->
                    buildCellState(
                        iboDetailsModel = iboDetailsModel,
                        accountInfo = accountInfo,
                        inputType = inputType,
                        errorType = errorType
                    )
                }.collect { cellEvents.tryEmit(it) }
            }

            launch {
                // Reruns on each positions emission and on each change of the chosen account.
                combine(accountsSource.observePositions(null), accountInfoFlow) { result, account ->
                    result to account
                }.collect { (result, selectedAccount) ->
                    result.exceptionOrNull()?.let {
                        emitState(
                            LoadResult.Failure(it),
                            accountListState
                        )
                    }

                    result.onSuccess { assets ->
                        val accounts = accountListBuilder.buildAccountInfos(
                            assets,
                            iboDetailsModel.paymentCurrencyCode
                        )
                        // An empty list leaves the previous account list state in place.
                        if (accounts.isNotEmpty()) {
                            // indexOf relies on the account's equals; -1 is shown as index 0.
                            val selectedIndex = accounts.indexOf(selectedAccount)
                            AccountCellViewState(
                                accounts = accounts,
                                accounts.map {
                                    AccountCardCellViewObject(
                                        balance = it.balance.format(),
                                        agreementName = it.agreementName,
                                        agreementNumber = it.agreementNumber
                                    )
                                },
                                selectedIndex.coerceAtLeast(0)
                            ).run {
                                accountListState.value = LoadResult(this)
                                // The stored account is no longer available, fall back to the first one
                                if (selectedIndex == -1) {
                                    // This new account re-emits accountInfoFlow, rerunning this
                                    // collector (now found at index 0) and rechecking the input
                                    // against the new balance.
                                    accountInfoLiveData.setValue(accounts.first())
                                }
                            }
                        }
                    }
                }
            }

            launch {
                resultStateFlow.map {
                    when {
                        // Order sets priority: a success whose total is above the balance shows
                        // that banner even if fees are also missing.
                        it is ParticipationViewState.Success && it.totalExceedsBalance -> BannerType.TOTAL_EXCEEDS_BALANCE
                        it is ParticipationViewState.Success && (it.accruedInterest == null || it.commission == null) -> BannerType.SOME_FEES_NOT_LOADED
                        it is ParticipationViewState.Hidden && it.inputErrorType == InputErrorType.NOT_ENOUGH_MONEY -> BannerType.NOT_ENOUGH_MONEY
                        else -> BannerType.HIDDEN
                    }
                }.collect { bannerTypeState ->
                    bannerState.update { bannerTypeState }
                }
            }

            // Shows the cells at once, with the chosen account and no error, instead of waiting
            // for the debounced input.
            cellEvents.tryEmit(
                buildCellState(
                    iboDetailsModel,
                    inputType = inputTypeLiveData.value ?: InputType.SUM_INPUT,
                    errorType = InputErrorType.NO_ERROR,
                    accountInfo = selectedAccountInfo
                )
            )
        }
    }

    /**
     * Writes only on change, so observers of the key are not re-notified with the same text.
     * Quantity text is read only when building cells in quantity mode.
     */
    fun updateAmountInput(input: String) {
        val oldInput = amountInputLiveData.value
        if (oldInput != input) {
            savedStateHandle.set("amount_input", input)
        }
    }

    fun updateSumInput(input: String) {
        val oldInput = sumInputLiveData.value
        if (oldInput != input) {
            savedStateHandle.set("sum_input", input)
        }
    }

    /**
     * Where the caret of the sum or quantity field stands and why it moved there; the next cell
     * state carries it, so a field filled anew puts the caret back.
     */
    internal var cursorPosition: SumOrQuantityCellCursorPosition
        get() = reasonState
        set(value) {
            reasonState = value
        }

    /**
     * Keeps the typed coupon rate (empty for the lower bound) and whether it may be sent; a rate
     * that may not keeps the create-order button disabled. Order details already worked out take
     * the new rate, as those worked out later read it.
     */
    fun onRateInput(rate: String, isCorrect: Boolean) {
        savedStateHandle["coupon_rate_input"] = rate
        savedStateHandle["coupon_rate_input_has_error"] = !isCorrect
        orderDetailsLiveData.value?.let {
            savedStateHandle["order_details"] = IboOrderDetails(
                it.details,
                it.numInstruments,
                rate.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                it.commission,
                it.totalAmount,
                it.clientAccount,
                it.title,
                it.accruedInterest,
                it.inputAmount
            )
        }
    }

    /**
     * Hands the order details worked out from the current inputs to the order step; while the
     * inputs give none, nothing is sent.
     */
    fun createOrder() {
        orderDetailsLiveData.value?.let { orderDetailsEvent.setValue(it) }
    }

    private fun buildCellState(
        iboDetailsModel: IboDetailsModel,
        accountInfo: IboAccountInfo,
        inputType: InputType,
        errorType: InputErrorType
    ): InputCellsViewState {
        // Takes the stored text of whichever field the mode shows.
        val amountOrSumInput = when (inputType) {
            InputType.SUM_INPUT -> sumInputLiveData.value.orEmpty()
            InputType.AMOUNT_INPUT -> amountInputLiveData.value.orEmpty()
        }

        return InputCellsViewState(
            iboDetailsModel,
            accountInfo = accountInfo,
            SumAmountCellInputState(
                inputType = inputType,
                value = amountOrSumInput,
                // если баланс меньше, чем минимальный лот то даем ошибку
                error = if (accountInfo.balance.value < iboDetailsModel.minPlacementAmount.value) {
                    InputErrorType.NOT_ENOUGH_MONEY
                } else {
                    errorType
                }
            ),
            couponRateInputLiveData.value.orEmpty(),
            reasonState
        )
    }

    /**
     * Truncates the sum to whole instruments. It then fetches accrued interest for that quantity,
     * prices the order with it, and stores the resulting order details before returning. The
     * stored inputAmount is read from sumInputLiveData at this moment, not from the debounced
     * decimal; rate or sum text that does not parse becomes zero.
     */
    private suspend fun calculateFields(
        decimal: BigDecimal,
        iboDetailsModel: IboDetailsModel,
        accountInfo: IboAccountInfo
    ): ParticipationViewState.Success {
        val quantityLong = decimal
            .divide(
                iboDetailsModel.paymentValue.value,
                0,
                RoundingMode.DOWN
            ).toLong()

        val accruedInterest = interactor.getTotalAccruedInterest(
            listOf(iboDetailsModel.isin),
            listOf(iboDetailsModel.exchangeClassCode),
            quantity = quantityLong
        )

        val feesDetails = interactor.calculateTotalPrice(
            accountInfo.agreementNumber,
            quantityLong,
            iboDetailsModel,
            accruedInterest
        )

        val orderDetails = IboParticipationInteractor.createOrderDetails(
            couponRateInputLiveData.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            feesDetails,
            iboDetailsModel,
            accountInfo = accountInfo,
            quantity = quantityLong,
            totalAccruedInterest = accruedInterest,
            sumInputLiveData.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        )

        savedStateHandle.set(
            "order_details",
            orderDetails
        )

        // E.g. balance 10000 and total 10050 give true, which shows the total-exceeds-balance
        // banner.
        val totalExceedsBalance = accountInfo.balance.value < feesDetails.totalSum.value

        return with(feesDetails) {
            ParticipationViewState.Success(
                accruedInterest = this.totalAccruedInterest,
                commission = this.totalCommission,
                this.totalSum,
                totalExceedsBalance = totalExceedsBalance
            )
        }
    }

    private companion object {

        const val RECALCULATION_OR_ERROR_KEY = "recalculation_or_error"
    }
}
