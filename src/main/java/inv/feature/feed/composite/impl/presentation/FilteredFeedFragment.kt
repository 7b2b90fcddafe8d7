/*
 * Shows a paged composite feed narrowed by a filter and an optional time range, both taken from
 * the screen arguments. onViewCreated gives the view model its filter and wires the toolbar, error
 * view, pull-to-refresh and optional back-to-top button. It then either starts a load or reuses
 * restored state, and only after that collects UI state. onInitialLoading, onMessage and
 * onLoadError switch the same views (fab, swipe refresh, error view, toolbar shimmer) between
 * loading, content, empty and error modes.
 */
package inv.feature.feed.composite.impl.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bundle.BundleCompat
import app.composite.CompositeConfig
import app.module.DependencyProvider
import errors.animateIn
import app.text.identity.DensityUtils
import news.flags.NewsFlags
import inv.feature.feed.composite.api.composite.model.RequestFilter
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenData
import inv.feature.feed.composite.api.composite.model.screen.TimeRange
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeFilteredFeedScreen
import inv.feature.feed.composite.impl.databinding.FeedCompositeFilteredFeedScreenBinding
import inv.feature.feed.coreui.presentation.cell.ShimmerPublicationPreviewCell
import inv.feature.feed.coreui.presentation.util.attachFab
import inv.library.composite.ui.CompositeFragment
import inv.library.composite.ui.PagingHost
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.requkler.paging.LoadState
import kotlinx.coroutines.launch
import feature.analytics.di.AnalyticsModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import screens.CompositeScreen
import app.ui.spans.FabSlideCallback
import app.ui.spans.ReloadSnackbar
import app.ui.shared.ScrollShadowKt.attachScrollShadow
import app.ui.shared.ViewBindingsKt.setupToolbar
import app.scroll3.CompletelyVisibleRangeTracker
import unnamed.findConveyRouterInParents
import unnamed.goBack
import app.clicks2.ViewBindingDelegate

/**
 * Экран отфильтрованных типов публикаций из ленты новостей
 */
class FilteredFeedFragment :
    CompositeFragment(R.layout.feed_composite_filtered_feed_screen),
    PagingHost,
    DependencyProvider {
    override val dependencies: List<AnalyticsModule> = listOf(AnalyticsModule)
    /**
     * Resolved from the fragment's scope on first access, without synchronization.
     */
    private val featureToggles: NewsFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<NewsFlags>() }
    private val viewModel: FilteredFeedViewModel by viewModel()
    /**
     * Reads the screen object stored under the "convey_screen" argument key; requireNotNull makes
     * a missing argument throw on first access.
     */
    private val screenArgs: FeedCompositeFilteredFeedScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", FeedCompositeFilteredFeedScreen::class.java)
        )
    }
    private val binding by ViewBindingDelegate(FeedCompositeFilteredFeedScreenBinding::bind)
    override val config = CompositeConfig(
        false,
        true,
        CompletelyVisibleRangeTracker()
    )

    /**
     * Error mode hides the list and the toolbar shimmer and disables swipe refresh, so no pull can
     * start behind the error view.
     */
    override fun onLoadError(error: Throwable) {
        binding.fab.isInvisible = true
        binding.swipeRefresh.isVisible = false
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = false
        binding.toolbarShimmerLayout.isVisible = false
        // Only AVAILABLE counts as connected; every other status is passed to showError as false.
        val isConnectionAvailable = viewModel.connectionInteractor.status ==
            ConnectionInteractor.InternetStatus.AVAILABLE
        DensityUtils.showError(binding.errorView, error, isConnectionAvailable)
    }

    /**
     * Loading mode keeps the list visible, since it holds the shimmer cells added in onCreate, but
     * disables pulling.
     */
    override fun onInitialLoading() = with(binding) {
        fab.isInvisible = true
        errorView.isVisible = false
        swipeRefresh.isEnabled = false
        swipeRefresh.isVisible = true
        toolbarShimmerLayout.isVisible = true
    }

    override fun onMessage(message: CompositeScreen) {
        // Any other data type gives null here, which leaves the toolbar title null.
        val data = message.data as? FilteredFeedScreenData
        binding.errorView.isVisible = false
        binding.toolbarShimmerLayout.isVisible = false
        binding.toolbar.title = data?.title?.text
        binding.swipeRefresh.isVisible = true
        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.isRefreshing = false
        // An empty state reuses the error view as the empty placeholder and hides the list and
        // fab.
        if (viewModel.state.value.isEmpty()) {
            binding.fab.isInvisible = true
            binding.swipeRefresh.isVisible = false
            binding.errorView.isVisible = true
            binding.errorView.animateIn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback is removed with the fragment; it
        // calls the tracker, then navigates back through the router found in the parent fragments.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.tracker.reportScreenOpened()
            findConveyRouterInParents().goBack()
        }
        // Five placeholder cells fill the list before any real data arrives.
        primaryCells.replaceItems(
            listOf(
                ShimmerPublicationPreviewCell(),
                ShimmerPublicationPreviewCell(),
                ShimmerPublicationPreviewCell(),
                ShimmerPublicationPreviewCell(),
                ShimmerPublicationPreviewCell()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val startTime = screenArgs.startTime
        val endTime = screenArgs.endTime
        // Set before the reload below, so the first request already uses this filter;
        // lastTimeRange is set only when both bounds exist.
        viewModel.currentFilter = RequestFilter(screenArgs.value, screenArgs.category)
        if (startTime != null && endTime != null) {
            viewModel.lastTimeRange = TimeRange(startTime, endTime)
        }
        with(binding) {
            // Going through the dispatcher runs the same callback as the system back button.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            errorView.setButtonOnClickListener {
                // The shimmer stays until onMessage or onLoadError changes the views again.
                binding.errorView.isVisible = false
                binding.toolbarShimmerLayout.isVisible = true
                viewModel.reload()
            }
            swipeRefresh.setOnRefreshListener {
                // Resetting to Initial before refreshing restarts paging state from the beginning.
                paginator.setLoadState(LoadState.Initial)
                viewModel.refresh()
            }
            swipeRefresh.setDistanceToTriggerSync(
                resources.getDimensionPixelOffset(
                    R.dimen.feed_coreui_swipe_offset
                )
            )
            attachScrollShadow(compositeRecycler, viewLifecycleOwner, toolbar)
            setupToolbar(toolbar)
            // When the flag is off, the fab gets no click listener and is not attached to the list
            // scroll.
            if (featureToggles.isBackToTopEnabled()) {
                fab.setOnClickListener {
                    viewModel.tracker.trackScreenView()
                    binding.compositeRecycler.smoothScrollToPosition(0)
                }
                compositeRecycler.attachFab(viewLifecycleOwner, fab)
            }
        }
        // Restored screen data is reapplied at once, so the title and empty state are correct
        // before collection starts.
        viewModel.state.value.screen?.let { data -> onMessage(data) }
        // Load the screen only when nothing has been restored yet
        val screenState = viewModel.state.value
        // Fresh start: save tracker info and load. Otherwise the restored state is kept and
        // tracker info is restored.
        if (screenState.screen == null && screenState.sections.isEmpty()) {
            viewModel.tracker.saveScreenInfo()
            viewModel.reload()
        } else {
            viewModel.tracker.restoreScreenInfo()
        }
        collectUiState(viewModel.state)
        // Collected only while the view is at least STARTED; each emission stops the refresh
        // indicator and shows a reload snackbar that slides the fab.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.retryFlow.collect {
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.isRefreshing = false
                    ReloadSnackbar.showReloadError(this@FilteredFeedFragment, 0, FabSlideCallback(binding.fab, this@FilteredFeedFragment), 0)
                }
            }
        }
    }

    override fun loadNextPage() {
        // The paginator is marked Loading before the request, so the list reflects the pending
        // page.
        paginator.setLoadState(LoadState.Loading)
        viewModel.loadNewPage()
    }

    override fun reloadLastPage() {
        // A retry of the last page makes the same request as loading the next page.
        loadNextPage()
    }
}
