/*
 * Pairs the IFRS and RAS reporting standards with lowercase text codes.
 */
package inv.network.entity.enums

enum class CompanyReportStandardType(val value: String) {
    IFRS("ifrs"),
    RAS("ras")
}
