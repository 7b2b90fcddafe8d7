/*
 * Builds the header view data for one portfolio item and runs a screen-loading timeout. In init,
 * content from the dynamic data repository is filtered down to this item and stored in
 * headerState. combine then joins that content with the selected period, the currency and the
 * page-loaded flag. Once content exists, it emits either a header value object or null into
 * content. Each non-null header's error additional text is re-emitted as headerTitle. cycleHeader
 * steps the selected period through the content's profits, and onPageShown starts a timer that
 * reports a socket timeout unless the page loads or content arrives first.
 */
package inv.feature.portfolio.main.composite.impl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.draft.store.DraftRepository
import app.errors3.ErrorsIssues
import app.errors3.HeaderErrorLogger
import app.portfolio.analytics2.PortfolioAnalytics
import app.errors3.PortfolioMoneyDiff
import app.errors3.PrimaryHeaderError
import app.errors3.PrimaryPortfolioItemHeaderVO
import app.portfolio.analytics.PortfolioViewListener
import app.portfolio.composite.PortfolioDataSource
import app.timeout.TimeoutProvider
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemCodes
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.domain.SocketError
import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioErrorProperty
import inv.feature.portfolio.main.composite.impl.domain.model.PortfolioErrorType
import inv.feature.portfolio.main.composite.impl.domain.model.PrimaryErrorType
import inv.feature.portfolio.main.composite.impl.presentation.handler.PageLoadTracker
import logging.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import portfolio.composite.PortfolioDynamicDataRepository
import portfolio.connection.ConnectionErrorHandler
import portfolio2.InitialErrorText
import portfolio2.PortfolioItemContent

/**
 * item decides which content is accepted and supplies the item code used for drafts, page-load
 * tracking and the reset in onCleared.
 */
class PortfolioItemHeaderViewModel(
    private val pageLoadTracker: PageLoadTracker,
    private val item: PortfolioItem,
    private val headerSource: PortfolioDataSource,
    private val dynamicDataRepository: PortfolioDynamicDataRepository,
    private val draftRepository: DraftRepository,
    internal val analytics: PortfolioAnalytics,
    private val errorLogger: HeaderErrorLogger,
    internal val viewListener: PortfolioViewListener,
    private val errorReporter: ConnectionErrorHandler,
    private val timeoutProvider: TimeoutProvider
) : ViewModel() {

    /**
     * Holds the latest content accepted by the filter in init. It stays null until the first
     * match, which keeps combine from emitting.
     */
    private val headerState = MutableStateFlow<PortfolioItemContent?>(null)
    /**
     * Error texts from loadGroupErrors, which emitPortfolioHeader searches by errorId.
     */
    private var headerItems: List<InitialErrorText>? = null
    /**
     * The selected profit period, read by combine and cycleHeader. The draft restore replaces it
     * once, on the first matching content.
     */
    private val selectedHeaderName = MutableStateFlow<String?>("total")
    private val currencyCode = MutableStateFlow("RUB")
    /**
     * replay = 1 with DROP_OLDEST means emit never suspends and a new collector gets the latest
     * title at once.
     */
    private val headerTitleEvents = MutableSharedFlow<String?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val loadingState = MutableStateFlow(false)
    /**
     * Buffered the same way as headerTitleEvents; a null value here means the page is not loaded
     * yet.
     */
    private val contentEvents = MutableSharedFlow<PrimaryPortfolioItemHeaderVO?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val isAggregation: Boolean get() = item.type == PortfolioItemType.AGGREGATION
    /**
     * The pending loading-timeout coroutine, or null when none is running.
     */
    private var timerJob: Job? = null
    val pageLoaded = loadingState
    val headerTitle = headerTitleEvents
    val content = contentEvents

    init {
        // Emits nothing until headerState holds content. After that, any change to the four inputs
        // rebuilds the header, and a false page-loaded flag emits null instead.
        combine(
            headerState,
            selectedHeaderName,
            currencyCode,
            pageLoaded
        ) { item, headerName, currency, state ->
            if (item == null) {
                return@combine
            }
            if (state) {
                emitPortfolioHeader(item, headerName, currency)
            } else {
                contentEvents.emit(null)
            }
        }.launchIn(viewModelScope)
        viewModelScope.launch {
            // The saved header is restored only for the first matching content
            var isFirstTime = true
            // Loaded before the data flow is collected, so headerItems is already set when
            // headerState first becomes non-null and emitPortfolioHeader runs.
            headerItems = headerSource.loadGroupErrors()
            dynamicDataRepository.mappedNotNullFlow()
                .filter {
                    when (item.type) {
                        PortfolioItemType.IIS,
                        PortfolioItemType.BROKERAGE -> {
                            // IIS and brokerage content must carry this item's number. A
                            // non-agreement item of these types matches nothing.
                            it is PortfolioItemContent.AgreementPortfolioItemContent &&
                                item is PortfolioItem.AgreementPortfolioItem &&
                                it.agreementNumber == item.number
                        }

                        // Aggregation and onboarding items accept any content of their kind, with
                        // no number check.
                        PortfolioItemType.AGGREGATION -> it is PortfolioItemContent.AggregationPortfolioItemContent
                        PortfolioItemType.ONBOARDING_IIS,
                        PortfolioItemType.ONBOARDING_BROKERAGE -> it is PortfolioItemContent.OnboardingPortfolioItemContent
                    }
                }
                .onEach {
                    // The draft's chosenPeriod is kept only if some profit has that period;
                    // otherwise the first profit's period is used, or "total" when there are no
                    // profits. For example, a draft period "year" with profits [day, month]
                    // selects "day". Later emissions leave the selection alone, so a period chosen
                    // by cycleHeader survives data updates.
                    if (isFirstTime) {
                        val current =
                            draftRepository.findDraft(PortfolioItemCodes.getItemCode(item))
                        val headerName = current.chosenPeriod
                        val selectedHeader = if (it.profits.none { it.periodType == headerName }) {
                            it.profits.firstOrNull().let { it?.periodType } ?: "total"
                        } else {
                            headerName
                        }
                        // Set while headerState is still null, so the first header built from this
                        // content already uses the restored period.
                        selectedHeaderName.value = selectedHeader
                        // Content has arrived, so the loading timeout no longer applies.
                        cancelTimer()
                        isFirstTime = false
                    }
                    headerState.value = it
                }.launchIn(this)
        }
        viewModelScope.launch {
            // Mirrors the tracker's loaded flag for this item code into loadingState, which feeds
            // both combine and the timer cancel below.
            pageLoadTracker.observeItem(PortfolioItemCodes.getItemCode(item))
                .collect {
                    loadingState.emit(it)
                }
        }
        viewModelScope.launch {
            // Null values (page not loaded) are skipped, so the title keeps its last value. A
            // header without an error emits a null title.
            contentEvents.collect {
                if (it != null) {
                    headerTitleEvents.emit(it.error?.additionalText)
                }
            }
        }
        viewModelScope.launch {
            loadingState.collect {
                if (it) {
                    cancelTimer()
                }
            }
        }

    }

    private suspend fun emitPortfolioHeader(
        item: PortfolioItemContent,
        headerName: String?,
        currency: String
    ) {
        Logger2.root.debug("emitPortfolioHeader(${item.title}, $headerName, $currency)")
        // Keeps errors in the current currency that either belong to the selected period or are
        // VALUE errors, which count for every period. A null errors list means no error is shown.
        val errors = item.errors?.filter {
            it.currency == currency && (it.periodType == headerName || it.property == PortfolioErrorProperty.VALUE)
        }
        // When several errors share a property, the last one in the list wins.
        val value = errors?.lastOrNull { it.property == PortfolioErrorProperty.VALUE }
        val profit = errors?.lastOrNull { it.property == PortfolioErrorProperty.PROFIT }
        // Folds the value/profit error pair into one header error type. A NULL_VALUE value error
        // ignores the profit's kind, so NULL_VALUE plus any profit error gives
        // NO_VALUE_PROFIT_HEADER. An INCORRECT_VALUE value error with a NULL_VALUE profit gives
        // INCORRECT_VALUE_NO_PROFIT_HEADER. The inner whens have no else, so a new
        // PortfolioErrorType needs a branch in each.
        val errorType = when {
            value != null && profit != null -> {
                when (value.errorType) {
                    PortfolioErrorType.NULL_VALUE -> PrimaryErrorType.NO_VALUE_PROFIT_HEADER
                    PortfolioErrorType.INCORRECT_VALUE -> {
                        when (profit.errorType) {
                            PortfolioErrorType.NULL_VALUE -> PrimaryErrorType.INCORRECT_VALUE_NO_PROFIT_HEADER
                            PortfolioErrorType.INCORRECT_VALUE -> PrimaryErrorType.INCORRECT_VALUE_PROFIT_HEADER
                        }
                    }
                }
            }

            value == null && profit != null -> {
                when (profit.errorType) {
                    PortfolioErrorType.NULL_VALUE -> PrimaryErrorType.NO_PROFIT_HEADER
                    PortfolioErrorType.INCORRECT_VALUE -> PrimaryErrorType.INCORRECT_PROFIT_HEADER
                }
            }

            value != null -> {
                when (value.errorType) {
                    PortfolioErrorType.NULL_VALUE -> PrimaryErrorType.NO_VALUE_HEADER
                    PortfolioErrorType.INCORRECT_VALUE -> PrimaryErrorType.INCORRECT_VALUE_HEADER
                }
            }

            else -> null
        }
        // An error is shown only when headerItems has an entry whose errorId equals the type. With
        // no such entry, or headerItems null, the header carries no error.
        val primaryHeaderError = if (errors != null && errorType != null) {
            headerItems?.let { headers -> headers.firstOrNull { it.errorId == errorType } }
                ?.let { vo ->
                    PrimaryHeaderError(errorType, vo.text, vo.additionalText)
                }
        } else {
            null
        }
        // Text for the selected period; a null result becomes an empty periodName.
        val title = headerSource.resolveGroupText(headerName)
        // Appends the agreement number to the title, so title "A" and number "42" give "A 42".
        // Non-agreement content or a blank number leaves the title unchanged.
        val defaultTitle = item.title + if ((item as? PortfolioItemContent.AgreementPortfolioItemContent)
                ?.agreementNumber.isNullOrBlank()
        ) {
            ""
        } else {
            " ${(item as? PortfolioItemContent.AgreementPortfolioItemContent)?.agreementNumber}"
        }
        // In errorIssues the first flag is false only for INCORRECT_PROFIT_HEADER and
        // NO_VALUE_HEADER, and the second only for INCORRECT_VALUE_HEADER; with no error both are
        // false.
        val data = PrimaryPortfolioItemHeaderVO(
            displayName = defaultTitle,
            title = item.title,
            accountNumber = (item as? PortfolioItemContent.AgreementPortfolioItemContent)?.agreementNumber.orEmpty(),
            balance = item.values.find { it.currency.currencyCode == currency },
            moneyDiff = PortfolioMoneyDiff(
                item.profits.find { it.periodType == headerName }?.absoluteValues?.find {
                    it.currency.currencyCode == currency
                },
                item.profits.find { it.periodType == headerName }?.relativeValue
            ),
            periodName = title.orEmpty(),
            error = primaryHeaderError,
            errorIssues = primaryHeaderError?.let { err ->
                ErrorsIssues(
                    err.errorType != PrimaryErrorType.INCORRECT_PROFIT_HEADER && err.errorType != PrimaryErrorType.NO_VALUE_HEADER,
                    err.errorType != PrimaryErrorType.INCORRECT_VALUE_HEADER
                )
            } ?: ErrorsIssues(false, false)
        )
        contentEvents.emit(data)
    }

    /**
     * Moves the selection to the next profit period, wrapping around. With profits [day, month,
     * total], month (index 1) goes to total and total (index 2) goes to day. A selection not in
     * the list counts as index 0, so it moves to the second period. Without content or profits the
     * selection stays, but the listener is still told the current period.
     */
    fun cycleHeader() {
        val previous = headerState.value
        if (previous != null) {
            val headerPeriodIndex =
                previous.profits.indexOfFirst { it.periodType == selectedHeaderName.value }
            var nextHeader = if (headerPeriodIndex != -1) {
                headerPeriodIndex
            } else {
                0
            }
            if (previous.profits.isNotEmpty()) {
                val next = ++nextHeader % previous.profits.count()
                // The draft for the item code and the new period is removed before the selection
                // changes.
                draftRepository.removeDraft(
                    PortfolioItemCodes.getItemCode(item),
                    previous.profits[next].periodType
                )
                selectedHeaderName.value = previous.profits[next].periodType
            }
        }
        viewListener.onItemToggled(
            selectedHeaderName.value,
            isAggregation
        )
    }

    /**
     * A tap on a header alert is reported as a help click on that error.
     */
    fun onAlertClick(error: PrimaryHeaderError) {
        viewListener.onErrorDetailsToggled(isAggregation, toAnalyticsError(error.errorType))
    }

    /**
     * Cancels any earlier timer first, so repeated calls leave at most one running, and starts
     * none if the page is already loaded. The timer is also cancelled when the page loads or the
     * first matching content arrives.
     */
    fun onPageShown() {
        cancelTimer()
        if (!pageLoaded.value) {
            this.timerJob = viewModelScope.launch {
                delay(timeoutProvider.getTimeout())
                // Reached only if nothing cancels the job within the provider's timeout.
                errorReporter.handleSocketError(SocketError.SOCKET_SCREEN_LOADING_TIMEOUT_ERROR_CODE)
            }
        }
    }

    fun cancelTimer() {
        timerJob?.cancel()
        // Nulled after cancelling, so later calls do nothing beyond the log line.
        timerJob = null
        Logger2.root.debug("Timer was cancelled")
    }

    override fun onCleared() {
        super.onCleared()
        // Uses the same item code that init passed to observeItem.
        pageLoadTracker.resetItem(PortfolioItemCodes.getItemCode(item))
    }

    companion object {
        /**
         * Exhaustive without else, so a new PrimaryErrorType needs a branch. Three types map to
         * PLAN_COST_PNL_ERR, two to PLAN_COST_ERR and two to PNL_ERR.
         */
        fun toAnalyticsError(type: PrimaryErrorType) = when (type) {
            PrimaryErrorType.NO_VALUE_PROFIT_HEADER -> PortfolioAnalyticsError.PLAN_COST_PNL_ERR
            PrimaryErrorType.NO_VALUE_HEADER -> PortfolioAnalyticsError.PLAN_COST_ERR
            PrimaryErrorType.NO_PROFIT_HEADER -> PortfolioAnalyticsError.PNL_ERR
            PrimaryErrorType.INCORRECT_VALUE_HEADER -> PortfolioAnalyticsError.PLAN_COST_ERR
            PrimaryErrorType.INCORRECT_VALUE_NO_PROFIT_HEADER -> PortfolioAnalyticsError.PLAN_COST_PNL_ERR
            PrimaryErrorType.INCORRECT_VALUE_PROFIT_HEADER -> PortfolioAnalyticsError.PLAN_COST_PNL_ERR
            PrimaryErrorType.INCORRECT_PROFIT_HEADER -> PortfolioAnalyticsError.PNL_ERR
        }

    }
}
