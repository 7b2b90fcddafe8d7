/*
 * Builds a ContentItem from a ContentItemResponse by copying the ids and state flags and handing
 * the nested preview and document to their own converters.
 */
package content.mapping;

import app.home.content.HomeSection;
import cms.data.mapper.DocumentConverter;
import content.ContentItem;
import preview.PreviewConverter;

import inv.feature.sbercmsservice.api.domain.models.preview.Preview;
import inv.feature.sbercmsservice.impl.data.responses.component.DocumentResponse;
import inv.feature.sbercmsservice.impl.data.responses.content.ContentItemResponse;
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewResponse;

import converter.Converter;

public final class ContentItemConverter extends Converter<ContentItemResponse, ContentItem> {

    /**
     * Both converters are injected and used only on nested parts that are non-null.
     */
    public final PreviewConverter previewConverter;
    public final DocumentConverter documentConverter;

    public ContentItemConverter(PreviewConverter previewConverter, DocumentConverter documentConverter) {
        this.previewConverter = previewConverter;
        this.documentConverter = documentConverter;
    }

    @Override
    public final ContentItem convert(ContentItemResponse response) {
        long campaignId = response.getCampaignId();
        long creativeId = response.getCreativeId();
        PreviewResponse previewItem = response.getPreview();
        // A missing preview never reaches previewConverter; ContentItem receives null in its
        // place.
        Preview convertedPreview = previewItem != null ? previewConverter.convert(previewItem) : null;
        DocumentResponse documentItem = response.getDocument();
        // The document has the same null guard, and documentConverter turns it into a HomeSection.
        HomeSection convertedDocument = documentItem != null ? documentConverter.convert(documentItem) : null;
        boolean isOpened = response.isOpened();
        // Liked and disliked stay boxed Booleans and are passed on without unboxing, so a null
        // from the response reaches ContentItem as it is instead of throwing.
        Boolean likedState = response.isLiked();
        Boolean dislikedState = response.isDisliked();
        return new ContentItem(campaignId, creativeId, convertedPreview, convertedDocument, isOpened, likedState, dislikedState);
    }
}
