/*
 * Holds five provider fields, every one optional and nullable, so an empty JSON object still
 * yields a Provider.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Provider(

    @Json(name = "link")
    val link: String?,

    @Json(name = "name")
    val name: Text?,

    @Json(name = "logoUrl")
    val logoUrl: String?,

    @Json(name = "description")
    val description: Text?,

    @Json(name = "style")
    val style: ProviderStyle?,

)
