/*
 * Drives a paged portfolio screen: item lists from the composite repository and from the socket
 * both overwrite itemsFlow, and each repository list also picks the start page from the
 * deeplink-based screen. pageSelectionFlow carries page indexes to the UI, and selectedItem
 * records the page the user last settled on. The message bus, socket errors and connection state
 * are turned into page jumps, one-shot UI events, the Error state and status analytics. The screen
 * should be set before the repository emits, because each emission reads it once to choose the
 * page.
 */
package inv.feature.portfolio.main.composite.impl.presentation

import app.portfolio.analytics.PortfolioStatusListener
import app.portfolio.analytics.PortfolioViewListener
import app.portfolio.analytics.TextAnalyticsListener
import android.content.Context
import android.os.SystemClock
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import portfolio.composite.PortfolioCompositeRepository
import portfolio.connection.ConnectionErrorHandler
import app.format4.DescriptionHolder
import app.draft.store.DraftRepository
import events.SharedEvents
import app.contentapi.FeedbackSink
import app.portfolio.PortfolioFormatter
import portfoliosettings.PortfolioSettingsInteractor
import inv.feature.portfolio.analytics.api.model.PortfolioStatus
import inv.feature.portfolio.main.composite.api.navigation.PortfolioMainCompositeScreen
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.common.PortfolioItemCodes
import inv.library.composite.model.CompositeResponse
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import ui.loading.LoadingStateSource
import logging.Logger2
import messages.MessageEvent
import app.events6.MessageEventBus
import app.settings2.FeatureToggles
import app.portfolio.composite.CompositeResponseProvider
import app.portfolio.composite.GiftPreferenceRepository
import app.portfolio.composite.PortfolioSocketRepository
import app.portfolio.composite.PortfolioStateUpdater
import settings.toggle.ToggleListener
import io.reactivex.disposables.CompositeDisposable

internal class PortfolioCompositePrimaryViewModel(
    internal val connectionErrorHandler: ConnectionErrorHandler,
    private val compositeRepository: PortfolioCompositeRepository,
    internal val toggleListener: ToggleListener,
    private val stateUpdater: PortfolioStateUpdater,
    internal val socketRepository: PortfolioSocketRepository,
    private val giftPreferenceRepository: GiftPreferenceRepository,
    sharedEvents: SharedEvents,
    internal val statusListener: PortfolioStatusListener,
    private val feedbackSink: FeedbackSink,
    internal val viewListener: PortfolioViewListener,
    private val context: Context,
    private val draftRepository: DraftRepository,
    internal val featureToggles: FeatureToggles,
    private val settingsInteractor: PortfolioSettingsInteractor,
    private val loadingSource: LoadingStateSource,
    private val descriptionHolder: DescriptionHolder,
    private val compositeResponseProvider: CompositeResponseProvider,
    private val textAnalyticsListener: TextAnalyticsListener,
    private val portfolioFormatter: PortfolioFormatter,
    messageEventBus: MessageEventBus,
) : ViewModel() {
    /**
     * Set by onPageChanged; it wins over the current item when a new subscriber asks for the page,
     * and it is re-added to the socket by openConnection2.
     */
    var selectedItem: PortfolioItem? = null
    /**
     * Read on every repository emission; while it is null the default (current) page is chosen.
     */
    var screen: PortfolioMainCompositeScreen? = null
    internal val itemsFlow = MutableStateFlow<List<PortfolioItem>>(emptyList())
    /**
     * It has no replay and no buffer, so an index emitted while nobody collects is lost;
     * pageSelection makes up for this on subscription.
     */
    internal val pageSelectionFlow = MutableSharedFlow<Int>()
    /**
     * A new random id for each view model instance, handed to setSelectedTab on every load.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val responseFlow = MutableSharedFlow<CompositeResponse?>()
    private val refreshFlow = MutableSharedFlow<Unit>()
    private val messageFlow = MutableSharedFlow<String?>()
    var needsInit = true
    private val exceptionHandler = ViewModelExceptionHandler(this)

    val items: StateFlow<List<PortfolioItem>> = itemsFlow

    // Each new subscriber receives the position of the selected page
    val pageSelection: SharedFlow<Int> = pageSelectionFlow.onSubscription {
        // If nothing was selected and no item is current, the subscriber gets no index.
        val pageSelected = selectedItem
            ?: itemsFlow.value.firstOrNull { it.isCurrent } // используется при первом открытии - проставляем "Текущий"
            ?: return@onSubscription

        // Items are matched by item code, not by identity, so a fresh list with an equal item
        // still matches; if several items share the code, each of their indexes is emitted.
        itemsFlow.value.forEachIndexed { index, portfolioItem ->
            if (PortfolioItemCodes.getItemCode(portfolioItem) == PortfolioItemCodes.getItemCode(pageSelected)) {
                emit(index)
            }
        }
    }

    internal val uiStateFlow = MutableStateFlow<ViewState>(ViewState.Loading)

    val uiState: StateFlow<ViewState> = uiStateFlow

    val featureEnabled: Boolean = featureToggles.isFeedAvailable

    val cyvoNiaDotEnabled: Boolean = featureToggles.isCyvoNiaDotEnabled

    /**
     * The toggle is read once, at construction; when it is off the dot stays false for the life of
     * this instance.
     */
    val cyvoNiaDot: StateFlow<Boolean> =
        if (featureToggles.isCyvoNiaDotEnabled) {
            loadingSource.loadingState()
        } else {
            MutableStateFlow(false).asStateFlow()
        }

    val response: SharedFlow<CompositeResponse?> = responseFlow

    val refresh: SharedFlow<Unit> = refreshFlow

    val messages: SharedFlow<String?> = messageFlow

    /**
     * Cleared by the fragment when it is destroyed for good.
     */
    internal val disposables = CompositeDisposable()

    /**
     * One slot of buffer lets tryEmit succeed without suspending when a collector is slow; with no
     * collector the event is dropped.
     */
    private val openSettingsScreenFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val openSettingsScreen: SharedFlow<Unit> = openSettingsScreenFlow

    private val openUrlFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val openUrlEvents: SharedFlow<String> = openUrlFlow

    init {
        // Each repository list replaces the items, chooses a page for it and then switches the
        // state to Content, which also clears an earlier Error.
        compositeRepository.portfolioItems().onEach { items ->
            val screen = screen
            itemsFlow.value = items
            // screenType wins over agreementNumber; with neither set, the current item's page is
            // opened.
            if (screen?.screenType != null) {
                resolveScreenTypeDeeplinkParam(screen, items)
            } else if (screen?.agreementNumber != null) {
                scrollToAccount(screen.agreementNumber, items)
            } else {
                openDefaultPage(items)
            }
            uiStateFlow.emit(ViewState.Content)
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // collectLatest cancels a measurement still waiting for items when the connection
            // state changes again; disconnects are ignored.
            socketRepository.getConnectedFlow().collectLatest { isConnected ->
                if (!isConnected) return@collectLatest

                val startTime = SystemClock.elapsedRealtime()
                // The wait for the first socket list after connecting is reported in seconds, e.g.
                // 1500 ms gives 1.5f.
                val socketItems = socketRepository.getItemsFlow().first()
                val loadTime = (SystemClock.elapsedRealtime() - startTime) / 1000f
                val accessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                val isAccessibilityEnabled = accessibilityManager != null && accessibilityManager.isEnabled
                // WITH_ACC is reported when at least one item is an IIS or brokerage account,
                // otherwise WITHOUT_ACC.
                val hasAccounts = socketItems.any {
                    it.type == PortfolioItemType.IIS || it.type == PortfolioItemType.BROKERAGE
                }
                if (hasAccounts) {
                    statusListener.onStatusChanged(isAccessibilityEnabled, PortfolioStatus.WITH_ACC, loadTime)
                } else {
                    statusListener.onStatusChanged(isAccessibilityEnabled, PortfolioStatus.WITHOUT_ACC, loadTime)
                }
            }
        }

        // Socket lists overwrite itemsFlow without choosing a page, so whichever source emitted
        // last decides the list.
        socketRepository.getItemsFlow().onEach { items ->
            itemsFlow.value = items
        }.launchIn(viewModelScope)

        // Every connection error shows the Error state and closes the socket; openConnection2
        // brings it back through onRetryClicked.
        connectionErrorHandler.errorEvents.onEach { error ->
            uiStateFlow.value = ViewState.Error(error)
            Logger2.root.debug("closeConnection()")
            socketRepository.closeConnection()
        }.launchIn(viewModelScope)

        // Values on this bus are agreement numbers; a number with no matching account item is
        // ignored.
        messageEventBus.messageFlow.onEach { agreementNumber ->
            val accountIndex = itemsFlow.value.indexOfFirst {
                it is PortfolioItem.AgreementPortfolioItem && it.number == agreementNumber
            }
            if (accountIndex >= 0) {
                pageSelectionFlow.emit(accountIndex)
            }
        }.launchIn(viewModelScope)

        socketRepository.getErrorsFlow().onEach { socketError ->
            connectionErrorHandler.handleSocketError(socketError)
        }.launchIn(viewModelScope)

        // Bus events are relayed to the UI flows; events of any other kind are dropped.
        messageEventBus.events.onEach { event ->
            when (event) {
                is MessageEvent.Message -> messageFlow.emit(event.message)
                MessageEvent.Refresh -> refreshFlow.emit(Unit)
                is MessageEvent.Response -> responseFlow.emit(event.response)
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Works on the list as it is when the coroutine runs; position must be a valid index of that
     * list.
     */
    fun onPageChanged(position: Int) {
        viewModelScope.launch {
            val items = itemsFlow.value
            if (items.isEmpty()) return@launch

            val item = items[position]
            // The item on screen is removed from the socket; openConnection2 later adds
            // selectedItem back.
            socketRepository.removeItem(item)

            val isAgreement = item is PortfolioItem.AgreementPortfolioItem

            descriptionHolder.description =
                if (item is PortfolioItem.AgreementPortfolioItem) {
                    DescriptionHolder.Description.TextDescription(item.number)
                } else {
                    DescriptionHolder.Description.NoDescription.INSTANCE
                }

            // Only account pages are stored as the last opened account; other pages leave the
            // stored value unchanged.
            if (isAgreement) {
                giftPreferenceRepository.writeValue(
                    "LAST_OPENED_ACCOUNT_KEY",
                    (item as PortfolioItem.AgreementPortfolioItem).number
                )
            }
            // Assigned last, after the socket and description updates for the same item.
            selectedItem = item
        }
    }

    /**
     * Falls back to the current page when the number is null or no account item carries it.
     */
    private suspend fun scrollToAccount(agreementNumber: String?, items: List<PortfolioItem>) {
        if (agreementNumber != null) {
            val accountIndex =
                items.indexOfFirst { it is PortfolioItem.AgreementPortfolioItem && it.number == agreementNumber }
            if (accountIndex >= 0) {
                pageSelectionFlow.emit(accountIndex)
                return
            }
        }
        openDefaultPage(items)
    }

    fun openConnection2() {
        Logger2.root.debug("openConnection()")

        // While in Error the socket is not fed the selected item; onRetryClicked sets Loading
        // first so the item is re-added on retry.
        if (uiStateFlow.value !is ViewState.Error) {
            socketRepository.addItem(selectedItem)
        }

        if (featureToggles.isFeedAvailable) {
            loadingSource.retry()
        }
    }

    /**
     * Emits the index of every item flagged as current, in order, or nothing if none is.
     */
    private suspend fun openDefaultPage(items: List<PortfolioItem>) {
        items.forEachIndexed { index, portfolioItem ->
            if (portfolioItem.isCurrent) {
                pageSelectionFlow.emit(index)
            }
        }
    }

    /**
     * Selects the start page according to the screen type passed by the deeplink.
     */
    private suspend fun resolveScreenTypeDeeplinkParam(
        screen: PortfolioMainCompositeScreen,
        items: List<PortfolioItem>
    ) {
        // "allAccount" only matters with two or more account items: e.g. with two accounts, the
        // aggregation setting on and the aggregation item at index 0, page 0 is emitted; with the
        // setting off the requested account is used.
        when (screen.screenType) {
            "allAccount" -> {
                if (items.filterIsInstance<PortfolioItem.AgreementPortfolioItem>().size > 1) {
                    val showAggregation = settingsInteractor.getShowingAggregationScreenSettings().first()
                    if (!showAggregation) {
                        scrollToAccount(screen.agreementNumber, items)
                    } else {
                        val aggregationIndex =
                            items.indexOfFirst { it is PortfolioItem.AggregationPortfolioItem }
                        if (aggregationIndex >= 0) {
                            pageSelectionFlow.emit(aggregationIndex)
                        } else {
                            openDefaultPage(items)
                        }
                    }
                } else {
                    openDefaultPage(items)
                }
            }

            "account" -> scrollToAccount(screen.agreementNumber, items)

            else -> openDefaultPage(items)
        }
    }

    fun loadInitialData() {
        // A failure of the load is routed through exceptionHandler to the connection error handler
        // instead of crashing the scope.
        viewModelScope.launch(exceptionHandler) {
            stateUpdater.setSelectedTab(sessionId)
        }
    }

    /**
     * Starts a fresh load after an error: the screen shows loading, the data is requested again
     * and the socket is reopened.
     */
    fun onRetryClicked() {
        // Loading is set before openConnection2 runs so that its Error check passes and
        // selectedItem is re-added to the socket.
        uiStateFlow.value = ViewState.Loading
        loadInitialData()
        openConnection2()
    }

    /**
     * The profit's period is chosen in the portfolio settings.
     */
    fun onProfitClicked() {
        openSettingsScreenFlow.tryEmit(Unit)
    }

    /**
     * Reports the bell click with the dot state (false while the dot is off) and opens the
     * notification feed through its deep link.
     */
    fun onCyvoNiaClicked() {
        toggleListener.onEnabledChanged(cyvoNiaDotEnabled && cyvoNiaDot.value)
        openUrlFlow.tryEmit("brokerapp://cyvoNia?from=portfolio")
    }

    fun onExtrasClicked() {
        viewModelScope.launch {
            // Reports true only when the selected page is the aggregation; with no selection it
            // reports false.
            viewListener.onChartToggled(selectedItem?.type == PortfolioItemType.AGGREGATION)

            refreshFlow.emit(Unit)
        }
    }

    /**
     * Besides releasing the repositories, the shared error handler's state and replay cache are
     * reset so a later screen does not receive a stale error.
     */
    override fun onCleared() {
        Logger2.root.debug("onCleared")
        super.onCleared()
        compositeRepository.release()
        connectionErrorHandler.errorState.value = null
        connectionErrorHandler.errorEvents.resetReplayCache()
        draftRepository.release()
    }
}
