/*
 * Converts a promo banner place into a story group with one story pack per item that has both a
 * document and a preview; other items are skipped. Each pack has an empty slide list and carries
 * only the preview's image, title, title style and background colour, the item's read and opened
 * state, and its campaign and template ids. The feature toggle picks NEW2022 previews when on and
 * NEW otherwise.
 */
package app.stories.mapping2;

import app.promo.PromoFlags;
import unnamed.CommonUtils2;

import promobanner.Item;
import promobanner.Places;
import promobanner.Preview;

import inv.feature.peldeza.api.domain.model.Ids;
import inv.feature.sbercmsservice.api.presentation.stories.StoryPreviewVersion;
import inv.feature.stories.api.domain.models.StoryAction;
import inv.feature.stories.api.domain.models.StoryGroup;
import inv.feature.stories.api.domain.models.StoryPack;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class StoryGroupConverter extends Converter<Places, StoryGroup> {

    public final PromoFlags featureToggles;

    public StoryGroupConverter(PromoFlags featureToggles) {
        this.featureToggles = featureToggles;
    }

    @Override
    public final StoryGroup convert(Places from) {
        String place = from.getPlace();
        ArrayList<StoryPack> draraLia = new ArrayList<>();
        Iterator<Item> iterator = from.getItems().iterator();
        int i = 0;

        while (iterator.hasNext()) {
            Item story = iterator.next();
            // The index is the item's position in the source list, counted before filtering, so
            // skipped items leave gaps: for items A (no document), B and C, the packs get indices
            // 1 and 2.
            int index = i++;
            // A negative index means the int counter wrapped past Integer.MAX_VALUE; the Kotlin
            // helper throws rather than assigning a wrong index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            StoryPack storyPack = null;
            if (story.getHasDoc()) {
                // An item that has a document but no preview is skipped, just like one without a
                // document.
                Preview preview = story.getPreview();
                if (preview != null) {
                    final StoryPreviewVersion previewVersion = this.featureToggles.isNewPreview() ?
                            StoryPreviewVersion.NEW2022 :
                            StoryPreviewVersion.NEW;
                    String image = preview.getImage();
                    String title = preview.getTitle();
                    // A null image or title becomes an empty string, the action is always NONE,
                    // and the background colour is parsed from the preview's hex string.
                    storyPack = new StoryPack(index, CollectionsKt.emptyList(), false, image == null ? "" : image,
                            title == null ? "" : title, story.isRead(), StoryAction.NONE.name(), previewVersion, 0, true,
                            new Ids(story.getCampaignId(), story.getTemplateId(), false), preview.getTitleStyle(),
                            CommonUtils2.parseHexColor(preview.getBackgroundColor()), null, null, null,
                            Boolean.valueOf(story.isOpened()));
                }
            }

            if (storyPack != null) {
                draraLia.add(storyPack);
            }
        }

        // The group id is always 0, and the place string is passed through unchanged.
        return new StoryGroup(0, place, draraLia);
    }
}
