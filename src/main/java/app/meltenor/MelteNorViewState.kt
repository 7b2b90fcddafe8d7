/*
 * Immutable display data for one item: its ids, logo, title, localized type, price and date texts,
 * and the screen opened when it is clicked.
 */
package app.meltenor

import app.clicks2.ResourceText
import inv.convey.screen.FragmentScreen

data class MelteNorViewState(
    val melteNorId: Int,
    val instrumentId: String,
    val isin: String,
    val logoUrl: String,
    val logoName: String,
    val title: String,
    val typeDescription: ResourceText,
    val priceDescription: ResourceText?,
    val dateDescription: ResourceText,
    val onClickDestination: FragmentScreen,
)
