/*
 * Drives a news feed screen built from composite sections. It shows shimmer placeholders until
 * data arrives, a row of filter chips above the sections, and separate error and empty states.
 * onViewCreated picks one of three starts: reload with new filters, run a first load, or restore
 * saved screen info. Screen messages are then drawn by onMessage, and string events from the view
 * model trigger a reload snackbar or a reset after filters are applied. The binding, the view
 * model, the filter-row adapter and the paginator's load state are shared by all of these paths,
 * and paging requests go through the view model's scope.
 */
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
import app.clicks2.ViewBindingDelegate as FragmentViewBindingDelegate
import cells.BaseCellAdapter
import app.cells.Cell
import app.cells.FlatItemList as CellAdapter
import app.cells.FlatItemList as ConcatCellAdapter
import com.google.android.material.chip.Chip
import app.composite.CompositeConfig
import compositescreen.CompositeScreen
import app.ui.spacing.StartEndSpacingDecoration as SpacingDecoration
import app.scroll3.CompletelyVisibleRangeTracker as CompositeDefaults
import feature.analytics.di.AnalyticsModule
import app.feature.FormatSettings
import app.text.identity.DensityUtils
import news.flags.NewsFlags
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.currency3.UiHelpers
import inv.feature.feed.composite.api.composite.model.screen.FeedScreenData
import inv.feature.feed.composite.impl.databinding.FeedCompositeFeedScreenBinding
import inv.feature.feed.composite.impl.presentation.cell.FilterCrossCell
import inv.feature.feed.composite.impl.presentation.cell.FilterMoreCell
import inv.feature.feed.composite.impl.presentation.cell.HorizontalRecyclerCell
import inv.feature.feed.composite.impl.presentation.cell.ShimmerNewsCarouselCell
import inv.feature.feed.composite.impl.presentation.cell.ShimmerReviewCell
import inv.feature.feed.coreui.presentation.cell.ShimmerPublicationPreviewCell
import inv.feature.feed.coreui.presentation.util.attachFab as attachToRecyclerView
import inv.library.composite.ui.CompositeFragment
import inv.library.composite.ui.PagingHost
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.requkler.paging.LoadState
import java.io.IOException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.ui.spans.ScrollEndListener as ScrollIdleListener
import app.ui.spans.FabSlideCallback as SnackbarAnchor
import app.ui.spans.ReloadSnackbar
import app.ui.spans.RecyclerViewKt
import unnamed.CommonUtils2

/**
 * Also serves as the number-format settings source: grouping is turned off and every optional
 * setting returns null.
 */
public class FeedFragment : CompositeFragment(R.layout.feed_composite_feed_screen), PagingHost,
    FormatSettings {
    override val dependencies: List<AnalyticsModule> = listOf(AnalyticsModule)
    /**
     * Resolved from the scope on first read, with no synchronization; it is read only from
     * initScreen on the main thread.
     */
    private val featureConfig: NewsFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<NewsFlags>() }
    internal val viewModel: FeedViewModel by viewModel()
    internal val binding: FeedCompositeFeedScreenBinding by FragmentViewBindingDelegate(
        FeedCompositeFeedScreenBinding::bind
    )
    public override val config: CompositeConfig = CompositeConfig(false, true, CompositeDefaults())

    public override fun getShowCurrency(): Boolean? = null

    public override fun isGroupingUsed(): Boolean = false

    public override fun getTrimZeros(): Boolean? = null

    public override fun getMaxDigits(): Int? = null

    public override fun getDecimalDigits(): Int? = null

    /**
     * Holds only the filter chip row; onMessage fills or clears it and createSection places it.
     * The decorator is added once, when the adapter is built.
     */
    private val adapter: CellAdapter = CellAdapter().apply {
        addDecorator(FeedCellListener(this@FeedFragment, 0))
    }


    /**
     * Puts the filter-row adapter before the header, so the chips render above each section's
     * header.
     */
    override fun createSection(header: CellAdapter): BaseCellAdapter =
        ConcatCellAdapter().apply {
            replaceItems(
                listOf(adapter, header)
            )
        }

    /**
     * Before the first screen arrives, only the appbar shimmer shows, and pull-to-refresh is off
     * so a swipe cannot start a second load alongside the initial one.
     */
    override fun onInitialLoading() {
        with(binding) {
            fab.isInvisible = true
            emptyView.isVisible = false
            errorView.isVisible = false
            appBarLayout.isVisible = true
            appBarLayout.setShimmerVisibility(true)
            swipeRefresh.isEnabled = false
        }
    }

    /**
     * Hides the appbar and stops any refresh spinner so the error view fills the screen. Its
     * button is wired to refresh() in initScreen.
     */
    override fun onLoadError(error: Throwable) = with(binding) {
        fab.isInvisible = true
        emptyView.isVisible = false
        appBarLayout.apply {
            isVisible = false
            setShimmerVisibility(false)
        }
        swipeRefresh.isEnabled = false
        swipeRefresh.isRefreshing = false
        val isConnected =
            viewModel.connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE
        with(errorView) {
            isVisible = true
            // Only an IOException while the connection is not AVAILABLE gets the generic
            // connection error. Any other error, or an IOException while online, shows the
            // not-found illustration with an update button.
            if (error is IOException && !isConnected) {
                DensityUtils.showError(this, error, false)
            } else {
                setImageDrawable(R.drawable.ds_ill_256_not_found)
                setButtonFrameBackground(R.attr.ds_backgroundTransparent)
                title = resources.getString(R.string.feed_coreui_no_news_title)
                subTitle = context.getString(R.string.feed_composite_feed_error_desc)
                buttonText = resources.getString(R.string.update)
                setButtonVisible(true)
                setImageVisible(true)
            }
        }
    }

    override fun onMessage(message: CompositeScreen) {
        // A screen whose data is not FeedScreenData yields null. The title is then left as it was,
        // and the buttons get null data and empty links.
        val data = message.data as? FeedScreenData
        with(binding) {
            emptyView.isVisible = false
            errorView.isVisible = false
            appBarLayout.apply {
                isVisible = true
                setShimmerVisibility(false)
            }
            data?.title?.let { appBarLayout.setTitle(FeedAppbarTitle(it)) }
            appBarLayout.setUpFiltersButton(AppbarButton(data?.filtersButton, R.drawable.ds_ic_24_equalizer) {
                val buttonsAnalytics = viewModel.feedView.analytics
                // Screen-leave analytics are sent only when a state exists, and before the link
                // opens.
                buttonsAnalytics.state?.let { buttonsAnalytics.analytics.trackScreenLeave(it.type) }
                // orEmpty turns a missing link into an empty string, so Uri.parse never receives
                // null.
                UiHelpers.openUri(this@FeedFragment, Uri.parse(data?.filtersButton?.link.orEmpty()))
            })
            appBarLayout.setUpFavoriteButton(
                AppbarButton(data?.favoritesButton, R.drawable.feed_composite_ic_24_favorite) {
                    val buttonsAnalytics = viewModel.feedView.analytics
                    buttonsAnalytics.state?.let { buttonsAnalytics.analytics.trackScreenLeave(it.type) }
                    UiHelpers.openUri(this@FeedFragment, Uri.parse(data?.favoritesButton?.link.orEmpty()))
                }
            )
            swipeRefresh.isEnabled = true
            swipeRefresh.isRefreshing = false
            // Re-enabled on every message, because the empty-state branch below turns it off.
            compositeRecycler.isNestedScrollingEnabled = true
            val filters = data?.selectedFilters?.let { CommonUtils2.mapResponseFilters(it) }
            if (!filters.isNullOrEmpty()) {
                adapter.replaceItems(listOf(
                    HorizontalRecyclerCell(
                        buildList {
                            // At most five chips are shown. For example, 8 filters give 5 cross
                            // cells plus a more cell whose text is built with 8 - 5 = 3.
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
                ))
            } else {
                // With no selected filters the row is emptied, so chips from an earlier screen do
                // not linger.
                adapter.clear()
            }

            if (viewModel.filtersChanged) {
                // Waits for the next pre-draw and then posts, so the scroll runs after the new
                // items are laid out.
                compositeRecycler.doOnPreDraw { it.post { scrollToTop() } }
            }

            // An empty ui state replaces the list with the empty view and turns off
            // pull-to-refresh. The button then restores filters if any are selected, or refreshes
            // otherwise.
            if (viewModel.uiStateFlow.value.isEmpty()) {
                fab.isInvisible = true
                swipeRefresh.isEnabled = false
                swipeRefresh.isRefreshing = false
                emptyView.isVisible = true
                if (!filters.isNullOrEmpty()) {
                    with(emptyView) {
                        setImageDrawable(R.drawable.ds_ill_256_not_found)
                        setButtonFrameBackground(R.attr.ds_backgroundTransparent)
                        title = resources.getString(R.string.feed_coreui_empty_news_title)
                        subTitle = resources.getString(R.string.feed_coreui_empty_news_desc)
                        buttonText = resources.getString(R.string.feed_coreui_empty_news_button)
                        setButtonVisible(true)
                        setImageVisible(true)
                        setButtonOnClickListener { viewModel.restoreFilters() }
                    }
                } else {
                    DensityUtils.showEmpty(emptyView)
                    emptyView.setButtonOnClickListener { refresh() }
                }
                compositeRecycler.isNestedScrollingEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view exists, so the six placeholder cells are ready by the
        // time the first layout happens.
        primaryCells.replaceItems(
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
            val filters = uiStateFlow.value
            // With filters enabled the load always starts fresh with the new filters. It is
            // launched in viewModelScope, so it is not cancelled when the view is destroyed.
            if (filterManager.isFiltersEnabled()) {
                feedView.saveScreenInfo()
                viewModelScope.launch { loadWithNewFilters() }
            } else if (filters.screen == null && filters.sections.isEmpty()) {
                feedView.saveScreenInfo()
                initialLoad()
            } else {
                feedView.restoreScreenInfo()
            }
        }
        collectUiState(viewModel.uiStateFlow)

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED; collection stops on
            // stop and starts again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    if (event == "SNACKBAR_ERROR") {
                        // Pull-to-refresh is turned back on so the user can retry by swiping; the
                        // snackbar is anchored to the fab.
                        binding.swipeRefresh.isEnabled = true
                        binding.swipeRefresh.isRefreshing = false
                        val fab = binding.fab
                        ReloadSnackbar.showReloadError(this@FeedFragment, 0, SnackbarAnchor(fab, this@FeedFragment), 0)
                    } else if (event == "FILTERS_APPLIED") {
                        // After filters are applied, the list jumps to the top and shows the
                        // spinner. Further swipes are blocked, and the paginator goes back to
                        // Initial.
                        scrollToTop()
                        binding.swipeRefresh.isEnabled = false
                        binding.swipeRefresh.isRefreshing = true
                        paginator.setLoadState(LoadState.Initial)
                    }
                }
            }
        }

        // Stretches the empty view over the space left below the appbar and the filter row
        binding.root.doOnLayout {
            binding.emptyView.updateLayoutParams {
                // For example, a root of 2000 px, an appbar of 300 px and a chip row of 112 px
                // give an empty view 1588 px tall.
                height = binding.root.height - binding.appBarLayout.height - measureCrossCellHeight()
            }
        }
    }

    override fun loadNextPage() {
        // Marks the paginator as Loading before the request starts, then fetches the page in
        // viewModelScope.
        paginator.setLoadState(LoadState.Loading)
        viewModel.viewModelScope.launch { viewModel.loadNewPage() }
    }

    override fun reloadLastPage() {
        // Retrying the last page sends the same request as loading the next one.
        loadNextPage()
    }

    private fun refresh() {
        // Resets paging to Initial before the view model refreshes, so paging starts again from
        // the first page.
        paginator.setLoadState(LoadState.Initial)
        viewModel.viewModelScope.launch { viewModel.refresh() }
    }

    fun scrollToTop() {
        with(binding) {
            RecyclerViewKt.scrollToTop(compositeRecycler)
            // Each call adds a listener whose callback expands the appbar with animation, so the
            // header is visible again once the list is at the top.
            compositeRecycler.addOnScrollListener(
                ScrollIdleListener(compositeRecycler) {
                    appBarLayout.setExpanded(true, true)
                }
            )
        }
    }

    private fun initScreen(): Unit =
        with(binding) {
            with(root) {
                // Pads the root by the navigation-bar height and returns the insets unconsumed, so
                // child views still receive them.
                ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsetsCompat ->
                    val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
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
            swipeRefresh.setDistanceToTriggerSync(resources.getDimensionPixelOffset(R.dimen.feed_coreui_swipe_offset))
            emptyView.background = null
            // When the view model already holds a screen, for example after the view is recreated,
            // it is drawn at once instead of waiting for the next emission.
            viewModel.uiStateFlow.value.screen?.let { onMessage(it) }
            // The fab gets a click handler and is attached to the recycler only when back-to-top
            // is enabled.
            if (featureConfig.isBackToTopEnabled()) {
                with(fab) {
                    setOnClickListener { scrollToTop() }
                    compositeRecycler.attachToRecyclerView(viewLifecycleOwner, this)
                }
            }
        }

    private fun measureCrossCellHeight(): Int {
        // Inflated with no parent just to read its size, so nothing is added to the screen.
        val chip = layoutInflater.inflate(R.layout.feed_composite_filter_cross_cell, null, false) as Chip
        chip.measure(makeZeroSpec(), makeZeroSpec())
        // The margin is added twice, for above and below the row. For example, a 96 px chip with
        // an 8 px margin gives 112 px.
        return chip.measuredHeight + resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall) * 2
    }

    private companion object {

        /**
         * Builds an UNSPECIFIED measure spec, which lets the chip report its own preferred size in
         * each dimension.
         */
        private fun makeZeroSpec(): Int =
            View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
    }
}
