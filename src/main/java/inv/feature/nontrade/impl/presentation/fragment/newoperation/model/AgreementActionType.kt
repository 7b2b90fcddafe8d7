package inv.feature.nontrade.impl.presentation.fragment.newoperation.model

/**
 * What tapping an agreement row of a money operation does, or why it is unavailable.
 */
enum class AgreementActionType {
    DEFAULT_ACTION,
    BALANCE_DETAIL_ACTION,
    CURRENCY_SELL_ACTION,
    CURRENCY_UNAVAILABLE_ACTION,
    RUB_TRANSFER_ACTION,
    IIS_UNAVAILABLE_ACTION,
    IIS_RUB_UNAVAILABLE_ACTION,
    IIS_TRANSFER_UNAVAILABLE_ACTION,
    NONE_ACTION,
}
