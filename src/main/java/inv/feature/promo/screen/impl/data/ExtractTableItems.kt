package inv.feature.promo.screen.impl.data

import inv.feature.sbercmsservice.api.domain.models.component.Component
import promo.content.getTextOrThrow
import inv.feature.promo.screen.impl.presentation.component.PromoList

// Builds a table item (left and right text) from one row of CMS components.
internal object ExtractTableItems : (Any?) -> Any {

    override fun invoke(component: Any?): Any {
        val rows = component as List<*>

        return PromoList.Item.TableItem(
            title = getTextOrThrow("leftText", rows as List<Component>),
            value = getTextOrThrow("rightText", rows)
        )
    }
}
