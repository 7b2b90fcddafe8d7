package app.accessibility

import androidx.viewbinding.ViewBinding
import app.ui.binding9.PromotionCardBinding

/**
 * Posted by a card's bind: once the bind is done, a user already focused on the balance hears
 * its new description. [kind] is the caller's case; the balance card posts 2.
 */
class ContentDescriptionRunnable(
    private val kind: Int,
    private val binding: PromotionCardBinding,
    private val owner: ViewBinding,
    private val description: CharSequence,
) : Runnable {

    override fun run() {
        val view = binding.caption
        // A later bind of the same card has put its own description in place; that one is told.
        if (owner.root.isAttachedToWindow && view.isAccessibilityFocused && view.contentDescription == description) {
            view.announceForAccessibility(description)
        }
    }
}
