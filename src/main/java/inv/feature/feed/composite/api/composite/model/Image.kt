package inv.feature.feed.composite.api.composite.model

import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * Both imageUrl and title are required; title is a Text, not a String.
 */
@JsonClass(generateAdapter = true)
data class Image(

    @JsonName(name = "imageUrl")
    val imageUrl: String,

    @JsonName(name = "title")
    val title: Text,

)
