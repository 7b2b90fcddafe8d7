/*
 * Holds a tooltip and value with an optional banner that may be null.
 */
package app.ipo.state

data class IpoOfertaState(
    val tooltip: String,
    val value: String,
    val banner: IpoOfertaBannerState?
)
