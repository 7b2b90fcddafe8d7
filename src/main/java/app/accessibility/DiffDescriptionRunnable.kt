package app.accessibility

import app.cells.BindableItem
import app.ui.binding9.PromotionCardBinding

/**
 * Posted by a card's bind: once the bind is done, a user already focused on the period diff
 * hears its new description, as long as the card still shows [cell]. [kind] is the caller's
 * case; the balance card posts 2.
 */
class DiffDescriptionRunnable(
    private val kind: Int,
    private val binding: PromotionCardBinding,
    private val description: CharSequence,
    private val cell: BindableItem<*>,
) : Runnable {

    override fun run() {
        val view = binding.action
        if (cell.holder?.binding === binding && view.isAccessibilityFocused) {
            view.announceForAccessibility(description)
        }
    }
}
