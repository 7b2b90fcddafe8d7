package portfolio.assets2

import daltetro.AssetError
import assets.AssetProfit

data class AssetByTypeGroups(
    val type: String,
    val typeName: String,
    val parts: DalbeTixParts,
    val values: DalbeTixValues,
    val profits: List<AssetProfit>,
    val errors: List<AssetError>,
)
