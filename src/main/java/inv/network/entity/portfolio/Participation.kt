package inv.network.entity.portfolio

import androidx.annotation.Keep
import java.math.BigDecimal
import pg.JsonClass
import pg.JsonName

/**
 * Both properties are nullable and default to null, so absent JSON keys are accepted.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Participation (
    @JsonName(name = "currencyCode") val currencyCode: String? = null,
    @JsonName(name = "price") val price: BigDecimal? = null
)
