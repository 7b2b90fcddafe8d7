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
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioPaymentsSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.buttons.ButtonSectionFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsSectionFragmentDelegate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of app/feed/sections2/FeedSectionBinder.java: cases 2, 4, 5 (case 0, the disclaimer, case 1, the markdown, and default, the profile simple buttons, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class FeedSectionBinderOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 2
            case 2:
                TableContentItemSection tableContentItemSection = (TableContentItemSection) section;
                HeaderedItemList headeredItemList3 = new HeaderedItemList();
                BindableItem[] tableElements = new BindableItem[2];
                TableContentItemContent tableContentItemContent = tableContentItemSection.content;
                List<String> headers = tableContentItemContent.headers;
                Iterable sourceRows = tableContentItemContent.rows;
                // The row and cell lists are presized from the source lists, and row and cell
                // order stay as given. The headers are passed through unchanged.
                ArrayList rows = new ArrayList<>(CollectionsKt.h(sourceRows));
                Iterator rowIterator = sourceRows.iterator();
                while (rowIterator.hasNext()) {
                    Iterable line = (List) rowIterator.next();
                    ArrayList cells = new ArrayList<>(CollectionsKt.h(line));
                    // This cast is unchecked, so a non-String element fails here with
                    // ClassCastException.
                    for (String str : (Iterable<String>) line) {
                        // missing table values are shown as empty text
                        if (str == null) {
                            str = "";
                        }
                        cells.add(str);
                    }
                    rows.add(cells);
                }
                tableElements[0] = new TableCell(new TableVO(headers, rows));
                tableElements[1] = new SpaceCell(host.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1);
                headeredItemList3.setItems(CollectionsKt.listOf(tableElements));
                container.add(headeredItemList3);
                return;
            // case 4
            case 4:
                PortfolioButtonsSection portfolioButtonsSection = (PortfolioButtonsSection) section;
                host.attachDelegate(portfolioButtonsSection.id, new ButtonSectionFragmentDelegate(host, container, portfolioButtonsSection));
                return;
            // case 5
            case 5:
                PortfolioPaymentsSection portfolioPaymentsSection = (PortfolioPaymentsSection) section;
                host.attachDelegate(portfolioPaymentsSection.id, new PaymentsSectionFragmentDelegate(host, container));
                return;
        }
    }
}
