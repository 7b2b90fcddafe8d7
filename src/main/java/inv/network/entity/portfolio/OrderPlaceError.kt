/*
 * Carries an optional placement error code from JSON and maps integer codes onto TradeErrorType.
 */
package inv.network.entity.portfolio

import com.fasterxml.jackson.annotation.JsonProperty

data class OrderPlaceError(
    @JsonProperty("placementErrorCode")
    val placementErrorCode: Int? = null
)

/**
 * The first entry with a matching code wins; a code with no match gives UNKNOWN.
 */
fun Int.toTradeErrorType(): TradeErrorType
    = TradeErrorType.values().firstOrNull { this == it.code } ?: TradeErrorType.UNKNOWN
