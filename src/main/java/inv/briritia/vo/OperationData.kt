/*
 * Parameters of one operation: account, amount with an input-all flag, currency, agreement number
 * and name, and trading account code.
 */
package inv.briritia.vo

import java.math.BigDecimal

data class OperationData(
    val accountId: String,
    val sum: BigDecimal,
    val inputAll: Boolean,
    val currency: String,
    val agreementNumber: String,
    val agreementName: String,
    val tradingAccountCode: String
)
