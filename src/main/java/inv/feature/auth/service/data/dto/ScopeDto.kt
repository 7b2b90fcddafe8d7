package inv.feature.auth.service.data.dto

import moshi.JsonClass
import moshi.JsonName

/**
 * Unlike IdentifierDto, the data object itself may be absent or null.
 */
@JsonClass(generateAdapter = true)
class ScopeDto(
	@JsonName(name = "type")
	val type: String,
	@JsonName(name = "data")
	val data: Data?
) {
	@JsonClass(generateAdapter = true)
	class Data(
		@JsonName(name = "value")
		val value: String?
	)
}
