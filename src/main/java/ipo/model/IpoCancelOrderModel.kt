/*
 * Immutable value with a uuid, status type and name, and cancel date, all strings.
 */
package ipo.model

data class IpoCancelOrderModel(
    val uuid: String,
    val statusType: String,
    val statusName: String,
    val cancelDate: String
)
