/*
 * Drives a notification feed screen: it pages push history from the push library, keeps the loaded
 * entities in memory, and rebuilds the visible list of cells from them whenever the period, type
 * or text filter changes. loadNotifications fetches one page and then calls buildFeedCells, which
 * filters the entities, groups them under date headers and ends the list with a load-more cell or
 * an empty-state cell. updateFilterState rebuilds the filter chips and then goes through
 * applyFilter. Results, chips, description and filter visibility are StateFlows. One-shot UI
 * requests go through channels, and a failed load is turned into a retryable error cell by the
 * inner ExceptionHandler.
 */
package inv.feature.notification.feed.impl.presentation.viewmodel

import android.content.res.Resources
import inv.library.notification.readunread.impl.domain.interactor.NotificationReadUnreadInteractorImpl.parseDate
import util.time.DateFormatters
import androidx.lifecycle.ViewModel
import app.cells.Cell
import app.coroutines.DispatcherProvider as DispatchersProvider
import notification.feed.analytics.CyvoNiaAnalytics
import feedfilter.FilterVO
import push.Push
import filtercell.toFilterCell
import inv.accessibility.talkback.TalkbackHelper
import inv.feature.notification.feed.impl.analytics.AnalyticsNotificationFeedError
import inv.feature.notification.feed.impl.presentation.cell.DateCell
import inv.feature.notification.feed.impl.presentation.cell.LoadingCell
import inv.feature.notification.feed.impl.presentation.cell.PriceChangeCell
import inv.feature.notification.feed.impl.presentation.cell.ResetCell
import inv.feature.notification.feed.impl.presentation.cell.TradingCell
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell
import inv.feature.notification.feed.impl.presentation.cell.error.EmptyFilterResultCell
import inv.feature.notification.feed.impl.presentation.cell.error.NoConnectionCell
import inv.feature.notification.feed.impl.presentation.cell.error.NoNotificationsYetCell
import inv.feature.notification.feed.impl.presentation.cell.error.RequestErrorCell
import inv.feature.notification.feed.impl.presentation.model.AvailableSearchPeriodOptions
import inv.feature.notification.feed.impl.presentation.model.AvailableSearchTypeOptions
import inv.feature.notification.feed.impl.presentation.model.CalendarChooseParameters
import inv.feature.notification.feed.impl.presentation.model.FilterType
import inv.feature.notification.feed.impl.presentation.model.SearchPeriod
import inv.feature.notification.feed.impl.presentation.model.SearchPeriodOption
import inv.feature.notification.feed.impl.presentation.model.SearchTypeFilterState
import inv.feature.notification.feed.impl.presentation.model.SearchTypeOption
import inv.feature.notification.feed.impl.presentation.model.SearchProperties
import inv.library.push.api.domain.PushLibWrapper
import inv.library.push.api.domain.model.entity.UniversalPush
import inv.library.push.api.pushservice.toggles.PushServiceToggle
import inv.netcore.domain.interactor.ConnectionInteractor
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.result2.LoadResult
import logging.Logger2
import notificationcell.NotificationCell
import news.feed2.NewsFeedCallbacks as NotificationDotInteractor
import app.push.cell.CellFactory2 as NotificationCellFactory
import app.push.cell.PushMessageMapper
import ru.melrano.investor.R
import ru.melrano.mobile.core.push.api.models.PushEntity
import androidx.lifecycle.viewModelScope
import app.session.SessionManager2 as SessionManager
import androidx.activity.t_2
import logging.Logger

/**
 * Age limit in months, used in three places: entities sent on or before this many months ago are
 * dropped from the feed, loaded history older than this stops further paging, and in the AllTime
 * period it decides whether history has ended.
 */
private const val RANGE_3_MONTHS_MONTH: Long = 3
/**
 * Number of entities asked for per acquireHistory call; a smaller page means more load-more round
 * trips before the three-month limit is reached.
 */
private val NOTIFICATION_FEED_PAGE_SIZE: Int = 50

/**
 * The screen observes results, uiFilters, description and filtersVisible as state, and collects
 * the channel-backed flows for one-shot events; entryPoint is only passed to analytics.trackShow
 * during init.
 */
class CyvoNiaViewModel(
    private val pushLib: PushLibWrapper,
    private val dispatchers: DispatchersProvider,
    private val cellMapper: PushMessageMapper,
    private val resources: Resources,
    @JvmField internal val analytics: CyvoNiaAnalytics,
    private val notificationDot: NotificationDotInteractor,
    private val pushToggle: PushServiceToggle,
    private val connectionInteractor: ConnectionInteractor,
    private val talkbackHelper: TalkbackHelper,
    private val sessionManager: SessionManager,
    entryPoint: String,
) : ViewModel() {

    /**
     * Handle of the current page load; loadNotifications returns early while it is active, and the
     * connection collector uses it to stay quiet during a load.
     */
    private var loadJob: Job? = null
    /**
     * Handle of the debounced search started by onSearchTextChanged; each new keystroke cancels it
     * before starting another.
     */
    private var searchJob: Job? = null
    /**
     * All entities loaded so far, oldest page last, so the last element's messageId is the cursor
     * for the next page. A copy-on-write list lets buildFeedCells iterate it on the default
     * dispatcher while a load appends to it.
     */
    private val notifications: MutableList<PushEntity> = CopyOnWriteArrayList()

    /**
     * Starts in the Loading state, so the screen shows progress before the first page or an error
     * arrives.
     */
    private val _results: MutableStateFlow<LoadResult<List<Cell>>> = MutableStateFlow(LoadResult(LoadResult.Loading))
    val results: StateFlow<LoadResult<List<Cell>>> = _results.asStateFlow()

    // region filters
    var filterState = SearchProperties()
        private set
    /**
     * Starts visible; buildFeedCells hides the filters only when the feed is empty with no filters
     * set.
     */
    private val _filtersVisible = MutableStateFlow(true)
    val filtersVisible = _filtersVisible.asStateFlow()

    /**
     * Stores the new filters, publishes matching chips, then rebuilds or reloads the feed. Every
     * filter change from the public API ends up here.
     */
    fun updateFilterState(newProperties: SearchProperties) {
        // True only when nothing is loaded yet and the user goes from some filter back to the
        // default one. In that case applyFilter reloads from the push library instead of
        // rebuilding from an empty list. For example, with notifications empty, a Range period set
        // and a reset to SearchProperties(), this is true.
        val resetList = (notifications.isEmpty()
                && filterState != SearchProperties()
                && newProperties == SearchProperties()
                )
        filterState = newProperties

        // A chosen period replaces the unchecked period chip with a checked one. Its title is the
        // formatted date or range, and its description is a spoken form of the dates from
        // talkbackHelper.
        val periodCell = when (val period = filterState.period) {
            is SearchPeriod.AllTime -> periodFilter
            is SearchPeriod.Day -> FilterVO(
                DateFormatters.format("dd.MM.yyyy", period.date),
                resources.getString(R.string.nf_chip_period_chosen_day, talkbackHelper.vocalizeDate(period.date.atStartOfDay(), false)),
                checked = true,
                filterType = FilterType.PERIOD
            ).toFilterCell()
            is SearchPeriod.Range -> FilterVO(
                resources.getString(
                    R.string.nf_period_from_to_pattern,
                    DateFormatters.format("dd.MM.yyyy", period.from),
                    DateFormatters.format("dd.MM.yyyy", period.to)
                ),
                resources.getString(
                    R.string.nf_chip_period_chosen_period,
                    talkbackHelper.vocalizeDate(period.from.atStartOfDay(), false),
                    talkbackHelper.vocalizeDate(period.to.atStartOfDay(), false)

                ),
                true,
                filterType = FilterType.PERIOD
            ).toFilterCell()
        }

        // A chosen type shows its own title as the chip text; All falls back to the shared
        // unchecked typeFilter chip.
        val typeCell = when (val type = filterState.type) {
            is SearchTypeFilterState.All -> typeFilter
            is SearchTypeFilterState.Only -> FilterVO(
                resources.getString(type.type.titleRes),
                resources.getString(R.string.nf_chip_type_chosen, resources.getString(type.type.titleRes)),
                true,
                filterType = FilterType.TYPE
            ).toFilterCell()
            // SearchTypeFilterState is a Java class, so Kotlin can't see that All and Only are all.
            else -> typeFilter
        }

        // The period chip always comes first and the type chip second; the reset chip is added
        // only when at least one of them is checked.
        val list = mutableListOf<Cell>(periodCell, typeCell)
        if (periodCell.chipModel.checked || typeCell.chipModel.checked) {
            list += ResetCell()
        }
        // Chip emission and feed rebuild are launched as separate coroutines, so nothing here
        // orders the chip update against the new results.
        viewModelScope.launch {
            _filters.emit(list)
        }

        viewModelScope.launch {
            applyFilter(resetList)
        }
    }

    /**
     * Emitting on a MutableStateFlow does not suspend; the launch only lets this be called from
     * non-suspending code such as buildFeedCells.
     */
    fun updateFiltersVisibility(visible: Boolean) {
        viewModelScope.launch {
            _filtersVisible.emit(visible)
        }
    }

    /**
     * With resetList it starts a fresh page load. Otherwise it rebuilds cells from the entities
     * already in memory, using the default dispatcher, and replaces results with them.
     */
    private suspend fun applyFilter(resetList: Boolean) {
        if (resetList) {
            loadNotifications()
        } else {
            _results.value = withContext(dispatchers.defaultDispatcher) {
                LoadResult<List<Cell>>(buildFeedCells())
            }
        }
    }
    // endregion

    // region lists
    var canLoadMore = true
        /**
         * Set false when a load starts, then to whether the page reported more data and the
         * three-month limit was not reached; buildFeedCells reads it to decide on the load-more
         * cell.
         */
        private set(value) {
            field = value
        }

    // endregion

    // region exceptions
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)

    /**
     * Registered under the standard CoroutineExceptionHandler key, so it receives uncaught
     * failures from coroutines launched with it, which here are only the page loads.
     */
    inner class ExceptionHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        // Picks the error cell from the connection status at the moment of failure. If the
        // internet is available, the failure is reported as a data access error and the
        // description switches to the request-error text. Otherwise it is reported as a connection
        // error and the description is left as it was. Both cells retry by calling
        // loadNotifications, and the load job is cancelled after the error is shown.
        override fun handleException(context: CoroutineContext, e: Throwable) {
            val errorCell =
                if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
                    analytics.trackError(AnalyticsNotificationFeedError.DATA_ACCESS_ERROR)
                    _descriptionRes.value = R.string.nf_screen_description_request_error
                    RequestErrorCell {
                        loadNotifications()
                    }
                } else {
                    analytics.trackError(AnalyticsNotificationFeedError.CONNECTION_ERROR)
                    NoConnectionCell {
                        loadNotifications()
                    }
                }
            // Replaces the whole feed, including any loaded cells, with the single error cell.
            _results.value = LoadResult<List<Cell>>(listOf(errorCell))
            Logger2.root.errorWithThrowable(e, e.message)
            loadJob?.cancel()
        }
    }
    // endregion

    // region filters
    private val periodFilter = FilterVO(
        resources.getString(R.string.nf_period),
        resources.getString(R.string.nf_filter_period_unchecked),
        false,
        FilterType.PERIOD
    ).toFilterCell()

    /**
     * Unchecked chips are built once here and reused by updateFilterState whenever a filter
     * returns to All or AllTime.
     */
    private val typeFilter = FilterVO(
        resources.getString(R.string.nf_notification_type),
        resources.getString(R.string.nf_filter_type_unchecked),
        false,
        FilterType.TYPE
    ).toFilterCell()

    private val filters: List<Cell> = listOf(
        periodFilter,
        typeFilter,
    )

    /**
     * Starts with just the two unchecked chips; updateFilterState replaces the list, adding a
     * reset chip when needed.
     */
    private val _filters = MutableStateFlow<List<Cell>>(filters)
    val uiFilters = _filters.asStateFlow()
    // endregion

    // region description
    private val _descriptionRes = MutableStateFlow(R.string.nf_screen_description)
    val description = _descriptionRes.asStateFlow()
    // endregion

    // region filter type
    private val _searchTypeOptions = Channel<AvailableSearchTypeOptions>()
    val searchTypeOptions = _searchTypeOptions.receiveAsFlow()
    // endregion

    // region filter period
    private val _searchPeriodOptions = Channel<AvailableSearchPeriodOptions>()
    val searchPeriodOptions = _searchPeriodOptions.receiveAsFlow()

    /**
     * Carries the selectable date bounds and the current period so the calendar can open with that
     * period preselected.
     */
    private val _calendarParameters = Channel<CalendarChooseParameters>()
    val calendarParameters = _calendarParameters.receiveAsFlow()
    // endregion

    // region connection
    private val _showConnectionError = Channel<Unit>()
    val showConnectionError = _showConnectionError.receiveAsFlow()

    /**
     * Signals that a debounced search has been applied to filterState.
     */
    private val _searchText = Channel<Unit>()
    val searchText = _searchText.receiveAsFlow()

    /**
     * Sent when connectivity drops while no page load is running.
     */
    private val _showInternetDisconnected = Channel<Unit>()
    val showInternetDisconnected = _showInternetDisconnected.receiveAsFlow()

    /**
     * Set when the session state reaches ordinal 1 or 2. Ordinal 0 then clears the loaded entities
     * and reloads once.
     */
    private var sessionExpired = false
    // endregion

    init {
        // Connection and session collectors are started only when the internet is available at
        // construction. An offline start sends only the connection-error event and loads nothing.
        analytics.trackShow(entryPoint)

        when (connectionInteractor.status) {
            ConnectionInteractor.InternetStatus.AVAILABLE -> {
                // The first page load starts here, before the collectors are attached.
                loadNotifications()

                viewModelScope.launch {
                    connectionInteractor.statusFlow.collect { status ->
                        if (status == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
                            // A drop during an active load is left to the load's own failure
                            // handling, which avoids a second error signal.
                            if (loadJob?.isActive != true) {
                                analytics.trackError(AnalyticsNotificationFeedError.CONNECTION_ERROR)
                                _showInternetDisconnected.send(Unit)
                            }
                        }
                    }
                }

                viewModelScope.launch {
                    sessionManager.state.collect { state ->
                        when (state.ordinal) {
                            0 -> {
                                if (sessionExpired) {
                                    // Clearing first makes the next page start from the newest
                                    // entity instead of continuing from the old session's cursor.
                                    notifications.clear()
                                    sessionExpired = false
                                    loadNotifications()
                                }
                            }
                            1, 2 -> {
                                sessionExpired = true
                            }
                        }
                    }
                }
            }
            else -> {
                viewModelScope.launch {
                    analytics.trackError(AnalyticsNotificationFeedError.CONNECTION_ERROR)
                    _showConnectionError.send(Unit)
                }
            }
        }
    }

    // region public api
    fun onFilterPeriodClick(value: Any?) {
        // Unit clears the chip; any other value, or none (a tap on the chip), opens the options sheet.
        if(value == Unit) {
            // Resetting through copy keeps the type filter and search query and changes only the
            // period.
            updateFilterState(filterState.copy(period = SearchPeriod.AllTime.allTime))
        } else {
            analytics.trackFilterClick(true)
            viewModelScope.launch {
                _searchPeriodOptions.send(
                    AvailableSearchPeriodOptions(
                        listOf(
                            SearchPeriodOption.WEEK,
                            SearchPeriodOption.MONTH,
                            SearchPeriodOption.SELECT
                        )
                    )
                )
            }
        }
    }

    /**
     * Week and month become a Range ending today and apply at once. For example, WEEK chosen today
     * gives from = today minus seven days and to = today, both ends included by buildFeedCells.
     * SELECT instead asks the screen to open a calendar limited to the last three months.
     */
    fun onPeriodOptionSelected(option: SearchPeriodOption) {
        analytics.trackPeriodClick(option)
        val now = LocalDate.now()
        when (option) {
            SearchPeriodOption.WEEK -> updateFilterState(
                filterState.copy(
                    period = SearchPeriod.Range(
                        from = now.minusWeeks(1),
                        to = now
                    )
                )
            )
            SearchPeriodOption.MONTH -> updateFilterState(
                filterState.copy(
                    period = SearchPeriod.Range(
                        from = now.minusMonths(1),
                        to = now
                    )
                )
            )
            SearchPeriodOption.SELECT -> {
                viewModelScope.launch {
                    _calendarParameters.send(
                        CalendarChooseParameters(
                            SearchPeriod.Range(
                                from = now.minusMonths(3),
                                to = now,
                            ),
                            filterState.period
                        )
                    )
                }
            }
        }
    }

    /**
     * Unit resets the type to All. Any other value opens the type sheet: each option is paired
     * with whether it is the currently chosen Only type, and all are false when the filter is All.
     */
    fun onFilterNotificationTypeClick(value: Any?) {
        if(value == Unit) {
            updateFilterState(filterState.copy(type = SearchTypeFilterState.All.INSTANCE))
        } else {
            analytics.trackFilterClick(false)
            viewModelScope.launch {
                when (val filterType = filterState.type) {
                    is SearchTypeFilterState.Only -> {
                        _searchTypeOptions.send(
                            AvailableSearchTypeOptions(
                                listOf(
                                    SearchTypeOption.PRICE_CHANGE to (filterType.type == SearchTypeOption.PRICE_CHANGE),
                                    SearchTypeOption.TRADING to (filterType.type == SearchTypeOption.TRADING),
                                    SearchTypeOption.INFO to (filterType.type == SearchTypeOption.INFO)
                                )
                            )
                        )
                    }
                    else -> {
                        _searchTypeOptions.send(
                            AvailableSearchTypeOptions(
                                listOf(
                                    SearchTypeOption.PRICE_CHANGE to false,
                                    SearchTypeOption.TRADING to false,
                                    SearchTypeOption.INFO to false
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Debounces typing. Each call cancels the previous search, shows Loading, waits 500 ms for
     * non-empty text, then applies the query. For example, typing "ab" quickly cancels the "a"
     * search during its delay, so only "ab" is applied.
     */
    fun onSearchTextChanged(text: String) {
        val searchPending = searchJob?.isActive == true
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Text equal to the applied query needs no new search. If a cancelled search had
            // already shown Loading, the feed is rebuilt with the current filters so Loading does
            // not stay on screen.
            if (filterState.searchQuery == text) {
                if (searchPending) applyFilter(false)
                return@launch
            }

            _results.emit(LoadResult<List<Cell>>(LoadResult.Loading))
            if (text.isNotEmpty()) {
                // Clearing the text applies at once with no delay.
                delay(500)
            }
            updateFilterState(filterState.copy(searchQuery = text))
            _searchText.send(Unit)
        }.apply { start() }
    }
    // endregion

    private fun loadNotifications() {
        // Only one page load runs at a time; calls from the load-more cell or retries during a
        // load are ignored.
        if (loadJob?.isActive == true) {
            return
        }

        // Full-screen Loading is shown only for the first page. Later pages keep the current list,
        // with its load-more cell, on screen.
        if (notifications.isEmpty()) {
            _results.value = LoadResult<List<Cell>>(LoadResult.Loading)
        }

        loadJob = viewModelScope.launch(exceptionHandler) {
            // While fetching, rebuilds started by filter changes see false and so omit the
            // load-more cell, which prevents a second trigger.
            canLoadMore = false
            val history = withContext(dispatchers.defaultDispatcher) {
                // A null cursor, when the list is empty, asks for the newest page.
                pushLib.acquireHistory(
                    NOTIFICATION_FEED_PAGE_SIZE,
                    notifications.lastOrNull()?.messageId
                )
            }
            notifications += history.pushes
            // История закончилась, если самая старая запись старше трёх месяцев
            val oldestNotificationDate =
                notifications.lastOrNull()?.sentAt?.let { parseDate(it) }?.toLocalDate()
            // If the oldest loaded entity cannot be dated, history is not treated as ended, and
            // paging then depends only on hasMoreData.
            val historyEnded = oldestNotificationDate?.isBefore(
                LocalDate.now().minusMonths(RANGE_3_MONTHS_MONTH)
            ) ?: false
            canLoadMore = history.hasMoreData && !historyEnded

            // The default description is restored before building, which clears an earlier
            // error's text and lets buildFeedCells replace it.
            _descriptionRes.value = R.string.nf_screen_description
            val cells = withContext(dispatchers.defaultDispatcher) {
                LoadResult<List<Cell>>(buildFeedCells())
            }
            // The cells are published on the main dispatcher.
            withContext(dispatchers.mainDispatcher) {
                _results.emit(cells)
            }

            // Only when the dot toggle is on; the clear runs after the cells are published.
            if (pushToggle.isCyvoNiaDotEnabled) {
                // Marking every notification read clears the unread dot.
                notificationDot.clear()
            }
        }.apply { start() }
    }

    // Собирает ячейки ленты из загруженных уведомлений с учётом фильтров,
    // добавляет заголовки дат и ячейку подгрузки либо заглушку пустого списка
    private fun buildFeedCells(): List<Cell> {
        val properties = filterState
        val minDate = LocalDate.now().minusMonths(RANGE_3_MONTHS_MONTH)
        // Entities with no date, an unparseable date or a message factory failure are dropped, and
        // each such failure is logged. The rest are sorted by the mapper's comparator before
        // filtering.
        val pushes = notifications.mapNotNull { entity ->
            val sentAt = entity.sentAt?.let { parseDate(it) }
            val message = try {
                cellMapper.messageFactory.createMessage(entity)
            } catch (e: Throwable) {
                Logger2.root.errorWithThrowable(e, e.message)
                null
            }
            if (sentAt != null && message != null) {
                Push(entity.messageId, sentAt, message, entity.shortMessage)
            } else {
                null
            }
        }.sortedWith(cellMapper.comparator).filter { push ->
            val data = push.message.data
            // Из универсальных уведомлений показываются только кампании и IPO/ISO
            val supported = if (data is UniversalPush) {
                when (data.subtype) {
                    UniversalPush.Subtype.CAMPAIGN, UniversalPush.Subtype.IPO_ISO -> true
                    else -> false
                }
            } else {
                true
            }
            // A push is kept only if its subtype is supported, it was sent strictly after the
            // three-month limit, it has data, and it is not a universal push while the
            // universal-push toggle is off.
            supported &&
                push.sentAt.toLocalDate().isAfter(minDate) &&
                data != null &&
                !(data is UniversalPush && !cellMapper.toggle.isSi2ShowUniversalPushEnabled())
        }

        // Builds cells in sorted order and inserts a date header before the first kept cell of
        // each calendar day.
        val cells = buildList<Cell> {
            for (push in pushes) {
                // The factory is chosen by message type and cast unchecked; a missing factory or a
                // failed cast yields no cell, and anything not a NotificationCell is skipped.
                val cell: Cell? = if (push.message.data != null) {
                    try {
                        (cellMapper.cellFactories[push.message.type] as? NotificationCellFactory<Any>)?.build(push)
                    } catch (e: ClassCastException) {
                        null
                    }
                } else {
                    null
                }
                if (cell !is NotificationCell) continue

                val query = properties.searchQuery
                // The search ignores case and matches a substring of the title or text. For
                // example, the query "sber" becomes "SBER" and matches a title "Sber shares". Cell
                // types outside the three listed give no texts, so they never match a non-empty
                // query.
                val matchesQuery = query.isEmpty() || run {
                    val texts: List<CharSequence> = when (cell) {
                        is PriceChangeCell -> listOf(cell.title, cell.text)
                        is TradingCell -> listOf(cell.title, cell.text)
                        is UniversalNotificationCell -> listOf(cell.title, cell.text)
                        else -> emptyList()
                    }
                    val upperQuery = query.uppercase()
                    texts.map { it.toString() }.map { it.uppercase() }.any { it.contains(upperQuery) }
                }

                // Universal cells are sorted into types by subtype. CAMPAIGN counts as INFO, while
                // IPO_ISO and TRADING count as TRADING.
                val matchesType = when (val type = properties.type) {
                    is SearchTypeFilterState.All -> true
                    is SearchTypeFilterState.Only -> when (cell) {
                        is PriceChangeCell -> type.type == SearchTypeOption.PRICE_CHANGE
                        is TradingCell -> type.type == SearchTypeOption.TRADING
                        is UniversalNotificationCell -> when (cell.subtype) {
                            UniversalPush.Subtype.CAMPAIGN -> type.type == SearchTypeOption.INFO
                            UniversalPush.Subtype.IPO_ISO -> type.type == SearchTypeOption.TRADING
                            UniversalPush.Subtype.PRICE_CHANGE -> type.type == SearchTypeOption.PRICE_CHANGE
                            UniversalPush.Subtype.TRADING -> type.type == SearchTypeOption.TRADING
                            else -> false
                        }
                        else -> false
                    }
                    else -> true
                }

                val dateTime = when (cell) {
                    is PriceChangeCell -> cell.dateTime
                    is TradingCell -> cell.dateTime
                    is UniversalNotificationCell -> cell.dateTime
                    else -> null
                }
                // Cells without a date never pass the period check. Range includes both end days:
                // with from three days ago and to today, cells from all four days pass.
                val matchesPeriod = dateTime != null && when (val period = properties.period) {
                    is SearchPeriod.AllTime -> true
                    is SearchPeriod.Day -> period.date.year == dateTime.year &&
                        period.date.month == dateTime.month &&
                        period.date.dayOfMonth == dateTime.dayOfMonth
                    is SearchPeriod.Range -> {
                        val date = dateTime.toLocalDate()
                        date.isEqual(period.from) || date.isEqual(period.to) ||
                            (date.isAfter(period.from) && date.isBefore(period.to))
                    }
                }

                if (matchesQuery && matchesType && matchesPeriod) {
                    val sentAt = push.sentAt
                    // Заголовок даты добавляется перед первой ячейкой за этот день
                    val hasDateCell = any {
                        it is DateCell && it.dayOfMonth == sentAt.dayOfMonth &&
                            it.month == sentAt.month && it.year == sentAt.year
                    }
                    if (!hasDateCell) {
                        add(
                            DateCell(
                                sentAt.year,
                                sentAt.month,
                                sentAt.dayOfMonth,
                                cellMapper.talkbackHelper.vocalizeDate(sentAt, false)
                            )
                        )
                    }
                    add(cell)
                }
            }
        }

        // Загружены ли уведомления старше выбранного периода
        val oldestDate = notifications.lastOrNull()?.sentAt?.let { parseDate(it) }?.toLocalDate()
        // History counts as ended for the current period once the oldest loaded entity is older
        // than the period's start. For AllTime that start is the three-month limit, and an undated
        // oldest entity never ends it.
        val historyEnded = when (val period = filterState.period) {
            is SearchPeriod.Day -> oldestDate?.isBefore(period.date) == true
            is SearchPeriod.Range -> oldestDate?.isBefore(period.from) == true
            is SearchPeriod.AllTime -> oldestDate?.isBefore(LocalDate.now().minusMonths(RANGE_3_MONTHS_MONTH)) == true
        }

        var result: List<Cell> = cells
        // While more pages may cover the period, a load-more cell is appended even if nothing
        // matches yet. Otherwise an empty result shows the no-notifications state with the filters
        // hidden when no filter is set, or the empty-filter state when one is.
        if (canLoadMore && !historyEnded) {
            result = result + LoadingCell { loadNotifications() }
            updateFiltersVisibility(true)
        } else if (result.isEmpty()) {
            if (filterState == SearchProperties()) {
                result = listOf(NoNotificationsYetCell())
                _descriptionRes.value = R.string.nf_no_notifications_yet_screen_description
                updateFiltersVisibility(false)
            } else {
                result = listOf(EmptyFilterResultCell())
                updateFiltersVisibility(true)
            }
        } else {
            updateFiltersVisibility(true)
        }
        return result
    }
}
