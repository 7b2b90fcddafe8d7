/*
 * Converts a ContentItem into the StoryPack shown on screen: document id, like, dislike and share
 * flags from the document behavior, campaign and creative ids, the like state, and one Story per
 * component. toScreen does the work, and convert delegates to it so the class serves as a
 * Converter. Missing parts become defaults, not errors.
 */
package component.mapping;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import java.util.ArrayList;

import app.feedback4.Story;
import app.feedback4.StoryPack;
import app.home.content.HomeSection;
import app.scroll.state.ComponentBehavior;
import app.scroll.state.DocumentBehavior;
import content.ContentItem;

import kotlin.collections.CollectionsKt;
import app.scroll.state.BehaviorDurations;

import converter.Converter;
import kotlin.time.Duration;

public final class ComponentScreenConverter extends Converter<ContentItem, StoryPack> {

    public static StoryPack toScreen(ContentItem from) {
        HomeSection document = from.getDocument();
        String id;
        if (document != null) {
            id = document.getId();
        } else {
            id = null;
        }
        // A null document or a null id gives an empty string, so StoryPack always receives a
        // non-null document id.
        String documentId = id == null ? "" : id;
        Boolean likeable;
        Boolean dislikeable;
        Boolean shareable;
        // When the document or its behavior is absent, the three flags stay null rather than
        // false.
        DocumentBehavior behavior = document != null ? document.getBehavior() : null;
        if (behavior != null) {
            likeable = behavior.likeable;
            dislikeable = behavior.dislikeable;
            shareable = behavior.shareable;
        } else {
            likeable = null;
            dislikeable = null;
            shareable = null;
        }
        HomeSection.Story story = document instanceof HomeSection.Story ? (HomeSection.Story) document : null;
        Iterable<? extends Component> components = story != null ? story.getComponents() : null;
        // Only a HomeSection.Story supplies components; any other document type, a null document
        // or null components gives an empty story list.
        if (components == null) {
            components = CollectionsKt.emptyList();
        }
        // collectionSizeOrDefault uses the real size when components is a Collection and 10
        // otherwise, only as the initial capacity.
        ArrayList<Story> stories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(components, 10));
        for (Component component : components) {
            Component.ComponentGroup group = component instanceof Component.ComponentGroup
                    ? (Component.ComponentGroup) component
                    : null;
            ComponentBehavior componentBehavior;
            long durationMillis;
            // A ComponentGroup with a behavior takes its duration through
            // BehaviorDurations.inWholeMilliseconds; every other component gets 5000 ms.
            if (group != null && (componentBehavior = group.behavior) != null) {
                durationMillis = BehaviorDurations.inWholeMilliseconds(componentBehavior.duration);
            } else {
                durationMillis = 5000L;
            }
            stories.add(new Story(durationMillis, component));
        }
        return new StoryPack(
                documentId,
                from.getCampaignId(),
                from.getCreativeId(),
                likeable,
                dislikeable,
                shareable,
                from.isLiked(),
                from.isDisliked(),
                stories,
                null
        );
    }

    @Override
    public final StoryPack convert(ContentItem o) {
        return toScreen(o);
    }
}
