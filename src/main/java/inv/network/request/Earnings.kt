/*
 * Earnings query settings; every field defaults to zero, false, an empty string or an empty list.
 */
package inv.network.request

data class Earnings(
    val datesCount: Int = 0,
    val finParamDescriptors: List<FinParamDescriptor> = listOf(),
    val isCurrentYearIncluded: Boolean = false,
    val periodTypes: List<String> = listOf(),
    val standard: String = ""
)
