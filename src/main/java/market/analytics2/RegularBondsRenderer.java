package market.analytics2;

import inv.feature.market.main.composite.data.model.section.SolleVelSection;
import inv.feature.market.main.composite.presentation.sections.analyticsselection.regular.bonds.ASRegularBondsDelegate;
import inv.library.composite.ui.CompositeHost;
import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import app.section.ComponentRenderer;

public final class RegularBondsRenderer implements ComponentRenderer {
    /**
     * This renderer holds no state, so one shared instance serves every section.
     */
    public static final RegularBondsRenderer INSTANCE = new RegularBondsRenderer();

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost compositeHost, CellContainer cellContainer, CompositeSection compositeSection) {
        // The section must be Regular.Bonds, or the cast throws. The delegate is keyed by the
        // section's id.
        compositeHost.attachDelegate(((SolleVelSection.Regular.Bonds) compositeSection).id, new ASRegularBondsDelegate(compositeHost, cellContainer));
    }
}
