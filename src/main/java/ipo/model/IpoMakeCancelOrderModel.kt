/*
 * Immutable value pairing a uuid with an optional signature and its time string.
 */
package ipo.model

data class IpoMakeCancelOrderModel(
    val uuid: String,
    val signature: String?,
    val signatureTime: String
)
