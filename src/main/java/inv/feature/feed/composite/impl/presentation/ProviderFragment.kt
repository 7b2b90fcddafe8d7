/*
 * Shows one provider's feed: a header banner in the app bar, a paged list of cells,
 * pull-to-refresh, and error or empty views. Content comes from the view model's exposedState
 * through collectUiState, and the loading, loaded and error overrides switch between shimmer, list
 * and error views. Order matters in onViewCreated: the provider id goes into viewModel.page before
 * the first load is started. One-off events from eventFlow are collected separately and each shows
 * a reload-error snackbar.
 */
package inv.feature.feed.composite.impl.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.currency3.UiHelpers
import app.clicks2.ViewBindingDelegate
import app.composite.CompositeConfig
import app.module.DependencyProvider
import scope.injectUnsafe
import app.text.identity.DensityUtils
import news.flags.NewsFlags
import feature.analytics.di.AnalyticsModule
import screens.CompositeScreen
import ui.ViewModelScopes
import app.scroll3.CompletelyVisibleRangeTracker
import unnamed.CommonUtils2
import feed.vo.TextVO
import app.ui.spans.FabSlideCallback
import app.ui.spans.ReloadSnackbar
import app.ui.spans.ScrollEndListener
import app.ui.spans.RecyclerViewKt
import inv.convey.screen.FragmentScreen
import inv.convey.screen.screenData
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreenData
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeProviderScreen
import inv.feature.feed.composite.impl.databinding.FeedCompositeProviderScreenBinding
import inv.feature.feed.coreui.presentation.cell.ShimmerPublicationPreviewCell
import inv.feature.feed.coreui.presentation.util.attachFab
import inv.library.composite.ui.CompositeFragment
import inv.library.composite.ui.PagingHost
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.requkler.paging.LoadState
import ru.melrano.investor.R

class ProviderFragment : CompositeFragment(R.layout.feed_composite_provider_screen), PagingHost, DependencyProvider {

    override val dependencies: List<AnalyticsModule> = listOf(AnalyticsModule)

    private val viewModel: ProviderViewModel by viewModel()
    private val screenData: FragmentScreen by screenData<FeedCompositeProviderScreen>()
    private val binding by ViewBindingDelegate(FeedCompositeProviderScreenBinding::bind)
    private val featureFlags: NewsFlags by injectUnsafe()

    /**
     * Built once per fragment instance, so every read of config returns the same object and the
     * same visible-range tracker.
     */
    private val stateHolder: CompositeConfig = CompositeConfig(
        false,
        true,
        CompletelyVisibleRangeTracker()
    )
    override val config: CompositeConfig get() = stateHolder

    /**
     * Hides the list area and disables pull-to-refresh so no refresh can start while the error is
     * shown. The error view is told whether the connection status is AVAILABLE.
     */
    override fun onLoadError(throwable: Throwable) {
        with(binding) {
            swipeRefresh.isVisible = false
            swipeRefresh.isEnabled = false
            swipeRefresh.isRefreshing = false
            with(appBarLayout) {
                setShimmerVisibility(false)
                setProviderBannerVisibility(false)
            }

            val isNetworkAvailable =
                viewModel.connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE
            DensityUtils.showError(errorView, throwable, isNetworkAvailable)
        }
    }

    /**
     * The list area is shown with shimmer, but refresh stays disabled so a pull cannot start a
     * second load during the first.
     */
    override fun onInitialLoading() {
        with(binding) {
            errorView.isVisible = false
            swipeRefresh.isVisible = true
            swipeRefresh.isEnabled = false
            with(appBarLayout) {
                setShimmerVisibility(true)
                setProviderBannerVisibility(false)
            }
        }
    }

    /**
     * If the screen data is not ProviderScreenData, every provider field reads as null and the
     * banner is hidden. The banner color is picked by theme: dark theme uses darkThemeColor,
     * otherwise lightThemeColor.
     */
    override fun onMessage(state: CompositeScreen) {
        val screenData = state.data as? ProviderScreenData
        with(binding) {
            with(appBarLayout) {
                setProviderBannerVisibility(screenData?.provider?.name != null)
                setProviderIcon(screenData?.provider?.logoUrl)
                setProviderTitle(TextVO(screenData?.provider?.name))
                screenData?.provider?.style?.let {
                    val backgroundColor = if (ViewModelScopes.isDarkTheme(requireContext())) {
                        it.darkThemeColor
                    } else {
                        it.lightThemeColor
                    }
                    setProviderBannerStyle(backgroundColor)
                }
                setProviderText(TextVO(screenData?.provider?.description))
            }

            errorView.isVisible = false
            with(appBarLayout) {
                setShimmerVisibility(false)
            }
            swipeRefresh.isVisible = true
            swipeRefresh.isEnabled = true
            swipeRefresh.isRefreshing = false
            // Checked after the content views are shown, so for an empty state these later
            // assignments win and only the empty view stays visible. The check reads the view
            // model's current state, not the state argument.
            if (viewModel.exposedState.value.isEmpty()) {
                with(binding) {
                    fab.visibility = View.INVISIBLE
                    swipeRefresh.isVisible = false
                    errorView.isVisible = true
                    DensityUtils.showEmpty(errorView)
                }
            }
        }
    }

    /**
     * The paginator is marked Loading before the request so its load state already reflects the
     * pending page.
     */
    override fun loadNextPage() {
        paginator.setLoadState(LoadState.Loading)
        viewModel.loadNewPage()
    }

    /**
     * The system back press reports to the view model and goes back through the router found in
     * the parent fragments, the same as the toolbar navigation button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelpers.addBackCallback(requireActivity().onBackPressedDispatcher, this) {
            viewModel.view.reportScreenOpened()
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this@ProviderFragment))
        }
        val shimmerPublicationPreviewCell = listOf(
            ShimmerPublicationPreviewCell(),
            ShimmerPublicationPreviewCell(),
            ShimmerPublicationPreviewCell()
        )
        // Three shimmer placeholder cells fill the primary list before any data has arrived.
        primaryCells.replaceItems(shimmerPublicationPreviewCell)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the screen is not a FeedCompositeProviderScreen. It must run before
        // initialLoad below, which loads the page for this id.
        viewModel.page = (screenData as FeedCompositeProviderScreen).providerId
        with(binding) {
            with(appBarLayout) {
                views.toolbar.setNavigationOnClickListener {
                    viewModel.view.reportScreenOpened()
                    CommonUtils2.goBack(
                        CommonUtils2.findConveyRouterInParents(this@ProviderFragment)
                    )
                }
            }

            errorView.setButtonOnClickListener { viewModel.initialLoad() }
            swipeRefresh.setOnRefreshListener { refreshProvider() }
            swipeRefresh.setDistanceToTriggerSync(resources.getDimensionPixelOffset(R.dimen.feed_coreui_swipe_offset))
            // The scroll-to-top button is wired up only when the feature flag is on.
            if (featureFlags.isBackToTopEnabled()) {
                fab.setOnClickListener { scrollFeedToTop() }
                compositeRecycler.attachFab(viewLifecycleOwner, fab)
            }
        }

        // Replays the last screen state at once, so a re-created view gets its banner back before
        // collection starts.
        viewModel.exposedState.value.screen?.let { onMessage(it) }

        with(viewModel) {
            val state = exposedState.value
            // No screen and no sections means nothing has loaded yet, so screen info is saved and
            // loading starts. Otherwise the earlier state is kept and the screen info is restored.
            if (state.screen == null && state.sections.isEmpty()) {
                this.view.saveScreenInfo()
                initialLoad()
            } else {
                this.view.restoreScreenInfo()
            }
        }
        collectUiState(viewModel.exposedState)

        // Events are collected only while the view is at least STARTED. Any event, whatever its
        // value, re-enables refresh, stops the spinner and shows the reload snackbar, which moves
        // the button through FabSlideCallback.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect {
                    with(binding) {
                        swipeRefresh.isEnabled = true
                        swipeRefresh.isRefreshing = false
                        ReloadSnackbar.showReloadError(
                            this@ProviderFragment, 0,
                            FabSlideCallback(fab, this@ProviderFragment), 0
                        )
                    }
                }
            }
        }
    }

    /**
     * A retry goes through loadNextPage, so it sets Loading again and asks the view model for a
     * new page.
     */
    override fun reloadLastPage() {
        loadNextPage()
    }

    /**
     * Resets the paginator to Initial before refreshing so paging starts over from the first page.
     */
    private fun refreshProvider() {
        paginator.setLoadState(LoadState.Initial)
        viewModel.refresh()
    }

    /**
     * Scrolls the list to the top and tracks a screen view. Expanding the app bar waits until the
     * scroll ends, through a listener added on each call.
     */
    private fun scrollFeedToTop() {
        with(binding) {
            viewModel.view.trackScreenView()
            with(compositeRecycler) {
                RecyclerViewKt.scrollToTop(this)
                // Expand the app bar once the list has reached the top
                addOnScrollListener(ScrollEndListener(this) { appBarLayout.setExpanded(true, true) })
            }
        }
    }
}
