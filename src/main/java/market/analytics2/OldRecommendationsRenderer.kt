/*
 * Renders the market's old recommendations section by attaching an
 * AnalyticsSelectionFragmentDelegate to the composite host under the section's id.
 */
package market.analytics2

import inv.feature.market.main.composite.data.model.section.SolleVelSection
import inv.feature.market.main.composite.presentation.sections.analyticsselection.AnalyticsSelectionFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer
import composite.CompositeSection
import app.section.ComponentRenderer

object OldRecommendationsRenderer : ComponentRenderer<CompositeSection> {

    override fun render(compositeHost: CompositeHost, cellContainer: CellContainer, compositeSection: CompositeSection) {
        // The cast throws ClassCastException for any other section type, so this renderer works
        // only when given SolleVelSection.OldRecommendations.
        val recommendations = compositeSection as SolleVelSection.OldRecommendations
        compositeHost.attachDelegate(recommendations.id, AnalyticsSelectionFragmentDelegate(compositeHost, cellContainer))
    }
}
