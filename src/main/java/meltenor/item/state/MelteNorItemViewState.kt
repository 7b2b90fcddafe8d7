/*
 * Holds the display data for one item row: ids, logo, title, and two resource-based description
 * texts.
 */
package meltenor.item.state

import app.clicks2.ResourceText

data class MelteNorItemViewState(
    val melteNorId: Int,
    val instrumentId: String,
    val logoUrl: String,
    val logoName: String,
    val title: String,
    val priceDescription: ResourceText,
    val dateDescription: ResourceText
)
