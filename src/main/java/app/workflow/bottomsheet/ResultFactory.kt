/*
 * Contract for turning EfsResource items and an optional new title into a bottom-sheet result
 * holding display items, title and subtitle.
 */
package app.workflow.bottomsheet

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource

interface ResultFactory {
    fun createResult(newBottomSheetTitle: String?, items: List<EfsResource>): BottomSheetResult

    data class BottomSheetResult(@JvmField val items: List<ResourceItem>, @JvmField val newBottomSheetTitle: String?, @JvmField val bottomSheetSubtitle: String?) {
        /**
         * Prints with the prefix "Result" rather than the class name.
         */
        override fun toString(): String = "Result(items=" + items + ", newBottomSheetTitle=" + newBottomSheetTitle + ", bottomSheetSubtitle=" + bottomSheetSubtitle + ')'
    }
}
