package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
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




/**
 * Renders one of several section kinds chosen by sectionType: 3 the market's low-cost stocks, 4 portfolio corporate actions,
 * any other value the profile simple card (0 audio, 1 publication title and 2 text wait in wip ContentSectionRendererOutlines). The
 * section must be of the matching class, or the cast throws ClassCastException.
 */
public final class ContentSectionRenderer implements ComponentRenderer {
    // Selects which kind of section this renderer handles
    public final int sectionType;

    public ContentSectionRenderer(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost context, CellContainer cellContainer, CompositeSection section) {
        switch (this.sectionType) {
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
                Iterable<ProfileAccountSimpleField> iterable = profileSimpleCardSection.getData().getFields();
                ArrayList arrayList = new ArrayList();
                for (ProfileAccountSimpleField profileAccountSimpleField : iterable) {
                    String title = profileAccountSimpleField.getTitle();
                    String subtitle = profileAccountSimpleField.getSubTitle();
                    // A null subtitle becomes an empty string; the title is passed as it is.
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    ProfileAccountImage image = profileAccountSimpleField.getImage();
                    // Each field's image is read without a check, so every field must carry one.
                    // Its value and style go to the cell.
                    SimpleCardCell simpleCardCell = new SimpleCardCell(title, subtitle, image.getValue(), image.getStyle(), profileAccountSimpleField.getLink());
                    arrayList.add(simpleCardCell);
                }
                headeredItemList2.addAll(arrayList);
                // Unlike the text case, this replaces the container's contents instead of adding
                // to them.
                ((SingleCellGroup) cellContainer).setCell(headeredItemList2);
                return;
        }
    }
}
