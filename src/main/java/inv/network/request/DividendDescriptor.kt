/*
 * Identifies dividends by company, currency and instrument type, each defaulting to an empty
 * string.
 */
package inv.network.request

data class DividendDescriptor(
    val companyId: String = "",
    val currency: String = "",
    val instrumentType: String = ""
)
