package app.feed.sections2;

import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.AudioContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.PublicationTitleSection;
import inv.feature.feed.composite.impl.presentation.renderer.AudioContentFragmentDelegate;
import inv.feature.feed.composite.impl.presentation.renderer.PublicationTitleFragmentDelegate;
import inv.feature.profile.impl.composite.model.ProfileAccountImage;
import inv.feature.profile.impl.composite.model.ProfileAccountSimpleField;
import inv.feature.profile.impl.composite.model.ProfileSimpleCardSection;
import inv.feature.profile.impl.presentation.cell.SimpleCardCell;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of app/feed/sections2/ContentSectionRenderer.java: cases 0, 1, default (case 2, the text, and case 3, the low-cost stocks, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class ContentSectionRendererOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 0
            case 0:
                AudioContentItemSection audioContentItemSection = (AudioContentItemSection) section;
                AudioContentFragmentDelegate audioContentFragmentDelegate = new AudioContentFragmentDelegate(context, cellContainer, audioContentItemSection.content);
                // The delegate is registered under the section id and does the rendering into
                // cellContainer itself.
                context.attachDelegate(audioContentItemSection.id, audioContentFragmentDelegate);
                return;
            // case 1
            case 1:
                PublicationTitleSection publicationTitleSection = (PublicationTitleSection) section;
                PublicationTitleFragmentDelegate publicationTitleFragmentDelegate = new PublicationTitleFragmentDelegate(context, cellContainer, publicationTitleSection.content);
                context.attachDelegate(publicationTitleSection.id, publicationTitleFragmentDelegate);
                return;
            // case default
            default:
                ProfileSimpleCardSection profileSimpleCardSection = (ProfileSimpleCardSection) section;
                HeaderedItemList headeredItemList2 = new HeaderedItemList();
                Iterable<ProfileAccountSimpleField> iterable = profileSimpleCardSection.content.fields;
                ArrayList arrayList = new ArrayList(CollectionsKt.h(iterable));
                for (ProfileAccountSimpleField profileAccountSimpleField : iterable) {
                    String title = profileAccountSimpleField.title;
                    String subtitle = profileAccountSimpleField.subtitle;
                    // A null subtitle becomes an empty string; the title is passed as it is.
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    ProfileAccountImage image = profileAccountSimpleField.image;
                    // Each field's image is read without a check, so every field must carry one.
                    // Its value and style go to the cell.
                    SimpleCardCell simpleCardCell = new SimpleCardCell(title, subtitle, image.value, image.style, profileAccountSimpleField.link);
                    arrayList.add(simpleCardCell);
                }
                headeredItemList2.update(arrayList);
                // Unlike the text case, this replaces the container's contents instead of adding
                // to them.
                cellContainer.replace(headeredItemList2);
                return;
        }
    }
}
