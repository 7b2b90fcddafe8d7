package app.asset

import java.math.BigDecimal

data class SecuritiesAssetValue(
    val type: String,
    val currencyCode: String,
    val currencyValue: BigDecimal
)
