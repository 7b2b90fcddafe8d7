/*
 * Groups earnings FinancialData lists under Int keys; defaults to an empty map.
 */
package inv.network.entity.company

data class EarningsData(
    val earnings: Map<Int, List<FinancialData>> = mapOf()
)
