package inv.feature.nontrade.impl.domain.model

/**
 * The money account of an agreement, by the code the server gives it (moneyAccountCode); name is
 * that code, and it goes back unchanged in a transfer or withdrawal request.
 */
data class NonTradeAccountType(val name: String)
