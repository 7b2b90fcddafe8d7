/*
 * Display data for one instrument chip: ISIN, logo, names, coloured info text and a link.
 */
package fensavex

data class InstrumentChipVO(
    val isin: String,
    val logoUrl: String,
    val name: String,
    val nameDesc: String,
    val info: String,
    val infoColor: Int,
    val infoDesc: String,
    val instrumentUrl: String
)
