/*
 * Immutable value holding one instrument's identifying and naming strings, compared by all six
 * fields.
 */
package app.instrument4

data class InstrumentName(
    val ticker: String,
    val classCode: String,
    val exchange: String,
    val mainTypeName: String,
    val basicName: String,
    val name: String
)
