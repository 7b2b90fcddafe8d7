/*
 * Instrument summary held as ready-to-show strings: title, description, price and logo.
 */
package participate.state

data class ParticipateInstrumentViewState(
    val title: String,
    val description: String,
    val price: String,
    val logo: String
)
