/*
 * Groups a banner's image URL, title, subtitle and button action.
 */
package app.promotions.model

import inv.feature.promotions.api.domain.model.ButtonAction

data class PromotionBannerModel(
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val action: ButtonAction
)
