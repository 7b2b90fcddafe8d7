package market.analytics2;

import inv.feature.market.main.composite.data.model.section.SolleVelSection;
import inv.feature.market.main.composite.presentation.sections.analyticsselection.thematic.ASThematicDelegate;
import inv.library.composite.ui.CompositeHost;
import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import app.section.ComponentRenderer;

public final class ThematicRenderer implements ComponentRenderer {
    /**
     * This renderer holds no state, so one shared instance serves every section.
     */
    public static final ThematicRenderer INSTANCE = new ThematicRenderer();

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost compositeHost, CellContainer cellContainer, CompositeSection compositeSection) {
        // The section must be Thematic, or the cast throws. The delegate is keyed by the section's
        // id.
        compositeHost.attachDelegate(((SolleVelSection.Thematic) compositeSection).id, new ASThematicDelegate(compositeHost, cellContainer));
    }
}
