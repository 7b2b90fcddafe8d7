package inv.feature.auth.service.data.dto

import moshi.JsonClass
import moshi.JsonName

/**
 * All three fields are required; features and options may still be empty maps.
 */
@JsonClass(generateAdapter = true)
data class ModuleConfigurationDto(
	@JsonName(name = "version")
	val version: String,
	@JsonName(name = "features")
	val features: Map<String, FeatureConfigurationDto>,
	@JsonName(name = "options")
	val options: Map<String, String>
)
