/*
 * Holds title content plus its content format string; neither may be null.
 */
package app.selection

data class InstrumentTitle(
    val contentFormat: String,
    val content: String
)
