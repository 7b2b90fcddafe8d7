/*
 * Renders a thematic section of the market by attaching an ASThematicDelegate to the composite
 * host under the section's id.
 */
package market.analytics2

import inv.feature.market.main.composite.data.model.section.SolleVelSection
import inv.feature.market.main.composite.presentation.sections.analyticsselection.thematic.ASThematicDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer
import composite.CompositeSection
import app.section.ComponentRenderer

object ThematicRenderer : ComponentRenderer<CompositeSection> {

    override fun render(compositeHost: CompositeHost, cellContainer: CellContainer, compositeSection: CompositeSection) {
        // The cast throws ClassCastException unless the section is SolleVelSection.Thematic.
        compositeHost.attachDelegate((compositeSection as SolleVelSection.Thematic).id, ASThematicDelegate(compositeHost, cellContainer))
    }
}
