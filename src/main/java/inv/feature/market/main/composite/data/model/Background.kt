/*
 * Describes a background by an optional color string and an optional URL.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.Json

data class Background(

    @Json(name = "color")
    val color: String?,

    @Json(name = "url")
    val url: String?
)
