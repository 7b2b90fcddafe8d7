/*
 * Maps each ContentItem subtype to its view object. Paragraph and Sidebar pass only their text,
 * while Image passes its source, its footnote and one of two links chosen by whether the context
 * uses a dark theme. Any other subtype throws NoWhenBranchMatchedException.
 */
package app.tutorial.convert;

import android.content.Context;

import lesson.content.ContentItem;

import converter.Converter;

import inv.feature.tutorials.core.presentation.model.LessonPageContentCommonVO;

import kotlin.NoWhenBranchMatchedException;

import ui.ViewModelScopes;

/**
 * Converts [ContentItem] to [LessonPageContentCommonVO]
 */
public final class LessonPageContentConverter
    extends Converter {

    public final Context context;

    public LessonPageContentConverter(Context context) {
        this.context = context;
    }

    /**
     * converts [ContentItem] to LessonPageContentCommonVO (view model)
     */
    @Override
    public Object convert(Object input) {
        // Input that is not a ContentItem throws ClassCastException here; null passes the cast,
        // matches no instanceof test and ends in NoWhenBranchMatchedException.
        ContentItem contentItem = (ContentItem) input;

        if (contentItem instanceof ContentItem.Paragraph) {
            String orig = ((ContentItem.Paragraph) contentItem).text;

            return new LessonPageContentCommonVO.ParagraphVO(orig);

        } else if (contentItem instanceof ContentItem.Sidebar) {
            String orig = ((ContentItem.Sidebar) contentItem).text;

            return new LessonPageContentCommonVO.SidebarVO(orig);

        } else if (contentItem instanceof ContentItem.Image) {
            ContentItem.Image image = (ContentItem.Image) contentItem;

            String orig = image.source;
            String footnote = image.footnote;

            // pick the link variant that fits the given context
            String link =
                ViewModelScopes.isDarkTheme(this.context)
                ? image.alternativeLink
                : image.defaultLink;

            // A dark theme gives the ImageVO alternativeLink and any other theme gives
            // defaultLink; arguments go in the order source, footnote, link.
            return new LessonPageContentCommonVO.ImageVO(orig, footnote, link);

        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

}
