/*
 * Immutable display row pairing a raw price string with its formatted text, quantity, relateByMax
 * and optional yield.
 */
package app.dom

import app.clicks2.ResourceText
import inv.feature.instrument.dom.presentation.model.DomItemVOType

data class DomItemVO(
    val type: DomItemVOType,
    @JvmField
    val price: String,
    val displayPrice: ResourceText,
    val quantity: String,
    val relateByMax: Float,
    val yield: ResourceText?
)
