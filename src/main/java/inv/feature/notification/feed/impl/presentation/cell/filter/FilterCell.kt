/*
 * Shared base for filter chip cells; each subclass supplies a FilterVO, and isClickable follows
 * enabled, which is always true.
 */
package inv.feature.notification.feed.impl.presentation.cell.filter

import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import feedfilter.FilterVO

internal abstract class FilterCell<VB : ViewBinding> : BindableItem<VB>(0) {
    val enabled: Boolean = true

    final override fun isClickable(): Boolean = enabled

    abstract val chipModel: FilterVO
}
