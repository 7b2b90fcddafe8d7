/*
 * Holds the disclaimer text read from the required JSON "disclaimer" field.
 */
package inv.feature.feed.composite.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class DisclaimerDto(
    @Json(name = "disclaimer") val disclaimer: String,
)
