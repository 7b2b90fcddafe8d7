/*
 * Holds an optional link target for the Android platform.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.Json

data class Link(

    @Json(name = "android")
    val android: String?
)
