/*
 * Carries one asset's display data: its instrument and group ids, title, logo, texts, a trade
 * flag, an incorrect-value flag, description, error constraints and pnl text.
 */
package app.portfolio.assets

import app.display.DisplayText

data class AssetDataVO(
    val instrumentId: AssetInstrumentId,
    val groupId: AssetGroupId,
    val title: String,
    val logo: String,
    val tradeIsPossible: Boolean,
    val subTitle: String,
    val value: String,
    val isValueIncorrect: Boolean,
    val contentDescription: AssetContentDescription,
    val errors: ConstraintsProvider,
    val pnl: DisplayText
)
