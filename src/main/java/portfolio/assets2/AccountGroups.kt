package portfolio.assets2

import app.asset.AssetValue
import daltetro.AssetError
import assets.AssetProfit
import java.math.BigDecimal

data class AccountGroups(
    val number: String,
    val name: String,
    val part: BigDecimal?,
    val groupValue: List<AssetValue>,
    val profits: List<AssetProfit>,
    val errors: List<AssetError>,
)
