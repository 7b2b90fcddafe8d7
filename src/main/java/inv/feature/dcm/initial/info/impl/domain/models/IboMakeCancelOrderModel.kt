/*
 * Serializable data for placing a cancel order; only simpleSignature may be null.
 */
package inv.feature.dcm.initial.info.impl.domain.models

import java.io.Serializable

data class IboMakeCancelOrderModel(
    val orderId: String,
    val simpleSignatureTime: String,
    val isin: String,
    val clientAccount: String,
    val simpleSignature: String?
) : Serializable
