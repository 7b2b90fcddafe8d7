package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import composite.CompositeSection;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.TextContentItemSection;
import inv.feature.feed.composite.impl.presentation.cell.PublicationTextCell;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;
import app.section.ComponentRenderer;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioVelnoTroSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.PortfolioVelnoTroSectionFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import inv.feature.market.main.composite.data.model.section.LowCostStocksSection;
import inv.feature.market.main.composite.presentation.sections.lowcoststocks.LowCostStocksFragmentDelegate;




/**
 * Renders one of several section kinds chosen by sectionType: 2 the publication's text, 3 the market's low-cost stocks, 4 portfolio corporate actions
 * (0 audio, 1 publication title and any other value the profile simple card, wait in wip ContentSectionRendererOutlines). The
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
        }
    }
}
