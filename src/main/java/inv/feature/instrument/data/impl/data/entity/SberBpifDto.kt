/*
 * Holds a class code, a ticker and a name, all required strings, with classCode mapped from the
 * lowercase JSON key "classcode".
 */
package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class SberBpifDto(
    @Json(name = "classcode")
    val classCode: String,
    @Json(name = "ticker")
    val ticker: String,
    @Json(name = "name")
    val name: String,
)
