/*
 * Effects of order type handling: open the type screen with its params, show a type info dialog,
 * or the NoAction singleton when nothing is to be done.
 */
package app.trade.order

import inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderTypeInfo
import inv.feature.tradeoperations.impl.domain.models.OrderTypesParams

sealed class OrderTypeEffect {

    data class ShowOrderTypeScreen(val orderTypesParams: OrderTypesParams) : OrderTypeEffect()

    data class ShowOrderTypeInfoDialog(val typeInfo: OrderTypeInfo) : OrderTypeEffect()

    object NoAction : OrderTypeEffect()
}
