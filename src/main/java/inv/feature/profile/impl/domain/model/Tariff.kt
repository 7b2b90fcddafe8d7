package inv.feature.profile.impl.domain.model

/**
 * A brokerage tariff as the profile shows it, converted from the tariff info query by
 * ProfileTariffConverter.
 */
data class Tariff(
    val code: String,
    val name: String?,
    val isPublic: Boolean?,
    val isAvailable: Boolean,
    val status: String?,
    val startDate: String?,
    val accessRules: List<AccessRule>,
    val commissions: List<TariffCommission>,
)
