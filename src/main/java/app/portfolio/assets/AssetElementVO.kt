/*
 * Bundles the asset screen state: the current item type, an optional current number, groups by
 * type and by industry, account headers and an optional market.
 */
package app.portfolio.assets

import forts.FortsMarket
import inv.feature.portfolio.main.composite.common.PortfolioItemType

internal data class AssetElementVO(
    val currentType: PortfolioItemType,

    val currentNumber: String?,

    val assetsByTypes: List<AssetHeaderForTypesVO>,
    val assetsByIndustries: List<AssetHeaderForIndustriesVO>,

    val accounts: List<AssetHeaderAccountVO>,

    val fortsMarket: FortsMarket?
)
