/*
 * Drives an order form: initWith loads the instrument and account, fills the injected OrderParams,
 * keeps or drops the cached lot count, then starts a first preview load and a market data
 * subscription. Edits pushed into the MutableStateFlows reach combinedFlow, and launchUpdateFlows
 * debounces them into preview reloads. Each preview response passes through section handlers into
 * uiState. Sending an order runs launchRequestChain inside orderJob; while it is active, load and
 * cancelLoadingJobs do nothing, and its finally block restarts the update flows. One-shot effects
 * go through eventChannel, a placed order's parameters go through statusEvent, and onCleared
 * resets the OrderParams fields to defaults.
 */
package inv.feature.tradeoperations.impl.presentation.viewmodel

import app.melmero.analytics.OperationsAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.composite.CompositeUiState
import app.trade.order.OrderTypeEffect
import errortext.toReadableText
import app.trade.flags.DomFeature
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.portfolio.core.api.extensions.ambWithTimeout
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.api.presentation.MelmeRoOrderScreen
import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody
import inv.feature.tradeoperations.impl.data.api.dto.screens.OrdersScreen
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection
import inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderTypeInfo
import inv.feature.tradeoperations.impl.domain.interactors.CreateOrderInteractor
import inv.feature.tradeoperations.impl.domain.interactors.OrderInteractor
import inv.feature.tradeoperations.impl.domain.models.InstrumentSecurity
import inv.feature.tradeoperations.impl.domain.models.OrderStatusParams
import inv.feature.tradeoperations.impl.domain.models.OrderTypesParams
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData
import inv.feature.tradeoperations.impl.presentation.models.InvestmentVolumeSectionState
import inv.feature.melmero.impl.presentation.util.takeAllNullsAndFirstNonNull
import inv.library.composite.model.CompositeResponse
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.marketType
import app.result4.ErrorAware
import numbers.DecimalUtils
import order.OrderDataHolder
import order.OrderParams
import order.OrderParamsHolder
import order.OrderRequestBuilder
import order.cache.InvestmentVolumeSectionHandler
import order.cache.OrderCacheState
import order.cache.OrderViewModelCache
import order.cache.PriceSectionFlagHandler
import order.cache.PriceSectionHandler
import order.cache.SectionHandler
import order.cache.StopPriceSectionHandler
import order.price.OrderPrice
import androidx.lifecycle.viewModelScope
import melmero.TradeMarketDataSource
import tradeorders.TradeOrderRemoteSource
import app.melmero.validation.OrderValidationResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import java.math.BigDecimal
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class OrderViewModel(
    private val orderRepository: TradeOrderRemoteSource,
    @JvmField
    val orderState: OrderParams,
    private val marketDataSource: TradeMarketDataSource,
    private val orderInteractor: OrderInteractor,
    @JvmField internal val navigator: OperationsAnalytics,
    private val requestFactory: OrderRequestBuilder,
    private val formHolder: OrderDataHolder,
    private val draftHolder: OrderParamsHolder,
    private val createOrderInteractor: CreateOrderInteractor,
    private val orderCache: OrderViewModelCache,
    private val domFeature: DomFeature,
) : ViewModel() {

    /**
     * load(isFirstTime = true) restores this same value; handleResponse and handleError replace it
     * with the fourth argument false.
     */
    private val _uiState = MutableStateFlow<CompositeUiState>(CompositeUiState(null, emptyList(), 0, true, null, true))
    val uiState: StateFlow<CompositeUiState> = _uiState
    /**
     * Posted true for the whole of launchRequestChain and false in its finally block.
     */
    val _isLoading = MutableLiveData<Boolean>(false)
    val _ordersScreenState = MutableStateFlow<OrdersScreen?>(null)
    val ordersScreenState: StateFlow<OrdersScreen?> = _ordersScreenState
    /**
     * Set only by placeOrder, once an order id has come back.
     */
    val statusEvent = SingleLiveEvent<OrderStatusParams>()
    /**
     * loadJob is the preview request, orderJob the order-sending chain, dynamicDataJob the market
     * data subscription and updateJob the debounced collector of combinedFlow.
     */
    private var loadJob: Job? = null
    private var orderJob: Job? = null
    internal var dynamicDataJob: Job? = null
    private var updateJob: Job? = null
    @JvmField
    var hasLoaded: Boolean = false
    /**
     * The last screen given to initWith; an equal screen makes initWith do nothing.
     */
    private var screen: MelmeRoOrderScreen? = null
    /**
     * Cleared at the start of load, recomputed by handleResponse, and passed to registerOrder when
     * the order is sent.
     */
    private var hasError: Boolean = false

    private val _volumeSectionState = MutableStateFlow(InvestmentVolumeSectionState.LOTS)
    val volumeSectionState: StateFlow<InvestmentVolumeSectionState> = _volumeSectionState

    private val _marketDataStream = MutableStateFlow<TradeMarketData?>(null)
    val marketDataStream: StateFlow<TradeMarketData?> = _marketDataStream
    val tradeMarketData: StateFlow<TradeMarketData?> = marketDataStream

    /**
     * Form inputs: each accepted emission reaches combinedFlow and can trigger a preview reload.
     */
    val _orderTypeFlow = MutableStateFlow<OrderType?>(null)
    val _quantityFlow = MutableStateFlow(0L)
    val _priceFlow = MutableStateFlow(0.toBigDecimal())
    val _primaryAmountFlow = MutableStateFlow<OrderPrice?>(null)
    val _secondaryAmountFlow = MutableStateFlow<OrderPrice?>(null)
    val _sliderPositionFlow = MutableStateFlow(0f)
    val _priceChangeFlow = MutableStateFlow(PriceChangeDirection.UP)
    val _bondUnitSelectorFlow = MutableStateFlow<BondUnitSelector?>(null)
    val _totalPriceFlow = MutableStateFlow<BigDecimal?>(null)

    private val exceptionHandler = CoroutineExceptionHandler { _, e -> handleError(e) }

    /**
     * The filters drop values that cannot form a valid request, so clearing a field does not
     * reload. A quantity of 0, a price of 0, or an amount whose value for the current unit
     * selector is null or not positive never emits. Total price passes only while the order type
     * is MARKET.
     */
    val combinedFlow: Flow<Any?> = merge(
        _orderTypeFlow,
        _quantityFlow.filter { it > 0 },
        _priceFlow.filter { it > 0.0.toBigDecimal() },
        _primaryAmountFlow.filter {
            // orderState.unitSelector is read at emission time, so the same OrderPrice can pass or
            // be dropped depending on the selector then set.
            it?.pickValue(orderState.unitSelector)?.let { value -> value > BigDecimal.ZERO } == true
        },
        _secondaryAmountFlow.filter {
            it?.pickValue(orderState.unitSelector)?.let { value -> value > BigDecimal.ZERO } == true
        },
        _sliderPositionFlow,
        _priceChangeFlow,
        _bondUnitSelectorFlow,
        _totalPriceFlow
            .takeAllNullsAndFirstNonNull()
            .filter { orderState.orderType == OrderType.MARKET },
    )

    init {
        // With the DOM feature on, observeQuery is collected for the view model's whole lifetime;
        // its values are not used here.
        if (domFeature.isEnabled()){
            marketDataSource.observeQuery()
                .launchIn(viewModelScope)
        }
    }

    fun initWith(screen: MelmeRoOrderScreen) {
        if (this.screen != screen) {
            this.screen = screen
            // exceptionHandler routes any failure while loading the instrument or account to
            // handleError.
            viewModelScope.launch(exceptionHandler) {
                val instrument = orderInteractor.loadInstrument(
                    instrumentId = screen.instrumentId,
                    screen.classcode,
                    screen.ticker
                ) ?: return@launch
                // The account may be null, which leaves boardId and accountId null.
                val account = orderInteractor.loadAccount(instrument.marketCode)

                // Кеш сбрасывается, если он сохранён для другого инструмента
                if(screen.useCachedValues){
                    val cached = orderCache.cache
                        .getValue(OrderCacheState::class.java, 0) as OrderCacheState?
                    if (
                        cached != null &&
                        (cached.ticker != screen.ticker || cached.classCode != screen.classcode)
                    ) orderCache.cache.store.clear()
                } else {
                    // Without useCachedValues, the cache is always dropped.
                    orderCache.cache.store.clear()
                }


                // Read again after a possible clear, so this is non-null only when the cache was
                // kept for the same ticker and class code.
                val cached = orderCache.cache
                    .getValue(OrderCacheState::class.java, 0) as OrderCacheState?
                val unitSelector = when(screen.bonUnitSelectorPercent){
                    true -> BondUnitSelector.PERCENT
                    false -> BondUnitSelector.CURRENCY
                    null -> null
                }
                // A missing or unrecognised type name becomes UNKNOWN.
                val type = instrument.typeName
                    ?.let { typeName -> InstrumentType.fromTypeName(typeName) }
                    ?: InstrumentType.UNKNOWN
                val limitPrice = screen.limitPrice

                orderState.isin = instrument.exchange
                orderState.ticker =  instrument.ticker
                orderState.name =  instrument.classcode
                orderState.currency = instrument.marketType.name
                orderState.tradingCode = screen.tradeItem
                orderState.orderDirection = screen.direction
                orderState.boardId = account?.id
                orderState.accountId = account?.agreementNumber
                orderState.orderType = screen.orderType
                orderState.amountCalculator = OrderPrice(limitPrice, null)
                orderState.instrumentType = type
                orderState.unitSelector = unitSelector

                // With PERCENT the limit price goes into the second slot of OrderPrice; with
                // CURRENCY or no selector it goes into the first.
                orderState.amountCalculator = if (unitSelector == BondUnitSelector.PERCENT) {
                    OrderPrice(null, limitPrice)
                } else {
                    OrderPrice(limitPrice, null)
                }
                // A cached entry without lotsCount leaves the quantity unchanged.
                cached?.let { mCached ->
                    orderState.updateQuantity(
                        orderState.lotSize,
                        mCached.lotsCount?.toLong() ?: return@let,
                    )
                }
                // Runs after all orderState fields are set, because the request body and the
                // market data subscription are built from the filled parameters.
                load(isFirstTime = true)
                launchDynamicData()
            }
            // Runs as soon as initWith is called, before the loading coroutine above has finished.
            launchUpdateFlows()
        }
    }


    fun launchUpdateFlows() {
        // Cancelling first keeps a single collector, and the new one starts with settled reset to
        // false.
        updateJob?.cancel()
        // Each change cancels pending loads at once, then waits 800 ms for input to settle.
        // The first settled value is skipped, because StateFlows replay their current values on
        // collection and the initial load already covers them; so those values cancel nothing
        // either (the initial load, once cancelled, would not be sent again). Example: three edits
        // 200 ms apart give one load 800 ms after the last edit.
        var settled = false
        updateJob = combinedFlow
            .onEach { if (settled) cancelLoadingJobs() }
            .debounce(800)
            .onEach { if (settled) load(isFirstTime = false) else settled = true }
            .launchIn(viewModelScope)
    }

    /**
     * Загрузка экрана заявки и его секций
     */
    fun load(isFirstTime: Boolean) {
        // A send in progress blocks previews, so a preview response cannot replace the screen
        // mid-send.
        if (orderJob?.isActive == true) return
        hasError = false
        // The cache is written before every preview, so it holds the form as last requested.
        saveCachedState()
        // Only the newest preview can apply its response.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(exceptionHandler) {
            // Later loads keep the previous content visible while the request runs.
            if (isFirstTime) _uiState.value = CompositeUiState(null, emptyList(), 0, true, null, true)
            val body = requestFactory.buildRequestBody()
            val validatedBody = requestFactory.validators.validate(body)
            // An invalid body sends nothing and leaves uiState as it was, still in the loading
            // state on a first load.
            if (validatedBody !is OrderValidationResult.Correct) return@launch
            orderRepository.previewOrder(validatedBody.body)
                .onSuccess { mResponse -> handleResponse(mResponse) }
                .onFailure { mThrow -> handleError(mThrow) }
        }
    }

    /**
     * Подписка на рыночные данные инструмента
     */
    fun launchDynamicData() {
        dynamicDataJob?.cancel()
        // Needs isin, name and ticker; if any is null there is no subscription and dynamicDataJob
        // becomes null.
        val security = draftHolder.params.run {
            if (isin != null && name != null && ticker != null) {
                InstrumentSecurity(
                    isin!!,
                    name!!,
                    ticker = ticker!!
                )
            } else {
                null
            }
        }
        dynamicDataJob = security?.let {
            // Each update is stored, copied into orderState, and then the total is recalculated
            // and emitted into _totalPriceFlow, which reaches combinedFlow only for MARKET orders.
            marketDataSource.observeMarketData(it)
                .onEach { mData ->
                    _marketDataStream.value = mData
                    orderState.marketData = mData
                    val result = orderState.calculatePrice(null)
                    _totalPriceFlow.emit(result)
                }.ambWithTimeout(2000L.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds)
                .retry(2) {
                    delay(500)
                    true
                }.launchIn(viewModelScope)
        }
    }

    fun toggleVolumeSection() {
        // Pending loads are cancelled before the mode switches. For example, LOTS reports
        // clickAmount and becomes SUM, and SUM reports clickQuantity and becomes LOTS.
        cancelLoadingJobs()
        _volumeSectionState.value = when(_volumeSectionState.value){
            InvestmentVolumeSectionState.LOTS -> {
                navigator.clickAmount()
                InvestmentVolumeSectionState.SUM
            }
            InvestmentVolumeSectionState.SUM -> {
                navigator.clickQuantity()
                InvestmentVolumeSectionState.LOTS
            }
        }
    }

    fun onMarketDepthClick() {
        viewModelScope.launch {
            // eventChannel has no buffer, so send suspends until a collector takes the effect, and
            // the navigator call runs only after that.
            eventChannel
                .send(OrderTypeEffect.NoAction)
            navigator.showOrderBook()
        }
    }

    fun onOrderButtonClick() {
        // A second tap while sending is ignored.
        if (orderJob?.isActive == true) return
        cancelLoadingJobs()
        when(orderState.orderDirection){
            OrderDirection.BUY -> navigator.clickBuy()
            OrderDirection.SELL -> navigator.clickSell()
            // An UNKNOWN direction reports no click but still sends.
            OrderDirection.UNKNOWN -> Unit
        }
        // Stopping the collector keeps edits made during sending from starting previews;
        // launchRequestChain restarts it when done.
        updateJob?.cancel()
        orderJob?.cancel()
        orderJob = viewModelScope.launch {
            launchRequestChain()
        }
    }
    /**
     * Клик на информацию о способе создания ордера
     */
    fun onTypeInfoClick(item: OrderTypeInfo) {
        cancelLoadingJobs()
        viewModelScope.launch {
            eventChannel
                .send(OrderTypeEffect.ShowOrderTypeInfoDialog(item))
            navigator.showOrderTypeInfo()
        }
    }

    fun onTypeSelectorClick() {
        cancelLoadingJobs()
        // All four fields are required; if any is null no effect is sent. isin goes out as
        // exchange, name as classCode and currency as tradingSection.
        val params = formHolder.order.run {
            if (isin != null && ticker != null && name != null && currency != null) {
                OrderTypesParams(
                    direction = orderDirection.value,
                    exchange = isin!!,
                    classCode = name!!,
                    ticker = ticker!!,
                    tradingSection = currency!!,
                )
            } else null
        }
        params?.let {
            viewModelScope.launch {
                eventChannel.send(OrderTypeEffect.ShowOrderTypeScreen(it))
                navigator.showOrderTypeScreen()
            }
        }
    }

    /**
     * Expects an OrdersScreen as screenData. The response's unit selector is applied to both
     * orderState and its flow before anything else. Without an orderId the response is only shown
     * as a preview and no order is created. A failed placement throws from getOrThrow into
     * launchRequestChain's catch. Missing account ids become empty strings, and a null unitCount
     * is sent as 0 lots.
     */
    suspend fun placeOrder(
        body: OrderRequestBody,
        response: CompositeResponse
    ) {
        val data = (response.screenData as OrdersScreen).data
        val unitSelector = data.bondUnitSelector
        orderState.unitSelector = unitSelector
        _bondUnitSelectorFlow.value = unitSelector
        if (data.orderId == null) {
            handleResponse(response)
            return
        }
        val switchResult = createOrderInteractor.placeOrder(body, data).getOrThrow()
        val params = OrderStatusParams(
            orderId = switchResult.orderId,
            orderOwnerId = body.order.accountId.orEmpty(),
            tradingAccountId = body.order.agreementNumber.orEmpty(),
            ticker = orderState.ticker,
            classCode = orderState.name,
            lots = orderState.unitCount ?: 0L,
            orderDirection = orderState.orderDirection,
            instrumentType = orderState.instrumentType.name,
            instrumentTicker = orderState.ticker,
            orderType = orderState.orderType,
        )
        statusEvent.value = params
    }

    suspend fun launchRequestChain() {
        _isLoading.postValue(true)
        try {
            // The preview runs first, so hasError reflects the current sections when registerOrder
            // reads it.
            reloadCompositeScreen()
            delay(150)
            val body = requestFactory.buildRequestBody()
            // Проверка начинается со следующего валидатора цепочки; без него тело считается корректным
            val validatedBody = requestFactory.resolveStrategy().pipeline?.validate(body)
                ?: OrderValidationResult.Correct(body)
            // A null result, or a null value inside it, places nothing and simply ends the chain.
            val result = createOrderInteractor.registerOrder(hasError,validatedBody)?.getOrThrow()
            result?.let { placeOrder(it.orderRequestBody, it.response) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception){
            handleError(e)
        } finally {
            _isLoading.postValue(false)
            launchUpdateFlows()
        }
    }

    /**
     * Unlike load, this runs inside the caller's coroutine, and a failed preview throws to the
     * caller instead of calling handleError.
     */
    suspend fun reloadCompositeScreen() {
        val body = requestFactory.buildRequestBody()
        // An invalid body sends no preview; the caller then goes on to its own pipeline check.
        val validatedBody = requestFactory.validators.validate(body)
        if (validatedBody !is OrderValidationResult.Correct) return
        val response = orderRepository.previewOrder(validatedBody.body).getOrThrow()
        handleResponse(response)
    }

    /**
     * The default capacity means senders wait until the UI is collecting.
     */
    private val eventChannel = Channel<OrderTypeEffect>()

    /**
     * With receiveAsFlow, each effect is delivered to one collector only.
     */
    val eventFlow: Flow<OrderTypeEffect> = eventChannel.receiveAsFlow()

    // Принудительная очистка состояний при нуле по стриму
    fun Any?.resetIfZero(){
        when {
            this is BigDecimal && this == BigDecimal.ZERO -> cancelLoadingJobs()
            this is Float && this == 0f -> cancelLoadingJobs()
            this is Int && this == 0 -> cancelLoadingJobs()
            this is Long && this == 0L -> cancelLoadingJobs()
            // Cancels when the value picked for the current unit selector is null or zero.
            this is OrderPrice && DecimalUtils.isNullOrZero(this.pickValue(orderState.unitSelector)) -> cancelLoadingJobs()
        }
    }

    // Тут мы в кеш сохраняем данные которые нам нужны на постоянной основе
    fun saveCachedState(){
        // Key 0 and OrderCacheState are the same pair that initWith reads, with lastUnitId stored
        // as the lots count.
        orderCache.cache.put(0, OrderCacheState(
            ticker = orderState.ticker,
            classCode = orderState.name,
            lotsCount = orderState.lastUnitId,
            orderState.amount,
        ))
    }

    /**
     * Клик на выбор счёта
     */
    fun setAccount(
        index: Int,
        item: OrderAccountSection.Account,
        items: List<OrderAccountSection.Account>
    ) {
        cancelLoadingJobs()
        // Any one of owner id, trading account or trading section differing counts as a change,
        // and only a change triggers a reload.
        val changed = orderState.boardId != item.orderOwnerId
                || orderState.accountId != item.tradingAccountId
                || orderState.currency != item.tradingSection

        if (changed) {
            orderState.boardId = item.orderOwnerId
            orderState.accountId = item.tradingAccountId
            orderState.currency = item.tradingSection
        }

        if (changed) load(isFirstTime = false)

        // Активный счёт справа от выбранного - переход влево,
        // и наоборот - переход вправо
        val selectedItemIndex = items.indexOfFirst { mAccount -> mAccount.active }
        if (selectedItemIndex >= 0 && selectedItemIndex != index) {
            if (selectedItemIndex > index) navigator.swipeDepositLeft()
            else navigator.swipeDepositRight()
        }

        viewModelScope.launch {
            val storage = orderInteractor.settingsStore
            // When the formatter is available, the chosen trading account id is written under a
            // fixed key; otherwise that id is removed from marketDataRepository.
            if (storage.formatter.isAvailable()) {
                storage.orderDetailsProvider.writeValue("LAST_OPENED_ACCOUNT_KEY", item.tradingAccountId)
            } else {
                storage.marketDataRepository.remove(item.tradingAccountId)
            }
        }
    }

    fun handleError(throwable: Throwable) {
        navigator.reportError(throwable.toReadableText())
        // Any screen content is dropped and the error is kept in the state.
        _uiState.value = CompositeUiState(null, emptyList(), 0, false, throwable, true)
    }

    fun handleResponse(response: CompositeResponse) {
        // Handlers are built fresh for each response, and every section passes through them in
        // list order.
        val handlers = mutableListOf<SectionHandler>(
            StopPriceSectionHandler(this),
            InvestmentVolumeSectionHandler(this),
            PriceSectionHandler(this),
        )
        if (hasLoaded.not()) {
            handlers.add(PriceSectionFlagHandler(this))
        }
        response.sections.forEach { section ->
            handlers.forEach { handler -> handler.handleSection(section.data) }
        }
        // One section flagged by ErrorAware marks the whole response as failed.
        hasError =  response.sections.any { section ->
            (section.data as? ErrorAware)?.error == true
        }
        _uiState.value = CompositeUiState(response.screenData, response.sections, 0, false, null, true)
    }

    override fun onCleared() {
        // Clears the form so that a later screen using the same OrderParams starts from defaults,
        // with lotSize back to 1.
        orderState.run {
            unitSelector = null
            isin = null
            ticker = null
            name = null
            currency = null
            tradingCode = null
            instrumentType = InstrumentType.UNKNOWN
            orderType = OrderParams.defaultOrderType
            orderDirection = OrderParams.defaultDirection
            boardId = null
            accountId = null
            unitCount = null
            amount = null
            marketData = null
            amountCalculator = null
            priceCache = null
            price = null
            priceChangeDirection = null
            lotSize = 1
        }
        super.onCleared()
    }

    /**
     * The user cancelled the order while it was being sent: the request chain stops, and its
     * finally block ends the loading state and restarts the form's update flows.
     */
    fun resetBackToInitial() {
        orderJob?.cancel()
        orderJob = null
    }

    /**
     * Отмена загрузки, если заявка не отправляется
     */
    fun cancelLoadingJobs() {
        // Acts only while no order is being sent.
        if (orderJob?.isActive != true) {
            // Each user action calls this first, so a pending preview cannot overwrite the state
            // the action produces.
            loadJob?.cancel()
            orderJob?.cancel()
            loadJob = null
            orderJob = null
        }
    }
}
