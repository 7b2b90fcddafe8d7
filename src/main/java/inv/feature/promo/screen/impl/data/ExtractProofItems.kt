package inv.feature.promo.screen.impl.data

import promo.content.ComponentHelpers
import inv.feature.promo.screen.impl.presentation.component.PromoList

// Builds a proof item (icon and text) from one row of CMS components.
internal object ExtractProofItems : (Any?) -> Any {

    override fun invoke(component: Any?): Any {
        val rows = component as List<*>

        return PromoList.Item.ProofItem(
            image = ComponentHelpers.findImageUrl("icon", rows),
            text = ComponentHelpers.getTextOrThrow("profitListText", rows)
        )
    }
}
