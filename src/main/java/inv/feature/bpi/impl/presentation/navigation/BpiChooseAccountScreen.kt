/*
 * Parcelable navigation key that opens the account-choice dialog, carrying the market type and the
 * agreement number currently selected.
 */
package inv.feature.bpi.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.bpi.impl.presentation.fragment.BpiChooseAccountDialog
import inv.util.instruments.MarketType
import kotlinx.parcelize.Parcelize

@Parcelize
class BpiChooseAccountScreen(
    val marketType: MarketType,
    val currentSelectedAccountAgreementNumber: String
) : FragmentDialog(BpiChooseAccountDialog::class)
