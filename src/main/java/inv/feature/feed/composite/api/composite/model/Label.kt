package inv.feature.feed.composite.api.composite.model

import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * Only link may be null or absent; name is required.
 */
@JsonClass(generateAdapter = true)
data class Label(

    @JsonName(name = "link")
    val link: String?,

    @JsonName(name = "name")
    val name: Text,

)
