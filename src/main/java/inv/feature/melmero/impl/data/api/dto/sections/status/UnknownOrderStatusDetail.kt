package inv.feature.melmero.impl.data.api.dto.sections.status

/** A status detail whose "type" the app does not know (see statusfallback.OrderStatusDetailFallback). */
class UnknownOrderStatusDetail : OrderStatusDetail(OrderStatusDetailType.UNKNOWN, "")
