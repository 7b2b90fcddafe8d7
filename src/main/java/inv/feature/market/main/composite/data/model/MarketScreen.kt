/*
 * Screen description identified only by its required type string, usable wherever a
 * CompositeScreen is expected.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeScreen

@JsonClass(generateAdapter = true)
data class MarketScreen(
    @Json(name = "type")
    val type: String
) : CompositeScreen
