/*
 * Lists bonds of the type carried in the screen arguments and offers chips to switch to another
 * bond type. onCreate replaces the interactor's bondType with the screen's type, applies any
 * preset search text and then starts loading. onDestroy puts the earlier type back. onViewCreated
 * builds the chip adapter and observes three LiveData sources: the type list, the type-click event
 * and filter visibility. Clicking a type chip opens a new BondListScreen for that type and sends
 * an analytics deep link with the type's title. Instrument clicks are pushed into the view model's
 * event LiveData.
 */
package ru.melrano.sberinvestor.market.view.bond

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import databinding.FilterTypeItemViewRedesignBinding
import app.bonds.BondTypeResolver
import app.bundle.BundleCompat
import bond.chip.BondTypeChipHolder
import instrument.view.ItemMarker
import inv.coreui.adapter.BaseAdapter
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.network.entity.enums.BondType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketBondFeatureApi
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.doman.analytics.MarketAnalyticsTab
import ru.melrano.sberinvestor.market.presentation.bond.BondListViewModel
import ru.melrano.sberinvestor.market.presentation.navigation.BondListScreen
import ru.melrano.sberinvestor.market.view.MarketItemsAdapter
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment
import toggles.FeatureToggles
import inv.coreui.fragment.injectUnsafe
import instrument.view.InstrumentViewState
import unnamed.findConveyRouterInParents
import unnamed.inflate
import unnamed.navigateForward

/**
 * Экран списка облигаций
 */
class BondListFragment : BaseInstrumentsListFragment<InstrumentViewState>() {

    //region Scoping

    override val dependencies = listOf(MarketBondFeatureApi.instance)

    override val scopeType = MarketScopeType.Bond

    //endregion

    //region Screen, ViewModel

    private val screen: BondListScreen by lazy(LazyThreadSafetyMode.NONE) {
        // The screen is parsed lazily from the "convey_screen" argument, and requireNotNull throws
        // if it is absent. NONE skips locking, so the first access must come from the thread that
        // uses it.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), 
                "convey_screen",
                BondListScreen::class.java
            )
        )
    }

    override val viewModel: BondListViewModel by viewModel()

    //endregion

    //region Title
    override val screenName: String? get() = screen.from

    override val analyticsTab: MarketAnalyticsTab
        get() = when (screen.bondType) {
            BondType.ALL -> MarketAnalyticsTab.FOND
            BondType.CORPORATE -> MarketAnalyticsTab.CORP_BOND
            BondType.EUR -> MarketAnalyticsTab.EUR_BOND
            BondType.IOS -> MarketAnalyticsTab.IOS_BOND
            BondType.OFZ -> MarketAnalyticsTab.GOV_BOND
            BondType.REG -> MarketAnalyticsTab.REG_BOND
        }

    override val deepLinkTarget: String get() = getString(R.string.analytics_bond_type)

    /**
     * Reads the interactor's current type rather than screen.bondType. The two match from onCreate
     * onward unless the interactor is changed elsewhere.
     */
    val tabName: String get() = resolveTypeTitle(viewModel.interactor.bondType)

    override val selectionMode: SelectionMode get() = screen.selectionMode

    override fun openInstrumentDetails(ticker: String) {
        findConveyRouterInParents().navigateForward(InstrumentDetailMainScreen(ticker))
    }

    //endregion

    //region Init

    private lateinit var savedBondType: BondType

    private val deepLink by injectUnsafe<deeplinks.MarketAnalytics>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The previous type is kept so onDestroy can restore it, leaving the interactor as this
        // screen found it.
        savedBondType = viewModel.interactor.bondType
        viewModel.interactor.bondType = screen.bondType
        val searchText = screen.searchText
        // With preset search text the query is applied, and isEnabled and isLoading both become
        // false. Without it, both become true. For example, a null searchText sets no query and
        // sets both flags to true.
        if (searchText != null) {
            viewModel.setQuery(searchText)
        }
        viewModel.isEnabled.value = searchText == null
        viewModel.isLoading.value = searchText == null
        // Runs last, so loading already sees this screen's bondType and any preset query.
        viewModel.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the type saved in onCreate.
        viewModel.interactor.bondType = savedBondType
    }

    //endregion

    //region View

    private lateinit var typeAdapter: BaseAdapter<BondType>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filters:
        if (binding.recycler.adapter == null) {
            typeAdapter = object : BaseAdapter<BondType>() {
                init {
                    // One delegate serves every BondType item. Each chip holder inflates its own
                    // layout and reports taps to viewModel.onBondTypeClicked.
                    addDelegate(
                        FunctionalAdapterDelegate<BondType, BondType, BondTypeChipHolder>(
                            { parent: ViewGroup ->
                                BondTypeChipHolder(
                                    FilterTypeItemViewRedesignBinding.bind(
                                        parent.inflate(R.layout.filter_type_item_view_redesign, parent, false)
                                    ),
                                    viewModel::onBondTypeClicked
                                )
                            },
                            { item: Any? -> item is BondType }
                        )
                    )
                }
            }
            binding.recycler.adapter = typeAdapter
        }

        // Observe list:
        viewModel.bondTypes.observe(
            viewLifecycleOwner,
            Observer(typeAdapter::setItems)
        )

        // Observe event:
        viewModel.bondTypeEvent.observe(viewLifecycleOwner, Observer {
            // Null events are ignored. A non-null type opens a new screen for that type, then
            // reports the deep link with its title, for example the OFZ title string for
            // BondType.OFZ.
            if (it != null) {
                findConveyRouterInParents().navigateForward(BondListScreen(bondType = it))
                deepLink.openDeepLink(deepLinkTarget, resolveTypeTitle(it))
            }
        })

        // Filters visibility:
        viewModel.bondTypesFilterAvailable.observe(
            viewLifecycleOwner,
            Observer {
                // GONE removes the chip row from layout entirely when filtering is unavailable.
                binding.recycler.visibility = if (it) View.VISIBLE else View.GONE
            }
        )

        binding.toolbar.setTitle(BondTypeResolver.getTitleRes(screen.bondType))
        // The same title resource is read out for accessibility, so the spoken and shown titles
        // match.
        binding.toolbar.announceForAccessibility(getString(BondTypeResolver.getTitleRes(screen.bondType)))
    }

    //endregion

    //region Adapter

    override val adapter = MarketItemsAdapter(
        { item: InstrumentViewState -> viewModel.mutableInstrumentEvents.value = item }, null,
        scope.get<FeatureToggles>().run { isBondItemWithPriceEnabled() }
    )

    //endregion

    //region Type resolver

    private fun resolveTypeTitle(
        type: BondType
    ): String {
        // Maps a type to its analytics title. IOS uses the toolbar title resource, while ALL falls
        // into else and yields an empty string.
        return when (type) {
            BondType.OFZ -> getString(R.string.analytics_bond_type_ofz)
            BondType.REG -> getString(R.string.analytics_bond_type_reg)
            BondType.CORPORATE -> getString(R.string.analytics_bond_type_corp)
            BondType.EUR -> getString(R.string.analytics_bond_type_euro)
            BondType.IOS -> getString(BondTypeResolver.getTitleRes(type))
            else -> ""
        }
    }

    //endregion
}
