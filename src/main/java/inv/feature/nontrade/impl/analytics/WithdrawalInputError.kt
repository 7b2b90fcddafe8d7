package inv.feature.nontrade.impl.analytics

/** The withdrawal form's input errors, sent as the WithdrawalError parameter. */
enum class WithdrawalInputError(@JvmField val analyticsValue: String) {
    WITHDRAW_AMOUNT_EMPTY("withdraw_amount_empty"),
    WITHDRAW_AMOUNT_UNAVAILABLE("withdraw_amount_unavailable"),
    WITHDRAW_FROM_IIS("withdraw_from_iis")
}
