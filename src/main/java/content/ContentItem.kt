/*
 * Holds one content item's campaign and creative identifiers, optional preview and document, and
 * opened and reaction flags.
 */
package content

import app.home.content.HomeSection
import inv.feature.sbercmsservice.api.domain.models.preview.Preview

data class ContentItem(
    val campaignId: Long,
    val creativeId: Long,
    val preview: Preview?,
    val document: HomeSection?,
    val isOpened: Boolean,
    val isLiked: Boolean?,
    val isDisliked: Boolean?
)
