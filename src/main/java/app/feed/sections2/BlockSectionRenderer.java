package app.feed.sections2;

import app.cellgroups.CellGroup;
import app.cells.BindableItem;
import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import composite.CompositeSection;
import app.profile.tariff.ProfileAccountButton;
import app.section.ComponentRenderer;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.BreakContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.HeaderContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.ReactionsToolbarSection;
import inv.feature.feed.composite.impl.presentation.cell.PublicationHeaderCell;
import inv.feature.feed.composite.impl.presentation.renderer.ReactionsToolbarFragmentDelegate;
import inv.feature.market.main.composite.data.model.section.GrowAndFallSection;
import inv.feature.market.main.composite.data.model.section.MarketNewOnExchangeSection;
import inv.feature.market.main.composite.presentation.sections.growandfall.GrowAndFallFragmentDelegate;
import inv.feature.market.main.composite.presentation.sections.marketnewonexchange.MarketNewOnExchangeFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsSectionDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountAlertContentField;
import inv.feature.profile.impl.composite.model.ProfileAccountAlertContentSection;
import inv.feature.profile.impl.composite.model.ProfileActionButton;
import inv.feature.profile.impl.presentation.cell.AlertCell;
import inv.library.composite.ui.CompositeHost;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

/**
 * Renders one of several section kinds chosen by sectionType: 0 break, 1 header, 2 reactions
 * toolbar, 3 grow and fall, 4 new on exchange, 5 portfolio, any other value profile alert. The
 * section must be of the matching class, or the cast throws.
 */
public final class BlockSectionRenderer implements ComponentRenderer {
    // Selects which kind of section this renderer handles
    public final int sectionType;

    public BlockSectionRenderer(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost context, CellContainer cellContainer, CompositeSection section) {
        switch (this.sectionType) {
            case 0:
                // A visible break adds a medium-margin spacer. A hidden break clears the
                // container, removing anything added to it earlier.
                if (((BreakContentItemSection) section).content.visible) {
                    cellContainer.add(new SpaceCell(context.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1));
                    return;
                } else {
                    cellContainer.clear();
                    return;
                }
            case 1:
                HeaderContentItemSection headerContentItemSection = (HeaderContentItemSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                // The header is followed by a medium-margin spacer and added, keeping cells
                // already in the container.
                headeredItemList.update(CollectionsKt.listOf(new BindableItem[]{new PublicationHeaderCell(new TextVO(headerContentItemSection.content.data)), new SpaceCell(context.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1)}));
                cellContainer.add(headeredItemList);
                return;
            case 2:
                ReactionsToolbarSection reactionsToolbarSection = (ReactionsToolbarSection) section;
                ReactionsToolbarFragmentDelegate reactionsToolbarFragmentDelegate = new ReactionsToolbarFragmentDelegate(context, cellContainer, reactionsToolbarSection.content);
                context.attachDelegate(reactionsToolbarSection.id, reactionsToolbarFragmentDelegate);
                return;
            case 3:
                GrowAndFallSection growAndFallSection = (GrowAndFallSection) section;
                GrowAndFallFragmentDelegate growAndFallFragmentDelegate = new GrowAndFallFragmentDelegate(context, cellContainer);
                context.attachDelegate(growAndFallSection.id, growAndFallFragmentDelegate);
                return;
            case 4:
                MarketNewOnExchangeSection marketNewOnExchangeSection = (MarketNewOnExchangeSection) section;
                MarketNewOnExchangeFragmentDelegate marketNewOnExchangeFragmentDelegate = new MarketNewOnExchangeFragmentDelegate(context, cellContainer);
                context.attachDelegate(marketNewOnExchangeSection.id, marketNewOnExchangeFragmentDelegate);
                return;
            case 5:
                PortfolioSection portfolioSection = (PortfolioSection) section;
                // This delegate takes the container before the host, unlike the other delegates
                // here.
                PortfolioAssetsSectionDelegate portfolioAssetsSectionDelegate = new PortfolioAssetsSectionDelegate(cellContainer, context, portfolioSection);
                context.attachDelegate(portfolioSection.id, portfolioAssetsSectionDelegate);
                return;
            default:
                ProfileAccountAlertContentSection profileAccountAlertContentSection = (ProfileAccountAlertContentSection) section;
                HeaderedItemList headeredItemList2 = new HeaderedItemList();
                ProfileAccountAlertContentField profileAccountAlertContentField = profileAccountAlertContentSection.content.alert;
                String title = profileAccountAlertContentField.title;
                String subTitle = profileAccountAlertContentField.subTitle;
                if (subTitle == null) {
                    subTitle = "";
                }
                ProfileActionButton actionButton = profileAccountAlertContentField.actionButton;
                ProfileActionButton actionButtonSecondary = profileAccountAlertContentField.actionButtonSecondary;
                // The primary button is required and its text fills both the first and third
                // button arguments. A null secondary button yields no second button.
                AlertCell alertCell = new AlertCell(title, subTitle, profileAccountAlertContentField.image.value, new ProfileAccountButton(actionButton.buttonText, actionButton.link, actionButton.buttonText), actionButtonSecondary != null ? new ProfileAccountButton(actionButtonSecondary.buttonText, actionButtonSecondary.link, actionButtonSecondary.buttonText) : null);
                CellGroup.Defaults.add(headeredItemList2, alertCell);
                // Replaces the container's contents with the single alert cell.
                cellContainer.replace(headeredItemList2);
                return;
        }
    }
}
