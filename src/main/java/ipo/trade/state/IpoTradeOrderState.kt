/*
 * Holds order summary values for display; every field is a preformatted string except type, which
 * is an IpoProductType.
 */
package ipo.trade.state

import inv.feature.ipo.coreui.domain.model.IpoProductType

data class IpoTradeOrderState(
    val name: String,
    val ticker: String,
    val logoUrl: String,
    val price: String,
    val type: IpoProductType,
    val total: String,
    val commission: String,
    val agreementNumber: String,
    val offeringEnd: String,
    val title: String,
)
