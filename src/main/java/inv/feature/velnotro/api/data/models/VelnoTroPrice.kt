package inv.feature.velnotro.api.data.models

import pg.g_2
import pg.h_2
import java.math.BigDecimal

/**
 * Both fields are required and have no defaults, so the adapter never needs a defaults
 * constructor.
 */
@h_2(generateAdapter = true)
internal data class VelnoTroPrice(
    @g_2(name = "price")
    val price: BigDecimal,
    @g_2(name = "currencyCode")
    val currencyCode: String,
)
