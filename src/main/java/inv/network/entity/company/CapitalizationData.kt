/*
 * Groups capitalization FinancialData lists under Int keys; an empty map by default.
 */
package inv.network.entity.company

data class CapitalizationData(
    val capitalization: Map<Int, List<FinancialData>> = mapOf()
)
