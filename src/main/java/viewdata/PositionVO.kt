package viewdata

import app.display.DisplayText
import app.portfolio.assets.AssetContentDescription
import app.portfolio.assets.AssetDataVO
import app.portfolio.assets.AssetGroupId
import app.portfolio.assets.AssetInstrumentId
import app.portfolio.assets.ConstraintsProvider

/**
 * One asset row of the assets section, built from the row's cost errors: the row shows its cost
 * only when the cost is available.
 */
@Suppress("FunctionName")
fun PositionVO(
    instrumentId: AssetInstrumentId,
    groupId: AssetGroupId,
    title: String,
    logo: String,
    tradeIsPossible: Boolean,
    subTitle: String,
    value: String,
    isValueIncorrect: Boolean,
    contentDescription: AssetContentDescription,
    errors: CostErrorState,
    pnl: DisplayText,
): AssetDataVO = AssetDataVO(
    instrumentId,
    groupId,
    title,
    logo,
    tradeIsPossible,
    subTitle,
    value,
    isValueIncorrect,
    contentDescription,
    ConstraintsProvider(errors.isCostAvailable),
    pnl,
)
