/*
 * Builds the market screen as one RecyclerView whose CellAdapter holds a stack of HeaderedItemList
 * sections, each filled by its own feature delegate created in init. The adapter and sections are
 * fields, so they outlive the view and are re-attached on every onViewCreated. After the carousel
 * section is added, the viewModel.loading flow swaps shimmer placeholder cells for the real
 * sections and back. An error delegate can replace both with a single error section. Six of the
 * delegates start out marked as not loaded in the analytics tracker and have their actions rerun
 * when the view is recreated.
 */
package inv.feature.market.main.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.feature.FragmentActionDelegate
import scope.injectUnsafe
import ee0.CellScrollHandler
import app.clicks2.ViewBindingDelegate
import gd0.MarketAnalytics
import app.settings.ThemeSettings
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.collection.presentation.QualeNoFragmentDelegate
import inv.feature.history.impl.presentation.view.ClickActionHandler
import inv.feature.market.indicators.presentation.delegate.StockIndicatorDelegate
import inv.feature.market.welvelio.presentation.MarketWelveLioFragmentDelegate
import inv.feature.market.main.di.MarketMainFeatureImpl
import inv.feature.market.main.presentation.cell.EtfBannerCell
import inv.feature.market.main.presentation.cell.shimmer.ExpertBuyShimmerCell
import inv.feature.market.main.presentation.cell.shimmer.RecommendationsShimmerCell
import inv.feature.market.main.presentation.cell.shimmer.StockIndicatorShimmerCell
import inv.feature.market.main.presentation.delegate.ErrorDelegate
import inv.feature.market.main.presentation.delegate.EtfBannerDelegate
import inv.feature.market.main.presentation.delegate.InstrumentListDelegate
import inv.feature.market.main.presentation.delegate.InstrumentsCarouselDelegate
import inv.feature.market.newon.exchange.presentation.delegate.MarketNewOnExchangeDelegate
import inv.feature.market.promo.presentation.delegate.MarketPromoBannerDelegate
import inv.feature.recommendations.presentation.AnalyticsSelectionFragmentDelegate
import inv.requkler.CellAdapter
import inv.requkler.scroll.enableScrollCallbacks as attachScrollListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me0.SearchFocusListener
import me0.ToolbarMenuListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import app.cells.BindableItem
import app.cells.Cell
import app.cells.ClickListener
import app.cells.HeaderedItemList
import app.ui.bindings3.FragmentMarketBinding
import app.ui.bindings3.SearchBarBinding
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import vf0.AnalyticsTracker
import ve0.MarketViewModel2
import app.scroll3.VisibleRangeTracker

class MarketFragment : BaseScopeFragment(R.layout.fragment_market) {

    override val dependencies: List<MarketMainFeatureImpl> = listOf(MarketMainFeatureImpl)
    private val viewModel by viewModel<MarketViewModel2>()

    private val binding by ViewBindingDelegate(FragmentMarketBinding::bind)
    private val headerBinding by ViewBindingDelegate { binding.header.bindContent(SearchBarBinding::bind) }

    private val analyticsTracker by injectUnsafe<AnalyticsTracker>()
    private val presenter by injectUnsafe<MarketAnalytics>()
    private val scrollTracker = VisibleRangeTracker()

    /**
     * Only EtfBannerCell clicks are handled; every other item falls through the when and is
     * ignored. An ETF banner click first logs the event, then opens MarketRootScreen with the
     * "ALL_BPIF" fragment through the nearest router in the parent chain.
     */
    private val adapter = CellAdapter().apply {
        clickListener = object : ClickListener {
            override fun onItemClick(item: BindableItem<*>, itemView: View?, data: Any?) {
                when (item) {
                    is EtfBannerCell -> {
                        presenter.trackEtfClick()
                        findConveyRouterInParents().navigateForward(
                            MarketRootScreen(
                                fragment = "ALL_BPIF",
                            )
                        )
                    }
                }
            }
        }
    }

    private val stockIndicatorSection = HeaderedItemList()
    private val etfBannerSection = HeaderedItemList()
    private val promoBannerSection = HeaderedItemList()
    private val thematicMixedSection = HeaderedItemList()
    private val regularStocksSection = HeaderedItemList()
    private val regularBondsSection = HeaderedItemList()
    private val recommendationsSection = HeaderedItemList()
    private val galdaNex = HeaderedItemList()
    private val melroTia = HeaderedItemList()
    private val qualeNo1 = HeaderedItemList()
    private val instrumentListSection = HeaderedItemList()
    private val welveLioSection = HeaderedItemList()
    private val welveLioDelegate: MarketWelveLioFragmentDelegate
    private val newOnExchangeSection = HeaderedItemList()

    private val initialSections: List<Cell>

    /**
     * Passed to ErrorDelegate. It lists the same twelve sections as getAllCells but leaves out
     * instrumentListSection, and neither list includes the carousel section.
     */
    private val allSections = listOf(
        stockIndicatorSection,
        newOnExchangeSection,
        promoBannerSection,
        qualeNo1,
        thematicMixedSection,
        recommendationsSection,
        regularStocksSection,
        regularBondsSection,
        galdaNex,
        melroTia,
        welveLioSection,
        etfBannerSection,
    )
    private val shimmerCells: List<Cell> = listOf(
        StockIndicatorShimmerCell(),
        ExpertBuyShimmerCell(),
        RecommendationsShimmerCell(),
    )

    /**
     * Holds six of the ten delegates attached in init. The carousel, ETF banner, instrument list
     * and error delegates are not in it, so they are neither reset in analytics nor rerun on view
     * recreation.
     */
    val delegates: List<FragmentActionDelegate<out BaseScopeFragment>>

    private val errorSection = HeaderedItemList()
    /**
     * Takes a flag for whether the error is shown. On true it strips the content sections and
     * shimmer cells but leaves the carousel in place. It removes errorSection before adding it
     * again, so repeated true calls never stack two copies. On false it only removes the error
     * section and leaves restoring the content to the loading collector.
     */
    private val errorListener: (Boolean) -> Unit = {
        if (it) {
            adapter.removeSections(getAllCells())
            adapter.removeSections(shimmerCells)
            adapter.removeSection(errorSection)
            adapter.addSection(errorSection)
        } else {
            adapter.removeSection(errorSection)
        }
    }

    init {
        // Runs during construction, before any view exists, so each delegate is built against this
        // fragment and its section. The sections must already be initialised, which holds because
        // they are declared above this block.
        val themeSettings by injectUnsafe<ThemeSettings>()
        val carouselSection = HeaderedItemList()
        val carouselDelegate = InstrumentsCarouselDelegate(
            fragment = this,
            carouselSection,
        )
        val stockIndicatorDelegate = StockIndicatorDelegate(
            fragment = this,
            stockIndicatorSection,
        )
        val etfBannerDelegate = EtfBannerDelegate(
            fragment = this,
            etfBannerSection
        )
        val promoBannerDelegate = MarketPromoBannerDelegate(this, promoBannerSection, themeSettings)
        // The string keys map backend section identifiers onto four separate sections, so one
        // delegate fills several places in the list.
        val analyticsSelectionDelegate = AnalyticsSelectionFragmentDelegate(
            fragment = this,
            mapOf(
                "thematic_mixed" to thematicMixedSection,
                "regular_stocks" to regularStocksSection,
                "regular_bonds" to regularBondsSection,
                "recommendations" to recommendationsSection,
            ),
        )
        val qualeNoDelegate = QualeNoFragmentDelegate(
            fragment = this,
            listOf(qualeNo1, galdaNex, melroTia),
        )
        val instrumentListDelegate = InstrumentListDelegate(
            fragment = this,
            instrumentListSection,
        )
        welveLioDelegate = MarketWelveLioFragmentDelegate(
            fragment = this,
            welveLioSection
        )
        val newOnExchangeDelegate = MarketNewOnExchangeDelegate(
            fragment = this,
            newOnExchangeSection
        )
        // The carousel is added once per view and is never part of the loading or error swaps.
        initialSections = listOf(carouselSection)
        delegates = listOf(
            welveLioDelegate,
            stockIndicatorDelegate,
            promoBannerDelegate,
            analyticsSelectionDelegate,
            qualeNoDelegate,
            newOnExchangeDelegate,
        )
        val clickActionHandler = ClickActionHandler(this, 20)
        attachDelegates(
            carouselDelegate,
            stockIndicatorDelegate,
            analyticsSelectionDelegate,
            etfBannerDelegate,
            promoBannerDelegate,
            qualeNoDelegate,
            welveLioDelegate,
            instrumentListDelegate,
            ErrorDelegate(
                fragment = this,
                errorSection,
                allSections,
                errorListener,
                clickActionHandler
            ),
            newOnExchangeDelegate,
        )
        // Every delegate in the list starts as not loaded, so the tracker does not count any of
        // them as loaded until they report in.
        delegates.forEach { delegate ->
            analyticsTracker.setLoaded(delegate::class, false)
        }
    }

    /**
     * A fresh list is built on each call. Add and remove calls therefore always cover the same
     * thirteen sections, including instrumentListSection, in this order.
     */
    private fun getAllCells(): List<Cell> = listOf(
        stockIndicatorSection,
        newOnExchangeSection,
        promoBannerSection,
        qualeNo1,
        thematicMixedSection,
        recommendationsSection,
        regularStocksSection,
        regularBondsSection,
        galdaNex,
        melroTia,
        welveLioSection,
        etfBannerSection,
        instrumentListSection,
    )

    /**
     * Set in onDestroyView and never reset. After the first teardown, every later onViewCreated
     * counts as a recreation.
     */
    private var viewDestroyed: Boolean = false

    override fun onDestroyView() {
        // Clearing the sections before the view goes away makes the next onViewCreated start from
        // an empty adapter. Otherwise initialSections and the loading swaps would add sections on
        // top of old ones.
        adapter.clearSections()
        viewDestroyed = true
        // The scroll handlers are added again in each onViewCreated. Clearing them here drops the
        // references that this view holds to the adapter and the delegates.
        binding.recycler.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this, 1))
        headerBinding.secondSearchView.setOnQueryTextFocusChangeListener(SearchFocusListener(this, 1))

        binding.recycler.run {
            setDetachableAdapter(this@MarketFragment.adapter)
            // onAction and filter share the welveLio view model's isShownTracked flag. Once
            // onAction has set it, the filter reports true and the flag persists across view
            // recreation.
            addOnScrollListener(
                CellScrollHandler(
                    this@MarketFragment.adapter,
                    onAction = {
                        welveLioDelegate.trackShown()
                        welveLioDelegate.viewModel.value.isShownTracked = true
                    },
                    filter = { welveLioDelegate.viewModel.value.isShownTracked },
                )
            )
            // Feeds visible-range changes into scrollTracker, bound to the view lifecycle rather
            // than the fragment.
            attachScrollListener(viewLifecycleOwner, scrollTracker)
        }
        adapter.addSections(initialSections)
        // collectLatest cancels handling of a previous value when a new one arrives. The collector
        // stops with the view lifecycle, so each new view starts its own collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collectLatest {
                // A true value swaps the shimmer cells for the thirteen real sections and logs the
                // market show event. A false value removes the sections and any error section,
                // then shows the three shimmer cells. For example, true then false leaves the
                // carousel plus three shimmer cells.
                if (it) {
                    adapter.removeSections(shimmerCells)
                    adapter.addSections(getAllCells())
                    presenter.trackMarketShow()
                } else {
                    adapter.removeSections(getAllCells())
                    adapter.removeSection(errorSection)
                    adapter.addSections(shimmerCells)
                }
            }
        }
        // The view was created again after onDestroyView: rerun the delegates' actions.
        if (viewDestroyed) {
            delegates.forEach(FragmentActionDelegate<*>::handleAction)
        }
    }
}
