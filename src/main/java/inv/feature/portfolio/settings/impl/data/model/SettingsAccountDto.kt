/*
 * Moshi-mapped account entry from the settings account list: type, name and number are required,
 * while totalValue may be absent or null.
 */
package inv.feature.portfolio.settings.impl.data.model

import inv.feature.portfolio.core.api.data.model.MoneyDto
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SettingsAccountDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "number")
    val number: String,
    @Json(name = "totalValue")
    val totalValue: List<MoneyDto>? = null,
)
