package app.galdanex

import android.view.View
import inv.feature.tutorials.library.impl.presentation.fragment.LibraryFragment
import inv.player.presentation.view.VideoPanelView
import unnamed.CommonUtils2
import inv.feature.qualeno.impl.presentation.fragment.QualeNoFragment
import inv.feature.melmero.impl.presentation.screens.OrderFragment

/**
 * One listener serves many screens. The action code decides which type target is cast to, so a
 * mismatched pair throws ClassCastException on click. Only the video panel's rotate button (7) and the
 * library's back button (5) are here; the other codes wait in wip ViewClickListenerOutlines until their screens are built.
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
            // case 5, moved back from wip ViewClickListenerOutlines
            5 -> {
                val libraryFragment = target as LibraryFragment
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(libraryFragment))
            }
        }
    }
}
