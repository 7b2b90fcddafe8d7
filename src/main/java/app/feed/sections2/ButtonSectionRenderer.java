/*
 * Renders one of five section kinds picked by the int given at construction: 0 button content
 * item, 1 selection comment, 2 the CalsaNor market section, 3 portfolio stories, and any other
 * value a profile divider. The first four hand the container to a fragment delegate, which is
 * registered on the host under the section's id. The divider branch builds its cell directly and
 * needs the container to be a SingleCellGroup. Each branch casts the section to its own class, so
 * a type code that does not match the section throws ClassCastException.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import composite.CompositeSection;
import app.section.ComponentRenderer;
import inv.feature.market.main.composite.data.model.section.CalsaNorSection;
import inv.feature.market.main.composite.presentation.sections.calsanor.CalsaNorFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioStoriesSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.stories.StoriesSectionFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountDividerSection;
import inv.feature.profile.impl.presentation.cell.DividerCell;
import inv.library.composite.ui.CompositeHost;
import inv.feature.feed.composite.api.composite.model.section.ButtonContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.ButtonContentItemFragmentDelegate;
import inv.feature.feed.composite.api.composite.model.section.SelectionCommentContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.SelectionCommentContentItemFragmentDelegate;

public final class ButtonSectionRenderer implements ComponentRenderer {
    // Selects which kind of section this renderer handles
    public final int sectionType;

    public ButtonSectionRenderer(int sectionType) {
        this.sectionType = sectionType;
    }

    /**
     * Each case returns right after it attaches its delegate or sets the cell, so exactly one
     * branch runs per call.
     */
    @Override // app.section.ComponentRenderer
    public void render(CompositeHost context, CellContainer cellContainer, CompositeSection section) {
        switch (this.sectionType) {
            case 0:
                ButtonContentItemSection buttonContentItemSection = (ButtonContentItemSection) section;
                // The two content-item delegates receive the section's data object. The CalsaNor
                // delegate gets only the host and the container, and the stories delegate gets the
                // whole section.
                ButtonContentItemFragmentDelegate buttonContentItemFragmentDelegate = new ButtonContentItemFragmentDelegate(context, cellContainer, buttonContentItemSection.getData());
                context.attachDelegate(buttonContentItemSection.getId(), buttonContentItemFragmentDelegate);
                return;
            case 1:
                SelectionCommentContentItemSection selectionCommentContentItemSection = (SelectionCommentContentItemSection) section;
                SelectionCommentContentItemFragmentDelegate selectionCommentContentItemFragmentDelegate = new SelectionCommentContentItemFragmentDelegate(context, cellContainer, selectionCommentContentItemSection.getData());
                context.attachDelegate(selectionCommentContentItemSection.getId(), selectionCommentContentItemFragmentDelegate);
                return;
            case 2:
                CalsaNorSection calsaNorSection = (CalsaNorSection) section;
                CalsaNorFragmentDelegate calsaNorFragmentDelegate = new CalsaNorFragmentDelegate(context, cellContainer);
                context.attachDelegate(calsaNorSection.getId(), calsaNorFragmentDelegate);
                return;
            case 3:
                PortfolioStoriesSection portfolioStoriesSection = (PortfolioStoriesSection) section;
                StoriesSectionFragmentDelegate storiesSectionFragmentDelegate = new StoriesSectionFragmentDelegate(context, cellContainer, portfolioStoriesSection);
                context.attachDelegate(portfolioStoriesSection.getId(), storiesSectionFragmentDelegate);
                return;
            default:
                // The cast checks the section type even though nothing is read from the section,
                // so a wrong type still fails at this point.
                ProfileAccountDividerSection profileAccountDividerSection = (ProfileAccountDividerSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                // push adds the single DividerCell to the list before the list becomes the
                // container's only cell.
                headeredItemList.push(new DividerCell());
                ((SingleCellGroup) cellContainer).setCell(headeredItemList);
                return;
        }
    }
}
