package inv.feature.auth.service.data.dto

import moshi.JsonClass
import moshi.JsonName

/**
 * Both fields are required, and a missing or null one fails parsing.
 */
@JsonClass(generateAdapter = true)
data class FeatureConfigurationDto(
	@JsonName(name = "value")
	val value: String,
	@JsonName(name = "options")
	val options: Map<String, String>
)
