package inv.feature.feed.composite.api.composite.model

import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * Both theme colors are required strings; no format is checked.
 */
@JsonClass(generateAdapter = true)
data class ProviderStyle(

    @JsonName(name = "darkThemeColor")
    val darkThemeColor: String,

    @JsonName(name = "lightThemeColor")
    val lightThemeColor: String,

)
