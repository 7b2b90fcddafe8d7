/*
 * Drives a paged favorites screen by switching its views between loading shimmer, error, empty and
 * content states as the composite base class reports load events, and by passing paging and
 * refresh requests to the view model. On creation it adds five shimmer cells and a back handler
 * that reports to the view model callback before leaving. On view creation it replays any cached
 * screen from sharedState, then either restores screen info or starts an initial load, depending
 * on what the view model already holds. While the view is started it also collects a one-off event
 * flow that ends refreshing and shows a reload snackbar.
 */
package inv.feature.feed.composite.impl.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import feature.analytics.di.AnalyticsModule
import app.ui.shared.ScrollShadowKt.attachScrollShadow
import app.ui.shared.ViewBindingsKt.setupToolbar
import androidx.activity.addCallback as addBackCallback
import app.composite.CompositeConfig
import app.module.DependencyProvider
import app.text.identity.DensityUtils
import news.flags.NewsFlags
import inv.feature.feed.composite.api.composite.model.screen.FavoritePublicationsScreenData
import inv.feature.feed.composite.impl.databinding.FeedCompositeFavoritePublicationsScreenBinding
import inv.feature.feed.coreui.presentation.cell.ShimmerPublicationPreviewCell
import inv.feature.feed.coreui.presentation.util.attachFab
import inv.library.composite.ui.CompositeFragment
import inv.library.composite.ui.PagingHost
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.requkler.paging.LoadState
import unnamed.findConveyRouterInParents
import unnamed.goBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import screens.CompositeScreen
import app.ui.spans.FabSlideCallback
import app.ui.spans.ReloadSnackbar
import app.clicks2.ViewBindingDelegate
import kotlin.LazyThreadSafetyMode
import kotlin.collections.listOf
import kotlinx.coroutines.launch

/**
 * Фрагмент экрана "Избранное".
 */
internal class FavoritePublicationsFragment :
    CompositeFragment(R.layout.feed_composite_favorite_publications_screen),
    PagingHost,
    DependencyProvider {
    override val dependencies: List<AnalyticsModule> = listOf(AnalyticsModule)

    /**
     * Resolved from the scope on first access. NONE skips locking, which fits because it is read
     * only in onViewCreated on the main thread.
     */
    private val featureToggles: NewsFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<NewsFlags>() }
    private val viewModel: FavoritePublicationsViewModel by viewModel()
    private val binding by ViewBindingDelegate(FeedCompositeFavoritePublicationsScreenBinding::bind)

    override val config = CompositeConfig(false, true)

    /**
     * Hides the fab and content and disables pull-to-refresh, so the user retries only through the
     * error view button.
     */
    override fun onLoadError(exception: Throwable) {
        with(binding) {
            fab.visibility = View.INVISIBLE
            with(swipeRefresh) {
                visibility = View.GONE
                isEnabled = false
                isRefreshing = false
            }
            toolbarShimmerLayout.visibility = View.GONE

            // Any connection status other than AVAILABLE counts as no internet, and this choice
            // changes which error showError displays.
            val hasInternet = viewModel.connectionInteractor.status ==
                ConnectionInteractor.InternetStatus.AVAILABLE
            DensityUtils.showError(errorView, exception, hasInternet)
        }
    }

    /**
     * Shows the swipe container with its shimmer cells, but keeps pull disabled so a second load
     * cannot start during the first one. The toolbar shimmer stands in for the title.
     */
    override fun onInitialLoading() {
        with(binding) {
            fab.visibility = View.INVISIBLE
            errorView.visibility = View.GONE
            with(swipeRefresh) {
                visibility = View.VISIBLE
                isEnabled = false
            }
            toolbarShimmerLayout.visibility = View.VISIBLE
        }
    }

    override fun onMessage(data: CompositeScreen) {
        // A safe cast, so a payload of another type gives null and the toolbar title is cleared to
        // null instead of throwing.
        val screen = (data.data as? FavoritePublicationsScreenData)

        with(binding) {
            errorView.visibility = View.GONE
            toolbarShimmerLayout.visibility = View.GONE
            toolbar.title = screen?.title?.text
            with(swipeRefresh) {
                visibility = View.VISIBLE
                isEnabled = true
                isRefreshing = false
            }

            // Emptiness is checked on sharedState, not on the incoming data. When it is empty, the
            // content is replaced by errorView in an empty-favorites mode with the button hidden
            // and its text blanked.
            if (viewModel.sharedState.value.isEmpty()) {
                with(binding) {
                    fab.visibility = View.INVISIBLE
                    swipeRefresh.visibility = View.GONE
                    with(errorView) {
                        visibility = View.VISIBLE
                        setImageDrawable(R.drawable.feed_composite_ill_empty_favorites)
                        setButtonFrameBackground(R.attr.ds_backgroundTransparent)
                        title = resources.getString(R.string.feed_composite_favorites_empty_title)
                        subTitle = resources.getString(R.string.feed_composite_favorites_empty_subtitle)
                        buttonText = ""
                        setButtonVisible(false)
                        setImageVisible(true)
                    }
                }
            }
        }
    }

    override fun loadNextPage() {
        // The paginator is marked Loading before the request, so the paging state is set before
        // any new page is asked for.
        paginator.setLoadState(LoadState.Loading)
        viewModel.loadNewPage()
    }

    /**
     * A retry after a failed page simply asks for the next page again.
     */
    override fun reloadLastPage() = loadNextPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, so it only intercepts back while the fragment is
        // active. It does the same report-then-navigate steps as the toolbar navigation click.
        requireActivity().onBackPressedDispatcher.addBackCallback(this) {
            viewModel.callback.reportScreenOpened()
            findConveyRouterInParents().goBack()
        }

        // Seeded before the view exists, so the first layout of the list already shows five
        // placeholders.
        primaryCells.replaceItems(listOf(
            ShimmerPublicationPreviewCell(),
            ShimmerPublicationPreviewCell(),
            ShimmerPublicationPreviewCell(),
            ShimmerPublicationPreviewCell(),
            ShimmerPublicationPreviewCell()
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(toolbar) {
                setNavigationOnClickListener {
                    viewModel.callback.reportScreenOpened()
                    findConveyRouterInParents().goBack()
                }
            }

            errorView.setButtonOnClickListener {
                refresh()
            }

            with(swipeRefresh) {
                setOnRefreshListener { refresh() }
                setDistanceToTriggerSync(resources.getDimensionPixelOffset(R.dimen.feed_coreui_swipe_offset))
            }
            with(toolbar) {
                setupToolbar(this)
                attachScrollShadow(compositeRecycler, viewLifecycleOwner, this)
            }

            // When the flag is off, the fab gets no click listener and is not attached to the
            // list's scrolling.
            if (featureToggles.isBackToTopEnabled()) {
                fab.setOnClickListener {
                    compositeRecycler.scrollToPosition(0)
                }
                compositeRecycler.attachFab(viewLifecycleOwner, fab)
            }
        }

        // Replays a cached screen first, for example when the view is rebuilt from the back stack,
        // so the title and empty state show at once.
        viewModel.sharedState.value.screen?.let(::onMessage)
        // This decision reads state, not sharedState. On a first open, screen is null and sections
        // is empty, so screen info is saved and initialLoad runs. Otherwise the saved info is
        // restored and nothing is reloaded.
        when {
            viewModel.state.value.screen != null ||
                viewModel.state.value.sections.isNotEmpty() -> {
                viewModel.callback.restoreScreenInfo()
            }

            else -> {
                viewModel.callback.saveScreenInfo()
                viewModel.initialLoad()
            }
        }

        collectUiState(viewModel.sharedState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every event is handled as a reload failure: pull is re-enabled, the spinner
                // stops, and a snackbar is shown with the fab passed to FabSlideCallback.
                viewModel.eventFlow.collect {
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.isRefreshing = false
                    ReloadSnackbar.showReloadError(
                        this@FavoritePublicationsFragment, 0,
                        FabSlideCallback(
                            binding.fab,
                            this@FavoritePublicationsFragment
                        ), 0
                    )
                }
            }
        }
    }

    /**
     * Очистить ленту публикаций и загрузить первую страницу.
     */
    fun refresh() {
        // Resets the paginator to Initial before the view model refresh, so paging starts again
        // from the first page.
        paginator.setLoadState(LoadState.Initial)
        viewModel.refresh()
    }
}
