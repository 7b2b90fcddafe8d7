package inv.feature.feed.composite.impl.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appbar.AppbarButton
import appbar.FeedAppbarTitle
import bindings.FragmentViewBindingDelegate
import cells.BaseCellAdapter
import app.cells.Cell
import inv.requkler.RequklerAdapter as CellAdapter
import cells.ConcatCellAdapter
import com.google.android.material.chip.Chip
import app.composite.CompositeConfig
import composite.CompositeScreen
import decoration.SpacingDecoration
import defaults.CompositeDefaults
import dependency.CompositeDependency
import errorviews.showAsEmptyStateDesignErrorView
import errorviews.showAsNoInternetError
import news.flags.NewsFlags
import inv.coreui.extensions.openWebUrl
import inv.feature.feed.composite.api.composite.model.screen.FeedScreenData
import inv.feature.feed.composite.impl.databinding.FeedCompositeFeedScreenBinding
import inv.feature.feed.composite.impl.presentation.cell.FilterCrossCell
import inv.feature.feed.composite.impl.presentation.cell.FilterMoreCell
import inv.feature.feed.composite.impl.presentation.cell.HorizontalRecyclerCell
import inv.feature.feed.composite.impl.presentation.cell.ShimmerNewsCarouselCell
import inv.feature.feed.composite.impl.presentation.cell.ShimmerReviewCell
import inv.feature.feed.coreui.presentation.cell.ShimmerPublicationPreviewCell
import inv.feature.feed.coreui.presentation.util.attachToRecyclerView
import inv.library.composite.ui.CompositeFragment
import inv.library.composite.ui.CompositeListener
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.requkler.paging.PagingEvent
import java.io.IOException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pagination.PageLoadListener
import ru.melrano.investor.R
import uikit.ScrollIdleListener
import uikit.SnackbarAnchor
import uikit.showErrorSnackbar
import uikit.smoothScrollToTop
import unnamed.toFilterModels

public class FeedFragment : CompositeFragment(R.layout.feed_composite_feed_screen), CompositeListener,
    PageLoadListener {
    override val dependencies: List<CompositeDependency> = listOf(CompositeDependency.FEED)
    /**
     * Read only from view setup on the main thread, so no locking is used.
     */
    private val featureConfig: NewsFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<NewsFlags>() }
    private val viewModel: FeedViewModel by viewModel()
    internal val binding: FeedCompositeFeedScreenBinding by FragmentViewBindingDelegate(
        FeedCompositeFeedScreenBinding::bind
    )
    public override val config: CompositeConfig = CompositeConfig(false, true, CompositeDefaults())

    public override val showCurrency: Boolean?
        get() = null

    public override val showToolbar: Boolean
        get() = false

    public override val lightStatusBar: Boolean?
        get() = null

    public override val titleRes: Int?
        get() = null

    public override val subtitleRes: Int?
        get() = null

    private val adapter: CellAdapter = CellAdapter().apply {
        setCellListener(FeedDispatcher(this@FeedFragment))
    }


    override fun createSection(header: CellAdapter): BaseCellAdapter =
        ConcatCellAdapter().apply {
            // Adapters are shown in list order, so the filter row comes before the header.
            setAdapters(
                listOf(adapter, header)
            )
        }

    /**
     * During the first load the appbar shows a shimmer and pull-to-refresh is blocked.
     */
    override fun onInitialLoading() {
        with(binding) {
            fab.isInvisible = true
            emptyView.isVisible = false
            errorView.isVisible = false
            appBarLayout.isVisible = true
            appBarLayout.setShimmerVisibility(true)
            // Stays disabled until onMessage or an error snackbar turns it back on.
            swipeRefresh.setRefreshEnabled(false)
        }
    }

    override fun onLoadError(error: Throwable) = with(binding) {
        fab.isInvisible = true
        emptyView.isVisible = false
        appBarLayout.apply {
            isVisible = false
            setShimmerVisibility(false)
        }
        swipeRefresh.setRefreshEnabled(false)
        swipeRefresh.setRefreshing(false)
        val isConnected =
            viewModel.checkInternetStatus.getStatus() == ConnectionInteractor.InternetStatus.AVAILABLE
        with(errorView) {
            isVisible = true
            // The no-internet screen needs both an IOException and a connection status other than
            // AVAILABLE. Any other failure gets the generic error.
            if (error is IOException && !isConnected) {
                showAsNoInternetError()
            } else {
                setImageDrawable(R.drawable.ds_ill_256_not_found)
                setButtonFrameBackground(R.attr.ds_backgroundTransparent)
                setTitle(resources.getString(R.string.feed_coreui_no_news_title))
                setSubTitle(context.getString(R.string.feed_composite_feed_error_desc))
                setButtonText(resources.getString(R.string.update))
                setButtonVisible(true)
                setImageVisible(true)
            }
        }
    }

    override fun onMessage(message: CompositeScreen) {
        val data = message.data as? FeedScreenData
        with(binding) {
            emptyView.isVisible = false
            errorView.isVisible = false
            appBarLayout.apply {
                isVisible = true
                setShimmerVisibility(false)
            }
            // A missing title keeps whatever title is already set, such as the default from
            // initScreen.
            data?.title?.let { appBarLayout.setTitle(FeedAppbarTitle(it)) }
            appBarLayout.setUpFiltersButton(AppbarButton(data?.filterButton, R.drawable.ds_ic_24_equalizer) {
                val buttonsAnalytics = viewModel.feedAnalytics.buttonsAnalytics
                buttonsAnalytics.context?.let { buttonsAnalytics.tracker.trackFiltersClick(it.screenName) }
                requireContext().openWebUrl(data?.filterButton?.url.orEmpty())
            })
            appBarLayout.setUpFavoriteButton(
                AppbarButton(data?.favoriteButton, R.drawable.feed_composite_ic_24_favorite) {
                    val buttonsAnalytics = viewModel.feedAnalytics.buttonsAnalytics
                    buttonsAnalytics.context?.let { buttonsAnalytics.tracker.trackFavoritesClick(it.screenName) }
                    requireContext().openWebUrl(data?.favoriteButton?.url.orEmpty())
                }
            )
            swipeRefresh.setRefreshEnabled(true)
            swipeRefresh.setRefreshing(false)
            compositeRecycler.isNestedScrollingEnabled = true
            val filters = data?.filters?.toFilterModels()
            if (!filters.isNullOrEmpty()) {
                adapter.submit(
                    HorizontalRecyclerCell(
                        buildList {
                            // At most five filter chips are shown; the rest fold into one "more"
                            // cell. With 8 filters: 5 FilterCrossCells, then a FilterMoreCell
                            // whose text gets 8 - 5 = 3.
                            if (filters.size > 5) {
                                filters.subList(0, 5).forEach { filter -> add(FilterCrossCell(filter)) }
                                val text = getString(R.string.feed_coreui_filter_more, filters.size - 5)
                                add(FilterMoreCell(text))
                            } else {
                                filters.forEach { filter -> add(FilterCrossCell(filter)) }
                            }
                        },
                        SpacingDecoration(requireContext(), R.dimen.ds_margin_xsmall),
                    ),
                    replace = true,
                )
            } else {
                // With no filters, the filter row is removed entirely.
                adapter.clear()
            }

            if (viewModel.shouldReloadFeed) {
                // Waits until the recycler is about to draw the new content, then posts so the
                // scroll runs after that frame instead of during it.
                compositeRecycler.doOnPreDraw { it.post { scrollToTop() } }
            }

            if (viewModel.pagingState.value.isEmptyData) {
                fab.isInvisible = true
                swipeRefresh.setRefreshEnabled(false)
                swipeRefresh.setRefreshing(false)
                emptyView.isVisible = true
                // With filters active, the empty state offers a reset of the filters instead of a
                // plain refresh.
                if (!filters.isNullOrEmpty()) {
                    with(emptyView) {
                        setImageDrawable(R.drawable.ds_ill_256_not_found)
                        setButtonFrameBackground(R.attr.ds_backgroundTransparent)
                        setTitle(resources.getString(R.string.feed_coreui_empty_news_title))
                        setSubTitle(resources.getString(R.string.feed_coreui_empty_news_desc))
                        setButtonText(resources.getString(R.string.feed_coreui_empty_news_button))
                        setButtonVisible(true)
                        setImageVisible(true)
                        setButtonOnClickListener { viewModel.restoreFilters() }
                    }
                } else {
                    emptyView.showAsEmptyStateDesignErrorView()
                    emptyView.setButtonOnClickListener { refresh() }
                }
                // Turns off nested scrolling, so the recycler stops driving the appbar while only
                // the empty view is shown.
                compositeRecycler.isNestedScrollingEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shimmer placeholders are set once per fragment instance, not once per view.
        placeholderAdapter.setItems(
            listOf<Cell>(
                ShimmerReviewCell(),
                ShimmerPublicationPreviewCell(),
                ShimmerPublicationPreviewCell(),
                ShimmerNewsCarouselCell(),
                ShimmerPublicationPreviewCell(),
                ShimmerPublicationPreviewCell()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScreen()
        with(viewModel) {
            val filters = filtersState.value
            // Pending filters win over everything else. With no sort and no filters the first page
            // is loaded. Otherwise the existing state is kept and only counted as a restore.
            if (filtersRepository.hasPendingFilters()) {
                feedAnalytics.trackScreenShown()
                loadWithNewFilters()
            } else if (filters.sort == null && filters.filters.isEmpty()) {
                feedAnalytics.trackScreenShown()
                loadFirstPage()
            } else {
                feedAnalytics.trackScreenRestored()
            }
        }
        observeState(viewModel.pagingState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are collected only while the view is at least STARTED.
                viewModel.screenEvents.collect { event ->
                    if (event == "SNACKBAR_ERROR") {
                        binding.swipeRefresh.setRefreshEnabled(true)
                        binding.swipeRefresh.setRefreshing(false)
                        val fab = binding.fab
                        showErrorSnackbar(anchor = SnackbarAnchor(fab, this@FeedFragment))
                    } else if (event == "FILTERS_APPLIED") {
                        scrollToTop()
                        binding.swipeRefresh.setRefreshEnabled(false)
                        binding.swipeRefresh.setRefreshing(true)
                        pagingController.handle(PagingEvent.Refresh)
                    }
                }
            }
        }

        // Stretches the empty view over the space left below the appbar and the filter row
        binding.root.doOnLayout {
            binding.emptyView.updateLayoutParams {
                // Fills what is left below the appbar and one filter row. With a root of 2000 px,
                // an appbar of 400 px and a filter row of 112 px, the empty view is 1488 px tall.
                // This runs once, on the first layout.
                height = binding.root.height - binding.appBarLayout.height - measureCrossCellHeight()
            }
        }
    }

    override fun onVisible() {
        pagingController.handle(PagingEvent.LoadMore)
        viewModel.loadNewPage()
    }

    override fun onHidden() {
        onVisible()
    }

    private fun refresh() {
        pagingController.handle(PagingEvent.Refresh)
        viewModel.refresh()
    }

    fun scrollToTop() {
        with(binding) {
            compositeRecycler.smoothScrollToTop()
            // Expands the appbar only after the smooth scroll has settled.
            compositeRecycler.addOnScrollListener(
                ScrollIdleListener(compositeRecycler) {
                    appBarLayout.setExpanded(true, true, true)
                }
            )
        }
    }

    private fun initScreen(): Unit =
        with(binding) {
            with(root) {
                ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsetsCompat ->
                    val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
                    // Pads the bottom by the navigation bar inset. The insets are returned
                    // unchanged, so child views still receive them.
                    view.updatePadding(bottom = insets.bottom)
                    windowInsetsCompat
                }
            }
            with(errorView) {
                setButtonOnClickListener { refresh() }
            }
            val defaultTitle = resources.getString(R.string.feed_composite_feed_title_default)
            appBarLayout.setTitle(FeedAppbarTitle(defaultTitle, defaultTitle))
            appBarLayout.setOnProgressChangeListener { progress ->
                feedBackgroundView.background.alpha = ((1f - progress) * 255f).toInt()
            }
            appBarLayout.bindToSwipeRefresher(swipeRefresh)
            swipeRefresh.setOnRefreshListener { refresh() }
            swipeRefresh.setIndicatorOffset(resources.getDimensionPixelOffset(R.dimen.feed_coreui_swipe_offset))
            emptyView.background = null
            // Replays the last full state, so a recreated view shows its data without waiting for
            // a new emission.
            viewModel.pagingState.value.stateFull?.let { onMessage(it) }
            // The scroll-to-top FAB is wired only when paging is enabled.
            if (featureConfig.isPagingEnabled) {
                with(fab) {
                    setOnClickListener { scrollToTop() }
                    compositeRecycler.attachToRecyclerView(viewLifecycleOwner, this)
                }
            }
        }

    private fun measureCrossCellHeight(): Int {
        // This chip is inflated without a parent only to be measured. It is never added to the
        // view hierarchy.
        val chip = layoutInflater.inflate(R.layout.feed_composite_filter_cross_cell, null, false) as Chip
        chip.measure(makeZeroSpec(), makeZeroSpec())
        // The chip's height plus the spacing above and below it, which is the height of the filter
        // row. A 96 px chip with a 8 px margin gives 96 + 8 * 2 = 112.
        return chip.measuredHeight + resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall) * 2
    }

    private companion object {

        private fun makeZeroSpec(): Int =
            View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
    }
}
