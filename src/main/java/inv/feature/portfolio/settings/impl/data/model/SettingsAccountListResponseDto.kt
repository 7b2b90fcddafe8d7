/*
 * Moshi-mapped response whose required accounts key holds the list of account entries.
 */
package inv.feature.portfolio.settings.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SettingsAccountListResponseDto(
    @Json(name = "accounts")
    val accounts: List<SettingsAccountDto>,
)
