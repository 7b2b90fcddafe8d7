/*
 * Builds a bare story pack from a feedback story pack. Each story becomes a slide with empty image
 * and texts, no button, styles or colour, and only the story's duration. The pack has an empty
 * image and title, no title style, colour or behaviour, and carries the source's like and dislike
 * state. The feature toggle picks NEW2022 previews when on and NEW otherwise.
 */
package app.stories.mapping2;

import app.feedback4.Story;
import app.promo.PromoFlags;

import inv.feature.peldeza.api.domain.model.Ids;
import inv.feature.sbercmsservice.api.presentation.stories.StoryPreviewVersion;
import inv.feature.stories.api.domain.models.StoryAction;
import inv.feature.stories.api.domain.models.StoryItem;
import inv.feature.stories.api.domain.models.StoryPack;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class StoryPackFromItemsConverter extends Converter<app.feedback4.StoryPack, StoryPack> {

    public final PromoFlags featureToggles;

    public StoryPackFromItemsConverter(PromoFlags featureToggles) {
        this.featureToggles = featureToggles;
    }

    @Override
    public final StoryPack convert(app.feedback4.StoryPack from) {
        Iterable<? extends Story> stories = from.getStories();
        // The list is presized to the collection's size, or to 10 when the iterable is not a
        // collection.
        ArrayList<StoryItem> storyItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stories, 10));
        int index = 0;

        for (Story story : stories) {
            int nextIndex = index + 1;
            // A negative index means the counter wrapped; the helper throws rather than assigning
            // a wrong slide index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            storyItems.add(new StoryItem(index, "", "", "", false, null, null, null, null, null, false,
                    story.getDuration()));
            index = nextIndex;
        }

        final StoryPreviewVersion previewVersion = this.featureToggles.isNewPreview() ?
                StoryPreviewVersion.NEW2022 :
                StoryPreviewVersion.NEW;

        // The pack id is always 0 and the pack is built with true in the read-state position; the
        // campaign and creative ids are cast to int for the Ids constructor.
        return new StoryPack(0, storyItems, false, "", "", true, StoryAction.NONE.name(), previewVersion, 0, true,
                new Ids((int) from.getCampaignId(), (int) from.getCreativeId(), false), null, null, null, from.isLiked(),
                from.isDisliked(), null);
    }
}
