/*
 * Sealed set of one-off buyback effects: either a snackbar text or navigation to a given screen.
 */
package app.velnotro.buyback

import app.clicks2.ResourceText
import inv.convey.screen.Screen

internal sealed class BuybackEffect {
    data class ShowSnackbar(val text: ResourceText) : BuybackEffect()
    data class ShowNextScreen(val screen: Screen) : BuybackEffect()
}
