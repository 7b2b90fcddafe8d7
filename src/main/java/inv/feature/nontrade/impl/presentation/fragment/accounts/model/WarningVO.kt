package inv.feature.nontrade.impl.presentation.fragment.accounts.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * A warning dialog of the money operations: its texts, picture and the two buttons' texts (the
 * positive one leads to the portfolio, the other to opening an account).
 */
enum class WarningVO(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val positiveBtnText: Int,
    @StringRes val negativeBtnText: Int,
) {
    SINGLE_ACCOUNT_WARNING(
        R.string.iis_account_transfer_one_account_desc,
        R.string.iis_account_transfer_one_account_desc_action,
        R.drawable.ds_tc_64_warning,
        R.string.completion_operation_to_portfolio,
        R.string.open_iis_title,
    ),
}
