/*
 * Turns one composite section into cells or into a delegate, and the kind fixed at construction
 * picks the branch: 0 is a disclaimer, 1 markdown, 2 a table, 3 an investor portfolio, 4 portfolio
 * buttons, 5 portfolio payments, and any other value profile simple buttons. Kinds 0, 1, 2 and the
 * default branch build a fresh HeaderedItemList from the section data and set it as the only cell
 * of the container, which must be a SingleCellGroup. Kinds 3, 4 and 5 add no cells. They attach a
 * fragment delegate on the host under the section id and pass it the container.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import inv.feature.market.main.composite.data.model.section.InvestorPortfolioSection;
import inv.feature.market.main.composite.presentation.sections.investorportfolio.InvestorPortfolioFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioButtonsSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.buttons.ButtonSectionFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import app.section.ComponentRenderer;
import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.MarkdownContentItemSection;
import inv.feature.feed.composite.impl.presentation.cell.MarkdownCell;
import kotlin.collections.CollectionsKt;
import feed.vo.TableVO;
import inv.feature.feed.composite.api.composite.model.section.TableContentItemContent;
import inv.feature.feed.composite.api.composite.model.section.TableContentItemSection;
import inv.feature.feed.composite.impl.presentation.cell.TableCell;
import java.util.Iterator;
import java.util.List;
import ru.melrano.investor.R;
import app.cells.SingleCellGroup;
import inv.feature.profile.impl.composite.model.ProfileAccountSimpleButtonsSection;
import inv.feature.profile.impl.composite.model.ProfileActionButton;
import inv.feature.profile.impl.presentation.cell.SimpleButtonCell;
import java.util.ArrayList;
import actions.HostAction;
import celllists.CellLists;
import feed.vo.TextVO;
import inv.feature.feed.composite.api.composite.model.Text;
import inv.feature.feed.composite.api.composite.model.section.DisclaimerContent;
import inv.feature.feed.composite.api.composite.model.section.DisclaimerSection;
import inv.feature.feed.composite.impl.presentation.cell.DisclaimerCell;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioPaymentsSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsSectionFragmentDelegate;

/**
 * One renderer shared by several section types, chosen by kind. The section passed to render must be
 * the type that kind expects, or the cast throws ClassCastException.
 */
public final class FeedSectionBinder implements ComponentRenderer {
    /**
     * Set once in the constructor, so every render call on this instance takes the same branch.
     */
    public final int kind;

    public FeedSectionBinder(int i) {
        this.kind = i;
    }

    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        switch (this.kind) {
            case 0:
                DisclaimerSection disclaimerSection = (DisclaimerSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                // The list gets a HostAction built from the host and the constant 2, and it is set
                // before the disclaimer cell is added.
                headeredItemList.setAction(new HostAction(host, 2));
                DisclaimerContent disclaimerContent = disclaimerSection.getData();
                Text titleText = disclaimerContent.title;
                // Title and content Text may each be null. A visibility flag is true only when its
                // string is non-null and non-empty: a null Text or an empty getText gives false,
                // while "Risk" gives true. The TextVO is still built from the raw Text, even when
                // it is null.
                String titleString = titleText != null ? titleText.getText() : null;
                Text contentText = disclaimerContent.content;
                String contentString = contentText != null ? contentText.getText() : null;
                // The argument order is title, title flag, content, content flag, link, link name.
                DisclaimerCell disclaimerCell = new DisclaimerCell(new TextVO(titleText), !(titleString == null || titleString.length() == 0), new TextVO(contentText), !(contentString == null || contentString.length() == 0), disclaimerContent.link, new TextVO(disclaimerContent.linkName));
                // Only this one cell is added, so the list holds just the disclaimer.
                CellLists.Extensions.addCell(headeredItemList, disclaimerCell);
                ((SingleCellGroup) container).setCell(headeredItemList);
                return;
            case 1:
                HeaderedItemList headeredItemList2 = new HeaderedItemList();
                // The markdown cell is followed by a SpaceCell whose size is the ds_margin_medium
                // dimension rounded to whole pixels by getDimensionPixelSize, with 1 as its second
                // argument.
                headeredItemList2.addAll(CollectionsKt.listOf(new BindableItem[]{new MarkdownCell(new TextVO(((MarkdownContentItemSection) section).getData().getText())), new SpaceCell(host.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1)}));
                ((SingleCellGroup) container).setCell(headeredItemList2);
                return;
            case 2:
                TableContentItemSection tableContentItemSection = (TableContentItemSection) section;
                HeaderedItemList headeredItemList3 = new HeaderedItemList();
                BindableItem[] tableElements = new BindableItem[2];
                TableContentItemContent tableContentItemContent = tableContentItemSection.getData();
                List<String> headers = tableContentItemContent.getColumns();
                Iterable sourceRows = tableContentItemContent.rows;
                // collectionSizeOrDefault returns the size when the rows form a Collection and 10
                // otherwise, so the copy is pre-sized to the row count in the usual case.
                ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceRows, 10));
                Iterator rowIterator = sourceRows.iterator();
                while (rowIterator.hasNext()) {
                    // Each row is itself a list of cell strings, and any of them may be null.
                    Iterable line = (List) rowIterator.next();
                    ArrayList cells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(line, 10));
                    for (String str : (Iterable<String>) line) {
                        // missing table values are shown as empty text
                        if (str == null) {
                            str = "";
                        }
                        cells.add(str);
                    }
                    rows.add(cells);
                }
                // Headers reach the TableVO unchanged and only the body is copied. A row ["AAPL",
                // null, "5%"] arrives as ["AAPL", "", "5%"], with its length and order kept.
                tableElements[0] = new TableCell(new TableVO(headers, rows));
                // This is the same medium-margin spacer as in the markdown branch, placed after
                // the table.
                tableElements[1] = new SpaceCell(host.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1);
                headeredItemList3.addAll(CollectionsKt.listOf(tableElements));
                ((SingleCellGroup) container).setCell(headeredItemList3);
                return;
            case 3:
                InvestorPortfolioSection investorPortfolioSection = (InvestorPortfolioSection) section;
                // The delegate is registered under the section id and gets only the host and
                // container, not the section data.
                host.attachDelegate(investorPortfolioSection.getId(), new InvestorPortfolioFragmentDelegate(host, container));
                return;
            case 5:
                PortfolioPaymentsSection portfolioPaymentsSection = (PortfolioPaymentsSection) section;
                // As with kind 3, only the host and container reach the payments delegate.
                host.attachDelegate(portfolioPaymentsSection.getId(), new PaymentsSectionFragmentDelegate(host, container));
                return;
            case 4:
                PortfolioButtonsSection portfolioButtonsSection = (PortfolioButtonsSection) section;
                // Unlike kinds 3 and 5, the buttons delegate also receives the section object.
                host.attachDelegate(portfolioButtonsSection.getId(), new ButtonSectionFragmentDelegate(host, container, portfolioButtonsSection));
                return;
            // default
            default:
                // Any kind outside 0–5 lands here, negatives included.
                ProfileAccountSimpleButtonsSection profileAccountSimpleButtonsSection = (ProfileAccountSimpleButtonsSection) section;
                HeaderedItemList headeredItemList4 = new HeaderedItemList();
                Iterable buttons = profileAccountSimpleButtonsSection.getData().getFields();
                ArrayList buttonCells = new ArrayList<>();
                // One SimpleButtonCell is made per field, in field order, from its button text and
                // link. An empty field list still sets an empty HeaderedItemList on the container.
                for (ProfileActionButton button : (Iterable<ProfileActionButton>) buttons) {
                    buttonCells.add(new SimpleButtonCell(button.getButtonText(), button.getLink()));
                }
                headeredItemList4.addAll(buttonCells);
                ((SingleCellGroup) container).setCell(headeredItemList4);
                return;
        }
    }
}
