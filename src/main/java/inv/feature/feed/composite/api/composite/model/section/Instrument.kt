/*
 * Holds one instrument entry parsed by InstrumentJsonAdapter: link and name must be present, isin
 * stays null when absent, and an absent logoUrl or percentagePriceChange falls back to the
 * defaults below.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Instrument(
    @Json(name = "link") val link: String,
    @Json(name = "logoUrl") val logoUrl: String = "",
    @Json(name = "percentagePriceChange") val priceChange: TypedText = TypedText(
        text = Text.EMPTY,
        type = ""
    ),
    @Json(name = "name") val name: Text,
    @Json(name = "isin") val isin: String?,
)
