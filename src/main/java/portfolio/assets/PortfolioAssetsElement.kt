/*
 * Immutable snapshot of portfolio assets: the selected item type and optional number, holdings
 * grouped by type, industry and account, flat securities and currency lists, and an optional
 * futures market. Data-class equality compares every field.
 */
package portfolio.assets

import app.currency6.CurrencyAsset
import app.currency6.SecuritiesAsset
import app.widget.base.FortsMarket
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import portfolio.assets2.AccountGroups
import portfolio.assets2.AssetByIndustriesGroups
import portfolio.assets2.AssetByTypeGroups

data class PortfolioAssetsElement(
    val currentType: PortfolioItemType,
    val currentNumber:String?,
    val groupsAssetByType: List<AssetByTypeGroups>,
    val groupsAssetByIndustries: List<AssetByIndustriesGroups>,
    val securities: List<SecuritiesAsset>,
    val currencies:List< CurrencyAsset>,
    val accountGroup: List<AccountGroups>,
    val fortsMarket: FortsMarket?
)
