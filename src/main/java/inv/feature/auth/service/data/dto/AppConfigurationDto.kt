/*
 * Holds a configuration payload as a flat map of string options read from the "options" JSON key.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigurationDto(
    @Json(name = "options")
    val options: Map<String, String>
)
