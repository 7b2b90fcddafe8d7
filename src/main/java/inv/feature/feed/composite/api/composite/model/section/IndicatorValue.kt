/*
 * Pairs a required Text name with a required ChangeText, both read from JSON keys of the same
 * names.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndicatorValue(
    @Json(name = "name") val name: Text,
    @Json(name = "changeText") val changeText: ChangeText,
)
