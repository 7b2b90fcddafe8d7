/*
 * Maps a composite section to cells, with the branch chosen by the int fixed at construction. The
 * chips, ready-portfolios and banner branches create a fragment delegate over the container and
 * attach it to the host under the section's id. The hint-buttons branch instead turns every hint
 * field of the section data into a HintButtonCell, keeping the fields' order. It then sets the
 * resulting list as the container's single cell, so that container must be a SingleCellGroup.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import inv.feature.profile.impl.composite.model.ProfileAccountHintButtonField;
import inv.feature.profile.impl.composite.model.ProfileAccountHintButtonStyleType;
import inv.feature.profile.impl.composite.model.ProfileAccountHintButtonsSection;
import inv.feature.profile.impl.presentation.cell.HintButtonCell;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import composite.CompositeSection;
import app.section.ComponentRenderer;
import inv.feature.market.main.composite.data.model.section.ReadyPortfoliosSection;
import inv.feature.market.main.composite.presentation.sections.readyportfolios.ReadyPortfoliosFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioBannerSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.banners.BannerSectionFragmentDelegate;
import inv.feature.feed.composite.api.composite.model.section.ChipsSection;
import inv.feature.feed.composite.impl.presentation.renderer.ChipsFragmentDelegate;



/**
 * Renders one of several section kinds chosen by sectionType: 0 chips, 1 ready portfolios, 2 portfolio
 * banner, any other value the profile hint buttons. The section must be of the matching class, or the cast throws.
 */
public final class ChipsSectionRenderer implements ComponentRenderer {
    // Selects which kind of section this renderer handles
    public final int sectionType;

    public ChipsSectionRenderer(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override // app.section.ComponentRenderer
    public void render(CompositeHost context, CellContainer cellContainer, CompositeSection section) {
        switch (this.sectionType) {
            case 0:
                ChipsSection chipsSection = (ChipsSection) section;
                // Chips get the section's data and ready portfolios get nothing but the host and
                // the container. The banner delegate receives the whole section.
                ChipsFragmentDelegate chipsFragmentDelegate = new ChipsFragmentDelegate(context, cellContainer, chipsSection.getData());
                context.attachDelegate(chipsSection.getId(), chipsFragmentDelegate);
                return;
            case 1:
                ReadyPortfoliosSection readyPortfoliosSection = (ReadyPortfoliosSection) section;
                ReadyPortfoliosFragmentDelegate readyPortfoliosFragmentDelegate = new ReadyPortfoliosFragmentDelegate(context, cellContainer);
                context.attachDelegate(readyPortfoliosSection.getId(), readyPortfoliosFragmentDelegate);
                return;
            case 2:
                PortfolioBannerSection portfolioBannerSection = (PortfolioBannerSection) section;
                BannerSectionFragmentDelegate bannerSectionFragmentDelegate = new BannerSectionFragmentDelegate(context, cellContainer, portfolioBannerSection);
                context.attachDelegate(portfolioBannerSection.getId(), bannerSectionFragmentDelegate);
                return;
            default:
                ProfileAccountHintButtonsSection profileAccountHintButtonsSection = (ProfileAccountHintButtonsSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                Iterable<ProfileAccountHintButtonField> iterable = profileAccountHintButtonsSection.getData().getButtonHintFields();
                // The list is presized to the iterable's size when it is a collection and to 10
                // otherwise. This affects only capacity, not contents.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ProfileAccountHintButtonField profileAccountHintButtonField : iterable) {
                    String title = profileAccountHintButtonField.title;
                    // Each field's image must be non-null, because its value is read directly. The
                    // title and link pass through unchanged.
                    String value = profileAccountHintButtonField.image.getValue();
                    ProfileAccountHintButtonStyleType buttonStyle = profileAccountHintButtonField.buttonStyle;
                    // A missing button style is passed as null rather than a default. A present
                    // style is passed as its int value, boxed to Integer.
                    HintButtonCell hintButtonCell = new HintButtonCell(title, value, buttonStyle != null ? Integer.valueOf(buttonStyle.getValue()) : null, profileAccountHintButtonField.link);
                    arrayList.add(hintButtonCell);
                }
                // If there are no hint fields, a list with no items is still set as the
                // container's cell.
                headeredItemList.addAll(arrayList);
                ((SingleCellGroup) cellContainer).setCell(headeredItemList);
                return;
        }
    }
}
