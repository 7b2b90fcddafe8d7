package ui.clicks

import android.view.View

import inv.coreui.extensions.openInBrowserSafely
import inv.library.composite.cell.CompositeHeaderCell

import ru.pellalor.nova.components.editable.DesignCheckableField

/**
 * One listener class serves many views: delegate picks the branch, and target must have the type
 * that branch casts to, or the cast throws ClassCastException. Branches 8 (the composite header's link)
 * and 12 (the checkable field) are here; the other branches and the FilterTitleViewHolder default wait, unchanged, in
 * wip/src/main/java/ui/clicks/ClickHandlerOutlines.kt for their screens.
 */
class ClickHandler(
    private val target: Any,
    private val delegate: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (delegate) {
            8 -> {
                target as CompositeHeaderCell

                // A missing holder, missing view or non-string tag gives an empty url, and then
                // nothing is opened.
                val url = (target.holder?.itemView?.tag as? String).orEmpty()
                if (url.isNotEmpty()) {
                    target.getContext2().openInBrowserSafely(url)
                }
            }
            12 -> {
                target as DesignCheckableField

                // Types 2 and 3 can only be checked by a click, never unchecked; every other type
                // toggles.
                if (target.type != 2 && target.type != 3) {
                    target.setCheck(!target.isChecked)
                } else {
                    target.setCheck(true)
                }
            }
        }
    }
}
