package inv.feature.portfolio.settings.impl.data.model

import pg.JsonClass
import pg.JsonName

@JsonClass(generateAdapter = true)
data class SettingsAccountListResponseDto(
    @JsonName(name = "accounts")
    val accounts: List<SettingsAccountDto>,
)
