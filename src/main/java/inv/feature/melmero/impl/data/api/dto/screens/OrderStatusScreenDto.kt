package inv.feature.melmero.impl.data.api.dto.screens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeScreen
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton

/** The order status screen: the order's overall status, its instrument and the screen's buttons. */
@JsonClass(generateAdapter = true)
class OrderStatusScreenDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    override val data: Data,
) : CompositeScreen {

    /** Both buttons may be absent; every other field is required. */
    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "generalStatus") val generalStatus: OrderStatus,
        @Json(name = "statusTitle") val statusTitle: String,
        @Json(name = "orderDirection") val orderDirection: String,
        @Json(name = "instrumentName") val instrumentName: String,
        @Json(name = "instrumentIcon") val instrumentIcon: String,
        @Json(name = "instrumentCount") val instrumentCount: Int,
        @Json(name = "instrumentUnit") val instrumentUnit: String,
        @Json(name = "buttonMain") val buttonPrimary: OrderButton? = null,
        @Json(name = "buttonSecondary") val buttonSecondary: OrderButton? = null,
    ) : CompositeScreen.ScreenResultData

    /** An order's status; [value] is its name on the wire. */
    enum class OrderStatus(val value: String) {
        NEW("new"),
        PLACING_PROCESSING("placing_processing"),
        VIRTUAL_PLACING("virtual_placing"),
        ACCEPTED("accepted"),
        IN_PROGRESS("in_progress"),
        PARTLY_FILLED("partly_filled"),
        DONE("done"),
        DONE_MARGIN_CALL("done_margin_call"),
        DONE_SHORT_DEFAULT("done_short_default"),
        CANCELLING("cancelling"),
        SENDING_FOR_CANCELLATION("sending_for_cancellation"),
        UNKNOWN("unknown");

        companion object {
            /** The statuses of an executed order. */
            fun successStatuses(): List<OrderStatus> = listOf(DONE, DONE_MARGIN_CALL, DONE_SHORT_DEFAULT)
        }
    }
}
