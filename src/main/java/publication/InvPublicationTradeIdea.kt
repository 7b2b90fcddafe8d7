/*
 * Trade idea attached to a publication: action, type, horizon and target price with currency.
 */
package publication

import java.math.BigDecimal

data class InvPublicationTradeIdea(
    val tradeIdeaAction: String,
    val closingIdeaID: String?,
    val tradeIdeaType: String,
    val horizonTime: Int,
    val targetLevel: BigDecimal,
    val targetPriceCurrency: String,
)
