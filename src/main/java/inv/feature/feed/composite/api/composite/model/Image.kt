/*
 * Holds a required image URL string and a required Text title.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Image(

    @Json(name = "imageUrl")
    val imageUrl: String,

    @Json(name = "title")
    val title: Text,

)
