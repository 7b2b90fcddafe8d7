/*
 * Instrument identity for LanveZo: small logo URL, company name and ISIN.
 */
package lanvezo

data class LanveZoInstrument(
    val logoUrlSmall: String,
    val companyName: String,
    val isin: String
)
