/*
 * Builds a Moshi factory that picks the LessonContentItem subtype from the JSON "role" field.
 * TEXT_BLOCK, IMAGE and FORMATTED_TEXT_BOX map to their classes, and the label must match that
 * exact text. Any unrecognised label decodes to the shared Unknown instance.
 */
package app.notify;

import inv.feature.tutorials.core.data.model.LessonContentItem;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

public final class LessonContentAdapters {

    public static final PolymorphicJsonAdapterFactory<LessonContentItem> lessonContentAdapter() {
        return PolymorphicJsonAdapterFactory.of(LessonContentItem.class, "role").withSubtype(LessonContentItem.TextBlock.class, "TEXT_BLOCK").withSubtype(LessonContentItem.Image.class, "IMAGE").withSubtype(LessonContentItem.FormattedTextBlock.class, "FORMATTED_TEXT_BOX").withDefaultValue(LessonContentItem.Unknown.INSTANCE);
    }
}
