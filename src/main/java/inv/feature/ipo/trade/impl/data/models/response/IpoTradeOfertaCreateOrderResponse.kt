package inv.feature.ipo.trade.impl.data.models.response

import serialization.JsonClass
import serialization.JsonName

@JsonClass(generateAdapter = true)
class IpoTradeOfertaCreateOrderResponse(
	@JsonName(name = "data")
	val data: Order
) {
	@JsonClass(generateAdapter = true)
	data class Order(
		@JsonName(name = "uuid")
		val uuid: String,
		@JsonName(name = "status")
		val status: Status,
		@JsonName(name = "dateOrder")
		val dateOrder: DateOrder
	) {
		@JsonClass(generateAdapter = true)
		data class Status(
			@JsonName(name = "code")
			val code: String,
			@JsonName(name = "type")
			val type: String,
			@JsonName(name = "name")
			val name: String,
			@JsonName(name = "description")
			val description: String?
		)

		@JsonClass(generateAdapter = true)
		data class DateOrder(
			@JsonName(name = "create")
			val create: String
		)
	}
}
