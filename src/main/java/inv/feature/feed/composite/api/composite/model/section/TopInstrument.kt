package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText
import pg.h_2
import pg.g_2
import composite.CompositeSection

/**
 * percentagePriceChange is the only field with a default; title, description and link have none
 * and must be present in the JSON.
 */
@h_2(generateAdapter = true)
data class TopInstrument(
    @g_2(name = "title")
    val title: Text,
    @g_2(name = "isin")
    val isin: String?,
    @g_2(name = "logoUrl")
    val logoUrl: String?,
    @g_2(name = "description")
    val description: Text,
    @g_2(name = "percentagePriceChange")
    val changeText: TypedText = TypedText(Text.EMPTY, ""),
    @g_2(name = "link")
    val link: String,
) : CompositeSection.SectionData
