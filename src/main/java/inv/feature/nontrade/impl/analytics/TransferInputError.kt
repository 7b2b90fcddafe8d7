/*
 * Each error carries the lowercase string that analytics receives, which is distinct from the
 * uppercase constant name; @JvmField lets Java read it as a plain field.
 */
package inv.feature.nontrade.impl.analytics

/** The transfer form's input errors, sent as the TransferError parameter. */
enum class TransferInputError(@JvmField val analyticsValue: String) {
    TRANSFER_AMOUNT_EMPTY("transfer_amount_empty"),
    TRANSFER_AMOUNT_UNAVAILABLE("transfer_amount_unavailable"),
    TRANSFER_CURRENCY_TO_IIS("transfer_currency_to_iis"),
    TRANSFER_FROM_ISS_TO_AGREEMENT("transfer_from_iss_to_agreement"),
    TRANSFER_ON_SAME_AGREEMENT("transfer_on_same_agreement"),
    TRANSFER_TO_MARKET_WITHOUT_CURRENCY("transfer_to_market_without_currency")
}
