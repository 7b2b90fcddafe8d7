package inv.feature.melmero.impl.data.api.dto.screens

import pg.g_2
import pg.h_2
import x41.ConstraintsProvider

/**
 * There is a single required field, so JSON without "type", or with "type" null, fails to parse.
 */
@h_2(generateAdapter = true)
data class OrderTypeScreen(
    @g_2(name = "type") val type: String
) : ConstraintsProvider()
