/*
 * Holds a balance text, an optional icon id and a validity flag.
 */
package balance

data class BalanceByCurrencyVO(
    val balance: String,
    val icon: Int?,
    val validData: Boolean,
)
