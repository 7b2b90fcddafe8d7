/*
 * Holds two required strings, bondStructuralParam and details, under JSON keys of the same names,
 * for a generated Moshi adapter.
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class EsgPrincipleDto(
    @Json(name = "bondStructuralParam")
    val bondStructuralParam: String,
    @Json(name = "details")
    val details: String
)
