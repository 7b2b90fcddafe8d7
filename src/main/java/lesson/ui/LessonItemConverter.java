/*
 * Converts lesson content items into display content items. convert casts its argument and hands
 * it to toContentBlock, which maps formatted text to a sidebar, plain text to a paragraph, and
 * images field by field.
 */
package lesson.ui;

import inv.feature.tutorials.core.data.model.LessonContentItem;

import kotlin.NoWhenBranchMatchedException;

import lesson.content.ContentItem;

import converter.Converter;

public final class LessonItemConverter extends Converter {
    @Override
    public final Object convert(Object obj) {
        // An argument that is not a LessonContentItem fails here with ClassCastException.
        LessonContentItem item = (LessonContentItem) obj;

        return toContentBlock(item);
    }

    public ContentItem toContentBlock(LessonContentItem item) {

        if (item instanceof LessonContentItem.FormattedTextBlock) {
            return new ContentItem.Sidebar(((LessonContentItem.FormattedTextBlock) item).getTextFragment());
        }

        if (item instanceof LessonContentItem.TextBlock) {
            return new ContentItem.Paragraph(((LessonContentItem.TextBlock) item).getTextFragment());
        }

        if (item instanceof LessonContentItem.Image) {
            LessonContentItem.Image image = (LessonContentItem.Image) item;

            return new ContentItem.Image(
                    image.getTitle(),
                    image.getFootnote(),
                    image.getImageLinkLight(),
                    image.getImageLinkDark());
        }

        // Unknown items become null, so callers must handle a missing block.
        if (item instanceof LessonContentItem.Unknown) {
            return null;
        }
        // Any other subtype throws NoWhenBranchMatchedException instead of returning null.
        throw new NoWhenBranchMatchedException();
    }
}
