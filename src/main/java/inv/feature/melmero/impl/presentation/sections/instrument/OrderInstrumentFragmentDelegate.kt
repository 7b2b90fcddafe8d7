/*
 * Builds an order-instrument cell from a pushed section and the order view model's market data and
 * inserts it into a shared cell container. Callers push sections through sectionState. On attach,
 * that flow is combined with the view model's market data, and each emission inserts a freshly
 * built cell. The cell also receives a PathResolver, which is resolved lazily from the delegate's
 * Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.melmero.impl.presentation.sections.instrument

import app.cells.CellContainer
import flows.FlowHolder
import inv.feature.melmero.impl.data.api.dto.sections.OrderInstrumentSection
import inv.feature.melmero.impl.di.MelmeRoFeatureImpl
import inv.feature.melmero.impl.presentation.cells.OrderInstrumentCell
import inv.feature.melmero.impl.presentation.viewmodel.OrderViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.format3.PathResolver

class OrderInstrumentFragmentDelegate(
    host: CompositeHost,
    private val cellAdapter: CellContainer
) : CompositeFragmentDelegate(host) {

    /**
     * Callers push sections here. The only reader is the combine started in onAttachDelegate.
     */
    @JvmField val sectionState = FlowHolder<OrderInstrumentSection>(3)

    override val dependencies: List<MelmeRoFeatureImpl> = listOf(MelmeRoFeatureImpl)

    val scopeService: PathResolver by lazy(LazyThreadSafetyMode.NONE) {
        // This is resolved on first access without a qualifier or parameters.
        // LazyThreadSafetyMode.NONE skips synchronization on that access.
        scope.get(PathResolver::class, null, null)
    }

    // The view model is shared with the hosting fragment's view model store.
    @OptIn(KoinInternalApi::class)
    private val viewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = host.getFragment().viewModelStore
        resolveViewModel(
            OrderViewModel::class,
            viewModelStore,
            null,
            host.getFragment().defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onAttachDelegate() {
        // combine waits until both flows have emitted once, then re-runs on every change of
        // either. Each run inserts a new cell with true, for as long as requireCoroutineScope's
        // scope lives.
        combine(sectionState.flow, viewModel.marketDataFlow) { section, marketData ->
            cellAdapter.insert(
                OrderInstrumentCell(section.content, marketData, scopeService),
                true
            )
        }.launchIn(requireCoroutineScope())
    }
}
