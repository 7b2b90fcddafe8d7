/*
 * Puts the ideas carousel into a host fragment's shared list. The view model and trackers are
 * resolved lazily from the delegate's scope. The view model's state is collected for the life of
 * the view. On success, a carousel cell and a header are inserted and the carousel is filled with
 * idea cells. Clicking the header or an idea logs an event and then navigates forward through the
 * router found in the fragment's parents. The section tracker gets false while loading, and true
 * on success or failure.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.welvelio.presentation

import android.view.View
import app.feature.FragmentActionDelegate
import org.koin.androidx.viewmodel.resolveViewModel
import app.analytics.tracker.AnalyticsTracker
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.investidea.api.presentation.navigation.WelveLioListScreen
import inv.feature.infoservice.investidea.api.presentation.navigation.WelveLioNavigationDetailScreen
import inv.feature.infoservice.investidea.coreui.model.cell.MarketWelveLioCarouselCell
import inv.feature.infoservice.investidea.coreui.model.cell.MarketWelveLioCell
import inv.feature.infoservice.investidea.coreui.model.cell.MarketWelveLioHeaderCell
import inv.feature.market.welvelio.di.MarketWelveLioFeatureImpl
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.welvelio.state.WelveLioCellState
import ru.melrano.investor.R
import app.cells.BindableItem
import app.cells.ClickListener
import app.cells.HeaderedItemList
import unnamed.CommonUtils2
import vf0.SectionLoadingTracker

class MarketWelveLioFragmentDelegate(
    fragment: BaseScopeFragment,
    val adapter: HeaderedItemList
) : FragmentActionDelegate<BaseScopeFragment>(fragment) {
    /**
     * Held once, so every read of dependencies returns the same one-entry list.
     */
    private val features: List<MarketWelveLioFeatureImpl> = listOf(MarketWelveLioFeatureImpl)
    override val dependencies: List<MarketWelveLioFeatureImpl>
        get() = features

    /**
     * The first read resolves from scope. NONE mode uses no locking, so reads are expected on a
     * single thread.
     */
    internal val analytics: Lazy<SectionLoadingTracker> =
        lazy(LazyThreadSafetyMode.NONE) { scope.get<SectionLoadingTracker>() }

    internal val viewModel: Lazy<MarketWelveLioViewModel> =
        lazy(LazyThreadSafetyMode.NONE) {
            // The fragment's viewModelStore ties the instance to that store. Repeated resolution
            // returns the same view model while the store lives. The qualifier, key and parameters
            // are left null.
            resolveViewModel(
                MarketWelveLioViewModel::class,
                fragment.viewModelStore,
                null, fragment.defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }

    private val controller: Lazy<AnalyticsTracker> =
        lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>() }

    /**
     * Inner list owned by the carousel cell. updateSections below replaces its contents.
     */
    private val carouselSection: CellAdapter = CellAdapter()

    override fun onCreate() {
        adapter.refreshVisibility()
    }

    override fun onViewCreated(view: View) {
        // Runs on the view lifecycle, so collection stops when the view is destroyed, and a new
        // view starts a new collector.
        fragment.viewLifecycleScope.launch {
            viewModel.value.state.collect { state ->
                val result = state.value
                // Loading reports the section as not yet loaded.
                if (result is LoadResult.Loading) trackLoading(this@MarketWelveLioFragmentDelegate, false)
                if (state.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val data = result as List<WelveLioCellState>
                    adapter.insert(MarketWelveLioCarouselCell(carouselSection), true)
                    adapter.setHeader(
                        MarketWelveLioHeaderCell(
                            fragment.getString(R.string.market_invest_idea_header),
                            fragment.getText(R.string.market_invest_action_button)
                        )
                    )
                    // Replaced on every success. Only the header reacts here. Idea clicks go
                    // through each cell's own callback, and any other item is ignored.
                    adapter.listener = object : ClickListener {
                        override fun onItemClick(item: BindableItem<*>, view: View?, element: Any?) {
                            handleItemClick(item, view)
                        }

                        private fun handleItemClick(item: BindableItem<*>, view: View?) = when (item) {
                            is MarketWelveLioHeaderCell -> {
                                controller.value.onLaunch()
                                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), WelveLioListScreen)
                            }

                            else -> Unit
                        }
                    }

                    // Each idea state becomes a cell whose click logs the idea's id, isin, ticker
                    // and author name, then opens that idea's detail screen.
                    carouselSection.updateSections(
                        sections = data.map {
                            MarketWelveLioCell(
                                idea = it,
                                onIdeaClick = { idea ->
                                    controller.value.trackTiming(idea.id, idea.isin, idea.ticker, idea.authorName)
                                    CommonUtils2.navigateForward(
                                        CommonUtils2.findConveyRouterInParents(fragment),
                                        WelveLioNavigationDetailScreen(
                                            ideaId = idea.id,
                                            isin = idea.isin,
                                            ticker = idea.ticker
                                        )
                                    )
                                },
                            )
                        },
                        detectMoves = true
                    )

                    // Reported only after the header, listener and cells are in place.
                    trackLoading(this@MarketWelveLioFragmentDelegate, true)
                }

                // Failure reports true as well, the same as success.
                if (result is LoadResult.Failure) {
                    trackLoading(this@MarketWelveLioFragmentDelegate, true)
                }
            }
        }
    }

    /**
     * Only starts the load. Results reach the UI through the collector started in onViewCreated.
     */
    override fun handleAction() {
        viewModel.value.load()
    }

    /** The ideas block's shown event, on the ideas' analytics. */
    internal fun trackShown() {
        // Stamped with the current time, under the name "MarketWelveLio" with action "Show" and an
        // empty label.
        controller.value.trackEvent(System.currentTimeMillis(), "MarketWelveLio", "Show", "")
    }

    /**
     * The delegate's class is the key the tracker stores the result under. Every caller here
     * passes this delegate.
     */
    private fun trackLoading(delegate: MarketWelveLioFragmentDelegate, result: Boolean) {
        analytics.value.setLoaded(delegate::class, result)
    }
}
