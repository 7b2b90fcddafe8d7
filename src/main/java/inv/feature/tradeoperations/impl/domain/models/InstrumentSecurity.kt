package inv.feature.tradeoperations.impl.domain.models

import json.JsonModel
import json.JsonName

/**
 * JSON keys are lowercase; all three fields are required and may not be null.
 */
@JsonModel(generateAdapter = true)
data class InstrumentSecurity(
    @JsonName(name = "exchange")
    val exchange: String,
    @JsonName(name = "classcode")
    val classcode: String,
    @JsonName(name = "ticker")
    val ticker: String
)
