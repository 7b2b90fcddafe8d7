package inv.feature.auth.service.data.dto

import moshi.JsonClass
import moshi.JsonName

/**
 * The data object is required, but its value inside may be null.
 */
@JsonClass(generateAdapter = true)
class IdentifierDto(
	@JsonName(name = "type")
	val type: String,
	@JsonName(name = "data")
	val data: Data
) {
	@JsonClass(generateAdapter = true)
	class Data(
		@JsonName(name = "value")
		val value: String?
	)
}
