package app.feed.sections2;

import app.cellgroups.CellGroup;
import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import app.profile.tariff.ProfileAccountButton;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.BreakContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.HeaderContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.ReactionsToolbarSection;
import inv.feature.feed.composite.impl.presentation.cell.PublicationHeaderCell;
import inv.feature.feed.composite.impl.presentation.renderer.ReactionsToolbarFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsSectionDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountAlertContentField;
import inv.feature.profile.impl.composite.model.ProfileAccountAlertContentSection;
import inv.feature.profile.impl.composite.model.ProfileActionButton;
import inv.feature.profile.impl.presentation.cell.AlertCell;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of app/feed/sections2/BlockSectionRenderer.java: cases 2, 5, default (case 0, the break, and case 1, the header, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class BlockSectionRendererOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 2
            case 2:
                ReactionsToolbarSection reactionsToolbarSection = (ReactionsToolbarSection) section;
                ReactionsToolbarFragmentDelegate reactionsToolbarFragmentDelegate = new ReactionsToolbarFragmentDelegate(context, cellContainer, reactionsToolbarSection.content);
                context.attachDelegate(reactionsToolbarSection.id, reactionsToolbarFragmentDelegate);
                return;
            // case 5
            case 5:
                PortfolioSection portfolioSection = (PortfolioSection) section;
                // This delegate takes the container before the host, unlike the other delegates
                // here.
                PortfolioAssetsSectionDelegate portfolioAssetsSectionDelegate = new PortfolioAssetsSectionDelegate(cellContainer, context, portfolioSection);
                context.attachDelegate(portfolioSection.id, portfolioAssetsSectionDelegate);
                return;
            // case default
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
