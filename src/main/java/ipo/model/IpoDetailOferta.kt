/*
 * Immutable holder of an offer's tooltip, value text and optional banner.
 */
package ipo.model

data class IpoDetailOferta(
    val tooltip: String,
    val value: String,
    val banner: IpoDetailOfertaBanner?
)
