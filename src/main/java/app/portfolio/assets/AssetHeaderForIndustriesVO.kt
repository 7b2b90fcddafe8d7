/*
 * Describes an industry group header, with its texts, group value, pnl, error state and
 * description. It also holds separate long and short subtitles and values, whose section is shown
 * or hidden by a flag, and the assets listed under it.
 */
package app.portfolio.assets

import app.display.DisplayText
import daltetro.DalbeTixErrorsState

data class AssetHeaderForIndustriesVO(
    val title: String,
    val subTitle: String,
    val groupValue: String,
    val groupPnl: DisplayText.PortfolioIncomeText,
    val errorsState: DalbeTixErrorsState,
    val contentDescription: AssetIndustriesHeaderContentDescription,

    val industryCode: String,

    val longSubTitle: String,
    val shortSubTitle: String,
    val longValue: String,
    val shortValue: String,
    val longShortSectionVisibility: Boolean,

    val assets: List<AssetDataVO>
) : AssetListItem
