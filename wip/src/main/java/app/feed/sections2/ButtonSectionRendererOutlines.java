package app.feed.sections2;

import app.cellgroups.CellGroup;
import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import composite.CompositeSection;
import app.section.ComponentRenderer;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioStoriesSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.stories.StoriesSectionFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountDividerSection;
import inv.feature.profile.impl.presentation.cell.DividerCell;
import inv.library.composite.ui.CompositeHost;

/**
 * Moved unchanged out of app/feed/sections2/ButtonSectionRenderer.java: case 3 (portfolio stories;
 * case 0, the button, and case 1, the selection comment, are back), since its delegate does not compile yet.
 * Each goes back when its screen comes in.
 */
final class ButtonSectionRendererOutlines {
    void render(CompositeHost context, CellContainer cellContainer, CompositeSection section, int sectionType) {
        switch (sectionType) {
            case 3:
                PortfolioStoriesSection portfolioStoriesSection = (PortfolioStoriesSection) section;
                StoriesSectionFragmentDelegate storiesSectionFragmentDelegate = new StoriesSectionFragmentDelegate(context, cellContainer, portfolioStoriesSection);
                context.attachDelegate(portfolioStoriesSection.id, storiesSectionFragmentDelegate);
                return;
        }
    }
}
