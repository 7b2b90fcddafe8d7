/*
 * Immutable value type describing one promo item, with a nullable preview, document, utm and end
 * date.
 */
package inv.network.entity.promo

import inv.network.entity.promo.component.DocumentEntity

/**
 * The five status flags default to false, so callers may omit them; endDate has no default and
 * must be passed.
 */
data class ItemEntity(
    val campaignId: Int,
    val templateId: Int,
    val preview: PreviewEntity?,
    val documentType: DocumentEntity?,
    val utm: String?,
    val hasDoc: Boolean = false,
    val isOpened: Boolean = false,
    val isRead: Boolean = false,
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
    val endDate: String?
)
