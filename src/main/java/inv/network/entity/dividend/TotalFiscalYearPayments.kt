/*
 * Nests PrefStock lists under an Int key, then a String key; empty by default.
 */
package inv.network.entity.dividend

data class TotalFiscalYearPayments(
    val total_fiscal_year_payments: Map<Int, Map<String, List<PrefStock>>> = mapOf()
)
