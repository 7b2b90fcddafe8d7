package statusfallback

import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetail
import inv.feature.melmero.impl.data.api.dto.sections.status.UnknownOrderStatusDetail

/** What a status detail of a type that the app does not know reads as. */
object OrderStatusDetailFallback {

    /** A detail of type UNKNOWN with no title: its cell shows an empty row. */
    @JvmField
    val DEFAULT: OrderStatusDetail = UnknownOrderStatusDetail()
}
