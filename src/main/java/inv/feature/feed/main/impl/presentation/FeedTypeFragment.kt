/*
 * Shows one category feed as a paged list. The screen configuration read from the arguments sets
 * up the view model. FeedStateMapper turns each view-model state into a view state, which drives
 * swipe-refresh, the list cells, the paginator, scrolling and error cells. Entry, chip and
 * error-cell interactions become analytics calls on FeedAnalyticsListener, navigation, or reloads.
 * The screen, analytics type, paginator and scope objects are resolved lazily on first use, which
 * happens in lifecycle callbacks and listeners. A separate connectivity collector reports
 * connection-error marks while the view exists.
 */
package inv.feature.feed.main.impl.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import app.feed.analytics2.FeedAnalyticsListener
import app.feed.analytics2.FeedType
import inv.feature.feed.main.api.presentation.model.SourceType
import app.bundle.BundleCompat
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.cells.HeaderedItemList
import inv.feature.feed.main.impl.di.FeedMainFeatureImpl
import dependencies.DependencyProvider
import app.feed.presentation.FeedStateMapper
import unnamed.findConveyRouterInParents
import unnamed.goBack
import app.scroll3.CompletelyVisibleRangeTracker
import app.clicks2.ViewBindingDelegate

import feed.FeedEntryModel
import feed.SeparatorItem

import feedui.RecyclerViewUtilsKt.isScrollingEnabled
import feedui.FeedNavigatorKt.navigateEntryFilter
import feedui.FeedNavigatorKt.navigateFeedEvent
import feedui.RecyclerViewUtilsKt.setScrollingEnabled
import feedui.ErrorCellMapperKt.toErrorCell

import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.feed.coreui.presentation.cell.FeedEntryCell
import inv.feature.feed.coreui.presentation.cell.FeedEntryShimmerCell
import inv.feature.feed.coreui.presentation.cell.FeedSeparatorCell
import inv.feature.feed.coreui.presentation.model.EntrySource
import inv.feature.feed.coreui.presentation.model.EntryType
import inv.feature.feed.main.api.navigation.FeedScreen
import ui.binding.FeedMainFragmentTypeBinding
import inv.feature.feed.main.impl.presentation.cell.FeedErrorCell
import inv.feature.feed.main.impl.presentation.model.state.FeedSecondaryState
import inv.feature.feed.main.impl.presentation.viewmodel.FeedSecondaryViewModel
import inv.netcore.domain.ConnectionUnavailableException
import inv.requkler.CellAdapter
import inv.requkler.paging.Paginator
import inv.requkler.scroll.enableConcatScrollCallbacks

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.melrano.investor.R
import app.definitions.CoreDefinitions

/**
 * Open so subclasses can replace the screen source, analytics type and title while reusing the
 * list, paging and state handling below.
 */
open class FeedTypeFragment : BaseScopeFragment(R.layout.feed_main_fragment_type), DependencyProvider {

    /**
     * Declares, through DependencyProvider, the feature module this fragment depends on.
     */
    override val dependencies: List<FeedMainFeatureImpl> = listOf(
        FeedMainFeatureImpl
    )

    /**
     * Read once on first access, and NONE skips synchronisation, so it must be read from a single
     * thread. requireArguments throws if there are no arguments, and requireNotNull throws if the
     * key is missing.
     */
    private val screen: FeedScreen.Type by lazy(LazyThreadSafetyMode.NONE) { readScreen() }

    /** The screen this feed shows; a source's feed reads its own screen type. */
    protected open fun readScreen(): FeedScreen.Type =
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", FeedScreen.Type::class.java))

    /**
     * Maps the source type to an analytics feed type. For ANY, single() needs exactly one sector
     * and throws on zero or several; a configuration with one sector named X gives
     * IndustryFeed(X).
     */
    protected open val analyticsScreen: FeedType by lazy(LazyThreadSafetyMode.NONE) {
        when (screen.configuration.type) {
            SourceType.ANY -> FeedType.IndustryFeed(screen.configuration.sectors.single().name)
            SourceType.COMMENTS -> FeedType.CommentFeed
            SourceType.DAILY -> FeedType.ReviewFeed
        }
    }

    /**
     * Valid only while the view exists, so it is used from onViewCreated onward and inside
     * view-scoped collectors.
     */
    protected val binding by ViewBindingDelegate(FeedMainFragmentTypeBinding::bind)

    /** The toolbar names the category: the sector (from Interfax), all comments or all reviews. */
    protected open fun showTitle() {
        when (screen.configuration.type) {
            SourceType.ANY -> {
                // Same single-sector rule as analyticsScreen: ANY with zero or several sectors
                // throws here.
                val sector = screen.configuration.sectors.single()
                binding.toolbar.title = sector.name
                binding.toolbar.setSubtitle(R.string.feed_coreui_source_interfax)
            }

            SourceType.COMMENTS -> {
                binding.toolbar.setTitle(R.string.feed_main_all_comments)
            }

            SourceType.DAILY -> {
                binding.toolbar.setTitle(R.string.feed_main_all_reviews)
            }
        }
    }

    /**
     * The view model is created with the screen configuration, so its first access also forces
     * screen to be read.
     */
    private val secondaryViewModel: FeedSecondaryViewModel by viewModel { parametersOf(screen.configuration) }

    /**
     * Both come from the fragment's scope and are resolved lazily, so nothing is looked up before
     * the scope is used.
     */
    private val contentInteractor: FeedStateMapper by lazy(LazyThreadSafetyMode.NONE) { scope.get<FeedStateMapper>() }
    private val contentPresenter: FeedAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) { scope.get<FeedAnalyticsListener>() }

    /**
     * pagingAdapter holds the visible cells and is added as a section of contentAdapter, so
     * changes to it reach the recycler.
     */
    private val pagingAdapter = HeaderedItemList()
    private val contentAdapter = CellAdapter().apply {
        // One decorator handles all cell events. Entry cells report the full event and then
        // navigate. Error cells with REFRESH trigger a reload. Any other cell or action does
        // nothing.
        addDecorator(object : CellActionListener { override fun onEvent(cell: BindableItem<*>, event: String, args: CellEventArgs) {
            if (cell is FeedEntryCell) {
                contentPresenter.reportFullEvent(
                    analyticsScreen,
                    cell.model.analyticsSource,
                    cell.model.analyticsRubric,
                    cell.model.sectors.joinToString { it.name },
                    cell.model.marketData.joinToString { it.isin },
                    cell.model.eventType,
                    cell.model.publicationId,
                    cell.model.selectionId
                )

                navigateFeedEvent(this@FeedTypeFragment, analyticsScreen, cell.model.tag)
            } else if (cell is FeedErrorCell) {
                when (cell.action) {
                    FeedErrorCell.Action.REFRESH -> secondaryViewModel.reload()
                    else -> Unit
                }
            }
        }})
        addSection(pagingAdapter)
    }

    /**
     * Lazy because it needs the view model; both callbacks ask the view model for another load.
     */
    private val paginator by lazy(LazyThreadSafetyMode.NONE) {
        Paginator(
            requireNotNull(contentAdapter),
            { secondaryViewModel.requestLoad() },
            { secondaryViewModel.requestLoad() }
        )
    }

    /**
     * Analytics are reported only for EntrySource and EntryType data, but navigation to the filter
     * happens for any data.
     */
    private val onSpanTagClick: (View, Any) -> Unit = { _, data ->
        if (data is EntrySource) {
            contentPresenter.reportRetry(analyticsScreen, data.trackingName)
        } else if (data is EntryType) {
            contentPresenter.reportChipRemoved(analyticsScreen, data.trackingName)
        }
        navigateEntryFilter(this, data)
    }

    /**
     * Turns items into cells numbered from startPosition with 1-based positions; startPosition 20
     * and index 0 give position 21. Items that are neither entries nor separators are dropped, so
     * the result can be shorter than items.
     */
    private fun convertToCells(
        startPosition: Int,
        items: List<Any>
    ) = items.mapIndexedNotNull { index, item ->
        when (item) {
            is FeedEntryModel -> FeedEntryCell(
                model = item,
                position = startPosition + index + 1,
                true,
                onSpanTagClick,
                {
                    // action codes reported by the entry cell
                    when (it) {
                        // Each code maps to one analytics call; any other code is ignored.
                        10 -> contentPresenter.reportDismissed(analyticsScreen)
                        20 -> contentPresenter.reportScroll(analyticsScreen)
                        30 -> contentPresenter.reportLongPress(analyticsScreen)
                        40 -> contentPresenter.reportCollapse(analyticsScreen)
                        50 -> contentPresenter.reportExpand(analyticsScreen)
                    }
                },
                {
                    // Reports the chip value exactly as the cell passes it.
                    contentPresenter.reportChipClick(analyticsScreen, it)
                }
            )

            is SeparatorItem -> FeedSeparatorCell(item, true)
            else -> null
        }
    }

    /**
     * Only reports an analytics mark. Which mark is sent depends on whether the current view-model
     * state already holds data.
     */
    internal fun showConnectionError() {
        if (secondaryViewModel.state.value.data.isEmpty()) {
            contentPresenter.reportMark(analyticsScreen, "InternetConnectionNoCacheEr")
        } else {
            contentPresenter.reportMark(analyticsScreen, "InternetConnectionCacheEr")
        }
    }

    /**
     * The callback is bound to this fragment's lifecycle, so it acts only while the fragment is at
     * least started and is removed on destroy. Like toolbar navigation, it reports and then goes
     * back through the router found among the parents.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity().onBackPressedDispatcher.addCallback(this) {
            contentPresenter.reportSwipe(analyticsScreen)
            findConveyRouterInParents().goBack()
        }
    }

    /**
     * Emitted in onCreate rather than onViewCreated, so the initial reload is requested once per
     * fragment instance and not again on each view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        secondaryViewModel.reloadFlow.tryEmit(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        contentPresenter.reportFocus(analyticsScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These run on every view creation, so they fire again whenever the view is recreated.
        contentPresenter.reportHover(analyticsScreen)
        contentPresenter.reportTabSelected(analyticsScreen)

        binding.toolbar.setNavigationOnClickListener {
            contentPresenter.reportSwipe(analyticsScreen)
            findConveyRouterInParents().goBack()
        }

        showTitle()

        // Both helpers take viewLifecycleOwner, so their listeners follow the view's lifecycle
        // rather than the fragment's.
        paginator.attachToRecyclerView(viewLifecycleOwner, binding.recycler)
        binding.recycler.enableConcatScrollCallbacks(
            viewLifecycleOwner,
            CompletelyVisibleRangeTracker(),
            contentAdapter
        )

        // Raises the error view above the navigation bar by using the bar's bottom inset as its
        // margin. The insets are returned, not consumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.errorView) { errorView, insets ->
            errorView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            }
            insets
        }
        binding.errorView.setButtonOnClickListener {
            secondaryViewModel.reload()
        }

        // The pull distance needed to start a refresh comes from a dimension resource.
        binding.swipeRefresh.setDistanceToTriggerSync(resources.getDimensionPixelOffset(R.dimen.feed_coreui_swipe_offset))
        binding.swipeRefresh.setOnRefreshListener { secondaryViewModel.reload() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleScope.launch {
                // collectLatest cancels handling of a state when a newer one arrives, so only the
                // latest state finishes rendering.
                secondaryViewModel.state.collectLatest {
                    val listState = contentInteractor.buildViewState(it)
                    val isError = listState.isErrorVisible
                    val error = listState.error

                    // Error classification for analytics: ConnectionUnavailableException adds
                    // nothing here. Other IOExceptions except timeouts go through
                    // showConnectionError. Everything else, timeouts included, is reported as a
                    // general data error.
                    if (isError) when {
                        error is ConnectionUnavailableException -> {

                        }

                        error is IOException && error !is SocketTimeoutException -> {
                            showConnectionError()
                        }

                        else -> contentPresenter.reportMark(analyticsScreen, "AllDataEr")
                    }

                    binding.swipeRefresh.isEnabled = listState.isSwipeRefreshEnabled
                    val progress = listState.isSwipeRefreshActive
                    if (listState.isSwipeRefreshEnabled) {
                        if (progress) binding.swipeRefresh.isEnabled = true
                    }
                    // isRefreshing follows isSwipeRefreshActive, and enabling is set from the
                    // state first.
                    binding.swipeRefresh.isRefreshing = progress

                    val pageData = listState.pageData
                    // While loading, shimmers replace everything. An empty list is filled with all
                    // data. A state without a new page replaces the list unless canSkipData is
                    // set. Otherwise only the new page is appended: a 10-item page when data has
                    // 30 items starts at 20, so its cells get positions 21 to 30.
                    if (listState.isShimmersVisible) {
                        pagingAdapter.replaceWithDiff(List(3) { FeedEntryShimmerCell() }, true)
                    } else if (pagingAdapter.isTailEmpty()) {
                        pagingAdapter.replaceWithDiff(convertToCells(0, listState.data), true)
                    } else if (pageData == null) {
                        if (!listState.canSkipData) {
                            pagingAdapter.replaceWithDiff(convertToCells(0, listState.data), true)
                        }
                    } else {
                        pagingAdapter.addAll(convertToCells(listState.data.size - pageData.size, pageData))
                    }

                    // Updated after the cells change, so the paginator sees the current list when
                    // deciding on further loads.
                    paginator.setLoadState(listState.paginatorLoadState)

                    // The error cell is inserted at the top, and the list scrolls there so the
                    // error is visible.
                    if (isError) {
                        pagingAdapter.insert(toErrorCell(error), true)
                        binding.recycler.scrollToPosition(0)
                    }

                    // Scrolling is switched only when its current setting differs from what the
                    // state asks for.
                    if (listState.isScrollEnabled) {
                        if (!isScrollingEnabled(binding.recycler)) setScrollingEnabled(binding.recycler,
                            true
                        )
                    } else {
                        if (isScrollingEnabled(binding.recycler)) setScrollingEnabled(binding.recycler,
                            false
                        )
                    }

                    if (listState.shouldScrollToTop) binding.recycler.scrollToPosition(0)

                    (it.state as? FeedSecondaryState.Appended)?.let(secondaryViewModel::resetAppendedState)
                }
            }
        }

        // Runs alongside the state collector and is cancelled with the view's lifecycle scope.
        // Each UNAVAILABLE status leads to a connection-error mark through
        // ConnectionStatusCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            secondaryViewModel.connectionInteractor.statusFlow
                .collect(ConnectionStatusCollector(this@FeedTypeFragment))
        }
    }
}
