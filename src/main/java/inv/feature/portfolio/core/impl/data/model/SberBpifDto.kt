package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SberBpifDto(
    @Json(name = "classcode")
    val classCode: String,
    @Json(name = "ticker")
    val ticker: String,
    @Json(name = "name")
    val name: String
)
