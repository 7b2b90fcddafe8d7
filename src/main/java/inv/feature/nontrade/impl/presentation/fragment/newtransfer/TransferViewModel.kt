/*
 * Drives a screen for moving money between two of a user's agreements in a chosen currency.
 * loadData fetches the agreements and currencies, then writes the chosen currency, source and
 * recipient into one MutableStateFlow of DataState. Every user action also writes there, and
 * screenState rebuilds the whole screen model from that state through toScreenState, adding a
 * connection error while the network is unavailable. Pressing Next saves the entered sum and
 * re-derives the warnings, and createMoneyTransfer starts only when none applies; its result or
 * failure comes back as a one-shot event in the same state. Until loadData has stored data, the
 * screen shows only loading, an error or a warning.
 */
package inv.feature.nontrade.impl.presentation.fragment.newtransfer

import androidx.activity.t_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.events3.AgreementPagerState
import app.events3.ButtonState
import app.events3.CurrencyChipsState
import app.events3.ErrorEvent
import app.events3.InputFieldState
import app.events3.TransferScreenState
import app.events3.WarningEvent

import app.funds.analytics.AnalyticsEventHub
import app.briritia.flags.AccountFlags
import app.resources.ResourceText
import amountformat.formatAmount
import amountformat.parseAmountToBigDecimalOrNull
import timezones.TRADING_ZONE_ID
import logging.Logger

import agreementtype.isIisAccount
import trading.api.CalendarConfigProvider
import decimals.isPositive
import decimals.isZero

import inv.briritia.vo.AgreementVO
import inv.briritia.vo.CurrencyVO
import inv.briritia.vo.InputSumVO

import app.briritia.model.BririTiaAccountModel
import app.briritia.model.BririTiaAgreementModel
import app.briritia.model.BririTiaTransferModel

import inv.feature.briritia.api.presentation.model.AgreementDetailInfo
import inv.feature.briritia.api.presentation.model.OperationDetailInfo
import inv.feature.nontrade.api.presentation.model.OperationResultType
import inv.feature.briritia.impl.presentation.fragment.newtransfer.NewTransferAction
import inv.feature.nontrade.impl.data.repository.TransferRepository
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.feature.nontrade.impl.presentation.coordinator.model.OperationWarning
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.WarningVO
import inv.feature.nontrade.impl.presentation.fragment.newoperation.model.AgreementActionType
import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode
import inv.library.analytics.api.domain.logEvent
import inv.library.analytics.api.domain.logEventPairs
import inv.library.config.api.domain.model.OperationType
import inv.library.config.api.domain.model.TradingTimeType
import inv.library.config.api.domain.model.WorkingStatus
import inv.netcore.domain.interactor.ConnectionInteractor

import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import retrofit2.HttpException

import ru.melrano.investor.R

/**
 * currencyCode, fromAccountId and toAccountId are optional starting preferences that loadData
 * applies. Each may be null, or may match nothing in the loaded data, and loadData then falls back
 * to defaults.
 */
internal class TransferViewModel(
    private val currencyCode: String?,
    private val fromAccountId: String?,
    private val toAccountId: String?,
    private val resources: ResourceText,
    private val transferRepository: TransferRepository,
    private val configProvider: CalendarConfigProvider,
    private val permissions: AccountFlags,
    internal val analytics: AnalyticsEventHub,
    interactor: ConnectionInteractor
) : ViewModel() {

    /**
     * Single source of truth for the screen. Every handler below changes it only through update or
     * copy, so EMPTY is never mutated in place.
     */
    internal val uiState = MutableStateFlow(DataState.EMPTY)

    /**
     * transformLatest restarts the inner mapping on each connection status. While the status is
     * anything but AVAILABLE, every state is sent with a connection error whose retry calls
     * loadData. While connected, the state passes through unchanged.
     */
    val screenState: StateFlow<TransferScreenState> = interactor.statusFlow
        .transformLatest { status ->
            emitAll(
                uiState.map { dataState ->
                    if (status != ConnectionInteractor.InternetStatus.AVAILABLE) {
                        analytics.tracker.logEvent("TransferFunds ConnectError Show", null)
                        dataState.copy(errorEvent = ErrorEvent(ErrorVO.INTERNET_CONNECTION_ERROR, {
                            analytics.tracker.logEvent("TransferFunds ConnectError ResultRefresh Click", null)
                            loadData()
                        }))
                    } else {
                        dataState
                    }
                })
        }
        .filter { it !== DataState.EMPTY }
        .map { dataState -> dataState.toScreenState() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            TransferScreenState(isLoading = true)
        )

    /**
     * Holds the running createMoneyTransfer coroutine so that resetTransferState can cancel it.
     */
    private var transferJob: Job? = null

    /**
     * Sum above which SUM_IIS_EXCEEDS is raised when either side is an IIS account and the
     * total-sum flag is off. For example, an input of 1 000 001 exceeds it and 1 000 000 does not.
     */
    private val iisLimit = BigDecimal(1_000_000)

    /**
     * Cancels any transfer still in flight and returns the button to Idle. onNextClick calls it
     * first so that two transfers never run together.
     */
    fun resetTransferState() {
        transferJob?.cancel()
        transferJob = null
        uiState.update { dataState ->
            dataState.copy(moneyTransferState = MoneyTransferState.Idle)
        }
    }

    /**
     * Shows the maintenance error. Its action stores a Confirm event, leaving the screen to decide
     * how to react.
     */
    fun showUnavailableError() {
        analytics.tracker.logEvent("TransferFunds Maintenance Show", null)
        uiState.update { dataState ->
            dataState.copy(
                errorEvent = ErrorEvent(ErrorVO.TRANSFER_UNAVAILABLE_ERROR, {
                    uiState.update { dataState -> dataState.copy(transientEvent = NewTransferAction.Confirm) }
                })
            )
        }
    }

    /**
     * The maintenance flag is checked before any request, so while it is on nothing is fetched.
     */
    fun loadData() {

        if (permissions.isMoneyTransferMaintenanceShowEnabled()) {
            showUnavailableError()
            return
        }
        viewModelScope.launch {
            // validateData throws from inside runCatching, so empty lists take the same
            // LOAD_DATA_ERROR path as a network failure.
            runCatching {
                val data = transferRepository.transferFundsData()
                validateData(data)
                data
            }
                .onSuccess { data ->
                    val showclient = permissions.isMoneyTransferSingleAccountShowEnabled()

                    // With the single-account flag on and at most one agreement, only a warning is
                    // stored. from, to and data keep their previous values.
                    if (showclient && data.agreementList.size <= 1) {
                        analytics.tracker.logEvent("TransferFunds Alert Show", null)
                        uiState.update { dataState ->
                            dataState.copy(warningEvent = WarningEvent())
                        }

                    } else
                    uiState.update { dataState ->
                        val preferredAgreement = data.agreementList
                            .firstOrNull { it.agreementNumber == fromAccountId }
                        // Currency choice, for example with the requested code USD. With no
                        // preferred agreement, USD is used if the currency list has it, otherwise
                        // the first listed currency. With a preferred agreement that holds no USD
                        // account, the currency of its first trading account is used. Otherwise
                        // USD is used.
                        val currency = if (preferredAgreement == null) {
                            data.currencyList
                                .firstOrNull { it.currencyCode == currencyCode }
                                ?.currencyCode
                                ?: data.currencyList.first().currencyCode
                        } else if (currencyCode.isNullOrEmpty() || !preferredAgreement.hasCurrency(currencyCode)) {
                            preferredAgreement.tradingMoneyAccounts.first().currency.currencyCode
                        } else {
                            currencyCode
                        }
                        // A recipient is preselected from toAccountId only when the requested
                        // source agreement was found.
                        val availableAgreements = if (preferredAgreement != null) {
                            t_2.V(preferredAgreement.agreementNumber, toAccountId, data.agreementList).first
                        } else {
                            null
                        }
                        // The source is recomputed among agreements holding the chosen currency.
                        // It falls back to another agreement when fromAccountId was null or does
                        // not hold that currency.
                        val fromAgreement = selectByCurrency(currency, fromAccountId, data.agreementList).first
                        val fromToAgreements = t_2.V(
                            fromAgreement.agreementNumber,
                            null,
                            data.agreementListRcpt
                        ).first
                        // without a single funded account the user is offered to refill one
                        val windowEvent = if (data.agreementList.size > 1 &&
                            data.agreementList
                                .flatMap { it.tradingMoneyAccounts }
                                .any { it.blockSum.signum() > 0 || it.freeSum.signum() > 0 }
                        ) {
                            null
                        } else {
                            analytics.tracker.logEvent("Portfolio NonTrading RefillAccount Show", null)
                            NewTransferAction.Cancel
                        }
                        // The requested source wins when it exists. Otherwise the agreement picked
                        // by currency is used, and the recipient follows the same order.
                        val processedFromAccountId = preferredAgreement?.agreementNumber
                            ?: fromAgreement.agreementNumber

                        val processedToAccountId = availableAgreements?.agreementNumber
                            ?: fromToAgreements.agreementNumber

                        // errorEvent is cleared here, so a successful reload removes a previous
                        // load error.
                        dataState.copy(
                            currency = currency,
                            from = processedFromAccountId,
                            to = processedToAccountId,
                            data = data,
                            transientEvent = windowEvent,
                            errorEvent = null,
                        )
                    }
                }
                .onFailure {
                    // Coroutine cancellation is rethrown so that the scope can finish; runCatching
                    // would otherwise swallow it.
                    if (it is CancellationException) throw it
                    Logger.error(it)
                    uiState.update { dataState ->
                        dataState.copy(
                            errorEvent = ErrorEvent(ErrorVO.LOAD_DATA_ERROR, ::loadData)
                        )
                    }
                }
        }
    }

    /**
     * Builds the full screen model from one DataState. An error takes precedence over a warning,
     * and both keep any pending transientEvent so that one-shot actions are not lost.
     */
    private fun DataState.toScreenState(): TransferScreenState {
        val windowEvent = transientEvent
        val error = errorEvent
        if (error != null) {
            return TransferScreenState(
                isLoading = false,
                errorEvent = error,
                transientEvent = windowEvent,
            )
        }
        val warning = warningEvent
        if (warning != null) {
            return TransferScreenState(
                isLoading = false,
                warningEvent = warning,
                transientEvent = windowEvent,
            )
        }
        // Currency.getInstance throws IllegalArgumentException for a code it does not know. This
        // path relies on currency having been filled by loadData or a chip selection.
        val currency = Currency.getInstance(currency)
        val data = data
        // The pair holds the selected source agreement and every agreement that holds the
        // currency. The second part feeds the source pager, so pager indexes refer to that
        // filtered list.
        val fromAgreement = selectByCurrency(currency.currencyCode, from, data.agreementList)
        val (fromId, fromAvailableAgreements) = fromAgreement

        val filterList = t_2.V(
            if (from == fromId.agreementNumber) from else fromId.agreementNumber,
            to,
            data.agreementListRcpt,
        )
        val firstToAgreements = filterList.first
        val secondToAgreements = filterList.second

        // Currency chips appear only when there are two or more currencies.
        val currencyVO = if (data.currencyList.size <= 1) {
            null
        } else {
            CurrencyChipsState(
                currencyList = data.currencyList.map { it.mapToCurrencyVO() },
                selected = currency.mapToCurrencyVO(),
                onSelect = {
                    uiState.update { dataState ->
                        dataState.copy(
                            currency = it,
                            input = BigDecimal.ZERO,
                            moneyTransferState = MoneyTransferState.Idle,
                        )
                    }
                    updateFromToAgreements(0)
                },
            )
        }

        // Hours are hidden only during normal working time (Open); every other status shows them.
        // The MORNING open and close times are placed on today's date in TRADING_ZONE_ID, then
        // formatted in the device zone. A device in another zone therefore sees shifted times.
        val workingStatus = configProvider.getAvailabilityByOperation(
            OperationType.TRANSFER,
            TradingTimeType.MORNING,
        )
        // openCloseTime is read before the Open check, so the schedule is taken from the same
        // status object whatever branch follows.
        val tradingSchedule = workingStatus.openCloseTime
        val transferHours =
            if (workingStatus is WorkingStatus.Open) {
                null
            } else {
                val zoneId = TRADING_ZONE_ID
                val date = LocalDate.now(zoneId)
                val formatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
                "" + ResourceText.ResourceTextDefaults.formatDefault(
                    resources,
                    R.string.briritia_from_to,
                    arrayOf(
                    tradingSchedule.openTime.atDate(date).atZone(zoneId).format(formatter),
                    tradingSchedule.closeTime.atDate(date).atZone(zoneId).format(formatter),
                    ),
                )
            }

        val fromAccountType = fromId.agreementType
        // The action is computed once from the selected source and given to every card in the
        // source pager. It only matters in onAgreementClick and applyAgreementSelection.
        val action = when {
            fromAccountType.isIisAccount -> {
                AgreementActionType.IIS_TRANSFER_UNAVAILABLE_ACTION
            }
            fromId.blockSumByCurrency(currency.currencyCode).isPositive() -> {
                AgreementActionType.BALANCE_DETAIL_ACTION
            }
            else -> {
                AgreementActionType.NONE_ACTION
            }
        }

        // Each card holds formatted free and blocked sums, an IIS flag and the currency symbol.
        // inputAllClick and applyAgreementSelection later read these texts back.
        val availableAgreements = fromAvailableAgreements
            .map { agreement ->
                AgreementVO(
                    resources.getFormattedText(R.string.briritia_transfer_from, agreement.agreementName),
                    agreement.agreementNumber,
                    agreement.freeSumByCurrency(currency.currencyCode).formatAmount(),
                    agreement.blockSumByCurrency(currency.currencyCode).formatAmount(),
                    agreement.agreementType == NonTradeAgreementType.IIS,
                    currency.symbol,
                    action,
                )
            }
            .let { agreementsVO ->
                AgreementPagerState(
                    fromId.agreementNumber,
                    agreements = agreementsVO,
                    ::updateFromToAgreements,
                    onClick = {
                        onAgreementClick(
                            it,
                            AgreementDetailInfo.SelectedAccountTypeAndActionScreen.TRANSFER_ACCOUNT_FROM.name
                        )
                    },
                )
            }

        // The recipient pager is hidden when an IIS account is the source or when there is no
        // recipient list to show.
        val toAgreements = if (secondToAgreements.isEmpty() || fromAccountType.isIisAccount) {
            null
        } else {
            val nextAccountType = firstToAgreements.agreementType
            // For an IIS recipient, a currency other than RUB blocks the transfer. RUB shows a
            // RUB-specific action while the total-sum flag is off. Otherwise a positive blocked
            // sum gives the balance-detail action.
            val action2 = when {
                nextAccountType.isIisAccount && currency != Currency.getInstance("RUB") -> {
                    AgreementActionType.IIS_RUB_UNAVAILABLE_ACTION
                }
                nextAccountType.isIisAccount && currency == Currency.getInstance("RUB") &&
                    permissions.isMoneyTransferTotalSumIicEnabled().not() -> {
                    AgreementActionType.RUB_TRANSFER_ACTION
                }
                firstToAgreements.blockSumByCurrency(currency.currencyCode)
                    .isPositive() -> AgreementActionType.BALANCE_DETAIL_ACTION
                else -> {
                    AgreementActionType.NONE_ACTION
                }
            }

            secondToAgreements
                .map { agreement ->
                    AgreementVO(
                        resources.getFormattedText(R.string.briritia_transfer_to, agreement.agreementName),
                        agreement.agreementNumber,
                        agreement.freeSumByCurrency(currency.currencyCode).formatAmount(),
                        agreement.blockSumByCurrency(currency.currencyCode).formatAmount(),
                        agreement.agreementType == NonTradeAgreementType.IIS,
                        currency.symbol,
                        action2,
                    )
                }
                .let { agreementsVO ->
                    AgreementPagerState(
                        firstToAgreements.agreementNumber,
                        agreements = agreementsVO,
                        { updateToAgreements(it) },
                        onClick = {
                            onAgreementClick(
                                it,
                                AgreementDetailInfo.SelectedAccountTypeAndActionScreen.TRANSFER_ACCOUNT_TO.name
                            )
                        },
                    )
                }
        }

        val inputListener: (input: BigDecimal) -> Unit = { bigDecimal -> setInput(bigDecimal) }
        val doInput = { inputAllClick() }
        val toAccountType = firstToAgreements.agreementType
        // && binds tighter than ||, so the field is hidden for an IIS source, or for an IIS
        // recipient with any currency other than RUB.
        val inputFieldState = if (fromAccountType.isIisAccount ||
            toAccountType.isIisAccount && currency != Currency.getInstance("RUB")
        ) {
            null
        } else {
            val freeSum = fromId.freeSumByCurrency(currency.currencyCode)
            InputFieldState(
                data = InputSumVO(
                    true,
                    warning = when {
                        // Warnings stay hidden while Idle. They appear only after Next has set
                        // InFlight or InputError and saved pastInput.
                        moneyTransferState == MoneyTransferState.Idle -> OperationWarning.NONE
                        // The comparison uses BigDecimal equals, which also compares scale, so 150
                        // and 150.0 differ. Once the user edits the sum after Next, the two
                        // insufficiency warnings disappear. For example, with a free sum of 100,
                        // pressing Next with 150 gives NOT_ENOUGH_MONEY, and typing 140 afterwards
                        // clears it.
                        input == uiState.value.pastInput && input > freeSum ->
                            OperationWarning.NOT_ENOUGH_MONEY

                        input == uiState.value.pastInput && input.isZero() ->
                            OperationWarning.SUM_EMPTY

                        !permissions.isMoneyTransferTotalSumIicEnabled() &&
                            (fromAccountType.isIisAccount || toAccountType.isIisAccount) &&
                            input > iisLimit -> OperationWarning.SUM_IIS_EXCEEDS

                        else -> OperationWarning.NONE
                    },
                    input,
                    freeSum,
                    currency.symbol,
                    resources.getText(R.string.briritia_message_how_much_transfer, ""),
                    when {
                        // The transfer-all label is an empty string in exactly the case where
                        // SUM_IIS_EXCEEDS can be raised.
                        !permissions.isMoneyTransferTotalSumIicEnabled() &&
                            (fromAccountType.isIisAccount || toAccountType.isIisAccount) -> ""

                        else -> resources.getText(R.string.briritia_message_transfer_all, "")
                    },
                ),
                inputListener,
                doInput,
            )
        }

        // compareTo ignores scale, so a free sum of 0.00 also disables the button.
        val clickable = when {
            fromAccountType.isIisAccount -> false
            currency != Currency.getInstance("RUB") &&
                toAccountType.isIisAccount -> false

            (fromId.freeSumByCurrency(currency.currencyCode).compareTo(BigDecimal.ZERO)) == 0 -> false
            else -> true
        }

        // The button shows loading only while a transfer request is in flight.
        val isLoading = moneyTransferState == MoneyTransferState.InFlight
        val buttonState = ButtonState(
            isLoading,
            clickable,
            { onNextClick() },
            onCancel = { resetTransferState() },
        )

        return TransferScreenState(
            isLoading = false,
            currencyChipsState = currencyVO,
            transferHours = transferHours,
            fromPagerState = availableAgreements,
            toPagerState = toAgreements,
            inputFieldState = inputFieldState,
            buttonState = buttonState,
            transientEvent = windowEvent,
        )
    }

    /**
     * Only the sum changes here. moneyTransferState stays as it is, so a shown warning is
     * re-evaluated against the new input.
     */
    private fun setInput(bigDecimal: BigDecimal): Unit =
        uiState.update { it.copy(input = bigDecimal) }

    private fun inputAllClick() {
        analytics.tracker.logEvent("TransferFunds TransferALL Click", null)
        // Reads the last built screen model and does nothing when no source pager exists, for
        // example while an error is shown.
        val fromPagerState = screenState.value.fromPagerState ?: return
        val fromAgreement = fromPagerState.agreements
            .first { agreementVO -> fromPagerState.selectedAgreement == agreementVO.number }
        uiState.update {
            // The displayed sum text of the selected source card is parsed back into a number.
            // Text that cannot be parsed gives zero.
            val freeSum = fromAgreement.sum.parseAmountToBigDecimalOrNull() ?: BigDecimal.ZERO
            it.copy(input = freeSum)
        }
    }

    /**
     * The order matters: cancel any earlier job, check maintenance, save pastInput with InFlight,
     * then re-derive the warning. Because input equals pastInput at that moment, the insufficiency
     * checks apply to the sum being submitted.
     */
    private fun onNextClick() {
        analytics.tracker.logEvent("TransferFunds Next Click", null)
        resetTransferState()
        if (permissions.isMoneyTransferMaintenanceShowEnabled()) {
            showUnavailableError()
            return
        }
        uiState.update { dataState ->
            dataState.copy(
                pastInput = dataState.input,
                moneyTransferState = MoneyTransferState.InFlight
            )
        }
        // toScreenState runs synchronously on the freshly updated state. A null result means the
        // input field is hidden, and that case is treated as having no warning.
        val warning = uiState.value.toScreenState().inputFieldState?.data?.warning
        if (warning == null || warning == OperationWarning.NONE) {
            val dataState = uiState.value
            val currency = dataState.currency
            val fromAgreementNumber = dataState.from
            val toAgreementNumber = dataState.to
            val amountContext = dataState.input
            val data = dataState.data
            // The source and the recipient are both looked up by number in agreementList, and
            // first throws if either is missing. The source account is the one in the chosen
            // currency, while the recipient account is the recipient agreement's first trading
            // account.
            val fromAgreement = data.agreementList
                .first { agreementModel -> agreementModel.agreementNumber == fromAgreementNumber }
            val toAgreement = data.agreementList
                .first { agreementModel -> agreementModel.agreementNumber == toAgreementNumber }
            val fromAccountModel = fromAgreement.tradingMoneyAccounts
                .first { accountModel -> accountModel.currency.currencyCode == currency }
            val toAccountModel = toAgreement.tradingMoneyAccounts.first()
            // The job is stored so that a later Next or cancel can stop it through
            // resetTransferState.
            transferJob = viewModelScope.launch {
                createMoneyTransfer(
                    fromAccountModel = fromAccountModel,
                    toAccountModel = toAccountModel,
                    fromAgreementNumber = fromAgreementNumber,
                    toAgreementNumber = toAgreementNumber,
                    currencyCode = currency,
                    amountContext = amountContext,
                    fromAgreement = fromAgreement,
                    toAgreement = toAgreement
                )
            }
        } else {
            // Only SUM_EMPTY and NOT_ENOUGH_MONEY are reported to analytics, each with its own
            // code. Any other warning just sets InputError.
            when (warning) {
                OperationWarning.SUM_EMPTY -> {
                    analytics.tracker.logEventPairs(
                        "TransferFunds InputError Show",
                        "WithdrawalError" to "6"
                    )
                }

                OperationWarning.NOT_ENOUGH_MONEY -> {
                    analytics.tracker.logEventPairs(
                        "TransferFunds InputError Show",
                        "WithdrawalError" to "1"
                    )
                }

                else -> Unit
            }
            // InputError ends the loading state while keeping warnings visible, since Idle would
            // hide them.
            uiState.update { dataState ->
                dataState.copy(moneyTransferState = MoneyTransferState.InputError)
            }
        }
    }

    /**
     * Sends the request and turns its outcome into Idle plus a single event or error. Both
     * branches return the button to Idle.
     */
    private suspend fun createMoneyTransfer(
        fromAccountModel: BririTiaAccountModel,
        toAccountModel: BririTiaAccountModel,
        fromAgreementNumber: String,
        toAgreementNumber: String,
        currencyCode: String,
        amountContext: BigDecimal,
        fromAgreement: BririTiaAgreementModel,
        toAgreement: BririTiaAgreementModel
    ) {
        runCatching {
            transferRepository.createMoneyTransfer(
                fromAccountModel.portfolioAccountId,
                toAccountModel.portfolioAccountId,
                fromAgreementNumber,
                toAgreementNumber,
                fromAccountModel.accountType.name,
                toAccountModel.accountType.name,
                currencyCode,
                sum = amountContext
            )
        }.onSuccess { model ->
            Logger.info(model.id.toString())
            uiState.update { dataState ->
                dataState.copy(
                    moneyTransferState =
                    MoneyTransferState.Idle,
                    transientEvent = NewTransferAction.ShowTransferResult(
                        info = OperationDetailInfo(
                            OperationResultType.TRANSFER,
                            agreementNumber = fromAgreementNumber,
                            agreementName = fromAgreement.agreementName,
                            agreementRcptNumber = toAgreementNumber,
                            agreementRcptName = toAgreement.agreementName,
                            sum = "${amountContext.formatAmount()} ${Currency.getInstance(currencyCode).symbol}",
                            timeCreated = model.created,
                            isSuccess = model.id != null
                        )
                    )
                )
            }
        }
            .onFailure {
                // Cancellation, for example from resetTransferState, is rethrown instead of being
                // shown as an error.
                if (it is CancellationException) throw it
                Logger.error(it)
                // The parentheses make this true for an HttpException with 400 or any 5xx code
                // except 504. For example, 503 or 400 closes the screen with no error, while 504,
                // 404 or a non-HTTP failure shows the retryable error dialog.
                val next = it is HttpException &&
                    (it.code() in 500..599 && it.code() != 504 || it.code() == 400)
                val (windowEvent, error) = if (next) {
                    analytics.tracker.logEvent("TransferFunds NextError Show", null)
                    NewTransferAction.Close to null
                } else {
                    analytics.tracker.logEvent("TransferFunds Error Show", null)
                    // The dialog action only stores a Retry event; no request is sent again from
                    // here.
                    null to ErrorEvent(ErrorVO.CREATE_TRANSFER_ERROR, {
                        analytics.tracker.logEvent("TransferFunds Error LinkHistory Click", null)
                        uiState.update { dataState ->
                            dataState.copy(transientEvent = NewTransferAction.Retry)
                        }
                    })
                }

                uiState.update { dataState ->
                    dataState.copy(
                        moneyTransferState = MoneyTransferState.Idle,
                        transientEvent = windowEvent,
                        errorEvent = error
                    )
                }
            }
    }

    /**
     * check throws IllegalStateException when any list is empty. loadData catches it and shows a
     * load error. This guard also ensures the lists are not empty when loadData later calls first
     * on currencyList.
     */
    private fun validateData(data: BririTiaTransferModel) {
        check(data.currencyList.isNotEmpty())
        check(data.agreementList.isNotEmpty())
        check(data.agreementListRcpt.isNotEmpty())
    }

    /**
     * index is a position in the source pager, whose list is built by selectByCurrency with the
     * same currency and agreement list. The same filter is used here so that the index selects the
     * same agreement.
     */
    private fun updateFromToAgreements(index: Int) {
        // Does nothing while no source pager is shown, for example when a chip is tapped while an
        // error is displayed.
        screenState.value.fromPagerState?.agreements ?: return

        uiState.update { dataState ->
            val availableAgreementsId = selectByCurrency(
                dataState.currency,
                null,
                dataState.data.agreementList,
            ).second[index].agreementNumber
            // The current recipient is passed along so that it can be kept when still allowed. The
            // transfer state returns to Idle, which hides any earlier warning.
            val filterList = t_2.V(
                availableAgreementsId,
                dataState.to,
                dataState.data.agreementListRcpt,
            )
            val firstToAgreements = filterList.first
            dataState.copy(
                from = availableAgreementsId,
                to = firstToAgreements.agreementNumber,
                moneyTransferState = MoneyTransferState.Idle
            )
        }
    }

    /**
     * index refers to the recipient list last shown on screen, read from screenState and not
     * rebuilt from data.
     */
    private fun updateToAgreements(index: Int) {
        val agreements = screenState.value.toPagerState?.agreements ?: return

        uiState.update { dataState ->
            dataState.copy(
                to = agreements[index].number,
                moneyTransferState = MoneyTransferState.Idle
            )
        }
    }

    /**
     * Analytics are logged only for the balance-detail action, with a separate event for source
     * and recipient cards. applyAgreementSelection then runs for every action.
     */
    private fun onAgreementClick(agreementVO: AgreementVO, screenName: String) {
        if (agreementVO.action == AgreementActionType.BALANCE_DETAIL_ACTION) {
            val event = if (
                screenName == AgreementDetailInfo.SelectedAccountTypeAndActionScreen.TRANSFER_ACCOUNT_FROM.name
            ) {
                "TransferFunds DetailAccount Show"
            } else {
                "TransferFunds DetailAccountRecipient Show"
            }
            analytics.tracker.logEvent(event, null)
        }
        applyAgreementSelection(agreementVO, screenName)
    }

    /**
     * A balance-detail card opens an info sheet with its available and in-process sums. A card
     * marked unavailable for IIS stores a Back event, and any other action changes nothing.
     */
    private fun applyAgreementSelection(
        agreementVO: AgreementVO,
        screenName: String,
    ) {
        when (agreementVO.action) {
            AgreementActionType.BALANCE_DETAIL_ACTION -> {
                val total = "${agreementVO.sum} ${agreementVO.currencySymbol}"
                val items = listOf(
                    AgreementDetailInfo.ItemAgreementDetailInfo("AVAILABLE", total),
                    AgreementDetailInfo.ItemAgreementDetailInfo(
                        "IN_PROCESS",
                        "${agreementVO.blocked} ${agreementVO.currencySymbol}"
                    )
                )
                val agreementDetailInfo =
                    AgreementDetailInfo(items, screenName)
                uiState.update { dataState ->
                    dataState.copy(
                        transientEvent = NewTransferAction.ShowAgreementInfo(
                            agreementDetailInfo
                        )
                    )
                }
            }

            AgreementActionType.IIS_TRANSFER_UNAVAILABLE_ACTION -> {
                uiState.update { dataState ->
                    dataState.copy(
                        transientEvent = NewTransferAction.Back
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * from and to hold agreement numbers. pastInput is the sum saved at the last Next.
     * transientEvent holds a single navigation or dialog action for the screen to consume.
     */
    data class DataState(
        val currency: String,
        val from: String,
        val to: String,
        val data: BririTiaTransferModel,
        val input: BigDecimal,
        val pastInput: BigDecimal,
        val moneyTransferState: MoneyTransferState,
        val transientEvent: NewTransferAction?,
        val errorEvent: ErrorEvent?,
        val warningEvent: WarningEvent?,
    ) {

        companion object {
            /**
             * EMPTY has blank strings and empty data. screenState filters this exact instance so
             * that it is never rendered.
             */
            val EMPTY = DataState(
                "",
                "",
                "",
                BririTiaTransferModel.EMPTY,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                MoneyTransferState.Idle,
                null,
                null,
                null,
            )
        }
    }

    companion object {
        /**
         * Returns the agreement matching agreementNumber among those holding the currency, or the
         * fallback chosen from that same filtered list, paired with the filtered list itself. A
         * null agreementNumber always goes to the fallback.
         */
        private fun selectByCurrency(
            currencyCode: String,
            agreementNumber: String?,
            allAgreements: List<BririTiaAgreementModel>
        ): Pair<BririTiaAgreementModel, List<BririTiaAgreementModel>> {
            val agreements = allAgreements
                .filter { agreement -> agreement.hasCurrency(currencyCode) }
            val agreementFirst = agreements
                .firstOrNull { agreementModel -> agreementModel.agreementNumber == agreementNumber }
                ?: t_2.Q(currencyCode, agreements)
            return agreementFirst to agreements
        }

        private fun Currency.mapToCurrencyVO(): CurrencyVO {
            // The icon comes from the first CurrencyCode entry whose prefix appears in the ISO
            // code. first throws NoSuchElementException when no entry matches.
            val code = enumValues<CurrencyCode>().first { currencyCode.contains(it.prefix) }
            return CurrencyVO(currencyCode, code.icon)
        }
    }
}
