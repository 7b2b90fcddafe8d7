/*
 * Immutable list entry with id, type, participation and upgrade flags, name, a Money minimum
 * amount and an optional icon.
 */
package ipo.model

import inv.util.format.Money

data class IpoListModel(
    val id: String,
    val type: String,
    val participated: Boolean,
    val name: String,
    val minAmount: Money,
    val endRegistration: String,
    val iconUrl: String?,
    val userUpgradeRequired: Boolean
)
