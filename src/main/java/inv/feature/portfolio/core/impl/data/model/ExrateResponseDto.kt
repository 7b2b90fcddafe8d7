package inv.feature.portfolio.core.impl.data.model

import java.math.BigDecimal
import json.JsonClass
import json.JsonName

/**
 * BigDecimal keeps the rate's decimal digits exact, which Double would not.
 */
@JsonClass(generateAdapter = true)
data class ExrateResponseDto(
    @JsonName(name = "timestamp") val timestamp: Long,
    @JsonName(name = "value") val value: BigDecimal
)
