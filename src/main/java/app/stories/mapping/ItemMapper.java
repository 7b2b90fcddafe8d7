/*
 * Converts a preview item into a content item by copying seven of its fields in order; convert
 * only delegates to toItem.
 */
package app.stories.mapping;

import content.ContentItem;

import converter.Converter;

import preview2.PreviewItem;

public final class ItemMapper extends Converter<PreviewItem, ContentItem> {

    public ContentItem toItem(PreviewItem previewItem) {
        // The preview item's UTM, read flag, hasDoc flag and end date are not carried into the
        // content item.
        return new ContentItem(previewItem.getCampaignId(), previewItem.getTemplateId(), previewItem.getPreview(), previewItem.getDocument(), previewItem.isOpened(), previewItem.isLiked(), previewItem.isDisliked());
    }

    @Override
    public ContentItem convert(PreviewItem input) {
        return toItem(input);
    }
}
