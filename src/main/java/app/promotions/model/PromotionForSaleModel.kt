/*
 * A promotion for sale with a required type, plus an optional title and icon URL.
 */
package app.promotions.model

data class PromotionForSaleModel(
    val title: String?,
    val type: String,
    val iconUrl: String?
)
