/*
 * Holds an image's optional URL and optional design-system image name.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.Json

data class Image(

    @Json(name = "url")
    val url: String?,

    @Json(name = "designSystemImage")
    val designSystemImage: String?
)
