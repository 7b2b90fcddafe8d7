package app.feed.sections2;

import app.cells.HeaderedItemList;
import inv.feature.feed.composite.api.composite.model.section.InstrumentContentItemSection;
import inv.feature.feed.composite.impl.presentation.renderer.InstrumentContentItemFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountHintBannerField;
import inv.feature.profile.impl.composite.model.ProfileAccountHintBannerSection;
import inv.feature.profile.impl.composite.model.ProfileActionButton;
import inv.feature.profile.impl.presentation.cell.HintBannerCell;
import app.profile.tariff.ProfileAccountButton;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Moved unchanged out of app/feed/sections2/InstrumentAndHintBinder.java: cases 0, default, since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class InstrumentAndHintBinderOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 0
            case 0:
                InstrumentContentItemSection instrumentContentItemSection = (InstrumentContentItemSection) section;
                // The instrument delegate gets the section content when it is built, while the
                // list delegate gets no section data.
                host.attachDelegate(instrumentContentItemSection.id, new InstrumentContentItemFragmentDelegate(host, container, instrumentContentItemSection.content));
                break;
            // case default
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
