package app.feed.sections2;

import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.BreakContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.HeaderContentItemSection;
import inv.feature.feed.composite.impl.presentation.cell.PublicationHeaderCell;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsSectionDelegate;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of app/feed/sections2/BlockSectionRenderer.java: case 5 (case 0, the break, case 1, the header, case 2, the reactions toolbar, and the default, the profile alert, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class BlockSectionRendererOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 5
            case 5:
                PortfolioSection portfolioSection = (PortfolioSection) section;
                // This delegate takes the container before the host, unlike the other delegates
                // here.
                PortfolioAssetsSectionDelegate portfolioAssetsSectionDelegate = new PortfolioAssetsSectionDelegate(cellContainer, context, portfolioSection);
                context.attachDelegate(portfolioSection.id, portfolioAssetsSectionDelegate);
                return;
        }
    }
}
