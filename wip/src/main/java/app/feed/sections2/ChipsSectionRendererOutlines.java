package app.feed.sections2;

import app.cells.HeaderedItemList;
import inv.feature.feed.composite.api.composite.model.section.ChipsSection;
import inv.feature.feed.composite.impl.presentation.renderer.ChipsFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioBannerSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.banners.BannerSectionFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountHintButtonField;
import inv.feature.profile.impl.composite.model.ProfileAccountHintButtonStyleType;
import inv.feature.profile.impl.composite.model.ProfileAccountHintButtonsSection;
import inv.feature.profile.impl.presentation.cell.HintButtonCell;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

/**
 * Moved unchanged out of app/feed/sections2/ChipsSectionRenderer.java: cases 0, 2, default, since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class ChipsSectionRendererOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 0
            case 0:
                ChipsSection chipsSection = (ChipsSection) section;
                ChipsFragmentDelegate chipsFragmentDelegate = new ChipsFragmentDelegate(context, cellContainer, chipsSection.content);
                context.attachDelegate(chipsSection.id, chipsFragmentDelegate);
                return;
            // case 2
            case 2:
                PortfolioBannerSection portfolioBannerSection = (PortfolioBannerSection) section;
                BannerSectionFragmentDelegate bannerSectionFragmentDelegate = new BannerSectionFragmentDelegate(context, cellContainer, portfolioBannerSection);
                context.attachDelegate(portfolioBannerSection.id, bannerSectionFragmentDelegate);
                return;
            // case default
            default:
                ProfileAccountHintButtonsSection profileAccountHintButtonsSection = (ProfileAccountHintButtonsSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                Iterable<ProfileAccountHintButtonField> iterable = profileAccountHintButtonsSection.content.buttons;
                ArrayList arrayList = new ArrayList(CollectionsKt.h(iterable));
                for (ProfileAccountHintButtonField profileAccountHintButtonField : iterable) {
                    String title = profileAccountHintButtonField.title;
                    // Every button must carry an image, since its value is read without a check.
                    String value = profileAccountHintButtonField.image.value;
                    ProfileAccountHintButtonStyleType buttonStyle = profileAccountHintButtonField.buttonStyle;
                    // A missing style is passed on as null, not replaced by a default. Otherwise
                    // the cell gets the style's integer value.
                    HintButtonCell hintButtonCell = new HintButtonCell(title, value, buttonStyle != null ? Integer.valueOf(buttonStyle.getValue()) : null, profileAccountHintButtonField.link);
                    arrayList.add(hintButtonCell);
                }
                headeredItemList.update(arrayList);
                // Replaces the container's contents with one hint cell per button, in list order;
                // an empty button list leaves an empty list.
                cellContainer.replace(headeredItemList);
                return;
        }
    }
}
