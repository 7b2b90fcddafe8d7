package inv.feature.portfolio.core.api.data.model

import java.math.BigDecimal

import pg.g_2
import pg.h_2

/**
 * JSON key currency maps to currencyCode, and both fields are required.
 */
@h_2(generateAdapter = true)
data class MoneyDto(
    @g_2(name = "value") val value: BigDecimal,
    @g_2(name = "currency") val currencyCode: String
)
