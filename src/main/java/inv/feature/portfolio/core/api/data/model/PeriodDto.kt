package inv.feature.portfolio.core.api.data.model

import pg.g_2
import pg.h_2

/**
 * JSON key displayName maps to periodDisplayName, and both fields are required.
 */
@h_2(generateAdapter = true)
data class PeriodDto(
    @g_2(name = "type") val type: String,
    @g_2(name = "displayName") val periodDisplayName: String
)
