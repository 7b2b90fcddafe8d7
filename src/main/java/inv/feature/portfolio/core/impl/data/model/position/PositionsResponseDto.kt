package inv.feature.portfolio.core.impl.data.model.position

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PositionsResponseDto(
    @Json(name = "items")
    val items: List<PositionDto> = emptyList(),
    @Json(name = "clientId")
    val clientId: String?
) {
    @JsonClass(generateAdapter = true)
    data class PositionDto(
        @Json(name = "mode")
        val mode: String?,

        @Json(name = "timeUpdated")
        val timeUpdated: String?,

        @Json(name = "count")
        val count: BigDecimal?,

        @Json(name = "section")
        val section: String?,

        @Json(name = "classCode")
        val classCode: String?,

        @Json(name = "state")
        val state: String?,

        @Json(name = "type")
        val type: String?,

        @Json(name = "value")
        val value: BigDecimal?,

        @Json(name = "account")
        val account: String?,

        @Json(name = "key")
        val key: String?,

        @Json(name = "currency")
        val currency: String?,

        @Json(name = "avgPosPrice")
        val avgPosPrice: BigDecimal?
    )
}
