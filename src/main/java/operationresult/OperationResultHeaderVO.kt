/*
 * Header data for an operation result: title, subtitle, app bar background style and an optional
 * badge.
 */
package operationresult

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType

internal data class OperationResultHeaderVO(
    val title: String,
    val subtitle: String,
    val backgroundStyle: DesignProductCollapsingAppBarLayout.BackgroundStyle,
    val logo: BadgeType?,
)
