package inv.feature.feed.composite.api.composite.model

import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * Every field is optional, so an empty JSON object gives a Provider with all nulls.
 */
@JsonClass(generateAdapter = true)
data class Provider(

    @JsonName(name = "link")
    val link: String?,

    @JsonName(name = "name")
    val name: Text?,

    @JsonName(name = "logoUrl")
    val logoUrl: String?,

    @JsonName(name = "description")
    val description: Text?,

    @JsonName(name = "style")
    val style: ProviderStyle?,

)
