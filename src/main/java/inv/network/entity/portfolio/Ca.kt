package inv.network.entity.portfolio

import androidx.annotation.Keep
import pg.g_2
import pg.h_2
import java.math.BigDecimal

/**
 * Both fields default to null, so an empty object yields Ca(null, null).
 */
@h_2(generateAdapter = true)
@Keep
data class Ca(
    @g_2(name = "currencyCode") val currencyCode: String? = null,
    @g_2(name = "price") val price: BigDecimal? = null
)
