/*
 * Renders one of three section types, and the kind fixed at construction picks which. Kind 0
 * attaches an instrument-content delegate, kind 1 an instrument-list delegate, and any other kind
 * builds hint banner cells. Both delegate branches register on the host under the section id and
 * add no cells. The banner branch maps each hint banner field to a HintBannerCell, puts the cells
 * in a fresh HeaderedItemList and sets it as the only cell of the container, which must be a
 * SingleCellGroup.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import inv.feature.profile.impl.composite.model.ProfileAccountHintBannerField;
import inv.feature.profile.impl.composite.model.ProfileAccountHintBannerSection;
import inv.feature.profile.impl.composite.model.ProfileActionButton;
import inv.feature.profile.impl.presentation.cell.HintBannerCell;
import app.profile.tariff.ProfileAccountButton;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import composite.CompositeSection;
import inv.feature.market.main.composite.data.model.section.InstrumentListSection;
import inv.feature.market.main.composite.presentation.sections.instrumentlist.InstrumentListFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import app.section.ComponentRenderer;
import inv.feature.feed.composite.api.composite.model.section.InstrumentContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.InstrumentContentItemFragmentDelegate;



public final class InstrumentAndHintBinder implements ComponentRenderer {
    /**
     * Chooses the branch in render. A section whose type differs from what that branch expects
     * fails its cast with ClassCastException.
     */
    public final int kind;

    public InstrumentAndHintBinder(int i) {
        this.kind = i;
    }

    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        switch (this.kind) {
            case 0:
                InstrumentContentItemSection instrumentContentItemSection = (InstrumentContentItemSection) section;
                // Only this delegate receives the section content. The instrument-list delegate
                // gets just the host and container.
                host.attachDelegate(instrumentContentItemSection.getId(), new InstrumentContentItemFragmentDelegate(host, container, instrumentContentItemSection.getContent()));
                break;
            case 1:
                InstrumentListSection instrumentListSection = (InstrumentListSection) section;
                host.attachDelegate(instrumentListSection.getId(), new InstrumentListFragmentDelegate(host, container));
                break;
            // Any kind other than 0 or 1 lands here, negatives included.
            default:
                ProfileAccountHintBannerSection profileAccountHintBannerSection = (ProfileAccountHintBannerSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                List<ProfileAccountHintBannerField> list = profileAccountHintBannerSection.getData().getHintBannerFields();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (ProfileAccountHintBannerField profileAccountHintBannerField : list) {
                    String str = profileAccountHintBannerField.title;
                    // The action button is optional. When present it becomes a
                    // ProfileAccountButton whose first and third arguments are both the button
                    // text and whose second is the link. When absent the cell gets null. Style and
                    // corner style pass through unchanged.
                    ProfileActionButton profileActionButton = profileAccountHintBannerField.getActionButton();
                    arrayList.add(new HintBannerCell(str, profileActionButton != null ? new ProfileAccountButton(profileActionButton.getButtonText(), profileActionButton.getLink(), profileActionButton.getButtonText()) : null, profileAccountHintBannerField.getStyle(), profileAccountHintBannerField.getCornersStyle()));
                }
                // Cells keep the field order, and an empty field list still sets an empty list on
                // the container.
                headeredItemList.addAll(arrayList);
                ((SingleCellGroup) container).setCell(headeredItemList);
                break;
        }
    }
}
