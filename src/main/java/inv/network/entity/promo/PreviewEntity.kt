/*
 * Describes a preview's content, styling, visuals and action; every field is nullable and has no
 * default, so each must be passed explicitly.
 */
package inv.network.entity.promo

import inv.network.entity.promo.component.LinkEntity
import inv.network.entity.promo.component.TextStyleEntity

data class PreviewEntity(
    val title: String?,
    val titleStyle: TextStyleEntity?,
    val text: String?,
    val textStyle: TextStyleEntity?,
    val background: BackgroundEntity?,
    val image: ImageInfoEntity?,
    val view: String?,
    val actionType: String?,
    val link: LinkEntity?,
)
