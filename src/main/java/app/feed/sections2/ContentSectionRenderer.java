/*
 * Renders publication, market and portfolio sections into a cell container, selected by the int
 * chosen at construction: 0 audio, 1 publication title, 2 text, 3 low-cost stocks, 4 the
 * PortfolioVelnoTro section, and anything else a profile simple card. Audio, title, low-cost
 * stocks and the portfolio section each create a fragment delegate and register it on the host
 * under the section's id. The text and simple-card branches build a HeaderedItemList immediately
 * and set it as the only cell of the container, which must then be a SingleCellGroup. Each branch
 * casts the section to its own class, so a mismatched code throws ClassCastException.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import composite.CompositeSection;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.PublicationTitleSection;
import inv.feature.feed.composite.api.composite.model.section.TextContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.PublicationTitleFragmentDelegate;
import inv.feature.feed.composite.impl.presentation.cell.PublicationTextCell;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;
import inv.feature.feed.composite.api.composite.model.section.AudioContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.AudioContentFragmentDelegate;
import app.section.ComponentRenderer;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioVelnoTroSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.PortfolioVelnoTroSectionFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountImage;
import inv.feature.profile.impl.composite.model.ProfileAccountSimpleField;
import inv.feature.profile.impl.composite.model.ProfileSimpleCardSection;
import inv.feature.profile.impl.presentation.cell.SimpleCardCell;
import inv.library.composite.ui.CompositeHost;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import java.util.ArrayList;
import inv.feature.market.main.composite.data.model.section.LowCostStocksSection;
import inv.feature.market.main.composite.presentation.sections.lowcoststocks.LowCostStocksFragmentDelegate;




public final class ContentSectionRenderer implements ComponentRenderer {
    // Selects which kind of section this renderer handles
    public final int sectionType;

    public ContentSectionRenderer(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost context, CellContainer cellContainer, CompositeSection section) {
        // Every case returns after its work, so exactly one branch runs per call.
        switch (this.sectionType) {
            case 0:
                AudioContentItemSection audioContentItemSection = (AudioContentItemSection) section;
                // Audio and title delegates receive only the section's data. The low-cost stocks
                // delegate gets nothing from the section, and the portfolio delegate gets the
                // whole section.
                AudioContentFragmentDelegate audioContentFragmentDelegate = new AudioContentFragmentDelegate(context, cellContainer, audioContentItemSection.getData());
                context.attachDelegate(audioContentItemSection.getId(), audioContentFragmentDelegate);
                return;
            case 1:
                PublicationTitleSection publicationTitleSection = (PublicationTitleSection) section;
                PublicationTitleFragmentDelegate publicationTitleFragmentDelegate = new PublicationTitleFragmentDelegate(context, cellContainer, publicationTitleSection.getData());
                context.attachDelegate(publicationTitleSection.getId(), publicationTitleFragmentDelegate);
                return;
            case 2:
                TextContentItemSection textContentItemSection = (TextContentItemSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                // Text is followed by a medium-margin spacer with a second argument of 1. The list
                // goes into the section's own group.
                headeredItemList.addAll(CollectionsKt.listOf(new BindableItem[]{new PublicationTextCell(new TextVO(textContentItemSection.getData().getText())), new SpaceCell(context.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1)}));
                ((SingleCellGroup) cellContainer).setCell(headeredItemList);
                return;
            case 3:
                LowCostStocksSection lowCostStocksSection = (LowCostStocksSection) section;
                LowCostStocksFragmentDelegate lowCostStocksFragmentDelegate = new LowCostStocksFragmentDelegate(context, cellContainer);
                context.attachDelegate(lowCostStocksSection.getId(), lowCostStocksFragmentDelegate);
                return;
            case 4:
                PortfolioVelnoTroSection portfolioVelnoTroSection = (PortfolioVelnoTroSection) section;
                PortfolioVelnoTroSectionFragmentDelegate portfolioVelnoTroSectionFragmentDelegate = new PortfolioVelnoTroSectionFragmentDelegate(context, cellContainer, portfolioVelnoTroSection);
                context.attachDelegate(portfolioVelnoTroSection.getId(), portfolioVelnoTroSectionFragmentDelegate);
                return;
            default:
                ProfileSimpleCardSection profileSimpleCardSection = (ProfileSimpleCardSection) section;
                HeaderedItemList headeredItemList2 = new HeaderedItemList();
                // Every field in the card data becomes one SimpleCardCell, in the same order. No
                // fields yields an empty list, which is still set as the container's cell.
                Iterable<ProfileAccountSimpleField> iterable = profileSimpleCardSection.getData().getFields();
                ArrayList arrayList = new ArrayList();
                for (ProfileAccountSimpleField profileAccountSimpleField : iterable) {
                    String title = profileAccountSimpleField.getTitle();
                    String subtitle = profileAccountSimpleField.getSubTitle();
                    // A null subtitle is replaced by an empty string, so the cell never receives
                    // null for it.
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    // The image must be non-null, because both its value and its style are read
                    // from it and passed on with the field's link.
                    ProfileAccountImage image = profileAccountSimpleField.getImage();
                    SimpleCardCell simpleCardCell = new SimpleCardCell(title, subtitle, image.getValue(), image.getStyle(), profileAccountSimpleField.getLink());
                    arrayList.add(simpleCardCell);
                }
                headeredItemList2.addAll(arrayList);
                // Like the text case, this sets the section's cell group's contents.
                ((SingleCellGroup) cellContainer).setCell(headeredItemList2);
                return;
        }
    }
}
