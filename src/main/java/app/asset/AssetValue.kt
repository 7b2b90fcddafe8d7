package app.asset

import java.math.BigDecimal

data class AssetValue(
    val currencyCode: String,
    val currencyValue: BigDecimal
)
