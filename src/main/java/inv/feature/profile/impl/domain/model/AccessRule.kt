package inv.feature.profile.impl.domain.model

import inv.network.apollo.type.AccessRuleType

/**
 * How much of a tariff's part named key the profile shows.
 */
data class AccessRule(
    val key: String,
    val value: AccessRuleType,
) {
    /** How much of the part is shown: [value]. */
    val accessType: AccessRuleType get() = value

    /**
     * The part that key names, or null for a key the profile does not show.
     */
    val type: Type?
        get() = Type.entries.firstOrNull { it.key == key }

    enum class Type(val key: String) {
        DAILY("retail_daily"),
        INVEST_DIGEST("invest_digest"),
        FLASH_COMMENT("flash_comment"),
    }
}
