/*
 * One contract in a market: quantity is required, current price and currency code may be null, and
 * varMargin is a FortsValue list.
 */
package app.widget.base

import java.math.BigDecimal

data class FortsContract(
    val code: String,
    @JvmField
    val logoSymbol: String,
    @JvmField
    val name: String,
    val type: ContractType,
    @JvmField
    val quantity: BigDecimal,
    @JvmField
    val currentPrice: BigDecimal?,
    @JvmField
    val currencyCode: String?,
    @JvmField
    val varMargin: List<FortsValue>,
)
