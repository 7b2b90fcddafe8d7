package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import composite.CompositeSection;
import inv.feature.feed.composite.api.composite.model.section.InstrumentContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.InstrumentContentItemFragmentDelegate;
import inv.feature.market.main.composite.data.model.section.InstrumentListSection;
import inv.feature.market.main.composite.presentation.sections.instrumentlist.InstrumentListFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountHintBannerField;
import inv.feature.profile.impl.composite.model.ProfileAccountHintBannerSection;
import inv.feature.profile.impl.composite.model.ProfileActionButton;
import inv.feature.profile.impl.presentation.cell.HintBannerCell;
import inv.library.composite.ui.CompositeHost;
import app.profile.tariff.ProfileAccountButton;
import app.section.ComponentRenderer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * kind 0 is an instrument content item and 1 an instrument list. Any other value is read as the
 * profile hint banner section, and a mismatched section fails the cast.
 */
public final class InstrumentAndHintBinder implements ComponentRenderer {
    public final int kind;

    public InstrumentAndHintBinder(int i) {
        this.kind = i;
    }

    @Override
    public final void bind(CompositeHost host, CellContainer container, CompositeSection section) {
        switch (this.kind) {
            case 0:
                InstrumentContentItemSection instrumentContentItemSection = (InstrumentContentItemSection) section;
                // The instrument delegate gets the section content when it is built, while the
                // list delegate gets no section data.
                host.attachDelegate(instrumentContentItemSection.id, new InstrumentContentItemFragmentDelegate(host, container, instrumentContentItemSection.content));
                break;
            case 1:
                InstrumentListSection instrumentListSection = (InstrumentListSection) section;
                host.attachDelegate(instrumentListSection.id, new InstrumentListFragmentDelegate(host, container));
                break;
            default:
                ProfileAccountHintBannerSection profileAccountHintBannerSection = (ProfileAccountHintBannerSection) section;
                HeaderedItemList headeredItemList = new HeaderedItemList();
                List<ProfileAccountHintBannerField> list = profileAccountHintBannerSection.content.fields;
                ArrayList arrayList = new ArrayList(CollectionsKt.h(list));
                for (ProfileAccountHintBannerField profileAccountHintBannerField : list) {
                    String str = profileAccountHintBannerField.title;
                    ProfileActionButton profileActionButton = profileAccountHintBannerField.button;
                    // A field without a button gets a null button. When a button is present,
                    // buttonText is passed both as the first and the third argument.
                    arrayList.add(new HintBannerCell(str, profileActionButton != null ? new ProfileAccountButton(profileActionButton.buttonText, profileActionButton.link, profileActionButton.buttonText) : null, profileAccountHintBannerField.description, profileAccountHintBannerField.icon));
                }
                headeredItemList.setItems(arrayList);
                // Uses set, not add, like the simple-buttons branch of FeedSectionBinder.
                container.set(headeredItemList);
                break;
        }
    }
}
