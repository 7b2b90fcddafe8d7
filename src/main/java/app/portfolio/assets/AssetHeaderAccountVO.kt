/*
 * Describes one account header row, with its texts, group value, pnl, error state, description and
 * agreement number, usable wherever an AssetListItem is expected.
 */
package app.portfolio.assets

import app.display.DisplayText
import daltetro.DalbeTixErrorsState

data class AssetHeaderAccountVO(
    val title: String,
    val subTitle: String,
    val groupValue: String,
    val groupPnl: DisplayText.PortfolioIncomeText,
    val errorsState: DalbeTixErrorsState,
    val contentDescription: AssetAccountHeaderContentDescription,
    val agreementNumber: String
) : AssetListItem
