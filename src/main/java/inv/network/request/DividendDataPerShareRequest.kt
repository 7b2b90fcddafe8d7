/*
 * Carries per-share fiscal-year payment totals; the field has no default, so it must be given.
 */
package inv.network.request

data class DividendDataPerShareRequest(
    val total_fiscal_year_payments_per_share: TotalFiscalYearPayments
)
