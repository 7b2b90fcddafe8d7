package app.stories.mapping;

import content.ContentItem;

import converter.Converter;

import preview2.PreviewItem;

public final class ItemMapper extends Converter<PreviewItem, ContentItem> {

    /**
     * Static so it can be called without a converter instance; convert just delegates here.
     */
    public static ContentItem toItem(PreviewItem previewItem) {
        return new ContentItem(previewItem.campaignId, previewItem.templateId, previewItem.preview, previewItem.document, previewItem.isOpened, previewItem.isLiked, previewItem.isDisliked);
    }

    @Override
    public ContentItem convert(PreviewItem input) {
        return toItem(input);
    }
}
