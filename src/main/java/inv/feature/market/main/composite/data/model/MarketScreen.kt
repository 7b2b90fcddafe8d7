package inv.feature.market.main.composite.data.model

import jsonbinding.JsonModel
import jsonbinding.JsonName
import screens.BaseScreen

/**
 * A BaseScreen whose "type" string is required when parsing.
 */
@JsonModel(generateAdapter = true)
data class MarketScreen(
    @JsonName(name = "type")
    val type: String
) : BaseScreen()
