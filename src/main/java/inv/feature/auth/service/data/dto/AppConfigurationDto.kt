package inv.feature.auth.service.data.dto

import pg.g_2
import pg.h_2

/**
 * The options map is required; a missing or null value fails parsing.
 */
@h_2(generateAdapter = true)
data class AppConfigurationDto(
    @g_2(name = "options")
    val options: Map<String, String>
)
