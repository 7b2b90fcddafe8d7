/*
 * Holds one campaign preview entry: its template id, optional preview and home-section document,
 * UTM string, document flag and end date. The four state flags default to false.
 */
package preview2

import app.home.content.HomeSection
import inv.feature.sbercmsservice.api.domain.models.preview.Preview

data class PreviewItem(
    val campaignId: Long,
    val templateId: Long,
    val preview: Preview?,
    val document: HomeSection?,
    val utm: String?,
    val hasDoc: Boolean?,
    val isOpened: Boolean = false,
    val isRead: Boolean = false,
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
    val endDate: String?,
)
