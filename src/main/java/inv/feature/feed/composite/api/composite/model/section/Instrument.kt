package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText
import pg.g_2
import pg.h_2

/**
 * link and name are required. logoUrl and priceChange fall back to these defaults when the key is
 * absent, and isin has no default.
 */
@h_2(generateAdapter = true)
data class Instrument(
    @g_2(name = "link") val link: String,
    @g_2(name = "logoUrl") val logoUrl: String = "",
    @g_2(name = "percentagePriceChange") val priceChange: TypedText = TypedText(
        text = Text.EMPTY,
        type = ""
    ),
    @g_2(name = "name") val name: Text,
    @g_2(name = "isin") val isin: String?,
)
