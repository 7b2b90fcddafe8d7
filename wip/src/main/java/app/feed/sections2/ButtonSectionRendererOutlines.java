package app.feed.sections2;

import app.cellgroups.CellGroup;
import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import composite.CompositeSection;
import app.section.ComponentRenderer;
import inv.feature.feed.composite.api.composite.model.section.SelectionCommentContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.SelectionCommentContentItemFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioStoriesSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.stories.StoriesSectionFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountDividerSection;
import inv.feature.profile.impl.presentation.cell.DividerCell;
import inv.library.composite.ui.CompositeHost;

/**
 * Moved unchanged out of app/feed/sections2/ButtonSectionRenderer.java: cases 1 and 3 (selection
 * comment, portfolio stories; case 0, the button, is back), since their delegates do not compile yet.
 * Each goes back when its screen comes in.
 */
final class ButtonSectionRendererOutlines {
    void render(CompositeHost context, CellContainer cellContainer, CompositeSection section, int sectionType) {
        switch (sectionType) {
            case 1:
                SelectionCommentContentItemSection selectionCommentContentItemSection = (SelectionCommentContentItemSection) section;
                SelectionCommentContentItemFragmentDelegate selectionCommentContentItemFragmentDelegate = new SelectionCommentContentItemFragmentDelegate(context, cellContainer, selectionCommentContentItemSection.content);
                context.attachDelegate(selectionCommentContentItemSection.id, selectionCommentContentItemFragmentDelegate);
                return;
            case 3:
                PortfolioStoriesSection portfolioStoriesSection = (PortfolioStoriesSection) section;
                StoriesSectionFragmentDelegate storiesSectionFragmentDelegate = new StoriesSectionFragmentDelegate(context, cellContainer, portfolioStoriesSection);
                context.attachDelegate(portfolioStoriesSection.id, storiesSectionFragmentDelegate);
                return;
        }
    }
}
