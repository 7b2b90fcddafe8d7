/*
 * Backs an order confirmation screen: it loads one instrument, polls its market price on a timer,
 * and publishes the offer state, price, accrued interest, commission and limit checks through
 * LiveData. loadInstrument fills instrument and posts trading hours. startPriceRefresh then runs a
 * loop that reads instrument, quantity, orderType and transactionType on every tick, updates price
 * and accruedInterest, and calls updateCommission. updateCommission sets commission and passes the
 * total to checkLimit, which compares it with maxSum and may start a close timer. holdAndTrade
 * stops the loop so the last price stays in place.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.availability.AvailabilityProvider
import calendar.workinghours.WorkingHoursResolver
import features.ReadyPortfoliosChecker
import instruments.InstrumentInfo
import inv.library.config.api.domain.model.OperationType
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.request.InvCommissionRq
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.entity.enums.InstrumentSettlementType
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.InstrumentValue
import inv.network.entity.instrument.instrumentSettlementType
import inv.network.entity.instrument.instrumentType
import inv.network.entity.instrument.marketType
import inv.util.format.Money
import inv.util.instruments.MarketType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.melrano.sberinvestor.market.doman.trade.BuyInteractor
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel.OfferForTrade
import share.instrument.domain.interactor.InstrumentPriceInteractor
import androidx.lifecycle.viewModelScope

internal class ConfirmViewModel(
    private val buyInteractor: BuyInteractor,
    private val instrumentInteractor: InstrumentPriceInteractor,
    private val calendarProvider: AvailabilityProvider,
    internal val connectionInteractor: ConnectionInteractor,
    private val settings: ReadyPortfoliosChecker,
) : ViewModel() {
    /**
     * Stays null until loadInstrument succeeds or loads partially; while null the refresh loop
     * skips the request and only waits out the period.
     */
    var instrument: Instrument? = null
    var currency: String? = null
    /**
     * At most one refresh loop is kept here; startPriceRefresh cancels the previous job before
     * launching a new one.
     */
    var priceRefreshJob: Job? = null

    /**
     * Last state computed by the refresh loop; priceResult and checkLimit read it later in the
     * same tick.
     */
    private var offerState: OfferForTrade = OfferForTrade.AVAILABLE

    /**
     * Counted in lots: accrued interest and the total sum multiply it by the instrument's lotSize.
     */
    var quantity: Long = 0

    var orderType: OrderType = OrderType.MARKET

    var transactionType: TransactionType = TransactionType.BUY

    /**
     * Seven seconds pass after a dropped buy before closeWaitFinished is posted.
     */
    private val closeWaitDelay: Long = 7 * 1000L

    private var closeWaitJob: Job? = null

    val instrumentResult = MutableLiveData<InvestorResult<InstrumentInfo>>()

    /**
     * Only the MARKET branch of the refresh loop overwrites this starting value, so for other
     * order types it keeps whatever a caller assigns.
     */
    internal var price: Money = Money(BigDecimal(Int.MIN_VALUE))

    val priceLiveData = MutableLiveData<Money>()

    internal var accruedInterest: Money = Money(BigDecimal.ZERO)

    internal var commission: Money = Money(BigDecimal.ZERO)

    /**
     * Defaults to Int.MAX_VALUE, so checkLimit only reports a breach once a caller sets a real
     * limit.
     */
    var maxSum: BigDecimal = BigDecimal(Int.MAX_VALUE)

    /**
     * Sent as agreementNumber in every commission request.
     */
    var accountId: String = ""

    val calendarHours = MutableLiveData<List<LocalTime>>()

    val commissionResult = MutableLiveData<InvestorResult<Money>>()

    val accruedInterestResult = MutableLiveData<Money>()

    val priceResult = MutableLiveData<InvestorResult<Money>>()

    val instrumentTypeLiveData = MutableLiveData<InstrumentType>()

    private val marketTypeLiveData = MutableLiveData<MarketType>()
    val marketTypeExposed: LiveData<MarketType> = marketTypeLiveData

    val offerStateLiveData: MutableLiveData<TradeOfferHolder> = MutableLiveData()

    val closeWaitFinished: MutableLiveData<Boolean> = MutableLiveData()

    val pendingMoney: MutableLiveData<Money> = MutableLiveData()

    /**
     * True only inside the 1% warning band: the amount itself is within maxSum, but the amount
     * plus 1% is above it.
     */
    private val limitExceeded: MutableLiveData<Boolean> = MutableLiveData()
    val limitExceededExposed: LiveData<Boolean> = limitExceeded

    /** Set when the user confirmed the order; the dialog hands it on to the form that places it. */
    val tradeConfirmed: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Confirms the order at the price shown: the refresh stops, so the price holds, and the order
     * is handed on. With [retry] (a tap on a trading warning) the refresh starts again instead, so
     * the offer is checked once more.
     */
    fun holdAndTrade(retry: Boolean = false) {
        // A retry restarts polling and does not set tradeConfirmed.
        if (retry) {
            startPriceRefresh()
            return
        }
        priceRefreshJob?.cancel()
        priceRefreshJob = null
        tradeConfirmed.value = true
    }

    fun startPriceRefresh() {
        // Cancelling first keeps two loops from posting interleaved prices.
        priceRefreshJob?.apply {
            cancel()
            priceRefreshJob = null
        }
        val scope = viewModelScope
        // Period in milliseconds from the option "confirmRefreshPeriod"; 1000 is used when the
        // option is missing or is not a whole number.
        val ms =
            instrumentInteractor.clock.settings.getOption("confirmRefreshPeriod")
                ?.toLongOrNull()
                ?: 1000L
        // Runs in viewModelScope, so clearing the ViewModel ends the loop; isActive and delay are
        // where cancellation takes effect.
        priceRefreshJob = scope.launch {
            while (isActive) {
                instrument?.let { instr ->
                    when (val valueResult = instrumentInteractor.repository.getInstrumentPriceData(instr)) {
                        is InvestorResult.Loading -> { /* no handle */
                        }

                        is InvestorResult.Success -> {
                            val value = valueResult.data
                            // The needed side counts as missing when it is null or not positive:
                            // offer for BUY, bid for SELL.
                            val priceNotAvail =
                                (transactionType == TransactionType.BUY && (value.offer
                                    ?: BigDecimal.ZERO) <= BigDecimal.ZERO) || (transactionType == TransactionType.SELL && (value.bid
                                    ?: BigDecimal.ZERO) <= BigDecimal.ZERO)
                            // With a missing price, OTC always gives NOT_AVAILABLE_OTC; elsewhere
                            // a MARKET order gives NOT_AVAILABLE, while a LIMIT order stays
                            // AVAILABLE, since it does not need a live quote. A null marketType
                            // takes the non-OTC branch.
                            var newState = OfferForTrade.AVAILABLE.takeUnless { priceNotAvail }
                                ?: instrument?.marketType.let {
                                    when (it) {
                                        MarketType.OTC -> OfferForTrade.NOT_AVAILABLE_OTC
                                        else -> {
                                            when (orderType) {
                                                OrderType.MARKET -> OfferForTrade.NOT_AVAILABLE
                                                else -> OfferForTrade.AVAILABLE
                                            }
                                        }
                                    }
                                }
                            // NO_TRADE overrides every other state whenever trading is closed.
                            if (!value.isTradingAvailable) newState = OfferForTrade.NO_TRADE
                            offerState = newState
                            // Only problem states are posted here; AVAILABLE reaches the screen
                            // through checkLimit.
                            if (newState != OfferForTrade.AVAILABLE)
                                offerStateLiveData.postValue(TradeOfferHolder(true, newState))
                            // Per-unit interest times units, e.g. 12.5 with 3 lots of 10 gives
                            // 375. It is computed for every instrument type from bondData.
                            accruedInterest = Money(
                                value.bondData.accruedInterest.multiply(BigDecimal(quantity * instr.lotSize)),
                                value.currency
                            )
                            accruedInterestResult.postValue(accruedInterest)
                            val currency = instr.currency
                            when (orderType) {
                                OrderType.MARKET -> {
                                    // Falls back to the last trade price when the needed side of
                                    // the quote is null.
                                    val rawPrice = when (transactionType) {
                                        TransactionType.BUY -> value.offer ?: value.lastPrice
                                        TransactionType.SELL -> value.bid ?: value.lastPrice
                                    }
                                    // bond prices are quoted as a percentage of the face value
                                    price =
                                        if (instrument?.instrumentType == InstrumentType.BOND)
                                            // Example: a quote of 98.5 with face value 1000 gives
                                            // 98500.0 / 100 = 985.0; the divide keeps the
                                            // dividend's scale.
                                            Money(
                                                value = rawPrice?.multiply(value.bondData.bondFaceValue)
                                                    ?.divide(
                                                        BigDecimal("100"),
                                                        RoundingMode.HALF_UP
                                                    ) ?: BigDecimal.ZERO, currency = currency
                                            )
                                        else Money(
                                            value = rawPrice ?: BigDecimal.ZERO,
                                            currency = currency
                                        )
                                    // AVAILABLE and NO_TRADE both yield Success; only the two
                                    // NOT_AVAILABLE states turn into an error.
                                    priceResult.postValue(
                                        if (offerState != OfferForTrade.NOT_AVAILABLE_OTC &&
                                            offerState != OfferForTrade.NOT_AVAILABLE
                                        ) {
                                            InvestorResult.Success(
                                                CodeState.OK,
                                                data = price
                                            )
                                        } else {
                                            InvestorResult.Error(CodeState.INTERNAL_ERROR)
                                        }
                                    )
                                    // Posted even when priceResult carries an error.
                                    priceLiveData.postValue(price)
                                }

                                else -> Unit
                            }
                            // Runs on every successful tick for every order type, using whatever
                            // price currently holds.
                            updateCommission(value)
                        }

                        is InvestorResult.Error -> { /* no handle */
                        }
                    }
                }
                // Also reached when the instrument is null or the request failed, so polling just
                // tries again next period.
                delay(ms)
            }
        }
    }

    suspend fun updateCommission(value: InstrumentValue) {
        // Bonds are priced in percent of face value for the request: 985.0 * 100 / 1000 gives
        // 98.5. A zero face value sends 0 rather than dividing by zero.
        val commissionPrice = if (instrument?.instrumentType == InstrumentType.BOND)
            if (value.bondData.bondFaceValue.compareTo(BigDecimal.ZERO) != 0)
                price.value.multiply(BigDecimal("100"))
                    .divide(value.bondData.bondFaceValue, RoundingMode.HALF_UP)
            else BigDecimal.ZERO
        else price.value
        // Missing instrument fields are sent as an empty string or 0.
        val rq = InvCommissionRq(
            agreementNumber = accountId,
            classCode = instrument?.classcode ?: "",
            ticker = instrument?.ticker ?: "",
            valueByInstrumentItem = commissionPrice,
            lotSize = instrument?.lotSize ?: 0,
            lotCount = quantity,
            currency = value.currency,
            type = transactionType,
            bondDenomination = if (instrument?.instrumentType == InstrumentType.BOND) value.bondData.bondFaceValue else null
        )
        val result: InvestorResult<Money> = when (val response = buyInteractor.getCommission(rq)) {
            is InvestorResult.Loading -> {
                // A Loading response with data already updates commission and runs the limit
                // check; without data, both stay as they were.
                val loaded = response.data?.let {
                    val sum = it.value ?: BigDecimal.ZERO
                    // An empty or null currency falls back to the one-argument Money constructor.
                    commission = if (it.currency.isNullOrEmpty()) Money(sum) else Money(sum, it.currency!!)
                    checkLimit(value.currency, it.totalSum)
                    commission
                }
                InvestorResult.Loading(loaded)
            }

            is InvestorResult.Success -> {
                response.data.let {
                    (it.value ?: BigDecimal.ZERO).let { sum ->
                        if (it.currency.isNullOrEmpty()) Money(sum)
                        else Money(sum, it.currency!!)
                    }.also(::commission::set)
                    checkLimit(value.currency, it.totalSum)
                }
                // Wraps the commission just assigned, keeping the server's code.
                InvestorResult.Success(response.code, data = commission)
            }

            is InvestorResult.Error -> response
        }
        // An Error is passed on unchanged, and commission keeps its previous value.
        commissionResult.postValue(result)
    }

    fun checkLimit(currency: String, sumTotal: BigDecimal?) {
        // Buying adds the commission and selling subtracts it, never going below zero: total 1000
        // and commission 3 give 1003 or 997, and a sale of 2 gives 0.
        fun calcManual() =
            when (transactionType) {
                TransactionType.BUY -> calculateTotalSum().add(commission.value)
                TransactionType.SELL -> calculateTotalSum().subtract(commission.value)
            }.let {
                if (it < BigDecimal.ZERO) BigDecimal.ZERO else it
            }.let { Money(it, currency) }

        // The server's total is used only when the feature is on and the server sent one.
        val comparableAmount =
            if (settings.isTotalSumFromServerEnabled() && sumTotal != null) Money(sumTotal, currency) else calcManual()
        // amount raised by 1% to warn before the limit is actually reached
        val sensitivity = BigDecimal("0.01")
        // Example with maxSum 100000: 99500 becomes 100495, which falls inside the band; 100500 is
        // already over the limit itself.
        val sensed = comparableAmount.value.let { it.plus(it * sensitivity) }

        limitExceeded.postValue(comparableAmount.value <= maxSum && sensed > maxSum)

        // Over the limit always drops the order. Inside the band it drops only a non-OTC market
        // buy with a usable commission. commissionResult is posted after this call returns, so the
        // value read here comes from an earlier tick and is null on the first one.
        val shouldDrop = comparableAmount.value > maxSum || (sensed > maxSum &&
                transactionType == TransactionType.BUY &&
                orderType == OrderType.MARKET &&
                instrument?.marketType != MarketType.OTC &&
                commissionResult.value?.takeIf { it !is InvestorResult.Error } != null)

        // Sells never take the drop branch.
        if (transactionType == TransactionType.BUY && shouldDrop) {
            offerStateLiveData.postValue(TradeOfferHolder(false, offerState))
            // While a timer is active, further drops do not restart it; once it has finished, the
            // next drop starts a new one.
            if (closeWaitJob?.isActive != true) {
                closeWaitJob = viewModelScope.launch(Dispatchers.IO) {
                    delay(closeWaitDelay)
                    closeWaitFinished.postValue(true)
                }
            }
        } else {
            // Publishes the amount to show, with the offer state still marked as usable.
            pendingMoney.postValue(comparableAmount)
            offerStateLiveData.postValue(TradeOfferHolder(true, offerState))
        }
    }

    fun calculateTotalSum(): BigDecimal {
        // Price times lots times lot size; a missing instrument makes the lot size 0, so the total
        // is 0.
        var total = price.value.multiply(
            BigDecimal(this.quantity)
        ).multiply(BigDecimal(instrument?.lotSize ?: 0))
        if (instrument?.instrumentType == InstrumentType.BOND)
            // Interest is added only for bonds and already covers the whole quantity.
            total += accruedInterest.value
        val isaInt = BigDecimal(this.quantity).remainder(BigDecimal.ONE)
            .movePointRight(total.scale()).abs().toBigInteger() <= BigInteger.ZERO
        // Truncates rather than rounds: 1234.5678 becomes 1234.56.
        if (isaInt) total = total.setScale(2, RoundingMode.DOWN)
        return total
    }

    fun loadInstrument(classCode: String?, boardCode: String?, secCode: String?) {
        viewModelScope.launch {
            // Returns early once a result is stored, so the instrument is loaded only once per
            // ViewModel.
            if (instrumentResult.value != null) return@launch
            val result = buyInteractor.instrumentsRepository.getInstrumentComposite(
                InvInstrumentsRq(classCode, secCode, boardCode)
            )
            if (result is InvestorResult.Success) {
                instrument = result.data?.instrument
                instrument?.let { instr ->
                    if (instr.instrumentType == InstrumentType.CURRENCY) {
                        // Currency instruments take their currency from the linked asset.
                        currency = buyInteractor.getAsset(instr.assetId)?.currency
                    }
                    instrumentTypeLiveData.value = instr.instrumentType
                    marketTypeLiveData.value = instr.marketType
                }
            }
            // A partial load sets the instrument but leaves the type and market LiveData
            // untouched.
            if (result is InvestorResult.Loading) {
                instrument = result.data?.instrument
            }
            // Posted for every outcome, including errors.
            instrumentResult.postValue(result)
            instrument?.let { instr ->
                var classcode = instr.classcode
                val ticker = instr.ticker
                val preMorningEnabled = settings.isPreMorningSessionEnabled()
                // OTC is checked first, so an OTC instrument of any type uses the OTC schedule.
                val operationType = if (instr.marketType == MarketType.OTC) {
                    OperationType.OTC
                } else {
                    when (instr.instrumentType) {
                        InstrumentType.STOCK -> OperationType.STOCKS
                        InstrumentType.BOND -> OperationType.BONDS
                        InstrumentType.ETF -> OperationType.FUNDS
                        // currency pairs are configured per class code and instrument name
                        InstrumentType.CURRENCY -> when (instr.instrumentSettlementType) {
                            InstrumentSettlementType.TODAY -> {
                                classcode = instr.classcode + "." + instr.name
                                OperationType.FX_TOD
                            }

                            InstrumentSettlementType.IN_1_DAY -> {
                                classcode = instr.classcode + "." + instr.name
                                OperationType.FX_TOM
                            }

                            else -> null
                        }

                        else -> null
                    }
                }
                // Types with no mapping, including currency with another settlement type, post no
                // hours.
                if (operationType != null) {
                    val schedule = WorkingHoursResolver.findWorkingHours(
                        calendarProvider.operations,
                        operationType,
                        classcode,
                        ticker,
                        preMorningEnabled
                    )
                    // With no matching schedule, calendarHours keeps its earlier value.
                    if (schedule != null) {
                        val hours = schedule.workingHours
                        // Null times are dropped, so the list does not always come in open/close
                        // pairs. The order is pre-morning, then morning, then evening.
                        val preMorningHours = listOfNotNull(
                            hours.preMorning?.openTime,
                            hours.preMorning?.closeTime
                        )
                        val mainHours = listOfNotNull(
                            hours.morning?.openTime,
                            hours.morning?.closeTime,
                            hours.evening?.openTime,
                            hours.evening?.closeTime
                        )
                        calendarHours.postValue(if (preMorningEnabled) preMorningHours + mainHours else mainHours)
                    }
                }
            }
        }
    }
}
