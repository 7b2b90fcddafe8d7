/*
 * Button models a button JSON object with a required link and name, and an iconUrl that defaults
 * to empty.
 */
package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.Text

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
data class Button(
    @Json(name = "iconUrl") val iconUrl: String = "",
    @Json(name = "link") val link: String,
    @Json(name = "name") val name: Text
)
