/*
 * Converts a ContentId into a ContentIdRequest by copying its campaign id, creative id and shared
 * flag; an argument that is not a ContentId throws ClassCastException at the cast.
 */
package content.mapping;

import inv.feature.sbercmsservice.api.domain.models.content.ContentId;
import inv.feature.sbercmsservice.impl.data.requests.content.ContentIdRequest;

import converter.Converter;

public final class ContentIdRequestConverter extends Converter {

    @Override
    public final Object convert(Object o) {
        ContentId id = (ContentId) o;
        long campaignId = id.getCampaignId();
        long creativeId = id.getCreativeId();
        boolean isShared = id.isShared();
        return new ContentIdRequest(campaignId, creativeId, isShared);
    }
}
