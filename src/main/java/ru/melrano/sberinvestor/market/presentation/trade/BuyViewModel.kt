/*
 * Runs one buy or sell order form from the screen arguments through to placing the order. init
 * resolves the transaction and order types and starts reload. reload loads the instrument, then in
 * onInstrumentLoaded starts the company load, the position collection through AccountsCollector,
 * and the quote refresh through InstrumentValueRefresher, each in its own coroutine. Typed lots,
 * sums and prices go through onValuesChanged or the price setters into requestCommission.
 * CommissionUpdater and the update methods then recount lots, totals, availability and the account
 * condition. sendOrder packs the entered values into an OperationOtpRequest and runs
 * ConfirmOrderJob.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accountstate.ActiveAccountViewState
import app.amount.ui.AmountFieldSubtitleViewState
import app.amount.ui.BuyPreferences
import app.amount.ui.InstrumentCountFormatter
import app.amount.ui.LotsHintObserver
import app.amount.ui.PromptObserver
import app.analytics.events.InstrumentAnalytics
import app.auth3.JwtSigner
import app.portfolio.positions2.PositionsRepository
import app.sync.QualificationChecker
import features.flags.FeatureFlags
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.entity.dictionary.Company
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.InstrumentValue
import inv.network.entity.instrument.instrumentType
import inv.network.entity.instrument.marketType
import inv.network.extensions.toInvestorResult
import inv.network.request.portfolio.OperationOtp
import inv.network.request.portfolio.OperationOtpRequest
import inv.util.format.Money
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.Job
import lifecycle.LifecycleScopes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.doman.trade.BuyInteractor
import ru.melrano.sberinvestor.market.models.domain.BondOffering
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationInfo
import ru.melrano.sberinvestor.market.presentation.navigation.BuyScreen
import ru.melrano.sberinvestor.market.presentation.navigation.ConfirmOrderDialogScreen
import share.instrument.domain.interactor.InstrumentPriceInteractor
import survey.SurveyState
import user.agreements.UserLevelState

/**
 * The legacy buy and sell form: the instrument and its quote, the accounts, the entered lots, sum
 * and price, the commission and the order placement. The state is public and mutable, and the
 * helpers in this package (AccountsCollector, InstrumentValueRefresher, CommissionUpdater,
 * ConfirmOrderJob) write it; the fragment observes the live data.
 */
class BuyViewModel(
    val buyInteractor: BuyInteractor,
    val instrumentInteractor: InstrumentPriceInteractor,
    val analytics: InstrumentAnalytics,
    val featureFlags: FeatureFlags,
    val orderSigner: JwtSigner,
    val logoUrlProvider: url.UrlBuilder,
    val userSettings: BuyPreferences,
    @JvmField val qualification: UserLevelState,
    private val qualificationChecker: QualificationChecker,
    @JvmField val instrumentCountFormatter: InstrumentCountFormatter,
    private val positionsRepository: PositionsRepository,
    private val externalUriFactory: ExternalUriFactory,
) : ViewModel() {

    /** Branches of the fragment's offer observer follow this order. */
    enum class OfferForTrade { AVAILABLE, NOT_AVAILABLE, NOT_AVAILABLE_OTC, NO_TRADE }

    /** Branches of the fragment's loading errors observer follow this order. */
    enum class ErrorLoading { NO_DATA, SOME_DATA, MARKET_ERROR, ACCOUNTS_RELOAD, HANDLED, ACCOUNTS, NONE }

    /** Branches of the fragment's account observer follow this order. */
    enum class AccountCondition { OK, NO_MARKET, NO_MONEY, NOT_ENOUGH_OTC, NOT_ENOUGH }

    /** The field the user typed last; the others follow it. */
    enum class EditedField { LOTS, SUM, PRICE, OFFSET }

    // the screen's arguments
    var screen: BuyScreen? = null
    /**
     * Defaults to BUY and is replaced in init. It picks offer or bid in priceFromValue, and
     * decides which negative notice and account condition apply.
     */
    @JvmField var transactionType: TransactionType = TransactionType.BUY
    /**
     * Defaults to MARKET. For market orders orderPrice uses marketPrice and the price band check
     * is skipped; other types use the entered price.
     */
    @JvmField var orderType: OrderType = OrderType.MARKET
    @JvmField var bondOffering: BondOffering? = null

    // the instrument
    var instrument: Instrument? = null
    /**
     * True only after an instrument load fails. It turns the loading state off and makes
     * updateErrorState report NO_DATA before any other error.
     */
    var instrumentFailed: Boolean = false
    var company: Company? = null
    /**
     * sendOrder takes the bond face value for the order request from here.
     */
    var instrumentValue: InstrumentValue = InstrumentValue()
    /**
     * null means no quote result yet; only true gives the SOME_DATA error, so null and false both
     * count as no error.
     */
    var instrumentValueFailed: Boolean? = null
    var surveyState: SurveyState? = null

    /** The price currency. */
    var currency: String = "RUB"

    /** The traded currency of a currency instrument. */
    @JvmField var currencyCode: String = ""
    /**
     * Set to the same asset currency as currencyCode for currency instruments and left empty for
     * other instruments.
     */
    var currencyTicker: String = ""

    // the accounts
    var accounts: List<TradeAccount> = emptyList()
    var allAccounts: List<TradeAccount> = emptyList()
    val agreements: MutableList<Agreement> = mutableListOf()
    /**
     * null while the first accounts load has not finished, which keeps the loading state on; true
     * gives the ACCOUNTS error.
     */
    var accountsFirstLoadFailed: Boolean? = null
    var accountsReloadFailed: Boolean = false
    var offeringAccountSelected: Boolean = false
    var selectedAccount: TradeAccount? = null
    var selectedMarketAccount: TradeMarketAccount? = null
    /**
     * Set from the screen and by selectAccount, even when the position is outside accounts.
     */
    private var selectedAccountPosition: Int = 0

    // the quote
    val priceLimitRatio: BigDecimal = BigDecimal("0.2")
    /**
     * A zero maxPrice means the band is unknown, and updateOrderAvailability then skips the min
     * and max check for limit and stop orders.
     */
    var maxPrice: Money = Money(BigDecimal.ZERO)
    var minPrice: Money = Money(BigDecimal.ZERO)
    /**
     * The reference for market orders and for the stop offset. While it is zero, offsetFromPrice
     * returns null and priceFromOffset gives a zero price.
     */
    var marketPrice: Money = Money(BigDecimal.ZERO)
    var offerStateEnabled: Boolean = true
    var offerForTrade: OfferForTrade = OfferForTrade.AVAILABLE
    /**
     * Part of canTradeLiveData; clearOffer sets it back to true.
     */
    var offerAvailable: Boolean = true

    // the entered values
    @JvmField var lotsCount: Long = 0L
    var lots: Long = 0L
    /**
     * The sum last typed; requestCommission and scheduleNextUpdate pass it on to
     * CommissionUpdater.
     */
    @JvmField var amount: BigDecimal = BigDecimal.ZERO
    var price: Money = Money(BigDecimal.ZERO)
    /**
     * The stop price as a signed percent off marketPrice, for example -5 for 5 percent below it.
     */
    var priceOffset: BigDecimal = BigDecimal.ZERO
    /**
     * Decides whether scheduleNextUpdate resends the sum or the lots, and whether updateLots may
     * report decreased lots.
     */
    var lastEditedField: EditedField = EditedField.LOTS
    var totalSum: BigDecimal = BigDecimal.ZERO
    /**
     * null until a commission is known; sendOrder then sends zero and the confirmation gets null.
     */
    var commission: Money? = null
    var isFormFilled: Boolean = false
    var isFormValid: Boolean = false

    // the order
    var confirmEnabled: Boolean = true
    val orderStatusTimeout: Long = 30_000L
    /**
     * Formats dates as day, month and four-digit year in the device's default locale.
     */
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    val instrumentLiveData = MutableLiveData<InvestorResult<Instrument>>()
    val companyLiveData = MutableLiveData<InvestorResult<Company>>()
    val accountsLiveData = MutableLiveData<InvestorResult<Pair<List<TradeAccount>, TradeMarketAccount?>>>()
    val selectedMarketAccountLiveData = MutableLiveData<TradeMarketAccount?>()
    val accountConditionLiveData = MutableLiveData<AccountCondition>()
    val errorLoadingLiveData = MutableLiveData<ErrorLoading>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val offerForTradeLiveData = MutableLiveData<OfferForTrade>()
    val lastPriceLiveData = MutableLiveData<Money>()
    val priceLiveData = MutableLiveData<Money>()
    val priceOffsetLiveData = MutableLiveData<BigDecimal>()
    val settleDateLiveData = MutableLiveData<String>()
    val commissionLiveData = MutableLiveData<InvestorResult<Money?>>()
    val totalSumLiveData = MutableLiveData<BigDecimal>()
    val totalLiveData = MutableLiveData<Money>()
    val quantityLiveData = MutableLiveData<Long>()
    val lotsInputLiveData = MutableLiveData<Long>()
    val sumInputLiveData = MutableLiveData<Money>()
    /**
     * Receives the number of lots the money allows when a typed sum asks for more lots than that.
     */
    val decreasedLotsLiveData = MutableLiveData<Long>()
    /**
     * A string resource id for the notice under the total, or null when there is nothing to warn
     * about; refreshTotal writes it.
     */
    val negativeNoticeLiveData = MutableLiveData<Int?>()
    /**
     * True only when the offer is available, confirming is enabled, a market account is selected,
     * and the form is filled and valid.
     */
    val canTradeLiveData = MutableLiveData<Boolean>()
    val difficultInstrumentLiveData = MutableLiveData<Boolean>()
    val lotFieldSubtitleLiveData = MutableLiveData<AmountFieldSubtitleViewState>()
    val moneyFieldSubtitleLiveData = MutableLiveData<AmountFieldSubtitleViewState>()
    val tradeResultLiveData = MutableLiveData<TradeOperationInfo>()
    val tradeCompletedLiveData = MutableLiveData<Boolean>()

    /** Set once the stop-loss completion dialog was answered; the completion screen follows then. */
    val completionFlag = MutableLiveData<Boolean>()

    /**
     * Each job is kept so that the next start of the same work, and onCleared, can cancel it.
     * Without this, two refresh or accounts collections would write the same fields at once.
     */
    private var refreshJob: Job? = null
    private var accountsJob: Job? = null
    private var commissionJob: Job? = null
    private var orderJob: Job? = null

    /**
     * Registered with observeForever, which has no lifecycle owner, so onCleared must remove them.
     */
    private val lotsHintObserver = LotsHintObserver(lotFieldSubtitleLiveData, this)
    private val promptObserver = PromptObserver(0, this, moneyFieldSubtitleLiveData)

    init {
        // the field hints follow every change of the entered values and of the quote
        lotsInputLiveData.observeForever(lotsHintObserver)
        priceLiveData.observeForever(lotsHintObserver)
        sumInputLiveData.observeForever(promptObserver)
        totalLiveData.observeForever(promptObserver)
    }

    /** Takes the screen's arguments and starts loading; later calls with the same screen do nothing. */
    fun init(screen: BuyScreen) {
        // Only the first screen takes effect, so a recreated fragment that calls init again does
        // not reload or reset the entered values.
        if (this.screen != null) return
        this.screen = screen
        // The screens hand the types on by name ("SELL") or by value ("stop_market", "limit").
        transactionType = TransactionType.values().firstOrNull { it.name == screen.transactionType || it.value == screen.transactionType }
            ?: TransactionType.BUY
        // Matches the enum name ignoring case, or the exact value. Any other text that starts with
        // "stop", such as an unmatched "stop_limit", becomes STOPLOSS, and null or anything else
        // becomes MARKET.
        orderType = OrderType.values().firstOrNull { it.name.equals(screen.orderType, true) || it.value == screen.orderType }
            ?: if (screen.orderType?.startsWith("stop") == true) OrderType.STOPLOSS else OrderType.MARKET
        bondOffering = screen.bondOffering
        selectedAccountPosition = screen.accountPosition
        lotsCount = screen.lotsCount
        lots = screen.lotsCount
        screen.sum?.let { amount = it }
        screen.limitPrice?.let { price = Money(it, currency) }
        // The instrument id is preferred; the ticker and class code identify the instrument when
        // there is no id.
        reload(screen.ticker, screen.classcode, screen.instrumentId)
    }

    /** Loads the instrument, then its quote, its company and the accounts. */
    fun reload(ticker: String?, board: String?, instrumentId: String?) {
        // Stops the quote refresh and the accounts collection of the previous instrument so they
        // cannot write its data into the form during the new load.
        refreshJob?.cancel()
        accountsJob?.cancel()
        // Posts true here while no instrument is loaded and no load has failed.
        updateLoadingState()
        viewModelScope.launch {
            // A failure to fetch the profile is swallowed, leaving surveyState null, so the
            // instrument load goes on.
            surveyState = runCatching { qualificationChecker.fetchProfile() }.getOrNull()
            val request = InvInstrumentsRq(instrumentId, ticker, board)
            when (val result = buyInteractor.instrumentsRepository.getInstrumentComposite(request)) {
                is InvestorResult.Success -> {
                    instrumentFailed = false
                    // onInstrumentLoaded runs before instrumentLiveData is published, so observers
                    // already see the currency, the currency code and the started jobs.
                    onInstrumentLoaded(result.data.instrument)
                    instrumentLiveData.value = InvestorResult.Success(result.code, result.data.instrument)
                }
                is InvestorResult.Error -> {
                    instrumentFailed = true
                    instrumentLiveData.value = result
                }
                is InvestorResult.Loading -> Unit
            }
            // Runs after either outcome, so a failure turns the loading state off and shows
            // NO_DATA.
            updateLoadingState()
            updateErrorState()
        }
    }

    /** The same load, for a screen whose order could not be placed on the chosen market. */
    fun reloadOrder(ticker: String?, board: String?, instrumentId: String?) {
        // Clears the market account so that the next account selection picks it again for the
        // reloaded instrument.
        selectedMarketAccount = null
        reload(ticker, board, instrumentId)
    }

    /** Loads again whatever failed. */
    fun retry() {
        // Without a screen there is nothing to load. Without an instrument the whole chain
        // reloads; otherwise only the accounts and the quote restart, and the company is not
        // loaded again.
        val screen = screen ?: return
        if (instrument == null) {
            reload(screen.ticker, screen.classcode, screen.instrumentId)
        } else {
            loadAccounts()
            startRefresh()
        }
    }

    private suspend fun onInstrumentLoaded(instrument: Instrument) {
        this.instrument = instrument
        currency = instrument.currency
        // Only currency instruments get a traded currency code, taken from their asset; an unknown
        // asset leaves the code empty.
        if (instrument.instrumentType == InstrumentType.CURRENCY) {
            currencyCode = buyInteractor.getAsset(instrument.assetId)?.currency ?: ""
            currencyTicker = currencyCode
        }
        // Marks the instrument as difficult when the user is not qualified and the instrument
        // needs qualification or has a survey code.
        difficultInstrumentLiveData.value = !qualification.isQualified && (instrument.isQualified || instrument.surveyCode != null)
        // Launched on its own, so the accounts and the quote do not wait for the company.
        viewModelScope.launch {
            val result = buyInteractor.instrumentsRepository.issuerRepository.loadCompany(instrument.issuerId)
            company = result.getData()
            companyLiveData.value = result
        }
        loadAccounts()
        startRefresh()
    }

    private fun loadAccounts() {
        accountsJob?.cancel()
        accountsJob = viewModelScope.launch {
            // A null argument asks for the positions without a filter. The flow is collected until
            // accountsJob is cancelled, so account updates keep reaching AccountsCollector.
            positionsRepository.observePositions(null)
                .map { it.toInvestorResult() }
                .collect(AccountsCollector(this@BuyViewModel))
        }
    }

    private fun startRefresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // The refresher gets the market refresh period of the instrument clock and runs in
            // this job's scope, so cancelling refreshJob stops it.
            InstrumentValueRefresher(instrumentInteractor.clock.marketRefreshPeriod, this@BuyViewModel).run(this)
        }
    }

    fun instrumentType(): InstrumentType = instrument?.instrumentType ?: InstrumentType.UNKNOWN

    val instrumentType: InstrumentType
        get() = instrumentType()

    fun currencyCode(): String = currency

    /**
     * A missing or non-positive lot size counts as 1, so the divisions by lot size in heldLots
     * never divide by zero.
     */
    fun lotSize(): Int = instrument?.lotSize?.takeIf { it > 0 } ?: 1

    val lotSize: Int
        get() = lotSize()

    fun getMarketType(): MarketType? = instrument?.marketType

    fun tutorialType(): InstrumentTutorialType =
        if (bondOffering?.isIos == true) InstrumentTutorialType.IOS else InstrumentTutorialType.NONE

    fun analyticsInstrumentName(): String = instrumentType().name

    /**
     * The ISIN, or an empty string before the instrument loads.
     */
    fun analyticsOrderName(): String = instrument?.isin ?: ""

    fun selectAccount(position: Int) {
        selectedAccountPosition = position
        // A position outside accounts changes only selectedAccountPosition and leaves the
        // selection as it was.
        accounts.getOrNull(position)?.let { account ->
            selectedAccount = account
            // The choice is stored under "accountId" in the account preferences.
            userSettings.accountStore.prefs.edit().putString("accountId", account.agreement.id).apply()
            // The market account for the instrument's market, or for UNKNOWN before the instrument
            // loads; null marks the account as lacking that market.
            selectedMarketAccount = account.forMarket(getMarketType() ?: MarketType.UNKNOWN)
            selectedMarketAccountLiveData.value = selectedMarketAccount
            updateAccountCondition()
            updateOrderAvailability()
        }
    }

    fun selectedAccountIndex(): Int = selectedAccountPosition

    /** The account cards of the form: each agreement with the money on its account of the instrument's market. */
    fun accountViewStates(): List<ActiveAccountViewState> {
        val marketType = getMarketType() ?: MarketType.UNKNOWN
        return accounts.map { account ->
            val available = runCatching {
                // Currency.getInstance throws for a code that is not an ISO 4217 currency, so
                // runCatching turns that, like any missing link, into zero money.
                account.forMarket(marketType)?.assets?.getCurrencyInfo(Currency.getInstance(currency))?.availableCount
            }.getOrNull() ?: BigDecimal.ZERO
            ActiveAccountViewState(
                name = account.agreement.name,
                number = account.number,
                type = marketType,
                total = Money(available, currency),
                amount = Money(available, currency),
                agreementType = account.agreement.type.value,
            )
        }
    }

    fun getAgreementNumber(): String = selectedAccount?.agreementNumber ?: ""

    /** The agreement of the given market: the selected one when it has that market, else the first that has. */
    fun accountNumber(marketType: MarketType, withFallback: Boolean): String {
        val selected = selectedAccount
        // The selected agreement wins when it has an account for the market. Otherwise
        // withFallback takes the first of allAccounts that has one, and an empty string means none
        // does.
        if (selected?.accountFor(marketType) != null) return selected.number
        return if (withFallback) fallbackAccount(marketType) else ""
    }

    fun fallbackAccount(marketType: MarketType): String =
        allAccounts.firstOrNull { it.accountFor(marketType) != null }?.number ?: ""

    fun getAgreementUrl(agreementNumber: String): String =
        externalUriFactory.createUri(mapOf("agreement" to agreementNumber)).toString()

    fun getReplenishUrl(): String =
        externalUriFactory.createUri(
            mapOf("agreement" to getAgreementNumber(), "exchangeMarket" to getMarketType()?.name)
        ).toString()

    /**
     * 0 when no market type is known yet.
     */
    fun moneyTitleResId(): Int = getMarketType()?.let { LifecycleScopes.getMarketLabelResId(it) } ?: 0

    /** The money on the selected account in the price currency. */
    fun getAvailableMoney(): Money {
        val available = runCatching {
            // Caught as in accountViewStates, so an unknown currency code or no selected account
            // gives zero in the price currency.
            selectedMarketAccount?.assets?.getCurrencyInfo(Currency.getInstance(currency))?.availableCount
        }.getOrNull()
        return Money(available ?: BigDecimal.ZERO, currency)
    }

    /** The price the order is counted at: the market price for market orders, else the entered one. */
    fun orderPrice(): Money = if (orderType == OrderType.MARKET) marketPrice else price

    fun lotsForSum(sum: BigDecimal): Long {
        val lotPrice = orderPrice().value.multiply(BigDecimal(lotSize()))
        // A zero or negative lot price gives 0 lots instead of a division error.
        if (lotPrice.signum() <= 0) return 0L
        // Rounded down to whole lots. Price 250 and lot size 10 give a lot price of 2500, and a
        // sum of 7600 buys 3 lots.
        return sum.divide(lotPrice, 0, RoundingMode.DOWN).toLong()
    }

    fun calculateLots(money: BigDecimal): Long = lotsForSum(money)

    fun sumForLots(lots: BigDecimal): BigDecimal =
        orderPrice().value.multiply(BigDecimal(lotSize())).multiply(lots)

    fun updateLots(lots: Long) {
        val available = calculateLots(getAvailableMoney().value)
        this.lots = lots
        lotsCount = lots
        // Only for a buy whose sum was typed last, and only when the money allows at least one
        // lot. With 5000 available and a lot price of 2500, typing a sum worth 3 lots posts 2.
        if (transactionType == TransactionType.BUY && lots > available && available > 0L && lastEditedField == EditedField.SUM) {
            decreasedLotsLiveData.postValue(available)
        }
        updateOrderAvailability()
    }

    /** Rounds a price to the instrument's price step, or to kopecks without one. */
    fun roundPrice(value: BigDecimal, mode: RoundingMode): BigDecimal {
        val step = instrument?.minStep
        return if (step != null && step.signum() > 0) {
            // Divides to whole steps with the given mode, then multiplies back. With step 0.05,
            // 101.07 under HALF_UP becomes 2021 steps, which is 101.05.
            value.divide(step, 0, mode).multiply(step)
        } else {
            // Without a positive step, the price is rounded to two decimals.
            value.setScale(2, mode)
        }
    }

    /** The price a market order gets from the quote: the offer when buying, the bid when selling. */
    fun priceFromValue(value: InstrumentValue): BigDecimal? {
        // Returns null when the needed side of the quote is missing.
        val quote = (if (transactionType == TransactionType.BUY) value.offer else value.bid) ?: return null
        return if (instrumentType() == InstrumentType.BOND) {
            // Bond quotes are percents of face value. An offer of 98.5 on a face value of 1000
            // gives 985.00.
            quote.multiply(value.bondData.bondFaceValue).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        } else {
            quote
        }
    }

    /** The stop price as a percent off the market price, or null without a market price. */
    fun offsetFromPrice(price: BigDecimal): BigDecimal? {
        val market = marketPrice.value
        if (market.signum() == 0) return null
        // Rounded to two decimals. A market of 200 and a price of 190 give (190 - 200) * 100 / 200
        // = -5.00.
        return price.subtract(market).multiply(BigDecimal(100)).divide(market, 2, RoundingMode.HALF_UP)
    }

    fun priceFromOffset(offset: BigDecimal): Money {
        // A market of 200 and an offset of -5 give 200 * 95 / 100 = 190. The value is then snapped
        // to the price step by roundPrice.
        val value = marketPrice.value.multiply(BigDecimal(100).add(offset)).divide(BigDecimal(100), 8, RoundingMode.HALF_UP)
        return Money(roundPrice(value, RoundingMode.HALF_UP), currency)
    }

    fun getPercentChange(price: BigDecimal): BigDecimal? = offsetFromPrice(price)

    fun getPriceForPercent(percent: BigDecimal): Money {
        // Marks the offset as last edited, stores it, derives the price from it, and recounts
        // totals and the commission before returning the price.
        lastEditedField = EditedField.OFFSET
        priceOffset = percent
        price = priceFromOffset(percent)
        onPriceChanged()
        return price
    }

    fun setStopPrice(value: BigDecimal) {
        lastEditedField = EditedField.PRICE
        price = Money(value, currency)
        // The offset is only updated while a market price is known; otherwise the previous offset
        // stays.
        offsetFromPrice(value)?.let { priceOffset = it }
        onPriceChanged()
    }

    fun onPriceChanged() {
        // The totals change at once, and the commission is then requested for the current lots
        // with no typed sum.
        updateTotals()
        requestCommission(lots, null)
    }

    /** The totals for the entered lots at the order price, before the commission comes. */
    fun updateTotals() {
        // Counts lots at orderPrice and posts both the total and the sum field, then rechecks
        // availability.
        totalSum = sumForLots(BigDecimal(lots))
        totalSumLiveData.postValue(totalSum)
        sumInputLiveData.postValue(Money(totalSum, currency))
        updateOrderAvailability()
    }

    /** Called by the fields: lots typed (quantity) or a sum typed (amount). */
    fun onValuesChanged(quantity: Long?, amount: BigDecimal?) {
        // When both values are given the sum is handled second, so lastEditedField ends as SUM.
        if (quantity != null) {
            lastEditedField = EditedField.LOTS
            lotsCount = quantity
        }
        if (amount != null) {
            lastEditedField = EditedField.SUM
            this.amount = amount
        }
        requestCommission(quantity, amount)
    }

    private fun requestCommission(quantity: Long?, sum: BigDecimal?) {
        // Cancels the commission request that is running or scheduled, so only the latest values
        // get a commission.
        commissionJob?.cancel()
        commissionJob = viewModelScope.launch {
            CommissionUpdater(this@BuyViewModel, quantity, sum, COMMISSION_REFRESH_PERIOD, amount).run()
        }
    }

    /** Asks for the commission again after the timeout, for the values entered now. */
    fun scheduleNextUpdate(timeout: Long) {
        // The field the user typed last is resent and the other one is derived, so the periodic
        // recount does not overwrite what the user entered.
        val quantity = if (lastEditedField == EditedField.SUM) null else lots
        val sum = if (lastEditedField == EditedField.SUM) amount else null
        commissionJob = viewModelScope.launch {
            delay(timeout)
            CommissionUpdater(this@BuyViewModel, quantity, sum, timeout, amount).run()
        }
    }

    /** The same updates as CommissionUpdater makes, without a commission. */
    fun updateValuesWithoutCommission(quantity: Long?, sum: BigDecimal?) {
        // Lots take priority over a sum. Only the opposite field is posted, so the field being
        // typed is not overwritten.
        if (quantity != null) {
            updateLots(quantity)
            totalSum = sumForLots(BigDecimal(quantity))
            sumInputLiveData.postValue(Money(totalSum, currency))
        } else if (sum != null) {
            updateLots(lotsForSum(sum))
            // The typed sum stays as totalSum while the lots round down. At a lot price of 2500, a
            // sum of 7600 gives 3 lots, totalSum 7600 and a total of 7500.
            totalSum = sum
            lotsInputLiveData.postValue(lots)
        }
        totalSumLiveData.postValue(totalSum)
        // The quantity in pieces: 3 lots of 10 give 30.
        quantityLiveData.postValue(lots * lotSize())
        totalLiveData.postValue(Money(sumForLots(BigDecimal(lots)), currency))
    }

    /** Publishes the negative notice for the total: more than the money on the account when buying, more than held when selling. */
    fun refreshTotal() {
        // Does nothing until a total has been published.
        val total = totalLiveData.value?.value ?: return
        negativeNoticeLiveData.value = when {
            transactionType == TransactionType.BUY && total > getAvailableMoney().value -> R.string.order_overtotal_notice_negative
            // A sell is compared in whole lots against the lots held on the selected market
            // account.
            transactionType == TransactionType.SELL && lots > heldLots() -> R.string.order_notice_negative
            else -> null
        }
        updateAccountCondition()
    }

    private fun heldLots(): Long {
        // Matches held instruments by ticker. Without a loaded instrument nothing matches and the
        // held amount is zero.
        val held = selectedMarketAccount?.assets?.instruments?.values
            ?.firstOrNull { it.id.ticker == (instrument?.ticker ?: return@firstOrNull false) }
            ?.availableCount ?: BigDecimal.ZERO
        // Rounded down to whole lots: 25 pieces with a lot size of 10 give 2 lots.
        return held.divide(BigDecimal(lotSize()), 0, RoundingMode.DOWN).toLong()
    }

    /** Whether the selected account can pay for the order, as the notice above the form shows it. */
    fun updateAccountCondition() {
        // Posts nothing until the instrument's market type is known.
        val marketType = getMarketType() ?: return
        val condition = when {
            // The first matching case wins. Accounts that exist without any for this market give
            // NO_MARKET. A form with no accounts at all counts as OK. Sells skip the money checks.
            // Buys then need positive money and a total within it, and a shortfall on the OTC
            // market gets its own state.
            accounts.isEmpty() && allAccounts.isNotEmpty() -> AccountCondition.NO_MARKET
            selectedMarketAccount == null -> if (allAccounts.isEmpty()) AccountCondition.OK else AccountCondition.NO_MARKET
            transactionType != TransactionType.BUY -> AccountCondition.OK
            getAvailableMoney().value.signum() <= 0 -> AccountCondition.NO_MONEY
            (totalLiveData.value?.value ?: BigDecimal.ZERO) > getAvailableMoney().value ->
                if (marketType == MarketType.OTC) AccountCondition.NOT_ENOUGH_OTC else AccountCondition.NOT_ENOUGH
            else -> AccountCondition.OK
        }
        accountConditionLiveData.postValue(condition)
    }

    /** The form is filled with lots (and a price for limit and stop orders) and valid within the price band. */
    fun updateOrderAvailability() {
        // Filled needs at least one lot, and a positive price for non-market orders. Valid needs
        // the price inside minPrice to maxPrice when a band is known: with a band of 90 to 110, a
        // limit price of 115 is invalid.
        isFormFilled = lots > 0L && (orderType == OrderType.MARKET || price.value.signum() > 0)
        isFormValid = orderType == OrderType.MARKET ||
            maxPrice.value.signum() == 0 ||
            (price.value >= minPrice.value && price.value <= maxPrice.value)
        canTradeLiveData.postValue(
            offerAvailable && confirmEnabled && selectedMarketAccount != null && isFormFilled && isFormValid
        )
    }

    fun clearOffer() {
        offerForTrade = OfferForTrade.AVAILABLE
        offerAvailable = true
        updateOrderAvailability()
    }

    fun updateLoadingState() {
        // Because && binds tighter than ||, this is true while the instrument or the first
        // accounts load is pending, and false after an instrument failure.
        loadingLiveData.postValue(instrument == null && !instrumentFailed || accountsFirstLoadFailed == null && !instrumentFailed)
    }

    fun updateErrorState() {
        // The first matching case wins, so an instrument failure hides every later error, and an
        // unknown market hides account and quote errors.
        val state = when {
            instrumentFailed -> ErrorLoading.NO_DATA
            instrument != null && getMarketType() == MarketType.UNKNOWN -> ErrorLoading.MARKET_ERROR
            accountsFirstLoadFailed == true -> ErrorLoading.ACCOUNTS
            accountsReloadFailed -> ErrorLoading.ACCOUNTS_RELOAD
            instrumentValueFailed == true -> ErrorLoading.SOME_DATA
            else -> ErrorLoading.NONE
        }
        // Compared with the current value, so observers are not run again for the same state.
        if (errorLoadingLiveData.value != state) errorLoadingLiveData.postValue(state)
        // Once nothing is wrong, the account notice is brought up to date.
        if (state == ErrorLoading.NONE) updateAccountCondition()
    }

    /** The confirmation of the order as entered now. */
    fun confirmScreen(): ConfirmOrderDialogScreen {
        val instrument = instrument
        // Falls back to the screen's identifiers before the instrument loads. The total prefers
        // the published total over totalSum. Accrued interest is multiplied by the pieces. Sells
        // pass Int.MAX_VALUE in place of the account money.
        return ConfirmOrderDialogScreen(
            instrument?.id ?: screen?.instrumentId,
            instrument?.classcode ?: screen?.classcode,
            instrument?.ticker ?: screen?.ticker,
            lots,
            lots * lotSize(),
            orderType.name,
            transactionType.name,
            orderPrice().value.toPlainString(),
            currency,
            company?.let { logoUrlProvider.buildUrl(it.logoUrlSmall) } ?: "",
            getAgreementNumber(),
            totalLiveData.value?.value ?: totalSum,
            commission?.value,
            instrument?.accruedInterest?.multiply(BigDecimal(lots * lotSize())) ?: BigDecimal.ZERO,
            if (transactionType == TransactionType.BUY) getAvailableMoney().value else BigDecimal(Int.MAX_VALUE),
            analyticsInstrumentName(),
        )
    }

    /** Confirms the order with the entered values, then places it; the result comes in tradeResultLiveData. */
    fun sendOrder() {
        // Does nothing while confirming is disabled or before the instrument loads.
        if (!confirmEnabled) return
        val instrument = instrument ?: return
        // Quantities go in pieces and the price at orderPrice. The entered price is sent as stopPx
        // only for STOPLOSS and as takeProfitPx only for TAKEPROFIT. With no selected market
        // account, the portfolio id is empty, and an unknown commission goes as zero.
        val request = OperationOtpRequest(
            operation = OperationOtp(
                comissionValue = commission?.value ?: BigDecimal.ZERO,
                companyId = instrument.issuerId,
                accruedInterestByItem = instrument.accruedInterest,
                bondDenomination = instrumentValue.bondData.bondFaceValue,
                currency = currency,
                instrumentCount = lots * lotSize(),
                instrumentId = instrument.id,
                minStep = instrument.minStep,
                orderType = orderType.value,
                portfolioAccountId = selectedMarketAccount?.account?.id ?: "",
                totalSum = totalSum,
                type = transactionType.value,
                valueByInstrumentItem = orderPrice().value,
                stopPx = if (orderType == OrderType.STOPLOSS) price.value else null,
                takeProfitPx = if (orderType == OrderType.TAKEPROFIT) price.value else null,
                ticker = instrument.ticker,
                classcode = instrument.classcode,
            )
        )
        orderJob = viewModelScope.launch {
            // ConfirmOrderJob gets the count in pieces and the order type along with the request.
            ConfirmOrderJob(this@BuyViewModel, request, lots * lotSize(), orderType).run()
        }
    }

    override fun onCleared() {
        // Cancels every job and removes the observers added in init, since observeForever would
        // otherwise keep them registered.
        super.onCleared()
        refreshJob?.cancel()
        accountsJob?.cancel()
        commissionJob?.cancel()
        orderJob?.cancel()
        lotsInputLiveData.removeObserver(lotsHintObserver)
        priceLiveData.removeObserver(lotsHintObserver)
        sumInputLiveData.removeObserver(promptObserver)
        totalLiveData.removeObserver(promptObserver)
    }

    private companion object {
        /** How often the commission is asked for again while the form is open. */
        const val COMMISSION_REFRESH_PERIOD = 10_000L
    }
}
