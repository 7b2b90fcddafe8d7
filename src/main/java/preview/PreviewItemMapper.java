/*
 * Maps one preview item response into the domain PreviewItem. The ids, tracking data and flags are
 * copied directly, while the nested preview and document are mapped by the two injected
 * converters. It is used per item by PreviewPlaceMapper.
 */
package preview;

import cms.data.mapper.DocumentConverter;

import converter.Converter;

import inv.feature.sbercmsservice.api.domain.models.preview.Preview;
import inv.feature.sbercmsservice.impl.data.responses.component.DocumentResponse;
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewItemResponse;
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewResponse;

import preview2.PreviewItem;

public final class PreviewItemMapper extends Converter<PreviewItemResponse, PreviewItem> {
    public final PreviewConverter previewMapper;
    public final DocumentConverter documentMapper;

    public PreviewItemMapper(
            PreviewConverter previewMapper,
            DocumentConverter documentMapper
    ) {
        this.previewMapper = previewMapper;
        this.documentMapper = documentMapper;
    }

    @Override
    public final PreviewItem convert(PreviewItemResponse itemResponse) {
        long campaignId = itemResponse.getCampaignId();
        long templateId = itemResponse.getTemplateId();
        PreviewResponse previewResponse = itemResponse.getPreview();
        // The nested converters run only when their part is present, so a response without a
        // preview or document gives null in that slot instead of calling the mapper.
        Preview mapped = previewResponse != null ? previewMapper.convert(previewResponse) : null;
        DocumentResponse documentResponse = itemResponse.getDocument();
        // The eighth constructor argument is always false whatever the response holds; every other
        // flag is read from the response.
        return new PreviewItem(
                campaignId,
                templateId,
                mapped,
                documentResponse != null ? documentMapper.convert(documentResponse) : null,
                itemResponse.getUtm(),
                itemResponse.getHasDoc(),
                itemResponse.isOpened(),
                false,
                itemResponse.isLiked(),
                itemResponse.isDisliked(),
                itemResponse.getEndDate()
        );
    }
}
