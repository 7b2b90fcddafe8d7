/*
 * Immutable data class for one IPO order entry, where amounts use Money and dates and statuses are
 * plain strings.
 */
package ipo.model

import inv.util.format.Money

data class IpoOrderModel(
    val id: String,
    val type: String,
    val name: String,
    val uuid: String,
    val amount: Money,
    val endRegistration: String,
    val creationDate: String,
    val iconUrl: String?,
    val status: String,
    val commission: Money,
    val statusType: String
)
