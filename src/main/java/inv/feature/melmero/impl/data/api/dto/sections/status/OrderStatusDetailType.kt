package inv.feature.melmero.impl.data.api.dto.sections.status

/** The kind of an order status detail row; [value] is its name on the wire. */
enum class OrderStatusDetailType(val value: String) {
    PLAIN("plain"),
    PRICE("price"),
    VOLUME("volume"),
    UNKNOWN("unknown"),
}
