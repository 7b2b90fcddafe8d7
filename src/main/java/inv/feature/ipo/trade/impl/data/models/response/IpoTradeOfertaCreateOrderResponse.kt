/*
 * Describes the response to an order-creation request: a "data" object holding the order's uuid, a
 * status with code, type, name and an optional description, and a creation date kept as a raw
 * string.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class IpoTradeOfertaCreateOrderResponse(
	@Json(name = "data")
	val data: Order
) {
	@JsonClass(generateAdapter = true)
	data class Order(
		@Json(name = "uuid")
		val uuid: String,
		@Json(name = "status")
		val status: Status,
		@Json(name = "dateOrder")
		val dateOrder: DateOrder
	) {
		@JsonClass(generateAdapter = true)
		data class Status(
			@Json(name = "code")
			val code: String,
			@Json(name = "type")
			val type: String,
			@Json(name = "name")
			val name: String,
			@Json(name = "description")
			val description: String?
		)

		@JsonClass(generateAdapter = true)
		data class DateOrder(
			@Json(name = "create")
			val create: String
		)
	}
}
