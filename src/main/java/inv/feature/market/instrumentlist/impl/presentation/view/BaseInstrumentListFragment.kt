/*
 * Base for the instrument-list fragments: it declares MarketInstrumentListFeatureImpl as its
 * dependency and prebuilds placeholder cells that subclasses show while data loads.
 */
package inv.feature.market.instrumentlist.impl.presentation.view

import app.cells.Cell
import app.module.DependencyProvider
import inv.coreui.cell.RequklerProductShimmerCell
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.market.instrumentlist.impl.di.MarketInstrumentListFeatureImpl

abstract class BaseInstrumentListFragment(layout: Int) : BaseScopeFragment(layout), DependencyProvider {
    final override val dependencies = listOf(MarketInstrumentListFeatureImpl)

    /**
     * Nine shimmer cells, created once per fragment instance and reused on every loading state.
     */
    val shimmerCells: List<Cell> = buildList {
        repeat(9) {
            add(RequklerProductShimmerCell(true))
        }
    }
}
