package app.feed.sections2;

import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import feed.vo.TableVO;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.Text;
import inv.feature.feed.composite.api.composite.model.section.MarkdownContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.TableContentItemContent;
import inv.feature.feed.composite.api.composite.model.section.TableContentItemSection;
import inv.feature.feed.composite.impl.presentation.cell.MarkdownCell;
import inv.feature.feed.composite.impl.presentation.cell.TableCell;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioButtonsSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.buttons.ButtonSectionFragmentDelegate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of app/feed/sections2/FeedSectionBinder.java: case 4 (case 0, the disclaimer, case 1, the markdown, case 2, the table, default, the profile simple buttons, and case 5, the portfolio payments, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class FeedSectionBinderOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 4
            case 4:
                PortfolioButtonsSection portfolioButtonsSection = (PortfolioButtonsSection) section;
                host.attachDelegate(portfolioButtonsSection.id, new ButtonSectionFragmentDelegate(host, container, portfolioButtonsSection));
                return;
        }
    }
}
