/*
 * Session configuration holding an optional app block and an optional map of modules keyed by
 * string.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class EfsSessionConfigurationDto(
	@Json(name = "app")
	val app: AppConfigurationDto?,
	@Json(name = "modules")
	val modules: Map<String, ModuleConfigurationDto>?
)
