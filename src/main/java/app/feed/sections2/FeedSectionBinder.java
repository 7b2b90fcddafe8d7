package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import inv.feature.market.main.composite.data.model.section.InvestorPortfolioSection;
import inv.feature.market.main.composite.presentation.sections.investorportfolio.InvestorPortfolioFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import app.section.ComponentRenderer;

/**
 * One renderer shared by several section types, chosen by kind. The section passed to render must be
 * the type that kind expects, or the cast throws ClassCastException.
 */
public final class FeedSectionBinder implements ComponentRenderer {
    public final int kind;

    /**
     * kind 0 is disclaimer, 1 markdown, 2 table, 3 investor portfolio, 4 portfolio buttons and 5
     * portfolio payments. Any other value is read as the profile simple-buttons section.
     * Only the investor portfolio kind is built here; the others wait in wip FeedSectionBinderOutlines.
     */
    public FeedSectionBinder(int i) {
        this.kind = i;
    }

    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        switch (this.kind) {
            case 3:
                InvestorPortfolioSection investorPortfolioSection = (InvestorPortfolioSection) section;
                // Cases 3 to 5 add no cells here. The delegate is registered under the section id
                // and is handed the container.
                host.attachDelegate(investorPortfolioSection.getId(), new InvestorPortfolioFragmentDelegate(host, container));
                return;
        }
    }
}
