/*
 * Maps a string to an OrderType. The constant named by the uppercased string wins. Failing that,
 * it takes the constant whose value equals the lowercased string, and otherwise MARKET.
 */
package app.portfolio.mapper

import app.converter.Converter
import inv.feature.tradeoperations.api.domain.model.OrderType

class OrderTypeConverter : Converter<Any?, Any>() {

    override fun convert(value: Any?): Any = (value as String?).parseOrderType()

    private fun String?.parseOrderType(): OrderType {
        val orderType = OrderType.values().firstOrNull {
            it.value == this?.lowercase()
        } ?: OrderType.MARKET
        return try {
            OrderType.valueOf(this?.uppercase() ?: "")
        } catch (ignore: IllegalArgumentException) {
            orderType
        }
    }
}
