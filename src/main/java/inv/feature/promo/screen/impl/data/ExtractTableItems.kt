package inv.feature.promo.screen.impl.data

import promo.content.ComponentHelpers
import inv.feature.promo.screen.impl.presentation.component.PromoList

// Builds a table item (left and right text) from one row of CMS components.
internal object ExtractTableItems : (Any?) -> Any {

    override fun invoke(component: Any?): Any {
        val rows = component as List<*>

        return PromoList.Item.TableItem(
            leftContent = ComponentHelpers.getTextOrThrow("leftText", rows),
            rightContent = ComponentHelpers.getTextOrThrow("rightText", rows)
        )
    }
}
