/*
 * Serializable account record; serialization only succeeds if Money is Serializable too.
 */
package inv.feature.ipo.trade.impl.presentation.models

import inv.util.format.Money
import java.io.Serializable

data class IpoTradeAccount(
    val agreementNumber: String,
    val accountId: String,
    val balance: Money,
    val title: String
) : Serializable
