package app.feed.sections2;

import app.cellgroups.CellGroup;
import app.cells.HeaderedItemList;
import inv.feature.feed.composite.api.composite.model.section.ButtonContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.SelectionCommentContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.ButtonContentItemFragmentDelegate;
import inv.feature.feed.composite.impl.presentation.renderer.SelectionCommentContentItemFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioStoriesSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.stories.StoriesSectionFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountDividerSection;
import inv.feature.profile.impl.presentation.cell.DividerCell;

/**
 * Moved unchanged out of app/feed/sections2/ButtonSectionRenderer.java: cases 0, 1, 3, default, since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class ButtonSectionRendererOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 0
            case 0:
                ButtonContentItemSection buttonContentItemSection = (ButtonContentItemSection) section;
                ButtonContentItemFragmentDelegate buttonContentItemFragmentDelegate = new ButtonContentItemFragmentDelegate(context, cellContainer, buttonContentItemSection.content);
                context.attachDelegate(buttonContentItemSection.id, buttonContentItemFragmentDelegate);
                return;
            // case 1
            case 1:
                SelectionCommentContentItemSection selectionCommentContentItemSection = (SelectionCommentContentItemSection) section;
                SelectionCommentContentItemFragmentDelegate selectionCommentContentItemFragmentDelegate = new SelectionCommentContentItemFragmentDelegate(context, cellContainer, selectionCommentContentItemSection.content);
                context.attachDelegate(selectionCommentContentItemSection.id, selectionCommentContentItemFragmentDelegate);
                return;
            // case 3
            case 3:
                PortfolioStoriesSection portfolioStoriesSection = (PortfolioStoriesSection) section;
                StoriesSectionFragmentDelegate storiesSectionFragmentDelegate = new StoriesSectionFragmentDelegate(context, cellContainer, portfolioStoriesSection);
                context.attachDelegate(portfolioStoriesSection.id, storiesSectionFragmentDelegate);
                return;
            // default
            default:
                // The divider needs no section content, but the cast still rejects a section of
                // the wrong class.
                ProfileAccountDividerSection profileAccountDividerSection = (ProfileAccountDividerSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                CellGroup.Defaults.add(headeredItemList, new DividerCell());
                // Replaces the container's contents with the single divider cell.
                cellContainer.replace(headeredItemList);
                return;
        }
    }
}
