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
) {
    /**
     * The tariff's kind, which picks its icon in the tariff list: the query gives no kind, so a
     * tariff that is not public counts as an individual one.
     */
    val type: Type
        get() = if (isPublic == false) Type.INDIVIDUAL else Type.PUBLIC

    enum class Type { PUBLIC, INDIVIDUAL }

    /** Codes of the tariffs that the profile names. */
    object TariffCode {
        /** The tariff whose analytics rules are all shown in full. */
        const val INVEST = "INVEST"
    }
}
