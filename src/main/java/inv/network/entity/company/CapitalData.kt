/*
 * Groups capital FinancialData lists under Int keys; defaults to an empty map.
 */
package inv.network.entity.company

data class CapitalData(
    val capital: Map<Int, List<FinancialData>> = mapOf()
)
