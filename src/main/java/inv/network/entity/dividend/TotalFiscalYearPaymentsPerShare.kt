/*
 * Uses the same Int-then-String map of PrefStock lists as TotalFiscalYearPayments, here per share.
 */
package inv.network.entity.dividend

data class TotalFiscalYearPaymentsPerShare(
    val total_fiscal_year_payments_per_share: Map<Int, Map<String, List<PrefStock>>> = mapOf()
)
