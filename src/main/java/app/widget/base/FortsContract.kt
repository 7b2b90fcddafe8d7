package app.widget.base

import java.math.BigDecimal

/**
 * quantity is always set; currentPrice and currencyCode may be null.
 */
data class FortsContract(
    val code: String,
    val logoSymbol: String,
    val name: String,
    val type: ContractType,
    val quantity: BigDecimal,
    val currentPrice: BigDecimal?,
    val currencyCode: String?,
    val varMargin: List<FortsValue>,
)
