/*
 * Holds four required strings, title, subtitle, illustration and buttonText, that describe a
 * displayed error, each bound to the JSON key of the same name.
 */
package inv.feature.profile.impl.composite.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileActionDisplayedError(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "illustration")
    val illustration: String,
    @Json(name = "buttonText")
    val buttonText: String
)
