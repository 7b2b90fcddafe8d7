/*
 * Carries a base and target currency, a start and end time, a granularity and an averaging flag,
 * and every field has a default value.
 */
package inv.network.request

data class ExrateRequest(
    val baseCurrency: String  = "",
    val endTime: Long = 0L,
    val granularity: String = "",
    val isAverage: Boolean = false,
    val startTime: Long = 0L,
    val targetCurrency: String = ""
)
