/*
 * Shows the main feed screen as one list built from three sections in a single CellAdapter: a
 * shimmer placeholder, the content (pinned header card, filter chips and feed entries) and an
 * error section. A second adapter holds the filter chips. In onViewCreated the view model's state
 * flow is collected; each FeedState is mapped to a FeedMainUiState, and renderUiState applies it
 * to the swipe refresh, progress bar, sections, paginator and scrolling. Cell events from both
 * adapters go through decorators to the analytics listener, the view model and navigation. After
 * an appended page is rendered, the view model's state is reset so a later emission of it carries
 * no page items.
 */
package inv.feature.feed.main.impl.presentation

import app.feed.analytics2.FeedAnalyticsListener
import app.feed.analytics2.FeedType
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import appbar.setupAppBarBehavior
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.cells.EmptyItem
import app.cells.HeaderedItemList
import app.cells.SingleItemCell
import com.google.android.material.appbar.AppBarLayout
import feed.FeedEntryModel
import feed.FeedFilter
import feed.ResearchCard
import feed.SeparatorItem
import feedui.RecyclerViewUtilsKt.isScrollingEnabled
import feedui.FeedNavigatorKt.navigateEntryFilter
import feedui.FeedNavigatorKt.navigateFeedEvent
import feedui.RecyclerViewUtilsKt.setScrollingEnabled
import feedui.ErrorCellMapperKt.toErrorCell
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.feed.coreui.presentation.cell.ChipCrossCell
import inv.feature.feed.coreui.presentation.cell.ChipMoreCell
import inv.feature.feed.coreui.presentation.cell.FeedEntryCell
import inv.feature.feed.coreui.presentation.cell.FeedEntryShimmerCell
import inv.feature.feed.coreui.presentation.cell.FeedFilterListCell
import inv.feature.feed.coreui.presentation.cell.FeedSeparatorCell
import inv.feature.feed.coreui.presentation.model.EntrySource
import inv.feature.feed.coreui.presentation.model.EntryType
import inv.feature.feed.main.api.navigation.FeedScreen
import inv.feature.feed.main.impl.databinding.FeedMainFragmentFeedBinding
import inv.feature.feed.main.impl.databinding.FeedMainPinnedCardBinding
import inv.feature.feed.main.impl.databinding.FeedMainPinnedCardShimmerBinding
import inv.feature.feed.main.impl.di.FeedMainFeatureImpl
import inv.feature.feed.main.impl.presentation.cell.FeedErrorCell
import inv.feature.feed.main.impl.presentation.cell.FeedHeaderCell
import inv.feature.feed.main.impl.presentation.cell.FeedHeaderShimmerCell
import inv.feature.feed.main.impl.presentation.model.state.FeedState
import inv.feature.feed.main.impl.presentation.util.awaitLayout
import inv.feature.feed.main.impl.presentation.viewmodel.FeedViewModel
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.requkler.CellAdapter
import inv.requkler.paging.LoadState
import inv.requkler.paging.Paginator
import inv.requkler.scroll.enableConcatScrollCallbacks
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.history6.History2.HistoryDefaults
import ui.common.ThemeAttrs
import app.scroll3.CompletelyVisibleRangeTracker
import app.feed.presentation.FeedStateMapper
import feed.state.FeedMainDataState
import feed.state.FeedMainUiState
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import app.clicks2.ViewBindingDelegate

class FeedFragment : BaseScopeFragment(R.layout.feed_main_fragment_feed) {

    override val dependencies = listOf(FeedMainFeatureImpl)

    private val binding by ViewBindingDelegate(FeedMainFragmentFeedBinding::bind)
    private val viewModel: FeedViewModel by viewModel()
    /**
     * Both dependencies are resolved from the fragment's scope on first use.
     * LazyThreadSafetyMode.NONE adds no synchronization, so first access has to happen on one
     * thread; here it is the main thread.
     */
    private val uiMapper: FeedStateMapper by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }
    private val interactor: FeedAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val filterAdapter = CellAdapter().apply {
        // A cross chip removes its filter through the view model. The more chip opens the filter
        // screen. Other cells in this adapter are ignored.
        addDecorator(object : CellActionListener { override fun onEvent(cell: BindableItem<*>, event: String, args: CellEventArgs) {
            when (cell) {
                is ChipCrossCell -> {
                    interactor.reportPause()
                    viewModel.removeFilter(cell.item)
                }
                is ChipMoreCell -> {
                    interactor.reportResume()
                    findConveyRouterInParents().navigateForward(FeedScreen.Filter)
                }
            }
        }})
    }
    /**
     * A header shimmer and three entry shimmers are wrapped in one SingleItemCell, so
     * renderUiState can show or hide them together with setHidden.
     */
    private val shimmerSection = SingleItemCell(
        HeaderedItemList().apply {
            val items = mutableListOf<BindableItem<*>>()
            items.add(FeedHeaderShimmerCell())
            repeat(3) { items.add(FeedEntryShimmerCell()) }
            appendItems(items)
        }
    )
    private val errorSection = HeaderedItemList()
    private val filterSection = HeaderedItemList()
    /**
     * The sections are nested: contentSection wraps headerSection, which holds filterSection.
     * renderUiState puts the chip list as filterSection's header and the feed entries as its
     * items.
     */
    private val headerSection = HeaderedItemList().apply { HistoryDefaults.add(this, filterSection) }
    private val contentSection = SingleItemCell(headerSection)

    /**
     * Holds the filter list from the last render. renderUiState compares against it so
     * filter-change analytics fire only when the list actually changes. It starts empty, so an
     * initial empty list fires nothing.
     */
    private var filters: List<FeedFilter> = emptyList()

    private val contentAdapter = CellAdapter().apply {
        // Header and entry clicks report analytics, then navigate with the cell's tag. Error cells
        // pick retry behaviour from the ordinal of their action.
        addDecorator(object : CellActionListener { override fun onEvent(cell: BindableItem<*>, event: String, args: CellEventArgs) {
            when (cell) {
                is FeedHeaderCell -> {
                    interactor.reportAction(cell.headerData.eventType, cell.headerData.publicationId)
                    navigateFeedEvent(this@FeedFragment, getScreenSource(), cell.headerData.tag)
                }
                is FeedEntryCell -> {
                    interactor.reportFullEvent(
                        getScreenSource(),
                        cell.model.analyticsSource,
                        cell.model.analyticsRubric,
                        cell.model.sectors.joinToString { it.name },
                        cell.model.marketData.joinToString { it.isin },
                        cell.model.eventType,
                        cell.model.publicationId,
                        cell.model.selectionId
                    )
                    navigateFeedEvent(this@FeedFragment, getScreenSource(), cell.model.tag)
                }
                // 0 reloads the feed, 1 clears the filters and reloads them
                is FeedErrorCell -> when (cell.action.ordinal) {
                    0 -> {
                        viewModel.refresh()
                    }
                    // Both stored items and stored sources are emptied before reloadFilters, so
                    // the reload starts from no selection.
                    1 -> {
                        with(viewModel) {
                            filterStorage.updateItems(emptyList())
                            filterStorage.updateSources(emptyList())
                            reloadFilters()
                        }
                    }
                }
            }
        }})
        // Sections are added in this order, so shimmers come first, then content, with error cells
        // last.
        addSection(shimmerSection)
        addSection(contentSection)
        addSection(errorSection)
    }
    /**
     * Created lazily because it reads viewModel and needs contentAdapter to be built. Both
     * callbacks do the same thing: they request a reload through reloadSignal.
     */
    private val paginator by lazy(LazyThreadSafetyMode.NONE) {
        Paginator(
            adapter = requireNotNull(contentAdapter),
            {
                // The check skips the request while a load is already running, so paging does not
                // stack another reload on top of it.
                if (viewModel.state.value.state.type != FeedState.StateType.LOADING) {
                    viewModel.reloadSignal.tryEmit(Unit)
                }
            },
            {
                if (viewModel.state.value.state.type != FeedState.StateType.LOADING) {
                    viewModel.reloadSignal.tryEmit(Unit)
                }
            }
        )
    }

    /**
     * Shared by entry cells and the header cell. EntrySource and EntryType tags each report their
     * own analytics event first. Every tag, including other types, is then passed on to filter
     * navigation.
     */
    private val onSpanTagClick = { _: View, it: Any? ->
        when (it) {
            is EntrySource -> interactor.reportRetry(getScreenSource(), it.trackingName)
            is EntryType -> interactor.reportChipRemoved(getScreenSource(), it.trackingName)
        }
        navigateEntryFilter(this@FeedFragment, it)
    }

    /**
     * Reads the view model's current filters at call time, so each event carries whether any
     * filter was active at that moment. For example, a single active filter gives MainFeed(true).
     */
    private fun getScreenSource(): FeedType =
        FeedType.MainFeed(viewModel.state.value.data.filters.isNotEmpty())

    /**
     * Maps raw feed items to cells, skipping unknown types. Each entry gets a 1-based position
     * that continues after existingItemsSize. Separators receive only the highlight flag.
     */
    private fun convertToCells(
        existingItemsSize: Int,
        items: List<Any>,
        isHighlighted: Boolean
    ): ArrayList<BindableItem<*>> {
        // The index comes from the full input list, so a skipped item or a separator still uses up
        // a position. For example, with existingItemsSize 20, items [entry, separator, entry] get
        // positions 21 and 23.
        return items
            .foldIndexed(arrayListOf<BindableItem<*>>()) { idx, acc, it ->
                val cell: BindableItem<*>? = when (it) {
                    is FeedEntryModel -> FeedEntryCell(
                        it,
                        idx + existingItemsSize + 1,
                        isHighlighted,
                        onSpanTagClick,
                        { event ->
                            // Span event codes sent by the entry cell
                            when (event) {
                                // Codes other than these five are ignored.
                                10 -> interactor.reportDismissed(getScreenSource())
                                20 -> interactor.reportScroll(getScreenSource())
                                30 -> interactor.reportLongPress(getScreenSource())
                                40 -> interactor.reportCollapse(getScreenSource())
                                50 -> interactor.reportExpand(getScreenSource())
                            }
                        },
                        {
                            interactor.reportChipClick(getScreenSource(), it)
                        }
                    )

                    is SeparatorItem -> FeedSeparatorCell(it, isHighlighted)

                    else -> null
                }
                // Unknown item types give null and are dropped, so the result can be shorter than
                // items.
                if (cell != null) {
                    acc += cell
                }

                acc
            }
    }

    /**
     * Shows at most five cross chips. With more filters, a "more" chip shows how many are left.
     * For example, 8 filters give 5 chips plus a more chip for 3. Exactly 5 filters give five
     * chips and no more chip.
     */
    private fun createChips(filters: List<FeedFilter>): List<BindableItem<*>> = buildList<BindableItem<*>> {
        if (filters.size > 5) {
            val chips = filters.subList(0, 5).map { ChipCrossCell(item = it) }
            addAll(chips)
            val chipMore = ChipMoreCell(getString(R.string.feed_coreui_filter_more, filters.size - 5))
            add(chipMore)
        } else {
            val chips = filters.map { ChipCrossCell(item = it) }
            addAll(chips)
        }
    }

    /**
     * Suspends because invalidateHeader waits for the list's layout. Steps run in a fixed order:
     * error analytics, swipe refresh and progress, sections, paginator load state, error cell,
     * then scrolling.
     */
    private suspend fun renderUiState(state: FeedMainUiState) {
        if (state.isErrorVisible) {
            when (val error = state.error) {
                is ConnectionUnavailableException -> {
                    /* An unavailable connection is reported by the connection status collector. */
                }
                is IOException -> {
                    // A socket timeout is a subclass of IOException, so it is checked first and
                    // reported as the data error mark instead of a connection error.
                    if (error is SocketTimeoutException) {
                        interactor.reportMark(getScreenSource(), "AllDataEr")
                    } else {
                        showConnectionError()
                    }
                }
                else -> interactor.reportMark(getScreenSource(), "AllDataEr")
            }
        }

        binding.swipeRefresh.isEnabled = state.isSwipeRefreshEnabled
        if (state.isSwipeRefreshEnabled && state.isSwipeRefreshActive) {
            binding.swipeRefresh.isEnabled = true
        }
        binding.swipeRefresh.isRefreshing = state.isSwipeRefreshActive
        binding.progress.isVisible = state.isProgressVisible

        // While shimmering, the real header and chips are cleared. The shimmer card is then
        // measured so the app bar overlap matches a pinned card's size.
        if (state.isShimmersVisible) {
            contentSection.setHidden(true)
            shimmerSection.setHidden(false)

            headerSection.clearHeader()
            filterSection.clear()
            invalidateHeader(null)
        } else {
            shimmerSection.setHidden(true)
            contentSection.setHidden(false)

            val header = state.header
            // Without a header, the list gets back its rounded background and the base overlap and
            // margin with no card offset. The tag is cleared so the next header is measured again.
            if (header == null) {
                headerSection.clearHeader()
                with(binding) {
                    val appBar = this.header
                    recycler.background =
                        ThemeAttrs.resolveDrawable(R.attr.ds_bottomsheetBackgroundWithCorners, root.context)

                    swipeRefresh.layoutParams = (swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).also {
                        (it.behavior as AppBarLayout.ScrollingViewBehavior).overlayTop =
                            resources.getDimensionPixelOffset(R.dimen.ds_margin_medium)
                    }
                    appBar.content.layoutParams = (appBar.content.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.bottomMargin = resources.getDimensionPixelOffset(R.dimen.ds_margin_xxmedium_large)
                    }
                    appBar.content.tag = null
                }
            } else {
                val currentHeader = headerSection.getHeader() as? FeedHeaderCell
                // A changed header needs a new cell and a new measurement. When the header is the
                // same but the marker tag is missing, only the measurement is redone.
                if (currentHeader?.headerData != header) {
                    headerSection.setHeader(FeedHeaderCell(header, onSpanTagClick) {
                        interactor.reportPayload(header.eventType, header.publicationId)
                    })
                    invalidateHeader(header)
                } else if (binding.header.content.tag != "invalidated") {
                    invalidateHeader(header)
                }
            }

            val newFilters = state.filters
            if (newFilters != filters) {
                filters = newFilters

                interactor.reportClose(getScreenSource())
                interactor.reportTabSelected(getScreenSource())
            }

            val filterContentDescription = resources.getText(R.string.feed_main_filters_content_description)
            // The menu icon switches to its active variant whenever at least one filter is set.
            if (newFilters.isEmpty()) {
                binding.header.setMenuIcon(R.drawable.feed_main_ic_24_eq, filterContentDescription)
            } else {
                binding.header.setMenuIcon(R.drawable.feed_main_ic_24_eq_active, filterContentDescription)
            }

            // The chip header is added when filters appear and removed, with its adapter cleared,
            // when they become empty. Otherwise only the chips are updated.
            with(filterSection) {
                val hasHeader = getHeader() !is EmptyItem
                val adapter = filterAdapter
                if (hasHeader) {
                    if (newFilters.isEmpty()) {
                        clearHeader()
                        adapter.clearSections()
                    } else adapter.updateSections(createChips(newFilters), true)
                } else if (newFilters.isNotEmpty()) {
                    setHeader(FeedFilterListCell(adapter))
                    adapter.updateSections(createChips(newFilters), true)
                }

                // With no entries yet, the list is fully replaced. Without page data, it is
                // replaced unless canSkipData is set. With page data, only the new page is
                // appended.
                if (isTailEmpty()) {
                    // Entries are highlighted only while the progress bar is hidden.
                    replaceWithDiff(convertToCells(0, state.data, !state.isProgressVisible), true)
                } else {
                    val pageData = state.pageData
                    if (pageData == null) {
                        if (!state.canSkipData) {
                            replaceWithDiff(convertToCells(0, state.data, !state.isProgressVisible), true)
                        }
                    } else {
                        // The first position of the page continues after the earlier items. For
                        // example, 40 items with a 20-item page start at index 20, so the page's
                        // positions are 21 to 40.
                        appendItems(convertToCells(state.data.size - pageData.size, pageData, true))
                    }
                }
            }
        }

        paginator.setLoadState(state.paginatorLoadState)

        // The error section is always cleared, so at most one error cell is shown. When an error
        // is shown, the list scrolls to the top and the app bar expands.
        with(errorSection) {
            if (state.isErrorVisible) {
                clear()
                insert(toErrorCell(state.error), true)
                binding.recycler.scrollToPosition(0)
                binding.header.setExpanded(true, true)
            } else {
                clear()
            }
        }

        // Scrolling and the app bar behaviour are toggled only when the current setting differs,
        // so setupAppBarBehavior is not re-applied on every render.
        if (state.isScrollEnabled) {
            if (!isScrollingEnabled(binding.recycler)) {
                setScrollingEnabled(binding.recycler, true)
                binding.header.setupAppBarBehavior(true)
            }
        } else if (isScrollingEnabled(binding.recycler)) {
            setScrollingEnabled(binding.recycler, false)
            binding.header.setupAppBarBehavior(false)
        }
        if (state.shouldScrollToTop) {
            binding.recycler.scrollToPosition(0)
            binding.header.setExpanded(true, true)
        }
    }

    /**
     * Checks the view model's current data, not the rendered UI state.
     */
    private fun showConnectionError() {
        /* Reports the connection error to analytics, depending on whether cached items exist. */
        if (viewModel.state.value.data.data.isEmpty()) {
            interactor.reportMark(getScreenSource(), "InternetConnectionNoCacheEr")
        } else {
            interactor.reportMark(getScreenSource(), "InternetConnectionCacheEr")
        }
    }

    /**
     * Inflates a detached copy of the pinned card, or its shimmer when header is null, and
     * measures it at the list width minus two medium margins. Half its height is added to the
     * list's overlap of the app bar and to the app bar content's bottom margin. For example, a 200
     * px card gives an offset of 100, so overlapTop becomes 100 plus the medium margin.
     */
    private suspend fun invalidateHeader(header: ResearchCard?) {
        with(binding) {
            val appBar = this.header
            // Waits for layout so recycler.width is known before it is used in the measure spec.
            recycler.awaitLayout()
            recycler.background = null

            val clone = if (header != null) {
                FeedMainPinnedCardBinding.bind(layoutInflater.inflate(R.layout.feed_main_pinned_card, null)).apply {
                    metaText.text = header.meta
                    titleText.text = header.title

                    val imageRes = header.logo
                    // A logo value of 0 hides the image.
                    image.isVisible = imageRes != 0
                    image.setImageResource(imageRes)
                }.root
            } else {
                FeedMainPinnedCardShimmerBinding.bind(layoutInflater.inflate(R.layout.feed_main_pinned_card_shimmer, null)).root
            }
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                recycler.width - resources.getDimensionPixelOffset(R.dimen.ds_margin_medium) * 2,
                View.MeasureSpec.EXACTLY
            )
            clone.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val offset = clone.measuredHeight / 2

            swipeRefresh.layoutParams = (swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).also {
                (it.behavior as AppBarLayout.ScrollingViewBehavior).overlayTop =
                    offset + resources.getDimensionPixelOffset(R.dimen.ds_margin_medium)
            }
            appBar.content.layoutParams = (appBar.content.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.bottomMargin = offset + resources.getDimensionPixelOffset(R.dimen.ds_margin_xxmedium_large)
            }

            // Stays expanded unless the visible toolbar height (height plus verticalOffset) drops
            // below the scrim trigger, and the change is not animated. For example, height 300 and
            // offset -200 leave 100; with a trigger of 150, the app bar collapses.
            appBar.setExpanded(
                !(appBar.collapsingToolbar.height + appBar.verticalOffset < appBar.collapsingToolbar.scrimVisibleHeightTrigger),
                false
            )

            // renderUiState reads this marker to decide whether the header needs measuring again.
            appBar.content.tag = "invalidated"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not each time the view is recreated, so recreating the
        // view alone does not request a new load.
        viewModel.reloadSignal.tryEmit(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.reportFocus(getScreenSource())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports screen analytics and reloads filters each time the view is created.
        interactor.reportHover(getScreenSource())
        interactor.reportTabSelected(getScreenSource())
        viewModel.reloadFilters()

        binding.header.setMenuOnClickListener {
            findConveyRouterInParents().navigateForward(FeedScreen.Filter)
        }

        // The paginator and scroll callbacks are bound to the view lifecycle, so they detach when
        // the view is destroyed.
        paginator.attachToRecyclerView(viewLifecycleOwner, binding.recycler)
        binding.recycler.enableConcatScrollCallbacks(viewLifecycleOwner, CompletelyVisibleRangeTracker(), contentAdapter)

        // Pads the progress bar by the system bars' bottom inset so it stays above the navigation
        // bar. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.progress) { progress, insets ->
            progress.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }
        binding.swipeRefresh.setProgressViewEndTarget(
            false, resources.getDimensionPixelOffset(R.dimen.feed_coreui_swipe_offset)
        )
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.header.attachRefreshLayout(binding.swipeRefresh)

        // collectLatest cancels a render that has not finished, for example one waiting in
        // awaitLayout, when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                val mapper = uiMapper
                val feedState = state.state
                val data = state.data
                // Each FeedState becomes one FeedMainUiState. ErrorState and IdleState drop the
                // data; EmptyFilteredState drops the data but keeps the filters. FailureState
                // keeps the content and gives the paginator an error with a message from the
                // mapper's context. AppendedState is the only case that passes its page items.
                val ui = when (feedState) {
                    FeedState.IdleState -> FeedMainUiState(
                        false, false, false, false, false, false, true, true, LoadState.Initial,
                        emptyList(), null, null, emptyList(), null
                    )
                    FeedState.FilterChangedState -> FeedMainUiState(
                        false, true, false, false, false, true, false, false, LoadState.Initial,
                        data.data, null, null, data.filters, null
                    )
                    FeedState.UnchangedState -> FeedMainUiState(
                        true, false, false, true, true, false, false, true, LoadState.Initial,
                        data.data, null, data.header, data.filters, null
                    )
                    FeedState.LoadingState -> FeedMainUiState(
                        true, false, false, true, false, false, false, true, LoadState.Done,
                        data.data, null, data.header, data.filters, null
                    )
                    is FeedState.ReadyState -> FeedMainUiState(
                        true, true, false, true, false, false, false, false, LoadState.Idle(feedState.hasMore),
                        data.data, null, data.header, data.filters, null
                    )
                    is FeedState.AppendedState -> FeedMainUiState(
                        true, false, false, true, false, false, false, false, LoadState.Idle(feedState.hasMore),
                        data.data, feedState.childItems, data.header, data.filters, null
                    )
                    is FeedState.ErrorState -> FeedMainUiState(
                        false, false, true, false, false, false, false, false, LoadState.Initial,
                        emptyList(), null, null, emptyList(), feedState.exception
                    )
                    is FeedState.EmptyFilteredState -> FeedMainUiState(
                        false, false, true, false, false, false, false, false, LoadState.Initial,
                        emptyList(), null, null, data.filters, feedState.exception
                    )
                    is FeedState.FailureState -> FeedMainUiState(
                        true, false, false, true, false, false, false, true,
                        LoadState.Error(
                            feedState.exception,
                            mapper.context.getText(R.string.feed_main_pagination_error)
                        ),
                        data.data, null, data.header, data.filters, null
                    )
                }
                renderUiState(ui)

                if (feedState is FeedState.AppendedState) {
                    // Clears the rendered page data while keeping its paging info
                    val mutableState = viewModel.mutableState
                    // The reset is skipped if the view model has already moved to another state,
                    // so a newer state is not overwritten. The reset keeps the data and hasMore
                    // and drops only the page items.
                    if (mutableState.value.state == feedState) {
                        val value = mutableState.value
                        mutableState.value = FeedMainDataState(
                            value.data,
                            FeedState.AppendedState(emptyList(), feedState.hasMore)
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Connection loss is reported here rather than in renderUiState, which ignores
            // ConnectionUnavailableException.
            viewModel.connectionInteractor.statusFlow.collect { status ->
                if (status == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
                    showConnectionError()
                }
            }
        }
    }
}
