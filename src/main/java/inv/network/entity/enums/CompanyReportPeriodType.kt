/*
 * Pairs yearly and quarterly report periods with their short text codes.
 */
package inv.network.entity.enums

enum class CompanyReportPeriodType(val value: String) {
    YEAR("ann"),
    QUARTER("qtr")
}
