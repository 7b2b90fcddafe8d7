package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import app.section.ComponentRenderer;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioVelnoTroSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.PortfolioVelnoTroSectionFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import inv.feature.market.main.composite.data.model.section.LowCostStocksSection;
import inv.feature.market.main.composite.presentation.sections.lowcoststocks.LowCostStocksFragmentDelegate;




/**
 * Renders one of several section kinds chosen by sectionType: 3 the market's low-cost stocks, 4 portfolio corporate actions
 * (0 audio, 1 publication title, 2 text and any other value the profile simple card, wait in wip ContentSectionRendererOutlines). The
 * section must be of the matching class, or the cast throws ClassCastException.
 */
public final class ContentSectionRenderer implements ComponentRenderer {
    // Selects which kind of section this renderer handles
    public final int sectionType;

    public ContentSectionRenderer(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost context, CellContainer cellContainer, CompositeSection section) {
        switch (this.sectionType) {
            case 3:
                LowCostStocksSection lowCostStocksSection = (LowCostStocksSection) section;
                LowCostStocksFragmentDelegate lowCostStocksFragmentDelegate = new LowCostStocksFragmentDelegate(context, cellContainer);
                context.attachDelegate(lowCostStocksSection.getId(), lowCostStocksFragmentDelegate);
                return;
            case 4:
                PortfolioVelnoTroSection portfolioVelnoTroSection = (PortfolioVelnoTroSection) section;
                PortfolioVelnoTroSectionFragmentDelegate portfolioVelnoTroSectionFragmentDelegate = new PortfolioVelnoTroSectionFragmentDelegate(context, cellContainer, portfolioVelnoTroSection);
                context.attachDelegate(portfolioVelnoTroSection.getId(), portfolioVelnoTroSectionFragmentDelegate);
                return;
        }
    }
}
