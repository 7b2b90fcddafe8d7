/*
 * Scope with a required type string and an optional data block whose single value may also be
 * null.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ScopeDto(
	@Json(name = "type")
	val type: String,
	@Json(name = "data")
	val data: Data?
) {
	@JsonClass(generateAdapter = true)
	class Data(
		@Json(name = "value")
		val value: String?
	)
}
