package inv.feature.auth.service.data.dto

import moshi.JsonClass
import moshi.JsonName

/**
 * Both fields are nullable, so an empty JSON object parses with both null.
 */
@JsonClass(generateAdapter = true)
data class EfsSessionConfigurationDto(
	@JsonName(name = "app")
	val app: AppConfigurationDto?,
	@JsonName(name = "modules")
	val modules: Map<String, ModuleConfigurationDto>?
)
