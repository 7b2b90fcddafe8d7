package portfolio.assets2

import daltetro.AssetError
import assets.AssetProfit

data class AssetByIndustriesGroups(
    val industry: String,
    val industryName: String,
    val parts: DalbeTixParts,
    val values: DalbeTixValues,
    val profits: List<AssetProfit>,
    val errors: List<AssetError>,
)
