package inv.feature.portfolio.core.impl.data.model.position

import java.math.BigDecimal
import json.JsonClass
import json.JsonName

@JsonClass(generateAdapter = true)
data class PositionsResponseDto(
    @JsonName(name = "items")
    val items: List<PositionDto> = emptyList(),
    @JsonName(name = "clientId")
    val clientId: String?
) {
    @JsonClass(generateAdapter = true)
    data class PositionDto(
        @JsonName(name = "mode")
        val mode: String?,

        @JsonName(name = "timeUpdated")
        val timeUpdated: String?,

        @JsonName(name = "count")
        val count: BigDecimal?,

        @JsonName(name = "section")
        val section: String?,

        @JsonName(name = "classCode")
        val classCode: String?,

        @JsonName(name = "state")
        val state: String?,

        @JsonName(name = "type")
        val type: String?,

        @JsonName(name = "value")
        val value: BigDecimal?,

        @JsonName(name = "account")
        val account: String?,

        @JsonName(name = "key")
        val key: String?,

        @JsonName(name = "currency")
        val currency: String?,

        @JsonName(name = "avgPosPrice")
        val avgPosPrice: BigDecimal?
    )
}
