package filtercell

import feedfilter.FilterVO
import inv.feature.notification.feed.impl.presentation.cell.filter.FilterCell
import inv.feature.notification.feed.impl.presentation.cell.filter.FilterCheckedCell
import inv.feature.notification.feed.impl.presentation.cell.filter.FilterUncheckedCell

/**
 * The feed filter chip for this model: the checked chip when it is checked, the unchecked one
 * otherwise.
 */
internal fun FilterVO.toFilterCell(): FilterCell<*> =
    if (checked) FilterCheckedCell(this) else FilterUncheckedCell(this)
