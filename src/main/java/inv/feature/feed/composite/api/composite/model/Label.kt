/*
 * Holds an optional link string and a required Text name.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Label(

    @Json(name = "link")
    val link: String?,

    @Json(name = "name")
    val name: Text,

)
