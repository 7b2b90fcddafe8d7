/*
 * Pairs a button's title with an action that may be absent.
 */
package promotions.gift.sell

import inv.feature.promotions.api.domain.model.ButtonAction

data class ButtonInfo(
    val title: String,
    val action: ButtonAction?,
)
