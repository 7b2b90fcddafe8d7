/*
 * Runs the calculator screen for joining a bond offering. The user's sum, amount text, coupon
 * rate, input mode, selected account and computed order details are kept in SavedStateHandle, and
 * the screen reads load-result flows for the account, input and result cells.
 * loadParticipationInfo builds the whole pipeline: the debounced sum, the input mode and the
 * account are combined into one validated input state. That state feeds both the interactor-based
 * price calculation and the rebuild of the input cell, while repository positions build the
 * account picker. Each calculation stores order details and a recalculating flag, and these gate
 * the continue button and onClickContinue.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import app.ibo.viewstate.AccountCellViewState
import app.ibo.viewstate.CalculationResult
import app.ibo.viewstate.InputCellsViewState

import account.cards.AccountCardCellViewObject

import app.result2.LoadResult

import app.dcm.input.InputState2

import app.money2.format

import numbers.orZero

import app.portfolio.positions2.PositionsRepository

import app.analytics.bonds.BondsAnalytics

import flows.emitToFlow

import flows.emitToFlow as emitState

import ibo.details.mapping.AccountsBuilder

import unnamed.createEmptyStateFlow
import unnamed.CommonUtils2.Companion.createStateFlow

import inv.core.android.livedata.SingleLiveEvent
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails
import inv.feature.dcm.initial.info.impl.domain.interactors.IboParticipationInteractor
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputErrorType
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputType
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.SumAmountCellInputState
import inv.library.analytics.api.domain.logEventPairs

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class IboParticipationViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val accountRepository: PositionsRepository,
    private val accountCellMapper: AccountsBuilder,
    private val externalUriFactory: ExternalUriFactory,
    private val interactor: IboParticipationInteractor,
    internal val analyticsTracker: BondsAnalytics,
) : ViewModel() {

    /**
     * Account picker state, filled only by the positions collector in loadParticipationInfo. The
     * public property refers to this same flow object.
     */
    private val accountCellState: MutableStateFlow<LoadResult<AccountCellViewState>> = createEmptyStateFlow()
    val accountCellStates = accountCellState

    private val inputCellState: MutableStateFlow<LoadResult<InputCellsViewState>> = createEmptyStateFlow()
    val inputCellStates = inputCellState

    /**
     * Starts as an empty calculation and is replaced by each item of the calculation flow,
     * including the interim Loading item.
     */
    private val resultFieldsState: MutableStateFlow<LoadResult<CalculationResult>> =
        createStateFlow(CalculationResult.Empty)
    val resultFieldsStates = resultFieldsState

    /**
     * One-shot event carrying the order details to the next step. Only onClickContinue fires it.
     */
    private val orderDetailsEvent = SingleLiveEvent<IboOrderDetails>()
    val orderDetailsLiveEvent = orderDetailsEvent

    /**
     * Raw text of the sum field, backed by SUM_INPUT_KEY. Writes go through
     * savedStateHandle[SUM_INPUT_KEY], which updates this LiveData and survives process
     * recreation.
     */
    private val sumInput = savedStateHandle.getLiveData(
        key = SUM_INPUT_KEY,
        initialValue = ""
    )

    /**
     * Raw text of the amount field. In this class it is only read when building the input cell for
     * AMOUNT_INPUT mode.
     */
    private val amountInput = savedStateHandle.getLiveData(
        key = AMOUNT_INPUT_KEY,
        initialValue = ""
    )

    /**
     * Seeded in loadParticipationInfo from the offering's coupon rate lower bound. It is read as
     * text by buildSumCellState and parsed in calculateFields.
     */
    internal val couponRateInput = savedStateHandle.getLiveData(
        key = COUPON_RATE_INPUT_KEY,
        initialValue = ""
    )

    /**
     * In this class it is read only by continueButtonMustBeEnabled.
     */
    internal val couponRateHasError = savedStateHandle.getLiveData(
        key = COUPON_RATE_HAS_ERROR_KEY,
        initialValue = false
    )

    /**
     * True while a calculation is loading or has failed, while the result is empty, or while no
     * order details exist. The calculation collector rewrites it on every item.
     */
    private val recalculationOrError = savedStateHandle.getLiveData(
        key = RECALCULATION_OR_ERROR,
        initialValue = false
    )

    /**
     * Chooses which text buffer the input cell shows and which minimum rule the sum is checked
     * against. It starts in sum mode.
     */
    internal val sumAmountInputType = savedStateHandle.getLiveData(
        key = SUM_AMOUNT_INPUT_TYPE,
        initialValue = InputType.SUM_INPUT
    )

    /**
     * Stays null until loadParticipationInfo sets it. It is replaced by the first listed account
     * when the chosen one is not among the repository accounts.
     */
    private val accountInfo = savedStateHandle.getLiveData<IboAccountInfo?>(
        key = ACCOUNT_INFO_KEY,
        initialValue = null,
    )

    /**
     * Written as a side effect of calculateFields. It stays null until a calculation has succeeded
     * at least once.
     */
    internal val orderDetails = savedStateHandle.getLiveData<IboOrderDetails?>(
        key = ORDER_DETAILS_KEY,
        initialValue = null,
    )

    /**
     * The button is enabled only when both flags are false; for example, no coupon error plus a
     * running recalculation gives false.
     */
    val continueButtonMustBeEnabled: Flow<Boolean> =
        combine(
            couponRateHasError.asFlow().distinctUntilChanged(),
            recalculationOrError.asFlow().distinctUntilChanged(),
        ) { hasError, recalculationOrError ->
            !hasError && !recalculationOrError
        }

    /**
     * Each call seeds state and launches a further set of collectors in viewModelScope. Earlier
     * collectors keep running until the scope ends.
     */
    fun loadParticipationInfo(
        iboDetails: IboDetailsModel,
        iboAccountInfo: IboAccountInfo,
    ) {
        val isin = iboDetails.isin
        analyticsTracker.tracker.logEventPairs(
            "BondsPublicOffering  Calculator Screen Show",
            "ISIN" to isin
        )
        // Writing through the handle overwrites any coupon rate restored from saved state with the
        // offering's value.
        val couponRate = iboDetails.couponDetails.rateLowerBound.orZero().toString()
        savedStateHandle[COUPON_RATE_INPUT_KEY] = couponRate
        accountInfo.value = iboAccountInfo

        val sumAmountInputTypeFlow = sumAmountInputType
            .asFlow()
            .distinctUntilChanged()

        // filterNotNull keeps every combined pipeline idle until an account has been set.
        val accountInfoFlow = accountInfo.asFlow().filterNotNull().distinctUntilChanged()

        viewModelScope.launch {
            // Typing "1", "10" and "100" within 500 ms yields only "100". The shared flow keeps
            // the latest value for late subscribers and stops upstream when none remain.
            val sharedSumFlow = sumInput
                .asFlow()
                .debounce(INPUT_DELAY_MILLS.milliseconds)
                .distinctUntilChanged()
                .shareIn(scope = this, started = SharingStarted.WhileSubscribed(), replay = 1)

            val inputStateFlow = combine(
                sharedSumFlow,
                sumAmountInputTypeFlow,
                accountInfoFlow
            ) { sum, inputType, accInfo ->
                val sumBigDecimal = sum.toBigDecimalOrNull()

                InputState2(
                    inputSum = sum,
                    inputErrorType = when {
                        sumBigDecimal == null -> {
                            InputErrorType.NO_ERROR
                        }

                        // A sum above the account balance is rejected before any minimum check.
                        sumBigDecimal > accInfo.balance.value -> {
                            InputErrorType.NOT_ENOUGH_MONEY
                        }

                        else -> {
                            // Whole lots the sum buys, rounded down: a sum of 2500 with a payment
                            // value of 1000 gives 2. The payment value must be non-zero, or divide
                            // throws.
                            val lotCount = sumBigDecimal
                                .divide(iboDetails.paymentValue.value, 0, RoundingMode.DOWN)
                                .toInt()
                            // Sum mode compares the sum with the minimum placement amount, while
                            // amount mode compares the lot count with the minimal lot amount. For
                            // example, 2 lots against a minimum of 3 gives TOO_SMALL_AMOUNT.
                            when {
                                (inputType == InputType.SUM_INPUT &&
                                        sumBigDecimal < iboDetails.minPlacementAmount.value) ||
                                        (inputType == InputType.AMOUNT_INPUT &&
                                                lotCount < iboDetails.minimalLotAmount) -> {
                                    InputErrorType.TOO_SMALL_AMOUNT
                                }

                                else -> {
                                    InputErrorType.NO_ERROR
                                }
                            }
                        }
                    },
                    accountInfo = accInfo,
                )
            }
            // Repeats that compare equal are dropped, so an unchanged input does not trigger
            // another calculation or cell rebuild.
            val distinctInputStateFlow = inputStateFlow
                .distinctUntilChanged()
                .shareIn(scope = this, started = SharingStarted.WhileSubscribed(), replay = 1)

            launch {
                // Input states are handled one at a time inside collect. A calculation finishes
                // before the next state is read.
                flow<LoadResult<CalculationResult>> {
                    distinctInputStateFlow.collect { inputState ->
                        if (
                            inputState.inputSum.isNotBlank() &&
                            inputState.inputErrorType == InputErrorType.NO_ERROR
                        ) {
                            // Loading is emitted first, so the result cell and the continue flag
                            // reflect the pending calculation.
                            val loading = LoadResult<CalculationResult>(LoadResult.Loading)
                            emit(loading)

                            val calculatedFields = calculateFields(
                                sum = BigDecimal(inputState.inputSum),
                                iboDetails = iboDetails,
                                accountInfo = inputState.accountInfo
                            )
                            emit(calculatedFields)
                        } else {
                            // A blank or invalid input clears the result instead of keeping the
                            // previous totals.
                            emit(LoadResult<CalculationResult>(CalculationResult.Empty))
                        }
                    }
                }.collect {
                    val value = it.value

                    // Пока идет расчет, при ошибке или без деталей заявки кнопка продолжения недоступна
                    val isRecalculating = if (
                        value is LoadResult.Loading ||
                        !it.isSuccess ||
                        value is CalculationResult.Empty ||
                        orderDetails.value == null
                    ) {
                        true
                    } else {
                        false
                    }

                    // Writing through the handle updates recalculationOrError, which
                    // continueButtonMustBeEnabled observes.
                    savedStateHandle[RECALCULATION_OR_ERROR] = isRecalculating

                    resultFieldsState.value = it
                }
            }

            launch {
                // Logs a mode event for each distinct mode value. Because asFlow delivers the
                // current value, the starting mode is logged as well.
                sumAmountInputTypeFlow.collect {
                    when (it) {
                        InputType.SUM_INPUT -> {
                            analyticsTracker.tracker.logEventPairs(
                                "BondsPublicOffering  Calculator ModeByPrice Button Click",
                                "ISIN" to iboDetails.isin
                            )
                        }

                        InputType.AMOUNT_INPUT -> {
                            analyticsTracker.tracker.logEventPairs(
                                "BondsPublicOffering  Calculator ModeByQuantity Button Click",
                                "ISIN" to iboDetails.isin
                            )
                        }
                    }
                }
            }

            launch {
                // Rebuilds the input cell whenever the mode or the validated input changes, so the
                // shown text and error follow the active mode.
                combine(
                    sumAmountInputTypeFlow,
                    distinctInputStateFlow,
                ) { inputType, inputState ->
                    val data = buildSumCellState(
                        iboDetails = iboDetails,
                        accountInfo = inputState.accountInfo,
                        sumInputType = inputType,
                        errorType = inputState.inputErrorType
                    )
                    LoadResult<InputCellsViewState>(
                        value = data
                    )
                }.collect {
                    emitToFlow(
                        value = it,
                        stateFlow = inputCellState
                    )
                }
            }

            launch {
                // Each positions update, or each change of the selected account, rebuilds the
                // account cell from scratch.
                combine(
                    accountRepository.observePositions(null),
                    accountInfoFlow
                ) { accounts, accountInfo ->
                    accounts to accountInfo
                }.collect {
                    val (accounts, selectedAccount) = it
                    // A failed positions result is published as a Failure for the account cell. A
                    // successful one is handled below.
                    accounts.exceptionOrNull()?.let {
                        emitState(
                            value = LoadResult<AccountCellViewState>(LoadResult.Failure(it)),
                            stateFlow = accountCellState
                        )
                    }

                    accounts.onSuccess { slices ->
                        val domainAccounts = accountCellMapper.buildAccounts(
                            slices,
                            iboDetails.paymentCurrencyCode
                        )
                        // An empty account list leaves the previous account cell state as it was.
                        if (domainAccounts.isNotEmpty()) {
                            // The lookup relies on equality with the selected account. On -1,
                            // index 0 is shown and the selection switches to the first account,
                            // which re-runs this combine and then finds index 0.
                            val selectedIndex = domainAccounts.indexOf(selectedAccount)
                            val card = domainAccounts.map { account ->
                                AccountCardCellViewObject(
                                    title = account.title,
                                    balance = account.balance.format()
                                )
                            }
                            val viewState = AccountCellViewState(
                                accounts = domainAccounts,
                                card,
                                selectedIndex.coerceAtLeast(0)
                            )
                            accountCellState.value = LoadResult(viewState)
                            if (selectedIndex == -1) {
                                // Выбранного счета нет в списке, выбираем первый
                                accountInfo.value = domainAccounts.first()
                            }
                        }
                    }
                }
            }

            // Gives the input cell a state built from the passed account right away, without
            // waiting for the debounced flows. It uses sum mode and no error.
            val inputState = buildSumCellState(
                iboDetails = iboDetails,
                accountInfo = iboAccountInfo,
                sumInputType = InputType.SUM_INPUT,
                errorType = InputErrorType.NO_ERROR,
            )
            inputCellState.value = LoadResult(inputState)
        }
    }

    /**
     * Hands the order details worked out from the current inputs to the order step; while the
     * inputs give none, nothing is sent.
     */
    fun onClickContinue() {
        orderDetails.value?.let { orderDetailsEvent.setValue(it) }
    }

    fun onAmountInputChanged(input: String) {
        // Writing only on change avoids pushing identical values through the saved-state LiveData.
        if (amountInput.value != input) {
            savedStateHandle[AMOUNT_INPUT_KEY] = input
        }
    }

    fun onSumInputChanged(input: String) {
        if (sumInput.value != input) {
            savedStateHandle[SUM_INPUT_KEY] = input
        }
    }

    /**
     * Computes lots, accrued interest and totals through the interactor, and stores order details
     * for the continue step. The coupon rate and the sum are reread from the current fields,
     * falling back to zero when they do not parse.
     */
    private suspend fun calculateFields(
        sum: BigDecimal,
        iboDetails: IboDetailsModel,
        accountInfo: IboAccountInfo,
    ): LoadResult<CalculationResult> {
        // Same rounding-down lot count as the validation step, but kept as a Long for the
        // interactor calls.
        val lotCount = sum.divide(iboDetails.paymentValue.value, 0, RoundingMode.DOWN)
            .toLong()
        val accueredInterest = interactor.getTotalAccruedInterest(
            listOf(iboDetails.isin),
            listOf(iboDetails.exchangeClassCode),
            lotCount,
        )
        val totalPriceModel = interactor.calculateTotalPrice(
            accountInfo.agreementNumber,
            lotCount,
            iboDetails,
            totalAccruedInterest = accueredInterest
        )

        val couponRate = couponRateInput.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val inputSum = sumInput.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        savedStateHandle[ORDER_DETAILS_KEY] = IboParticipationInteractor.createOrderDetails(
            couponRate,
            totalPriceModel,
            iboDetails,
            accountInfo,
            lotCount,
            accueredInterest,
            inputSum
        )

        // The last flag is set when the total exceeds the balance; for example, a total of 10500
        // against a balance of 10000 gives true.
        return LoadResult(
            CalculationResult.Success(
                totalPriceModel.totalAccruedInterest,
                totalPriceModel.totalCommission,
                totalPriceModel.totalSum,
                totalPriceModel.totalSum.value > accountInfo.balance.value,
            )
        )
    }

    /**
     * Builds the input cell for the given mode from the stored text and the given error. The
     * coupon rate text is empty when unset.
     */
    private fun buildSumCellState(
        iboDetails: IboDetailsModel,
        accountInfo: IboAccountInfo,
        sumInputType: InputType,
        errorType: InputErrorType,
    ): InputCellsViewState {
        val inputSum = when (sumInputType) {
            InputType.SUM_INPUT -> sumInput.value.orEmpty()
            InputType.AMOUNT_INPUT -> amountInput.value.orEmpty()
        }
        // A balance below the minimum placement amount overrides any other error. For example, a
        // balance of 500 with a minimum of 1000 always shows NOT_ENOUGH_MONEY.
        val errType = when {
            (accountInfo.balance.value < iboDetails.minPlacementAmount.value) -> {
                InputErrorType.NOT_ENOUGH_MONEY
            }

            else -> {
                errorType
            }
        }
        return InputCellsViewState(
            iboDetails,
            accountInfo = accountInfo,
            SumAmountCellInputState(
                inputType = sumInputType,
                inputSum,
                errType,
            ),
            couponRateInput.value.orEmpty()
        )
    }

    /**
     * Builds the agreement link from the selected account's agreement number, which is null before
     * any account is set, and a fixed exchangeMarket value.
     */
    fun buildAgreementUrl(): String {
        val accountInfo = accountInfo.value
        return externalUriFactory.createUri(
            mapOf(
                "agreement" to (accountInfo?.agreementNumber),
                "exchangeMarket" to "FOND",
            )
        ).toString()
    }

    private companion object {
        /**
         * Debounce delay in milliseconds for the sum field.
         */
        private const val INPUT_DELAY_MILLS = 500

        /**
         * Keys for the saved-state entries. Renaming one loses the value saved under the old key
         * on restore.
         */
        private const val SUM_INPUT_KEY = "sum_input"
        private const val AMOUNT_INPUT_KEY = "amount_input"
        private const val COUPON_RATE_INPUT_KEY = "coupon_rate_input"
        private const val COUPON_RATE_HAS_ERROR_KEY = "coupon_rate_input_has_error"
        private const val RECALCULATION_OR_ERROR = "recalculation_or_error"
        private const val SUM_AMOUNT_INPUT_TYPE = "sum_amount_input_type"
        private const val ACCOUNT_INFO_KEY = "account_info"
        private const val ORDER_DETAILS_KEY = "order_details"
    }
}
