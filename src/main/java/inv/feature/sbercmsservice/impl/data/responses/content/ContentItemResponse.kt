/*
 * Describes one content entry, identified by a campaign id and a creative id, with an optional
 * preview and an optional document.
 */
package inv.feature.sbercmsservice.impl.data.responses.content

import inv.feature.sbercmsservice.impl.data.responses.component.DocumentResponse
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewResponse
import androidx.annotation.Keep

/**
 * The opened, liked and disliked flags default to false only when a caller of the constructor
 * leaves them out.
 */
@Keep
data class ContentItemResponse(
    val campaignId: Long,
    val creativeId: Long,
    val preview: PreviewResponse?,
    val document: DocumentResponse?,
    val isOpened: Boolean = false,
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false
)
