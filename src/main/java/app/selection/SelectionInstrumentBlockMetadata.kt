/*
 * Identifies an instrument block by id and type, with an optional InstrumentTitle.
 */
package app.selection

data class SelectionInstrumentBlockMetadata(
    val id: String,
    val type: String,
    val title: InstrumentTitle?
)
