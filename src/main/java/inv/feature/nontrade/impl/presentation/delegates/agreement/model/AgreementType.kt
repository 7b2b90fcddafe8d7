package inv.feature.nontrade.impl.presentation.delegates.agreement.model

/**
 * The side of a non-trade operation an agreement list is for. The order is read by ordinal
 * (isAvailableForAgreement, the market picker's filter), so it must stay as declared.
 */
enum class AgreementType {
    SENDER,
    RECIPIENT,
    WITHDRAW,
    TOP_UP,
}
