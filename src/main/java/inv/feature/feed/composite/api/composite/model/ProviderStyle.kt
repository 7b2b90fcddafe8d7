/*
 * Holds two required colour strings, one for the dark theme and one for the light theme.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProviderStyle(

    @Json(name = "darkThemeColor")
    val darkThemeColor: String,

    @Json(name = "lightThemeColor")
    val lightThemeColor: String,

)
