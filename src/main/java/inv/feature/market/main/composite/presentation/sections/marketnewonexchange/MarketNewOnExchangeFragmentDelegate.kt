/*
 * Shows a market section listing new-on-exchange entries inside a composite host. The list is
 * registered with the history cell group at construction; once the delegate is attached, each UI
 * state from the view model either rebuilds the list as a header plus one content cell or empties
 * it. Other code can suspend in await until the first non-loading state has arrived. Icon clicks
 * record an analytics event and then navigate forward through the router found among the host
 * fragment's parents.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.composite.presentation.sections.marketnewonexchange

import analytics.MarketAnalytics
import app.cells.BindableItem
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import app.market.icons.MarketNewOnExchange
import app.result2.LoadResult
import inv.feature.dcm.initial.info.api.presentation.DrariRioScreen
import inv.feature.ipo.info.api.presentation.navigation.IpoListNavigationScreen
import inv.feature.market.analytics.api.model.MarketNewOnExchangeType
import inv.feature.market.newon.exchange.di.MarketNewOnExchangeFeatureImpl
import inv.feature.market.newon.exchange.presentation.cell.MarketNewOnExchangeCell
import inv.feature.market.newon.exchange.presentation.cell.MarketNewOnExchangeHeaderCell
import inv.feature.market.newon.exchange.presentation.viewmodel.MarketNewOnExchangeViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.feature.market.main.composite.presentation.sections.setItems
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import app.composite.awaiting.AwaitableDelegate as CompositeSection
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import unnamed.CommonUtils2
import kotlin.LazyThreadSafetyMode

class MarketNewOnExchangeFragmentDelegate(
  host: CompositeHost,
  history: HistoryBase,
) : CompositeFragmentDelegate(host), CompositeSection {
  /**
   * Holds the header and items; it is only shown if history is a SingleCellGroup, since no other
   * container receives it.
   */
  private val adapter = HeaderedItemList()
  private val waitable = WaitableImpl()
  override val dependencies: List<MarketNewOnExchangeFeatureImpl> get() = listOf(MarketNewOnExchangeFeatureImpl)

  @OptIn(KoinInternalApi::class)
  private val viewModel: MarketNewOnExchangeViewModel by lazy(LazyThreadSafetyMode.NONE) {
    // Lazy with no locking, so the first access must happen on one thread; here that is the
    // coroutine started in onAttachDelegate, using this delegate's store, scope and the fragment's
    // default creation extras.
    resolveViewModel(
      MarketNewOnExchangeViewModel::class,
      viewModelStore,
      null,
      host.fragment.defaultViewModelCreationExtras,
      null,
      scope,
      null,
    )
  }
  private val analytics: MarketAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get(MarketAnalytics::class, null, null) }

  init {
    (history as? SingleCellGroup)?.setCell(adapter)
    adapter.refreshVisibility()
  }

  /**
   * Suspends until waitable is signalled; if uiState never leaves Loading, this never returns.
   */
  override suspend fun await() {
    waitable.await()
  }

  override fun onAttachDelegate() {
    requireCoroutineScope().launch {
      viewModel.uiState.collect {
        // Non-success states leave the current list untouched but can still signal readiness
        // below.
        if (it.isSuccess) {
          @Suppress("UNCHECKED_CAST")
          val items = it.value as List<Nothing>
          // An empty list clears both items and header, so the section shows no rows at all.
          if (items.isNotEmpty()) {
            val cells = listOf<BindableItem<*>>(
              MarketNewOnExchangeHeaderCell(),
              MarketNewOnExchangeCell(analytics, items) { iconType ->
                when (iconType) {
                  is MarketNewOnExchange.IconKind.Primary -> {
                    // Tracking happens before navigation, so the event is recorded even if no
                    // router is found.
                    analytics.trackNewOnExchangeClick(MarketNewOnExchangeType.BOND)
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(host.fragment), DrariRioScreen)
                  }

                  is MarketNewOnExchange.IconKind.Secondary -> {
                    analytics.trackNewOnExchangeClick(MarketNewOnExchangeType.IPO_SPO)
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(host.fragment), IpoListNavigationScreen())
                  }
                }
              }
            )
            adapter.setItems(cells, true)
          } else {
            adapter.clear()
            adapter.clearHeader()
          }
        }
        // The section counts as ready once any non-loading state has arrived.
        if (it.value !is LoadResult.Loading) waitable.signal()
      }
    }
  }
}
