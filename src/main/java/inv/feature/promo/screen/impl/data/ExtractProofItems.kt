package inv.feature.promo.screen.impl.data

import inv.feature.sbercmsservice.api.domain.models.component.Component
import mapping.findImageUrl
import promo.content.getTextOrThrow
import inv.feature.promo.screen.impl.presentation.component.PromoList

// Builds a proof item (icon and text) from one row of CMS components.
internal object ExtractProofItems : (Any?) -> Any {

    override fun invoke(component: Any?): Any {
        val rows = component as List<*>

        return PromoList.Item.ProofItem(
            imageUrl = findImageUrl("icon", rows as List<Component>),
            title = getTextOrThrow("profitListText", rows)
        )
    }
}
