/*
 * Renders a regular bonds section of the market by attaching an ASRegularBondsDelegate to the
 * composite host under the section's id.
 */
package market.analytics2

import inv.feature.market.main.composite.data.model.section.SolleVelSection
import inv.feature.market.main.composite.presentation.sections.analyticsselection.regular.bonds.ASRegularBondsDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer
import composite.CompositeSection
import app.section.ComponentRenderer

object RegularBondsRenderer : ComponentRenderer<CompositeSection> {

    override fun render(compositeHost: CompositeHost, cellContainer: CellContainer, compositeSection: CompositeSection) {
        // The cast throws ClassCastException unless the section is SolleVelSection.Regular.Bonds.
        compositeHost.attachDelegate((compositeSection as SolleVelSection.Regular.Bonds).id, ASRegularBondsDelegate(compositeHost, cellContainer))
    }
}
