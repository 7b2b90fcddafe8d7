/*
 * Fills the market overview list with the new-on-exchange section. When the view is created, it
 * collects the view model's state and reports loading progress to the LoadingTracker. It then
 * either replaces the adapter contents with a header cell and one MarketNewOnExchangeCell, or
 * clears the section when the data list is empty. handleAction starts a load through the view
 * model. A tap in the cell sends a click event and navigates to the IPO list or the bond screen,
 * depending on the item kind.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.newon.exchange.presentation.delegate

import android.view.View
import analytics.MarketAnalytics
import app.cells.HeaderedItemList
import app.feature.FragmentActionDelegate
import app.market.icons.MarketNewOnExchange
import app.result2.LoadResult
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.api.presentation.DrariRioScreen
import inv.feature.ipo.info.api.presentation.navigation.IpoListNavigationScreen
import inv.feature.market.analytics.api.model.MarketNewOnExchangeType
import inv.feature.market.newon.exchange.di.MarketNewOnExchangeFeatureImpl
import inv.feature.market.newon.exchange.presentation.cell.MarketNewOnExchangeCell
import inv.feature.market.newon.exchange.presentation.cell.MarketNewOnExchangeHeaderCell
import inv.feature.market.newon.exchange.presentation.viewmodel.MarketNewOnExchangeViewModel
import kotlinx.coroutines.launch
import loading.LoadingTracker
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Делегат, ответственный за взаимодействие с элементом,
 * который показывает блоки облигаций и IPO-SPO в обзорной части.
 *
 * @property dependencies список зависимостей.
 * @property viewModel вьюмодель.
 * @property loadingTracker трекер загрузки.
 * @property analytics аналитика.
 */
class MarketNewOnExchangeDelegate(
    fragment: BaseScopeFragment,
    private val adapter: HeaderedItemList,
) : FragmentActionDelegate<BaseScopeFragment>(fragment) {

    /**
     * Holds only MarketNewOnExchangeFeatureImpl as this delegate's declared dependency.
     */
    override val dependencies: List<MarketNewOnExchangeFeatureImpl> = listOf(
        MarketNewOnExchangeFeatureImpl
    )

    // Вьюмодель берётся из хранилища фрагмента и создаётся в скоупе делегата
    private val viewModel: MarketNewOnExchangeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // These lazy values use no synchronization, so first access must happen on one thread;
        // here that is onViewCreated or handleAction.
        resolveViewModel(
            MarketNewOnExchangeViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    private val loadingTracker: LoadingTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(LoadingTracker::class, null, null)
    }

    private val analytics: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(MarketAnalytics::class, null, null)
    }

    override fun onCreate() {
        adapter.refreshVisibility()
    }

    override fun onViewCreated(view: View) {
        // Collection is tied to the view lifecycle scope, so it ends with the fragment's view and
        // starts again on the next onViewCreated.
        fragment.viewLifecycleScope.launch {
            viewModel.uiState.collect { loadResult ->
                if (loadResult.value is LoadResult.Loading) {
                    // Each Loading emission marks this delegate, keyed by its class, as not loaded
                    // until a success sets it back.
                    loadingTracker.setLoaded(MarketNewOnExchangeDelegate::class, false)
                }
                // States that are neither Loading nor success change neither the adapter nor the
                // tracker.
                if (loadResult.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val data = loadResult.value as List<MarketNewOnExchange>
                    if (data.isNotEmpty()) {
                        // A new cell is built for each success; its isSameItem returns true for
                        // any cell holding an equal items list.
                        adapter.replaceWithDiff(
                            listOf(
                                MarketNewOnExchangeHeaderCell(),
                                MarketNewOnExchangeCell(analytics, data) { type ->
                                    if (type is MarketNewOnExchange.IconKind.Secondary) {
                                        analytics.trackNewOnExchangeClick(MarketNewOnExchangeType.IPO_SPO)
                                        fragment
                                            .findConveyRouterInParents()
                                            .navigateForward(IpoListNavigationScreen())
                                    } else if (type is MarketNewOnExchange.IconKind.Primary) {
                                        analytics.trackNewOnExchangeClick(MarketNewOnExchangeType.BOND)
                                        fragment
                                            .findConveyRouterInParents()
                                            .navigateForward(DrariRioScreen)
                                    }
                                }
                            ),
                            true
                        )
                    } else {
                        // An empty list removes both the cell and the section header.
                        adapter.clear()
                        adapter.clearHeader()
                    }
                    // Reached after both the filled case and the empty case.
                    loadingTracker.setLoaded(MarketNewOnExchangeDelegate::class, true)
                }
            }
        }
    }

    override fun handleAction() {
        // Only triggers loading; the result arrives through the uiState collection started in
        // onViewCreated.
        viewModel.load()
    }
}
