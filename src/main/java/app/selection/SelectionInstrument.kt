/*
 * Identifies an instrument by its ticker together with its classCode, both required.
 */
package app.selection

data class SelectionInstrument(
    val ticker: String,
    val classCode: String,
)
