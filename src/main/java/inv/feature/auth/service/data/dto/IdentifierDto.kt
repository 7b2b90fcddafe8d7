/*
 * Identifier with a required type string and a required data block whose single value may be null.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class IdentifierDto(
	@Json(name = "type")
	val type: String,
	@Json(name = "data")
	val data: Data
) {
	@JsonClass(generateAdapter = true)
	class Data(
		@Json(name = "value")
		val value: String?
	)
}
