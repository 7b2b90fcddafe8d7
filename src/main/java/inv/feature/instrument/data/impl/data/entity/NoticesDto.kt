/*
 * Groups required naufor notices with an optional ESG principle list, read from the JSON keys
 * "naufor" and "esg".
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
internal data class NoticesDto(
    @Json(name = "naufor")
    val naufors: List<NauforDto>,

    @Json(name = "esg")
    val esgs: List<EsgPrincipleDto>?,
)
