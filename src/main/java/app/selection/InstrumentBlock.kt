/*
 * Pairs an instrument block's metadata with its view as one immutable value.
 */
package app.selection

data class InstrumentBlock(
    val blockMetadata: SelectionInstrumentBlockMetadata,
    val view: SelectionInstrumentView
)
