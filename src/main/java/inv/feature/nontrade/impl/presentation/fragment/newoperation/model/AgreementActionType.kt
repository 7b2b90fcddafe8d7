package inv.feature.nontrade.impl.presentation.fragment.newoperation.model

import ru.melrano.investor.R

/**
 * What tapping an agreement row of a money operation does, or why it is unavailable. titleRes is
 * the text under the card; the part of it that descriptionRes names is the tappable link. The
 * withdrawal agreement list branches on the position: 1 and 3 call the bank, 2 opens the
 * currencies, 4 shows the balance details.
 */
enum class AgreementActionType(val titleRes: Int?, val descriptionRes: Int?) {
    DEFAULT_ACTION(null, null),
    IIS_UNAVAILABLE_ACTION(null, null),
    CURRENCY_SELL_ACTION(null, null),
    CURRENCY_UNAVAILABLE_ACTION(null, null),
    BALANCE_DETAIL_ACTION(R.string.briritia_dialog_in_process_money, R.string.briritia_dialog_in_process_money),
    RUB_TRANSFER_ACTION(R.string.iis_account_transfer_desc, null),
    IIS_RUB_UNAVAILABLE_ACTION(R.string.iis_support_rub_only_warn, null),
    IIS_TRANSFER_UNAVAILABLE_ACTION(R.string.block_transfer_from_iis_warn, R.string.block_transfer_from_iis_warn),
    NONE_ACTION(null, null),
}
