/*
 * Describes one preview entry in a place: campaign and template ids, optional preview and document
 * content, utm and end date, and opened, liked and disliked flags that default to false.
 */
package inv.feature.sbercmsservice.impl.data.responses.preview

import androidx.annotation.Keep
import inv.feature.sbercmsservice.impl.data.responses.component.DocumentResponse

@Keep
data class PreviewItemResponse(
    val campaignId: Long,
    val templateId: Long,
    val preview: PreviewResponse?,
    val document: DocumentResponse?,
    val utm: String?,
    val hasDoc: Boolean?,
    val isOpened: Boolean = false,
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
    val endDate: String?,
)
