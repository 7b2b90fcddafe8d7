/*
 * Models one entry of a top-instruments list: two display texts, an optional isin and logo URL, a
 * price-change text and a required link.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeSection

/**
 * The JSON key percentagePriceChange maps to changeText, which may be left out of the JSON or the
 * constructor and then takes the shown default.
 */
@JsonClass(generateAdapter = true)
data class TopInstrument(
    @Json(name = "title")
    val title: Text,
    @Json(name = "isin")
    val isin: String?,
    @Json(name = "logoUrl")
    val logoUrl: String?,
    @Json(name = "description")
    val description: Text,
    @Json(name = "percentagePriceChange")
    val changeText: TypedText = TypedText(Text.EMPTY, ""),
    @Json(name = "link")
    val link: String,
) : CompositeSection.SectionData
