/*
 * One module's configuration: a required version string, required features keyed by name, and a
 * required string options map.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ModuleConfigurationDto(
	@Json(name = "version")
	val version: String,
	@Json(name = "features")
	val features: Map<String, FeatureConfigurationDto>,
	@Json(name = "options")
	val options: Map<String, String>
)
