/*
 * Carries an order id, a signature time and an optional signature as a Serializable value.
 */
package inv.feature.ipo.info.impl.domain.models

import java.io.Serializable

data class IpoMakeCancelOrderNewModel(
    val orderId: String,
    val simpleSignatureTime: String,
    val simpleSignature: String?,
) : Serializable
