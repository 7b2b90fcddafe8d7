package inv.feature.portfolio.settings.impl.data.model

import inv.feature.portfolio.core.api.data.model.MoneyDto
import pg.JsonClass
import pg.JsonName

/**
 * type, name and number are required and non-null; totalValue falls back to null when absent.
 */
@JsonClass(generateAdapter = true)
data class SettingsAccountDto(
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "number")
    val number: String,
    @JsonName(name = "totalValue")
    val totalValue: List<MoneyDto>? = null,
)
