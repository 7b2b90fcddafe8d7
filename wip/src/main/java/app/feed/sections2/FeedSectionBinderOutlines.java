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
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioPaymentsSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsSectionFragmentDelegate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of app/feed/sections2/FeedSectionBinder.java: case 5 (case 0, the disclaimer, case 1, the markdown, case 2, the table, case 4, the portfolio buttons, and default, the profile simple buttons, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class FeedSectionBinderOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 5
            case 5:
                PortfolioPaymentsSection portfolioPaymentsSection = (PortfolioPaymentsSection) section;
                host.attachDelegate(portfolioPaymentsSection.id, new PaymentsSectionFragmentDelegate(host, container));
                return;
        }
    }
}
