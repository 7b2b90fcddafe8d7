/*
 * Shows the order-type selector cell, takes the order type chosen on another screen, and turns
 * view model effects into dialogs and navigation. All three subscriptions start in
 * onAttachDelegate: sections pushed into flowHolder become cells, a fragment result listener
 * updates the selected type, and effects are collected only while the host fragment is at least
 * STARTED. viewModel and orderParams are resolved lazily from the delegate's Koin scope on first
 * use, so the scope must be ready before any section, result or effect arrives.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.tradeoperations.impl.presentation.sections.ordertype

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.bundle.BundleCompat
import app.cells.CellContainer
import app.trade.order.OrderTypeEffect
import flow.FlowHolder
import fragmentresult.FragmentResults
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderTypeSection
import inv.feature.tradeoperations.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.presentation.cells.OrderTypeSelectorCell
import inv.feature.tradeoperations.impl.presentation.navigation.OrderTypeInfoFragmentDialog
import inv.feature.tradeoperations.impl.presentation.navigation.MelmeRoOrderTypesScreen
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import market.openMarketScreen
import order.OrderParams
import org.koin.androidx.viewmodel.resolveViewModel
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.showDialog

internal class OrderTypeFragmentDelegate(
  host: CompositeHost,
  val cellContainer: CellContainer
) : CompositeFragmentDelegate(host) {

  // Resolved against the host fragment's view model store so it is shared with the host.
  val viewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
    resolveViewModel(
      OrderViewModel::class,
      this.host.fragment.viewModelStore,
      null,
      this.host.fragment.defaultViewModelCreationExtras,
      null,
      scope,
      null,
    )
  }
  /**
   * Resolved from the scope on first access; the NoAction branch below is its only use here.
   */
  val orderParams: OrderParams by lazy(LazyThreadSafetyMode.NONE) { scope.get<OrderParams>() }

  val flowHolder = FlowHolder<OrderTypeSection>(3)

  override val dependencies: List<MelmeRoFeatureImpl> = listOf(MelmeRoFeatureImpl)

  override fun onAttachDelegate() {
    // Each section emitted replaces the display with a new selector cell whose clicks go straight
    // to the view model; collection lasts as long as the delegate's coroutine scope.
    requireCoroutineScope().launch {
      (flowHolder.flow as Flow<OrderTypeSection>).collect { section ->
        cellContainer.showCell(
          OrderTypeSelectorCell(
            content = section.data,
            onTypeSelectorClick = viewModel::onTypeSelectorClick,
            onInfoClick = viewModel::onTypeInfoClick,
            onMarketDepthClick = viewModel::onMarketDepthClick
          ),
          isInitial = true
        )
      }
    }

    FragmentResults.listen(host.fragment, "orderTypeRequestKey") { _, bundle ->
      val orderType = BundleCompat.getSerializableCompat(
        bundle,
        "orderTypeBundleKey",
        OrderType::class.java,
      )
      // A bundle without the key, or holding another type, yields null and the result is ignored,
      // leaving the current selection unchanged.
      if (orderType != null) {
        // Both the order state and the observable selection are set, so they stay equal.
        viewModel.orderState.orderType = orderType
        viewModel.selectedOrderType.value = orderType
      }
    }

    // Below STARTED the collection is cancelled and restarted on return, so navigation is never
    // attempted on a stopped fragment.
    viewModel.eventFlow.flowWithLifecycle(
      lifecycle = host.fragment.lifecycle,
      minActiveState = Lifecycle.State.STARTED
    ).onEach { action ->
      when (action) {
        is OrderTypeEffect.ShowOrderTypeInfoDialog -> {
          val dialog = OrderTypeInfoFragmentDialog(action.typeInfo)
          host.fragment.findConveyRouterInParents().showDialog(dialog)
        }

        OrderTypeEffect.NoAction -> {
          // Opens the market-depth tab for the order's instrument; a null unitCount is passed as
          // 0.
          host.fragment.openMarketScreen(
            marketDestinationType = MarketDestinationType.DEFAULT,
            initialTab = "MARKET_DEPTH",
            instrumentId = orderParams.ticker,
            accountId = orderParams.tradingCode,
            order = orderParams.orderDirection.code,
            exchange = orderParams.exchange,
            instrumentType = orderParams.instrumentType.code,
            unitsAmount = orderParams.unitCount ?: 0L,
            isFromOrder = true
          )
        }

        is OrderTypeEffect.ShowOrderTypeScreen -> {
          host.fragment.findConveyRouterInParents().navigateForward(
            screen = MelmeRoOrderTypesScreen(action.orderTypesParams)
          )
        }
      }
    }.launchIn(requireCoroutineScope())
  }
}
