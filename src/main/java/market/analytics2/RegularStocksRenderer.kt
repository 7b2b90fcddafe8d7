/*
 * Renders a regular stocks section of the market by attaching an ASRegularStocksDelegate to the
 * composite host under the section's id.
 */
package market.analytics2

import inv.feature.market.main.composite.data.model.section.SolleVelSection
import inv.feature.market.main.composite.presentation.sections.analyticsselection.regular.stocks.ASRegularStocksDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer
import composite.CompositeSection
import app.section.ComponentRenderer

object RegularStocksRenderer : ComponentRenderer<CompositeSection> {

    override fun render(compositeHost: CompositeHost, cellContainer: CellContainer, compositeSection: CompositeSection) {
        // The cast throws ClassCastException unless the section is SolleVelSection.Regular.Stocks.
        compositeHost.attachDelegate((compositeSection as SolleVelSection.Regular.Stocks).id, ASRegularStocksDelegate(compositeHost, cellContainer))
    }
}
