/*
 * Turns a composite feed section into cells inside a host container, with the branch chosen by the
 * int fixed at construction. Branches work in one of two ways. The break, header and profile-alert
 * branches build cells right away and set them as the only cell of the container, which must then
 * be a SingleCellGroup. The other branches hand the container to a fragment delegate and register
 * that delegate on the host under the section's id, so the delegate creates the cells.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cellgroups.CellGroup;
import app.profile.tariff.ProfileAccountButton;
import inv.feature.profile.impl.composite.model.ProfileAccountAlertContentField;
import inv.feature.profile.impl.composite.model.ProfileAccountAlertContentSection;
import inv.feature.profile.impl.composite.model.ProfileActionButton;
import inv.feature.profile.impl.presentation.cell.AlertCell;
import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import composite.CompositeSection;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.BreakContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.HeaderContentItemSection;
import inv.feature.feed.composite.impl.presentation.cell.PublicationHeaderCell;
import inv.feature.feed.composite.api.composite.model.section.ReactionsToolbarSection;
import inv.feature.feed.composite.impl.presentation.renderer.ReactionsToolbarFragmentDelegate;
import feed.vo.TextVO;
import kotlin.collections.CollectionsKt;
import app.section.ComponentRenderer;
import inv.feature.market.main.composite.data.model.section.GrowAndFallSection;
import inv.feature.market.main.composite.data.model.section.MarketNewOnExchangeSection;
import inv.feature.market.main.composite.presentation.sections.growandfall.GrowAndFallFragmentDelegate;
import inv.feature.market.main.composite.presentation.sections.marketnewonexchange.MarketNewOnExchangeFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsSectionDelegate;
import ru.melrano.investor.R;



/**
 * Renders one of several section kinds chosen by sectionType: 0 break, 1 header, 2 reactions toolbar, 3 grow
 * and fall, 4 new on exchange, 5 portfolio assets, any other value the profile alert. The section must be of
 * the matching class, or the cast throws.
 */
public final class BlockSectionRenderer implements ComponentRenderer {
    // Selects which kind of section this renderer handles
    public final int sectionType;

    public BlockSectionRenderer(int sectionType) {
        this.sectionType = sectionType;
    }

    /**
     * Called once per section with the host, which supplies fragment resources and the delegate
     * registry. Every branch returns as soon as it has filled the container or attached a
     * delegate, so no case falls into the next.
     */
    @Override // app.section.ComponentRenderer
    public void render(CompositeHost context, CellContainer cellContainer, CompositeSection section) {
        switch (this.sectionType) {
            case 0:
                // A break becomes a vertical spacer whose height is the medium design margin in
                // pixels. A non-break still sets a cell, but it is a list with no items.
                if (((BreakContentItemSection) section).getData().isBreak()) {
                    ((SingleCellGroup) cellContainer).setCell(new SpaceCell(context.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1));
                    return;
                } else {
                    ((SingleCellGroup) cellContainer).setCell(new HeaderedItemList());
                    return;
                }
            case 1:
                HeaderContentItemSection headerContentItemSection = (HeaderContentItemSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                // The header text is wrapped in a TextVO for the header cell, and the same
                // medium-margin spacer follows it, so the items come in the order header, then
                // gap.
                headeredItemList.addAll(CollectionsKt.listOf(new BindableItem[]{new PublicationHeaderCell(new TextVO(headerContentItemSection.getData().getText())), new SpaceCell(context.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1)}));
                ((SingleCellGroup) cellContainer).setCell(headeredItemList);
                return;
            case 2:
                ReactionsToolbarSection reactionsToolbarSection = (ReactionsToolbarSection) section;
                // Of the delegate branches here, only the reactions toolbar passes the section's
                // data to its delegate. Every delegate branch registers under the section's id.
                ReactionsToolbarFragmentDelegate reactionsToolbarFragmentDelegate = new ReactionsToolbarFragmentDelegate(context, cellContainer, reactionsToolbarSection.getData());
                context.attachDelegate(reactionsToolbarSection.getId(), reactionsToolbarFragmentDelegate);
                return;
            case 3:
                GrowAndFallSection growAndFallSection = (GrowAndFallSection) section;
                // The grow-and-fall and new-on-exchange delegates get only the host and the
                // container. The section is read just for its id.
                GrowAndFallFragmentDelegate growAndFallFragmentDelegate = new GrowAndFallFragmentDelegate(context, cellContainer);
                context.attachDelegate(growAndFallSection.getId(), growAndFallFragmentDelegate);
                return;
            case 4:
                MarketNewOnExchangeSection marketNewOnExchangeSection = (MarketNewOnExchangeSection) section;
                MarketNewOnExchangeFragmentDelegate marketNewOnExchangeFragmentDelegate = new MarketNewOnExchangeFragmentDelegate(context, cellContainer);
                context.attachDelegate(marketNewOnExchangeSection.getId(), marketNewOnExchangeFragmentDelegate);
                return;
            case 5:
                PortfolioSection portfolioSection = (PortfolioSection) section;
                // The portfolio delegate takes the container before the host, the reverse of the
                // other delegates, and it also receives the whole section.
                PortfolioAssetsSectionDelegate portfolioAssetsSectionDelegate = new PortfolioAssetsSectionDelegate(cellContainer, context, portfolioSection);
                context.attachDelegate(portfolioSection.getId(), portfolioAssetsSectionDelegate);
                return;
            default:
                ProfileAccountAlertContentSection profileAccountAlertContentSection = (ProfileAccountAlertContentSection) section;
                HeaderedItemList headeredItemList2 = new HeaderedItemList();
                // The alert reads a single field from the section data. That field's image and
                // primary action button are dereferenced directly, so both must be present.
                ProfileAccountAlertContentField profileAccountAlertContentField = profileAccountAlertContentSection.getData().getField();
                String title = profileAccountAlertContentField.getTitle();
                String subTitle = profileAccountAlertContentField.getSubTitle();
                // A missing subtitle becomes an empty string, so the alert cell always receives
                // text.
                if (subTitle == null) {
                    subTitle = "";
                }
                ProfileActionButton actionButton = profileAccountAlertContentField.getActionButton();
                ProfileActionButton actionButtonSecondary = profileAccountAlertContentField.getActionButtonSecondary();
                // Each button is built with its text passed as both the first and third arguments,
                // plus its link. The primary button is always built; the secondary one becomes
                // null when absent.
                AlertCell alertCell = new AlertCell(title, subTitle, profileAccountAlertContentField.getImage().getValue(), new ProfileAccountButton(actionButton.getButtonText(), actionButton.getLink(), actionButton.getButtonText()), actionButtonSecondary != null ? new ProfileAccountButton(actionButtonSecondary.getButtonText(), actionButtonSecondary.getLink(), actionButtonSecondary.getButtonText()) : null);
                // The alert goes in through CellGroup's default add, and then the one-item list
                // becomes the container's cell.
                CellGroup.Defaults.add(headeredItemList2, alertCell);
                ((SingleCellGroup) cellContainer).setCell(headeredItemList2);
                return;
        }
    }
}
