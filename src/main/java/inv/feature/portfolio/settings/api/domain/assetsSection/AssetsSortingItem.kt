/*
 * Describes one sorting choice by its id, direction and subtitle, and whether it is current, which
 * defaults to true.
 */
package inv.feature.portfolio.settings.api.domain.assetsSection

import java.io.Serializable

data class AssetsSortingItem(
    @JvmField
    val id: SortItemId,
    val isAscending: Boolean,
    val isCurrent: Boolean = true,
    val subtitle: String,
) : Serializable
