/*
 * Promo item keyed by campaign and creative ids; preview and document are non-null, but the like
 * and dislike flags are nullable.
 */
package inv.network.entity.promo

import inv.network.entity.promo.component.DocumentEntity

data class ItemsByIdEntity(
    val campaignId: Int,
    val creativeId: Int,
    val preview: PreviewEntity,
    val document: DocumentEntity,
    val isLiked: Boolean?,
    val isDisliked: Boolean?
)
