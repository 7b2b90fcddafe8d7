/*
 * Builds the market screen on top of CompositeFragment: the view model loads the screen, and the
 * fragment supplies placeholders, the header and error handling. In onCreate, primaryCells gets
 * four shimmer placeholders. In onViewCreated, the header, the background listener and the scroll
 * tracker are wired first, and only then does collectUiState start following viewModel.state. The
 * base-class hooks onInitialLoading, onLoadError and onMessage switch header visibility, and on
 * error secondaryCells is replaced by a single retry cell. The header icon, the favorites menu
 * item and focus on the search field all lead to openFavorites.
 */
package inv.feature.market.main.composite.presentation

import analytics.MarketAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.composite.CompositeConfig
import inv.coreui.cell.DesignErrorCell
import inv.feature.market.analytics.api.model.MarketTab
import inv.feature.market.main.composite.databinding.FragmentMarketCompositeBinding
import inv.feature.market.main.composite.databinding.HeaderMarketBinding
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.feature.market.main.composite.presentation.cell.shimmer.InstrumentCarouselShimmerCell
import inv.feature.market.main.composite.presentation.cell.shimmer.MarketMoodShimmerCell
import inv.feature.market.main.composite.presentation.cell.shimmer.RecommendationsShimmerCell
import inv.feature.market.main.composite.presentation.cell.shimmer.StockIndicatorShimmerCell
import inv.library.composite.ui.CompositeFragment
import inv.requkler.scroll.enableScrollCallbacks as attachScrollListener
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import screen.CompositeScreen
import app.scroll3.VisibleRangeTracker
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate

class MarketFragment : CompositeFragment(R.layout.fragment_market_composite) {

    /**
     * Created once per fragment instance, so the config getter returns the same object on every
     * call.
     */
    private val compositeConfig = CompositeConfig(true)
    override val config: CompositeConfig
        get() = compositeConfig

    override val dependencies = listOf(
        MarketMainCompositeFeatureImpl
    )

    private val viewModel: MarketViewModel by viewModel()

    /**
     * Resolved from scope on first use with no synchronization, so it must be first read on a
     * single thread; here that is always a UI callback.
     */
    private val marketNavigator: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarketAnalytics>()
    }

    private val binding by ViewBindingDelegate(FragmentMarketCompositeBinding::bind)

    // The header content is bound inside the collapsing nav bar
    private val headerBinding by ViewBindingDelegate {
        // Built from the content of binding.header, so it needs binding to be available first.
        binding.header.bindContent(HeaderMarketBinding::bind)
    }

    /**
     * Attached to the recycler in onViewCreated, tied to viewLifecycleOwner.
     */
    val scrollListener = VisibleRangeTracker()

    /**
     * The header stays visible during the first load, while the shimmer cells fill the list.
     */
    override fun onInitialLoading() {
        binding.header.isVisible = true
    }

    /**
     * The header is hidden so that the error cell fills the screen. Any IOException, for example a
     * SocketTimeoutException, picks the no-internet text and illustration, and every other
     * Throwable picks the generic loading error. Both cells retry through viewModel.reload.
     */
    override fun onLoadError(error: Throwable) {
        binding.header.isVisible = false

        val isNetworkIssue = error is IOException
        val errorCell = when {
            isNetworkIssue ->
                DesignErrorCell(
                    getString(R.string.core_no_internet_title),
                    getString(R.string.core_no_internet_desc),
                    getString(R.string.core_retry),
                    R.drawable.ds_ill_256_no_wifi,
                    viewModel::reload
                )
            else -> DesignErrorCell(
                title = getString(R.string.data_loading_error_title),
                getString(R.string.data_loading_error_desc),
                getString(R.string.data_loading_error_button),
                R.drawable.ds_ill_256_not_found,
                viewModel::reload
            )
        }
        // Replaces whatever secondaryCells held with this single error cell.
        secondaryCells.replaceWithDiff(listOf(errorCell), true)
    }

    /**
     * Content has arrived, so the header comes back. A market show event is tracked each time this
     * hook runs.
     */
    override fun onMessage(message: CompositeScreen) {
        binding.header.isVisible = true
        marketNavigator.trackMarketShow()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, before any view exists, so the placeholders are already in place when
        // collectUiState starts delivering state in onViewCreated.
        primaryCells.replaceItems(buildList {
            add(InstrumentCarouselShimmerCell())
            add(StockIndicatorShimmerCell())
            add(MarketMoodShimmerCell())
            add(RecommendationsShimmerCell())
        })

        // A tap on any DesignErrorCell in secondaryCells also calls reload. Taps on other cells
        // are ignored.
        secondaryCells.listener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, data: Any?) {
                when (item) {
                    is DesignErrorCell -> viewModel.reload()
                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.iconImageButton.setOnClickListener { openFavorites() }
        binding.header.toolbar.title = getString(R.string.market_header_title)
        binding.header.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // let { true } reports the click as handled. Other menu items return false.
                R.id.menu_favorites -> openFavorites().let { true }
                else -> false
            }
        }

        // Focusing the search field opens favorites instead of letting the user type on this
        // screen.
        headerBinding.searchInstruments.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) openFavorites()
        }

        // Bundle.getInt returns 0 when the key is missing, and 0 falls through to the else branch,
        // giving the flat backgrounds.
        setFragmentResultListener(
            requestKey = "market.header.background"
        ) { key, bundle ->
            if (key == "market.header.background") {
                // Maps the market mood background to header and toolbar backgrounds
                val drawableRes = bundle.getInt("market.header.background")
                // Maps each mood drawable to a header and toolbar pair. For example, bg_no_trade
                // gets the same flat pair as any unrecognised value.
                val (headerBg, toolbarBg) = when (drawableRes) {
                    R.drawable.bg_rally -> R.drawable.bg_market_header_rally to R.drawable.bg_market_toolbar_rally
                    R.drawable.bg_correction -> R.drawable.bg_market_header_correction to R.drawable.bg_market_toolbar_correction
                    R.drawable.bg_decline -> R.drawable.bg_market_header_decline to R.drawable.bg_market_toolbar_decline
                    R.drawable.bg_flat -> R.drawable.bg_market_header_flat to R.drawable.bg_market_toolbar_flat
                    R.drawable.bg_no_trade -> R.drawable.bg_market_header_flat to R.drawable.bg_market_toolbar_flat
                    R.drawable.bg_raise -> R.drawable.bg_market_header_raise to R.drawable.bg_market_toolbar_raise
                    R.drawable.bg_volatile -> R.drawable.bg_market_header_volatile to R.drawable.bg_market_toolbar_volatile
                    else -> R.drawable.bg_market_header_flat to R.drawable.bg_market_toolbar_flat
                }
                // The header gets the header background, and the collapsing toolbar's content
                // scrim gets the toolbar one.
                binding.header.setBackgroundResource(headerBg)
                binding.header.collapsingToolbar.setContentScrimResource(toolbarBg)
            }
        }

        binding.compositeRecycler.attachScrollListener(viewLifecycleOwner, scrollListener)
        // Collection starts last, so the first state arrives after all listeners are set.
        collectUiState(viewModel.state)
    }

    /**
     * Looks up the router in the parent chain and pushes MarketRootScreen with "FAVORITES". It
     * then records a FAVORITES top-tab click, whichever of the three header triggers was used.
     */
    private fun openFavorites() {
        CommonUtils2.navigateForward(
            CommonUtils2.findConveyRouterInParents(this),
            MarketRootScreen(fragment = "FAVORITES"),
        )
        marketNavigator.trackTopTabsClick(MarketTab.FAVORITES)
    }
}
