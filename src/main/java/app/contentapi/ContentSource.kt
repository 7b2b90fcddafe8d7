package app.contentapi

import content.ContentItem
import inv.feature.sbercmsservice.api.domain.models.content.ContentId

/**
 * Loads CMS content items by id (ContentIdLoader); a null source falls back to the configured
 * title.
 */
interface ContentSource {

    suspend fun loadContentList(ids: List<ContentId>, source: String?, forceUpdate: Boolean): List<ContentItem>

    suspend fun loadContentById(id: ContentId, source: String?, forceUpdate: Boolean): List<ContentItem>
}
