package app.galdanex

import android.view.View
import inv.player.presentation.view.VideoPanelView

/**
 * One listener serves many screens. The action code decides which type target is cast to, so a
 * mismatched pair throws ClassCastException on click. Only the video panel's rotate button (7) is
 * here; the other codes wait in wip ViewClickListenerOutlines until their screens are built.
 */
class ViewClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            7 -> {
                (target as VideoPanelView).rotateVideoClick?.invoke()
            }
        }
    }
}
