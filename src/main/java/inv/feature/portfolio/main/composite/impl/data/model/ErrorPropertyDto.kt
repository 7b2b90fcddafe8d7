package inv.feature.portfolio.main.composite.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * On the wire these are the lowercase Json strings, not the constant names.
 */
@JsonClass(generateAdapter = false)
enum class ErrorPropertyDto {
    @Json(name = "value")
    VALUE,
    @Json(name = "profit")
    PROFIT
}
