package market.analytics2;

import inv.feature.market.main.composite.data.model.section.SolleVelSection;
import inv.feature.market.main.composite.presentation.sections.analyticsselection.AnalyticsSelectionFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import app.section.ComponentRenderer;

public final class OldRecommendationsRenderer implements ComponentRenderer {
    /**
     * This renderer holds no state, so one shared instance serves every section.
     */
    public static final OldRecommendationsRenderer INSTANCE = new OldRecommendationsRenderer();

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost compositeHost, CellContainer cellContainer, CompositeSection compositeSection) {
        // The section must be OldRecommendations, or a ClassCastException is thrown. The delegate
        // is attached under the section's id.
        SolleVelSection.OldRecommendations recommendations = (SolleVelSection.OldRecommendations) compositeSection;
        compositeHost.attachDelegate(recommendations.id, new AnalyticsSelectionFragmentDelegate(compositeHost, cellContainer));
    }
}
