/*
 * One feature's setting: a required string value plus a required map of string options.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FeatureConfigurationDto(
	@Json(name = "value")
	val value: String,
	@Json(name = "options")
	val options: Map<String, String>
)
