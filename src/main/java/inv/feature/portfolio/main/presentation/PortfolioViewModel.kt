/*
 * Turns a stream of portfolio results into a row of header cards plus a detail event for whichever
 * card is selected. startSubscription either launches subscribe directly or first starts a
 * connectivity watcher that launches it. Each successful portfolio goes to handlePortfolio, which
 * builds the cards and publishes the headers. It then resolves selectionFlow to one card, and for
 * an agreement card it collects diffPeriodFlow to rebuild that agreement's Balance event.
 * selectionFlow, diffPeriodFlow, selectedIndex and expandState are shared with togglePeriod,
 * saveExpandState and resetSelection. Errors become a Failure in portfolioState and cancel both
 * jobs.
 */
package inv.feature.portfolio.main.presentation

import app.agreement.Portfolio
import app.portfolio.analytics.AgreementAnalytics
import app.portfolio.analytics.PortfolioAnalyticsListener
import androidx.activity.f_2
import androidx.lifecycle.ViewModel
import apollo.json.helper.AppUtils
import app.portfolio.converter.AgreementCoordinatorInfoConverter
import app.portfolio.converter.AgreementItemMapper
import app.portfolio.converter.AgreementPair
import app.portfolio.converter.AgreementWrapper
import app.portfolio.converter.EmptyPortfolioPlaceholder
import app.portfolio.converter.PortfolioMapper
import app.portfolio.converter.PortfolioTracker
import agreement.coordinator.CoordinatorInfoStore
import app.portfolio.flags.PortfolioFeatureFlags
import helpers.StateUpdates as FlowEmitters
import inv.feature.portfolio.analytics.api.model.AgreementAnalyticsInfo
import inv.network.entity.agreement.Agreement.AgreementType
import inv.feature.portfolio.core.api.extensions.ambWithTimeout
import inv.feature.portfolio.main.presentation.navigation.PortfolioScreen
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.netcore.domain.interactor.ConnectionInteractor.InternetStatus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.result2.LoadResult
import logging.Logger2
import app.portfolio.positions2.PositionsRepository
import app.prefs.api.PrefsStore
import portfolio.expand.ExpandPeriodConfiguration
import config.timeout.TimeoutProvider
import app.portfolio.toggle.ExpandableState
import unnamed.CommonUtils2
import androidx.lifecycle.viewModelScope
import app.agreement.vo.AgreementEvent
import app.agreement.AgreementInfo
import app.agreement.vo.AgreementInitialConfigurationVO as AgreementInitialConfiguration
import app.agreement.vo.AgreementInfoVO
import app.agreement.vo.BalanceState
import app.agreement.vo.DeeplinkState
import app.agreement.vo.ExpandStateVO
import app.agreement.vo.PortfolioHeadersVO as PortfolioHeaders

@Suppress(
    "TooManyFunctions",
    "LongParameterList",
    "InjectDispatcher",
    "UndocumentedPublicClass",
    "UndocumentedPublicFunction",
)
/**
 * connectionJob and subscribeJob are only read and written from viewModelScope launches and public
 * calls, and their isCancelled state decides whether startSubscription starts anything new.
 */
class PortfolioViewModel(
    private val positionsRepository: PositionsRepository,
    internal val prefsStore: PrefsStore,
    private val connectionInteractor: ConnectionInteractor,
    private val agreementItemMapper: AgreementItemMapper,
    private val agreementWrapper: AgreementWrapper,
    private val portfolioTracker: PortfolioTracker,
    private val agreementPair: AgreementPair,
    private val portfolioMapper: PortfolioMapper,
    private val agreementCoordinatorInfoConverter: AgreementCoordinatorInfoConverter,
    private val emptyPortfolioPlaceholder: EmptyPortfolioPlaceholder,
    private val coordinatorInfoStore: CoordinatorInfoStore,
    private val analytics: AgreementAnalytics,
    private val analyticsListener: PortfolioAnalyticsListener,
    screen: PortfolioScreen,
    private val expandableState: ExpandableState,
    private val featureFlags: PortfolioFeatureFlags,
    private val timeoutProvider: TimeoutProvider,
) : ViewModel() {

    internal val portfolioState =
        CommonUtils2.createEmptyStateFlow<PortfolioHeaders>()

    /**
     * With neither an agreement number nor a landing type on the screen, selection starts at the
     * stored current agreement's card, or at Skipped when no key is stored. Otherwise it starts at
     * DeeplinkFirst, which handlePortfolio resolves to a concrete card once a portfolio is known.
     */
    internal val selectionFlow: MutableStateFlow<DeeplinkState?> = MutableStateFlow(
        if (screen.agreementNumber == null && screen.landingType == null) {
            prefsStore.currentKey()?.let { DeeplinkState.Balance(it) } ?: DeeplinkState.Skipped
        } else {
            DeeplinkState.DeeplinkFirst(screen.agreementNumber, screen.landingType)
        }
    )

    /**
     * Null means no agreement detail has been built since construction or the last resetSelection.
     * handlePortfolio uses that null to load the stored configuration, and togglePeriod and
     * saveExpandState do nothing while it is null.
     */
    private val diffPeriodFlow: MutableStateFlow<DiffPeriod?> = MutableStateFlow(null)
    /**
     * Kept nullable so resetSelection can clear it; selectedIndexFlow never emits the cleared
     * value.
     */
    private val selectedIndex: MutableStateFlow<Int?> = MutableStateFlow(null)
    val selectedIndexFlow: Flow<Int> = selectedIndex.filterNotNull()

    /**
     * Holds the latest detail event, either an open-account event or a Balance; saveExpandState
     * reads the agreement number from it.
     */
    internal val expandState = MutableStateFlow<AgreementEvent?>(null)
    val eventFlow: Flow<AgreementEvent> = expandState.filterNotNull()

    val portfolioResult: StateFlow<LoadResult<PortfolioHeaders>> = portfolioState

    private var connectionJob: Job? = null
    private var subscribeJob: Job? = null
    private val errorHandler = CoroutineErrorHandler()

    /**
     * Never returns on its own, because the StateFlow collections inside it do not complete; the
     * collectLatest in subscribe cancels it when the next portfolio arrives.
     */
    private suspend fun handlePortfolio(portfolio: Portfolio) {
        // Формируем ключи для всех карточек
        val cards = if (portfolio.agreements.isEmpty()) {
            listOf(DeeplinkState.Later, DeeplinkState.Dismissed)
        } else {
            val hasIis = portfolio.agreements.any { it.agreementType == AgreementType.IIS }
            val base = portfolio.agreements.map { DeeplinkState.Balance(it.number) }
            base + listOf(DeeplinkState.Later) + (if (!hasIis) listOf(DeeplinkState.Dismissed) else emptyList())
        }

        val periods = prefsStore.loadDiffPeriods()
        val agreements = portfolio.agreements.associateBy { it.number }

        val items = cards.map { card ->
            when (card) {
                is DeeplinkState.Balance -> {
                    // Every Balance card was built from an agreement number, so the lookup finds
                    // it; with duplicate numbers, associateBy keeps the last agreement for that
                    // number.
                    val agreement = requireNotNull(agreements[card.number])
                    // Agreements with no stored period fall back to ALL for their header.
                    val period = periods.getOrDefault(card.number, DiffPeriod.ALL)
                    agreementWrapper.agreementMapper.mapAgreement(agreement, period)
                }

                DeeplinkState.Dismissed -> BalanceState.Unavailable
                DeeplinkState.Later -> BalanceState.Empty
                else -> throw IllegalStateException()
            }
        }

        // A var because the inner period collector replaces one header in it on later emissions.
        var portfolioHeaders = PortfolioHeaders(
            agreementHeaders = items,
            hasAvailableCurrency = portfolio.hasAvailableCurrency
        )
        AppUtils.emitToFlow(portfolioHeaders, portfolioState)

        analytics.setState(portfolio)

        // collectLatest cancels the running period collector below whenever a new selection is
        // written, so only the selected card's detail stays live.
        selectionFlow.collectLatest { next ->
            if (next == null) return@collectLatest
            // Resolution order: a card whose number matches the deeplink; else landing type "IIA"
            // gives the first IIS agreement, or Dismissed if there is none, and "BrokAcc" gives
            // Later; else the stored current key; else Skipped. The result is written back and the
            // collector returns, so the resolved value comes through as a new selection.
            if (next is DeeplinkState.DeeplinkFirst) {
                val existed =
                    next.number?.let { number -> portfolio.agreements.find { it.number == number } }
                val deeplink = existed?.let { DeeplinkState.Balance(it.number) }
                    ?: when (next.landingType) {
                        "IIA" -> portfolio.agreements.find { it.agreementType == AgreementType.IIS }
                            ?.let {
                                DeeplinkState.Balance(it.number)
                            }
                            ?: DeeplinkState.Dismissed

                        "BrokAcc" -> DeeplinkState.Later
                        else -> null
                    }
                        ?: prefsStore.currentKey()?.let { DeeplinkState.Balance(it) }
                        ?: DeeplinkState.Skipped

                selectionFlow.value = deeplink
                return@collectLatest
            }

            // Skipped, or a card not in this portfolio (for example a stored key for an agreement
            // that is gone), gives -1.
            val index = if (next == DeeplinkState.Skipped) -1 else cards.indexOf(next)

            // Falls back to the first card by writing it back to selectionFlow, which runs this
            // collector again with a value that is present in cards.
            if (index == -1) {
                selectionFlow.value = cards.first()
                return@collectLatest
            }
            // Published before branching, so it is set for agreement cards and for the Later and
            // Dismissed cards alike.
            selectedIndex.value = index


            // Dismissed and Later only publish an open-account event, coordinator info and
            // analytics info; they start no period collection.
            if (next !is DeeplinkState.Balance) {
                when (next) {
                    DeeplinkState.Dismissed -> {
                        expandState.value = AgreementEvent.OpenIis
                        coordinatorInfoStore.setCoordinatorInfo(
                            AgreementCoordinatorInfo.OpenIis
                        )
                        analytics.setInfo(AgreementAnalyticsInfo.NewClientInfo)
                    }

                    DeeplinkState.Later -> {
                        expandState.value = AgreementEvent.OpenAccount
                        coordinatorInfoStore.setCoordinatorInfo(
                            AgreementCoordinatorInfo.OpenAccount
                        )
                        analytics.setInfo(AgreementAnalyticsInfo.NewAccountInfo)
                    }

                    else -> Unit
                }
            } else {
                // The stored expand flags and order are loaded only when diffPeriodFlow is null.
                // Writing the stored period starts the collector below with it. Moving to another
                // agreement without a reset keeps the current period and sends no configuration.
                var configuration = if (diffPeriodFlow.value == null) {
                    val selected = prefsStore.load(next.number)
                    val order = prefsStore.read(next.number)
                    AgreementInitialConfiguration(
                        expandState = ExpandStateVO(
                            selected.isStockExpanded,
                            selected.isCurrencyExpanded,
                            selected.isBondExpanded,
                            selected.isFundExpanded,
                        ),
                        order = order.order
                    ).also {
                        diffPeriodFlow.value = selected.period
                    }
                } else {
                    null
                }
                // Runs until a new selection cancels it; each toggled period rebuilds the whole
                // Balance event for the same agreement.
                diffPeriodFlow.collect { period ->
                    if (period == null) return@collect
                    // next came from cards, which were built from these agreements, so first finds
                    // a match.
                    val agreement = portfolio.agreements.first { it.number == next.number }
                    val info = agreement.run {
                        AgreementInfoVO(
                            agreementType = agreementType,
                            number = number,
                            displayName = displayName,
                            balance = balance,
                            diff = when (period) {
                                DiffPeriod.TODAY -> todayDiff
                                DiffPeriod.ALL -> totalDiff
                            },
                            period = period,
                            issues = agreementPair.diffPeriodMapper.mapDiffPeriod(
                                issues,
                                period
                            )
                        )
                    }
                    // All four product lists use the same cell factory with the current period, so
                    // their diffs follow the toggle.
                    val stockItems = agreement.stocks.map {
                        agreementPair.productCellFactory.buildCell(it, period)
                    }
                    val bondItems = agreement.bonds.map {
                        agreementPair.productCellFactory.buildCell(it, period)
                    }
                    val fundItems = agreement.funds.map {
                        agreementPair.productCellFactory.buildCell(it, period)
                    }
                    val currencies = agreement.currencies.map {
                        agreementPair.productCellFactory.buildCell(it, period)
                    }
                    val balanceOverview = AgreementEvent.Balance(
                        info = info,
                        initialConfiguration = configuration,
                        stocks = stockItems,
                        bonds = bondItems,
                        funds = fundItems,
                        currencies = currencies
                    )

                    // Начальная конфигурация передаётся только с первым периодом
                    if (configuration == null) {
                        // A null configuration means this period differs from the one the headers
                        // were built with, so only the selected card's header at index is rebuilt
                        // and republished. Otherwise the configuration is cleared so that later
                        // emissions send none.
                        val headerCell =
                            agreementItemMapper.mapAgreement(agreement, period)
                        portfolioHeaders = portfolioHeaders.copy(
                            agreementHeaders = portfolioHeaders.agreementHeaders.toMutableList()
                                .apply {
                                    set(index, headerCell)
                                }
                        )
                        portfolioState.value = LoadResult(portfolioHeaders)
                    } else {
                        configuration = null
                    }
                    // Set after the header update, so an observer that reads the headers on this
                    // event sees the current period there.
                    expandState.value = balanceOverview

                    // Coordinator info and the analytics account id follow every rebuilt Balance
                    // event, not only the first one.
                    coordinatorInfoStore.setCoordinatorInfo(
                        agreementCoordinatorInfoConverter
                            .toCoordinatorInfo(balanceOverview)
                    )
                    analytics.setAccountId(info.number)
                }
            }
        }
    }

    /**
     * Does nothing unless a Balance event is showing and a period is set. The agreement number
     * comes from that event and the period from diffPeriodFlow.
     */
    fun saveExpandState(stockExpand: Boolean, currencyExpand: Boolean, bondExpand: Boolean, futuresAndFundsExpand: Boolean) {
        val current = expandState.value as? AgreementEvent.Balance ?: return
        val period = diffPeriodFlow.value ?: return
        // NonCancellable lets the write complete even if viewModelScope is cancelled while it
        // runs.
        viewModelScope.launch(NonCancellable) {
            prefsStore.write(
                current.info.number,
                ExpandPeriodConfiguration(
                    period,
                    stockExpand,
                    currencyExpand,
                    bondExpand,
                    futuresAndFundsExpand
                )
            )
        }
    }

    /**
     * Three paths. If a live connection watcher exists, it only resets the selection when reload
     * is true. If the expandable state is collapsed or expanded, it subscribes without watching
     * connectivity. Otherwise it starts the watcher, which subscribes once the connection is
     * available.
     */
    fun startSubscription(reload: Boolean) {
        if (connectionJob != null && !connectionJob!!.isCancelled) {
            if (reload) {
                resetSelection()
            }
            return
        }

        if (expandableState.isCollapsed() || expandableState.isExpanded()) {
            if (subscribeJob == null) {
                subscribeJob = viewModelScope.launch(errorHandler) {
                    subscribe()
                }
            } else {
                // A subscription is relaunched only when the previous job has been cancelled, for
                // example by a failure.
                val isSubscribeActive = subscribeJob?.let { !it.isCancelled } ?: false
                if (!isSubscribeActive) {
                    subscribeJob = viewModelScope.launch(errorHandler) {
                        subscribe()
                    }
                }
            }
            return
        }

        // Launched without errorHandler, so its failures do not go through CoroutineErrorHandler.
        connectionJob = viewModelScope.launch {
            connectionInteractor.statusFlow.collect { state ->
                when (state) {
                    InternetStatus.UNAVAILABLE -> {
                        val previousValue = portfolioState.value.value
                        // Losing the connection while loading stops the subscription and shows a
                        // connection failure. An existing failure is replaced by a connection
                        // failure. A successful state is left untouched.
                        if (previousValue is LoadResult.Loading) {
                            subscribeJob?.cancel()
                            FlowEmitters.emitState(LoadResult.Failure(ConnectionUnavailableException()), portfolioState)
                        }
                        // Если с подключением проблемы и на главную страницу возвращаем ошибку
                        if (previousValue is LoadResult.Failure) {
                            FlowEmitters.emitState(LoadResult.Failure(ConnectionUnavailableException()), portfolioState)
                        }
                    }

                    InternetStatus.AVAILABLE -> {
                        // When the connection returns, a subscription starts only if none is
                        // running, so repeated AVAILABLE emissions do not stack collectors.
                        val isSubscribeActive = subscribeJob?.let { !it.isCancelled } ?: false
                        if (!isSubscribeActive) {
                            subscribeJob = viewModelScope.launch(errorHandler) {
                                subscribe()
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun CoroutineScope.subscribe() {
        // Only a failed state is handled here before collection restarts; loading and success
        // states are left as they are.
        if (portfolioState.value.value is LoadResult.Failure) {
            f_2.p(LoadResult.Loading, portfolioState)
        }
        // The timeout wrapper is applied only when the feature flag is on, with the timeout read
        // once per subscription.
        val flow = positionsRepository.observeState()
            .let {
                if (featureFlags.isPortfolioMainDataResponseTimeoutEnabled())
                    it.ambWithTimeout(timeoutProvider.getTimeout())
                else
                    it
            }
        // collectLatest is the only way a new portfolio replaces the previous one, because
        // handlePortfolio never completes by itself.
        return flow.collectLatest { result ->
            result.onFailure { error ->
                Logger2.root.debugWithThrowable(error, null)
                // A failed result is published, and then both the connection watcher and this
                // subscription are cancelled. That leaves both jobs cancelled, so the next
                // startSubscription call launches fresh ones.
                FlowEmitters.emitState(LoadResult.Failure(error), portfolioState)
                connectionJob?.cancel()
                cancel()
            }
            result.onSuccess { portfolio ->
                handlePortfolio(portfolio)
            }
        }
    }

    /**
     * Flips between TODAY and ALL. It does nothing before the first agreement detail is built, and
     * each change re-runs the period collector in handlePortfolio.
     */
    fun togglePeriod() {
        val state = diffPeriodFlow.value ?: return
        val newPeriod = when (state) {
            DiffPeriod.TODAY -> DiffPeriod.ALL
            DiffPeriod.ALL -> DiffPeriod.TODAY
        }
        diffPeriodFlow.value = newPeriod
        analyticsListener.onDiffPeriodSelected(newPeriod)
    }

    override fun onCleared() {
        // Clears the shared coordinator info so it does not outlive this screen.
        coordinatorInfoStore.reset()
    }

    /**
     * Does nothing while an open-account card is selected or when no current key is stored.
     * Otherwise it clears selection, period, event and coordinator info, so the next Balance
     * selection reloads the stored configuration.
     */
    fun resetSelection() {
        if (selectionFlow.value == DeeplinkState.Later || selectionFlow.value == DeeplinkState.Dismissed) {
            return
        }

        val number = prefsStore.currentKey() ?: return

        // A null selection makes the collector return at once, which cancels the running period
        // collector before the new value arrives.
        selectionFlow.value = null
        selectedIndex.value = null
        diffPeriodFlow.value = null
        expandState.value = null
        coordinatorInfoStore.reset()
        // A deeplink state differs from the selected card, so the collector runs again even when
        // the stored agreement is the one selected, and resolves it to that agreement's card.
        selectionFlow.value = DeeplinkState.DeeplinkFirst(number, null)
    }

    /**
     * Attached to every subscribe launch. It logs the exception, publishes it as a Failure and
     * cancels both jobs, so startSubscription later treats them as inactive.
     */
    private inner class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Logger2.root.debugWithThrowable(exception, null)
            FlowEmitters.emitState(LoadResult.Failure(exception), portfolioState)
            connectionJob?.cancel()
            subscribeJob?.cancel()
        }
    }
}
