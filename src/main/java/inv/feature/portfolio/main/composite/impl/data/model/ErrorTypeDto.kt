/*
 * Error kinds that Moshi reads and writes as the lowercase JSON strings "absent" and "incorrect".
 */
package inv.feature.portfolio.main.composite.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
enum class ErrorTypeDto {
    @Json(name = "absent")
    ABSENT,

    @Json(name = "incorrect")
    INCORRECT
}
