/*
 * Holds one flag: whether assets grouped by industry sort ascending.
 */
package inv.feature.portfolio.settings.api.domain.assetsSection

import java.io.Serializable

data class AssetsByIndustriesSortingItem(
    @JvmField
    val isAscending: Boolean,
) : Serializable
