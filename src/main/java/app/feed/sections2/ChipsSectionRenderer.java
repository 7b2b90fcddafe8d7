package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import app.section.ComponentRenderer;
import inv.feature.market.main.composite.data.model.section.ReadyPortfoliosSection;
import inv.feature.market.main.composite.presentation.sections.readyportfolios.ReadyPortfoliosFragmentDelegate;
import inv.library.composite.ui.CompositeHost;



/**
 * Renders one of several section kinds chosen by sectionType: 1 ready portfolios (0 chips, 2
 * portfolio banner and any other value the profile hint buttons wait in wip
 * ChipsSectionRendererOutlines). The section must be of the matching class, or the cast throws.
 */
public final class ChipsSectionRenderer implements ComponentRenderer {
    // Selects which kind of section this renderer handles
    public final int sectionType;

    public ChipsSectionRenderer(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost context, CellContainer cellContainer, CompositeSection section) {
        switch (this.sectionType) {
            case 1:
                ReadyPortfoliosSection readyPortfoliosSection = (ReadyPortfoliosSection) section;
                ReadyPortfoliosFragmentDelegate readyPortfoliosFragmentDelegate = new ReadyPortfoliosFragmentDelegate(context, cellContainer);
                context.attachDelegate(readyPortfoliosSection.getId(), readyPortfoliosFragmentDelegate);
                return;
        }
    }
}
