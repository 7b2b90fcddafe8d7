package app.feed.sections2;

import app.cells.BindableItem;
import app.cells.HeaderedItemList;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.AudioContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.PublicationTitleSection;
import inv.feature.feed.composite.impl.presentation.renderer.AudioContentFragmentDelegate;
import inv.feature.feed.composite.impl.presentation.renderer.PublicationTitleFragmentDelegate;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of app/feed/sections2/ContentSectionRenderer.java: case 0 (case 1, the publication title, case 2, the text, case 3, the low-cost stocks, and default, the profile simple card, are back), since no built or goal file constructs them.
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
        }
    }
}
