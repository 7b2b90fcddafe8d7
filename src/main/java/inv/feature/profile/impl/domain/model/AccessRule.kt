package inv.feature.profile.impl.domain.model

import inv.network.apollo.type.AccessRuleType

/**
 * How much of a tariff's part named key the profile shows.
 */
data class AccessRule(
    val key: String,
    val value: AccessRuleType,
)
