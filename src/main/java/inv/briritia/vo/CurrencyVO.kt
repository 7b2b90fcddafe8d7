/*
 * A currency name paired with a nullable Int icon value.
 */
package inv.briritia.vo

data class CurrencyVO(
    val name: String,
    val icon: Int?
)
