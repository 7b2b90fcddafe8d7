package inv.feature.tradeoperations.impl.domain.models

import json.JsonModel
import json.JsonName

/**
 * Request body listing instruments; the securities list is required and cannot be null.
 */
@JsonModel(generateAdapter = true)
data class TradeMarketDataRequest(
    @JsonName(name = "securities")
    val securities: List<InstrumentSecurity>
)
