package portfolio.assets2

import app.asset.AssetValue

data class DalbeTixValues(
    val groupValue: List<AssetValue>,
    val longValue: List<AssetValue>,
    val shortValue: List<AssetValue>,
)
