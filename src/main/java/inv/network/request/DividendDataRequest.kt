/*
 * Carries total fiscal-year payments; its only field has no default, so it must be given.
 */
package inv.network.request

data class DividendDataRequest(
    val total_fiscal_year_payments: TotalFiscalYearPayments
)
