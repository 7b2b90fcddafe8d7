package ui.clicks

import android.view.View

import ru.pellalor.nova.components.editable.DesignCheckableField

/**
 * One listener class serves many views: delegate picks the branch, and target must have the type
 * that branch casts to, or the cast throws ClassCastException. Branch 12 (the checkable field) is
 * here; the other branches and the FilterTitleViewHolder default wait, unchanged, in
 * wip/src/main/java/ui/clicks/ClickHandlerOutlines.kt for their screens.
 */
class ClickHandler(
    private val target: Any,
    private val delegate: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (delegate) {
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
